/*
 * Completes a successful user lookup. It dismisses the progress dialog, maps the User with
 * UserMapper, and stores it through UsersDao.insertOrReplace, so a repeat lookup overwrites the
 * row. It then clears the input field and opens UserDetailActivity for the user's id.
 */
package norvalor.tweedb.ui;

import android.content.Intent;

import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.norvalor.io.twitter.model.User;

class MainUserAddRunnable implements Runnable {

    final MainActivity activity;
    final User user;

    MainUserAddRunnable(MainActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();

        DaoProvider provider = activity.getDaoProvider();
        // With no DaoProvider, only the dialog is dismissed: the field keeps its text and no
        // screen opens.
        if(provider != null) {
            Users dto = UserMapper.toUsers(user);
            UsersDao dao = provider.getUsersDao();
            if(dao != null) {
                dao.insertOrReplace(dto);
            }

            activity.userEditText.setText("");

            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", user.getId());
            // The reload flag is false; the record was written to the store just above.
            intent.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_RELOAD_USER", false);
            activity.startActivity(intent);
        }
    }
}
