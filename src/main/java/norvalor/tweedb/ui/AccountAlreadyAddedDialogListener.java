/*
 * Handles the OK button of the already-added dialog. It copies the new access token and secret
 * from AuthorizationActivity onto the existing Account, saves it through the AccountDao, and
 * closes the activity with RESULT_OK.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.content.DialogInterface;

import norvalor.tweedb.store.DaoProvider;
import norvalor.tweetdb.AccountDao;

class AccountAlreadyAddedDialogListener implements DialogInterface.OnClickListener {

    final AccountAlreadyAddedRunnable parent;

    AccountAlreadyAddedDialogListener(AccountAlreadyAddedRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DaoProvider provider = parent.activity.getDaoProvider();
        if(provider != null) {
            // The token is set on the in-memory Account before the DAO check. If the DAO is null,
            // nothing is saved and the activity stays open.
            parent.account.setToken(parent.activity.accessToken);
            parent.account.setTokenSecret(parent.activity.accessTokenSecret);
            AccountDao dao = provider.getAccountDao();
            if(dao != null) {
                dao.update(parent.account);
                parent.activity.setResult(Activity.RESULT_OK);
                parent.activity.finish();
            }
        }
    }
}
