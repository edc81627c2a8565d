/*
 * Opens UserDetailActivity for the Twitter user of a tapped FriendshipRow in FriendshipsFragment's
 * list, and starts it for a result.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.ui.UserDetailActivity;
import norvalor.tweedb.ui.items.FriendshipRow;

class FriendshipsItemClickListener implements AdapterView.OnItemClickListener {

    final FriendshipsFragment fragment;

    FriendshipsItemClickListener(FriendshipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the fragment's adapter by position instead of from parent. Any item
        // that is not a FriendshipRow is ignored.
        Object item = fragment.adapter.getItem(position);
        if (item instanceof FriendshipRow) {
            final FriendshipRow row = (FriendshipRow) item;
            final Intent i = new Intent(fragment.getActivity(), UserDetailActivity.class);
            i.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", row.getUserId());
            // Request code 1000 is what the fragment's onActivityResult receives when this
            // activity returns.
            fragment.startActivityForResult(i, 1000);
        }
    }
}
