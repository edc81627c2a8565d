/*
 * Opens the user detail screen for a clicked history row and waits for its result, and clicks on
 * group headers do nothing.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.ui.UserDetailActivity;
import norvalor.tweedb.ui.items.FriendshipRow;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns headers as well as rows at list positions, so only FriendshipRow
        // items open a screen.
        Object item = fragment.adapter.getItem(position);
        if(item instanceof FriendshipRow) {
            FriendshipRow row = (FriendshipRow) item;
            Intent i = new Intent(fragment.getActivity(), UserDetailActivity.class);
            // The row holds the user id set in buildGroups. Request code 1000 is matched in
            // onActivityResult.
            i.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", row.getUserId());
            fragment.startActivityForResult(i, 1000);
        }
    }
}
