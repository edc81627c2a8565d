/*
 * Runs on the UI thread with the users returned by the lookup: it maps each to a Users entity,
 * stores them and shows them as avatars.
 */
package norvalor.tweedb.ui.components;

import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.norvalor.io.twitter.model.User;

import java.util.ArrayList;
import java.util.List;

class KloutUsersSaveTask implements Runnable {
    final KloutInfoLayout layout;
    final List users;

    KloutUsersSaveTask(KloutInfoLayout layout, List users) {
        this.layout = layout;
        this.users = users;
    }

    @Override
    public void run() {
        List<Users> tmp = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            // The list is raw, so each element is cast to User; an element of any other type
            // throws here.
            tmp.add(UserMapper.toUsers((User) users.get(i)));
        }
        if (tmp.size() > 0) {
            if (layout.toolBox != null) {
                DaoProvider daoProvider = layout.toolBox.getDaoProvider();
                if (daoProvider != null) {
                    UsersDao usersDao = daoProvider.getUsersDao();
                    if (usersDao != null) {
                        // All users are written in one transaction, replacing rows with the same
                        // key.
                        usersDao.insertOrReplaceInTx(tmp);
                    }
                }
            }
        }
        // The users are shown even when nothing could be saved.
        layout.showInfluencers(tmp);
    }
}
