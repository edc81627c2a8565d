/*
 * Opens UserDetailActivity for the tapped row and passes the row's user id as the PARAM_TWITTER_ID
 * extra. The activity is started from the fragment with request code 1000, so the result comes
 * back to the fragment.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.ui.UserDetailActivity;
import norvalor.tweedb.ui.items.FriendshipRow;

class BatchFollowItemClickListener implements AdapterView.OnItemClickListener {
    final BatchFollowFragment fragment;

    BatchFollowItemClickListener(BatchFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object source = fragment.adapter.getItem(position);
        // Rows that are not a FriendshipRow, and positions that give null, are ignored without any
        // action.
        if (source instanceof FriendshipRow) {
            FriendshipRow friendshipRow = (FriendshipRow) source;
            // UserDetailActivity
            Intent userDetailActivity = new Intent(fragment.getActivity(), UserDetailActivity.class);
            userDetailActivity.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", friendshipRow.getUserId());
            fragment.startActivityForResult(userDetailActivity, 1000);
        }
    }
}
