/*
 * Confirm handler for the delete dialog. It shows the deleting-contents progress dialog, then runs
 * DeleteContentsThread on a new Thread so the work happens off the calling thread.
 */
package norvalor.tweedb.ui;

import android.content.DialogInterface;

import norvalor.tweedb.R;

class DeleteContentsDialogListener implements DialogInterface.OnClickListener {

    final AccountsActionModeCallback owner;

    DeleteContentsDialogListener(AccountsActionModeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.accountsActivity.showProgressDialog(owner.accountsActivity.getString(R.string.deleting_contents));

        Thread thread = new Thread(new DeleteContentsThread(this));
        thread.start();
    }
}
