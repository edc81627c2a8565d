/*
 * Opens MainActivity for the tapped account, passing the account's id as the SELECTED_ACCOUNT
 * extra.
 */
package norvalor.tweedb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AccountsItemClickListener implements AdapterView.OnItemClickListener {

    final AccountsActivity activity;

    AccountsItemClickListener(AccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // While an action mode is open, taps do nothing, so they don't disturb the selection made
        // by a long press.
        if(activity.actionMode == null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("SELECTED_ACCOUNT", activity.accounts.get(i).getId());
            activity.startActivity(intent);
        }
    }
}
