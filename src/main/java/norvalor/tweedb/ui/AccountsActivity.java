/*
 * Builds a ListView in code whose adapter, item-click listener and long-click listener are all
 * handed this activity; the action-mode callback is created with it too. loadAccounts reads every
 * Account, loads the Users rows for their user ids in one call and refreshes the adapter. It runs
 * in onCreate and again when a result with request code 1000 and RESULT_OK comes back. When the
 * first load finds no account, the add dialog opens at once.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import norvalor.tweedb.R;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher. Lists the stored accounts: a tap opens the main screen of that account, a long press
 * starts the delete action mode, and the add item (offered at once while there is no account)
 * signs in another one through AuthorizationActivity.
 */
public class AccountsActivity extends BaseActivity {

    List<Account> accounts;

    /**
     * Starts empty and is never set to null: loadAccounts swaps in an empty list when the query
     * returns null.
     */
    List<Users> accountUsers = new ArrayList<Users>();

    Account selectedAccount;

    ActionMode actionMode;

    final AccountsActionModeCallback actionModeCallback = new AccountsActionModeCallback(this);

    AccountsAdapter adapter;

    /**
     * Created during construction on the UI thread, so it posts to the main looper.
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before loadAccounts runs, because loadAccounts calls
        // notifyDataSetChanged on it.
        adapter = new AccountsAdapter(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AccountsItemClickListener(this));
        listView.setOnItemLongClickListener(new AccountsItemLongClickListener(this));
        setContentView(listView);

        loadAccounts();
        if(AppUtils.isEmpty(accounts)) {
            showAddDialog();
        }
    }

    void loadAccounts() {
        // Every stored account, with no filter or ordering added to the query.
        accounts = getDaoProvider().getAccountDao().queryBuilder().list();
        List<Long> userIds = new ArrayList<Long>();
        for(Account account : accounts) {
            userIds.add(account.getUserId());
        }
        // One query covers the user ids of all accounts; a null result is replaced below so the
        // adapter never sees null.
        List<Users> users = DatabaseQueries.loadUsersByIds(getToolBox(), userIds);
        accountUsers = (users != null) ? users : new ArrayList<Users>();
        adapter.notifyDataSetChanged();
    }

    private void showAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_account);
        builder.setMessage(R.string.add_account_message);
        // OK hands the tap to AccountsAddClickListener; the null cancel listener just dismisses
        // the dialog.
        builder.setPositiveButton(R.string.ok, new AccountsAddClickListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only this one item is added, so onOptionsItemSelected does not check which item was
        // chosen.
        menu.add(R.string.add_account).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showAddDialog();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK reloads, e.g. a cancelled sign-in leaves the list as it
        // was.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            loadAccounts();
        }
    }
}
