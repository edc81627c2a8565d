/*
 * Stores the users fetched by the lookup that FriendshipRunnable starts, then reloads the
 * fragment. UserMapper maps each service user to a Users row, and the whole list is written in one
 * insert-or-replace transaction, so users already stored are overwritten rather than duplicated.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import java.util.ArrayList;
import java.util.List;

class UsersSaveRunnable implements Runnable {

    final FriendshipsFragment fragment;
    final List<com.norvalor.io.twitter.model.User> users;

    UsersSaveRunnable(final FriendshipsFragment fragment, final List users) {
        this.fragment = fragment;
        this.users = users;
    }

    @Override public void run() {
        // map service users to database entities
        List<Users> serviceUserList = new ArrayList<Users>();
        for (final com.norvalor.io.twitter.model.User user : users) {
            serviceUserList.add(UserMapper.toUsers(user));
        }
        // The fragment's DaoProvider must not be null here; a null UsersDao only skips the write,
        // and reload still runs.
        final UsersDao usersDao = fragment.getDaoProvider().getUsersDao();
        if (usersDao != null) {
            usersDao.insertOrReplaceInTx(serviceUserList);
        }
        // the stored users and the saved ones are read back together
        fragment.reload();
    }
}
