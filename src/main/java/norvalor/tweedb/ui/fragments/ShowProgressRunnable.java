/*
 * Posted by startBatch to the UI thread to show the follow or unfollow progress title in
 * MainActivity's progress layout.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.ui.MainActivity;

class ShowProgressRunnable implements Runnable {
    final BatchFollowFragment fragment;
    final MainActivity activity;
    final String message;

    ShowProgressRunnable(BatchFollowFragment fragment, MainActivity activity, String message) {
        this.fragment = fragment;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.getProgressLayout().showMessage(message);
    }
}
