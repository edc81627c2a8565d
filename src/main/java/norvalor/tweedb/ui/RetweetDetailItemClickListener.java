/*
 * Opens UserDetailActivity for a tapped row in RetweetDetailActivity's list, logging the item's
 * class and contents at debug level first.
 */
package norvalor.tweedb.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.ui.items.FriendshipRow;

class RetweetDetailItemClickListener implements AdapterView.OnItemClickListener {

    final RetweetDetailActivity activity;

    RetweetDetailItemClickListener(RetweetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The item is read by position from the activity's adapter. Anything that is not a
        // FriendshipRow is logged and then ignored.
        Object obj = activity.adapter.getItem(position);
        Log.d("RetweetDetailActivity - onItemClick", "class: " + obj.getClass());
        if(obj instanceof FriendshipRow) {
            FriendshipRow user = (FriendshipRow) obj;
            Log.d("RetweetDetailActivity - onItemClick", "user: " + user);

            Intent intent = new Intent(activity, UserDetailActivity.class);
            // The row carries the user id, so it is passed as the twitter id.
            intent.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", user.getUserId());
            activity.startActivity(intent);
        }
    }
}
