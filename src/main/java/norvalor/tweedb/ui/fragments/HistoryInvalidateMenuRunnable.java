/*
 * Runnable that tells the given FragmentActivity to invalidate its options menu, so Android
 * rebuilds the menu before it is shown again.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class HistoryInvalidateMenuRunnable implements Runnable {

    final HistoryFragment fragment;
    final FragmentActivity activity;

    HistoryInvalidateMenuRunnable(HistoryFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Rebuilding the menu lets onCreateOptionsMenu swap the refresh item for a spinner while
        // the session runs.
        this.activity.supportInvalidateOptionsMenu();
    }
}
