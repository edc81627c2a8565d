/*
 * Runnable that passes the stored user to the fragment's bindUser when it runs.
 */
package norvalor.tweedb.ui.fragments;

import com.norvalor.io.twitter.model.User;

class UserUpdater implements Runnable {
    final UserDetailFragment fragment;
    final User user;

    UserUpdater(UserDetailFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        fragment.bindUser(user);
    }
}
