package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class InvalidateMenuRunnable3 implements Runnable {

    final FriendshipsFragment fragment;
    final FragmentActivity    activity;

    InvalidateMenuRunnable3(FriendshipsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
