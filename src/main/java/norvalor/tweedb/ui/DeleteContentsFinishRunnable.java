/*
 * Posted through the accounts activity's handler once DeleteContentsThread's work returns. It
 * reloads the accounts, finishes the action mode if one is open, and dismisses the progress
 * dialog.
 */
package norvalor.tweedb.ui;

class DeleteContentsFinishRunnable implements Runnable {

    final DeleteContentsThread parent;

    DeleteContentsFinishRunnable(DeleteContentsThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.owner.accountsActivity.loadAccounts();
        if(parent.listener.owner.accountsActivity.actionMode != null) {
            parent.listener.owner.accountsActivity.actionMode.finish();
        }
        parent.listener.owner.accountsActivity.dismissProgressDialog();
    }
}
