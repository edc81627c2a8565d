/*
 * Runnable that asks the given FragmentActivity to invalidate its options menu, so Android
 * recreates the menu before it is next shown.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class FriendshipsInvalidateMenuRunnable implements Runnable {

    final FriendshipsFragment fragment;
    final FragmentActivity    activity;

    FriendshipsInvalidateMenuRunnable(FriendshipsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
