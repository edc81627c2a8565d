/*
 * Runs UI work for an error handled by MainErrorRunnable, reaching the activity through that
 * parent's activity field.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.ui.fragments.UserDetailFragment;

/**
 * Closes the drawer and shows UserDetailFragment's suspended message.
 */
class MainUserSuspendedRunnable implements Runnable {

    final MainErrorRunnable parent;

    MainUserSuspendedRunnable(MainErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.toggleDrawer();
        UserDetailFragment.showSuspendedMessage(parent.activity);
    }
}
