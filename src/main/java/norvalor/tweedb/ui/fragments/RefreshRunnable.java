/*
 * Action of the batch-done alert: when the user accepts, it starts MainActivity's refresh task
 * through the activity held by the dialog runnable.
 */
package norvalor.tweedb.ui.fragments;

class RefreshRunnable implements Runnable {
    final ShowDoneDialogRunnable showDoneDialogRunnable;

    RefreshRunnable(ShowDoneDialogRunnable showDoneDialogRunnable) {
        this.showDoneDialogRunnable = showDoneDialogRunnable;
    }

    @Override
    public void run() {
        showDoneDialogRunnable.activity.startTask();
    }
}
