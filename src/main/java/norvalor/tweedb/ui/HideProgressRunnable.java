/*
 * MainActivity runs this on the UI thread when a task ends without a finished fragment view,
 * removing the progress layout from sight.
 */
package norvalor.tweedb.ui;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final MainActivity activity;

    HideProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getProgressLayout().setVisibility(View.GONE);
    }
}
