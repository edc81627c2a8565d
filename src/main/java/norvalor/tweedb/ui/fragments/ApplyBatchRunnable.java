/*
 * Runs after the user confirms a batch: it flattens every user in the grouped lists into one id
 * list and passes it to the fragment's startBatch, with the chosen menu item deciding follow or
 * unfollow.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.R;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ApplyBatchRunnable implements Runnable {
    final BatchFollowFragment fragment;
    final Collection users;
    final MenuItem item;

    ApplyBatchRunnable(BatchFollowFragment fragment, Collection users, MenuItem item) {
        this.fragment = fragment;
        this.users = users;
        this.item = item;
    }

    @Override
    public void run() {
        List<Long> ids = new ArrayList<Long>();
        // users is the live values view of the fragment's map, so the ids reflect the map when
        // this runs, not when the dialog opened; lists are walked in the map's sorted key order.
        for (Object values : users) {
            //noinspection unchecked
            List<Users> usersList = (List<Users>) values;
            for (int i = 0; i < usersList.size(); i++) {
                Users user = usersList.get(i);
                ids.add(user.getId());
            }
        }
        // Any other item id falls through the switch, so the collected ids are dropped and nothing
        // starts.
        switch (item.getItemId()) {
            case R.id.menu_follow:
                fragment.startBatch(ids, true);
                break;
            case R.id.menu_unfollow:
                fragment.startBatch(ids, false);
                break;
        }
    }
}
