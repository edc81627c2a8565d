/*
 * Background body for the delete action. It calls FriendshipSync.refreshFriendships with the
 * activity's ToolBox and selectedAccount, then posts DeleteContentsFinishRunnable to the
 * activity's handler, so the UI cleanup runs only after that call returns.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.service.FriendshipSync;

class DeleteContentsThread implements Runnable {

    final DeleteContentsDialogListener listener;

    DeleteContentsThread(DeleteContentsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FriendshipSync.refreshFriendships(
                listener.owner.accountsActivity.getToolBox(),
                listener.owner.accountsActivity.selectedAccount
        );
        listener.owner.accountsActivity.handler.post(new DeleteContentsFinishRunnable(this));
    }
}
