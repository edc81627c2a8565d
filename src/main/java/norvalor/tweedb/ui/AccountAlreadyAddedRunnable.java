/*
 * Shows a one-button alert saying the account was already added. The runnable keeps the
 * AuthorizationActivity and the stored Account so that AccountAlreadyAddedDialogListener can reach
 * both when OK is pressed.
 */
package norvalor.tweedb.ui;

import android.app.AlertDialog;

import norvalor.tweedb.R;
import norvalor.tweetdb.Account;

class AccountAlreadyAddedRunnable implements Runnable {

    final AuthorizationActivity activity;
    final Account account;

    AccountAlreadyAddedRunnable(AuthorizationActivity activity, Account account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.account_already_added);
        builder.setPositiveButton(R.string.ok, new AccountAlreadyAddedDialogListener(this));
        builder.create().show();
    }
}
