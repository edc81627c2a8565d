/*
 * On a long press, the pressed account becomes selectedAccount, the activity's action mode is
 * started, and the list is redrawn so AccountsAdapter highlights it.
 */
package norvalor.tweedb.ui;

import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.R;

class AccountsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AccountsActivity activity;

    AccountsItemLongClickListener(AccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectedAccount = activity.accounts.get(i);
        // A further long press while the mode is open only moves the selection and starts no
        // second action mode.
        if(activity.actionMode == null) {
            activity.actionMode = activity.startActionMode(activity.actionModeCallback);
            activity.actionMode.setTitle(R.string.delete_account);
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
