package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class InvalidateMenuRunnable implements Runnable {
    final BatchFollowFragment fragment;
    final FragmentActivity activity;

    InvalidateMenuRunnable(BatchFollowFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
