/*
 * Dialog button handler that starts AuthorizationActivity for a result with request code 1000, so
 * the outcome returns to AccountsActivity's result callback.
 */
package norvalor.tweedb.ui;

import android.content.DialogInterface;
import android.content.Intent;

class AccountsAddClickListener implements DialogInterface.OnClickListener {

    final AccountsActivity activity;

    AccountsAddClickListener(AccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, AuthorizationActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
