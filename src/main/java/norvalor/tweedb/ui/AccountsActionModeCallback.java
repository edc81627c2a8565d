/*
 * Drives the contextual action bar on the accounts screen. It inflates the edit-accounts menu and
 * asks for confirmation before deleting the contents of the activity's selectedAccount. When the
 * mode closes, it clears that selection and the activity's actionMode, then refreshes the list
 * adapter.
 */
package norvalor.tweedb.ui;

import android.app.AlertDialog;

import norvalor.tweedb.R;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

class AccountsActionModeCallback implements ActionMode.Callback {
    final AccountsActivity accountsActivity;

    AccountsActionModeCallback(AccountsActivity accountsActivity) {
        this.accountsActivity = accountsActivity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = accountsActivity.getSupportMenuInflater();
        inflater.inflate(R.menu.menu_edit_accounts, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed here.
        return false;
    }

    @Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_delete:

                // With no account selected, the delete press is still reported as handled, but no
                // dialog appears.
                if(accountsActivity.selectedAccount != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(accountsActivity);

                    builder.setMessage(R.string.about_to_delete_account_contents);
                    builder.setTitle(R.string.error);
                    // Deletion happens only through DeleteContentsDialogListener when OK is
                    // pressed. Cancel has a null listener, so it just closes the dialog.
                    builder.setPositiveButton(R.string.ok, new DeleteContentsDialogListener(this));
                    builder.setNegativeButton(R.string.cancel, null);

                    builder.create().show();
                }

                handled = true;

                break;
            default:
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets the selection state kept on the activity, then asks the adapter to redraw its
        // rows.
        accountsActivity.selectedAccount = null;
        accountsActivity.actionMode = null;
        accountsActivity.adapter.notifyDataSetChanged();
    }
}
