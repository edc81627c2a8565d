/*
 * Opens the retweet detail screen for the clicked list item, passing its tweet id.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norvalor.tweedb.ui.RetweetDetailActivity;
import norvalor.tweetdb.Retweet;

class RetweetItemClickListener implements AdapterView.OnItemClickListener {

    final RetweetsFragment fragment;

    RetweetItemClickListener(RetweetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item, for example at a position the adapter does not map to a retweet, opens
        // nothing.
        Retweet item = fragment.adapter.getItemAt(position);
        if(item != null) {
            Intent i = new Intent(fragment.getActivity(), RetweetDetailActivity.class);
            // The detail screen reads this extra as the id of the retweet to show.
            i.putExtra("norvalor.tweedb.RetweetDetailActivity.PARAM_RETWEET_ID", item.getTweetId());
            fragment.startActivity(i);
        }
    }
}
