/*
 * Feeds AccountsActivity's accounts to a list view. Each row is drawn by AccountItemBinder with
 * the matching Users entry from accountUsers. The activity owns both lists and selectedAccount;
 * the adapter only reads them.
 */
package norvalor.tweedb.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.items.AccountItemBinder;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Users;

class AccountsAdapter extends BaseAdapter {

    final AccountsActivity activity;

    AccountsAdapter(AccountsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null or empty accounts list yields zero rows instead of failing.
        return AppUtils.isEmpty(activity.accounts) ? 0 : activity.accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the Account's hashCode, so accounts with equal hashes share an id.
        return activity.accounts.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused only if AccountItemBinder recognises it as its holder;
        // otherwise a new row is created.
        if((view == null) || !AccountItemBinder.isHolder(view)) {
            view = AccountItemBinder.createView(activity, viewGroup);
        }

        Account account = activity.accounts.get(i);
        Users user = null;

        // Linear search over accountUsers by user id. user is reset to null after each miss, so
        // bindView receives null when no Users matches.
        for(int index = 0; index < activity.accountUsers.size(); ++index) {
            user = activity.accountUsers.get(index);
            if(user.getId().longValue() == account.getUserId()) {
                break;
            }
            user = null;
        }

        // Selection is compared by reference, so only the exact instance held in selectedAccount
        // is highlighted.
        if(account == activity.selectedAccount) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.darked_blue));
        } else {
            view.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        AccountItemBinder.bindView(view, account, user);
        return view;
    }
}
