/*
 * Asks the activity to rebuild its options menu when run; as a Runnable it can be posted, for
 * example to the UI thread, after background work.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class BatchFollowInvalidateMenuRunnable implements Runnable {
    final BatchFollowFragment fragment;
    final FragmentActivity activity;

    BatchFollowInvalidateMenuRunnable(BatchFollowFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
