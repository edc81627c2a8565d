/*
 * On the UI thread after a successful task, passes the current fragment, already checked as a
 * CallbackFragment, to showFinished.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.ui.base.CallbackFragment;

class ProgressLayoutAttachRunnable implements Runnable{
    final MainActivity activity;

    ProgressLayoutAttachRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getProgressLayout().showFinished((CallbackFragment) activity.currentFragment);
    }
}
