/*
 * Turns loaded retweets into FriendshipRow entries for RetweetDetailActivity. Each tweet's author
 * is mapped to Users and copied field by field into a row. The rows are appended to the activity's
 * items, and the adapter is notified.
 */
package norvalor.tweedb.ui;

import android.util.Log;

import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweetdb.Users;

import com.norvalor.io.twitter.model.Tweet;

import java.util.ArrayList;
import java.util.List;

class RetweetLoadSuccessRunnable implements Runnable {

    final RetweetDetailActivity activity;
    /**
     * Raw List: run casts each element to Tweet, so it must contain only Tweet objects.
     */
    final List tweets;

    RetweetLoadSuccessRunnable(RetweetDetailActivity activity, List tweets) {
        this.activity = activity;
        this.tweets = tweets;
    }

    @Override
    public void run() {
        Log.d("onUserRetweetsSuccesfully", "finished");
        // For a null or empty result, items stay unchanged and the refresh action view is left as
        // it is, because both steps sit inside this branch.
        if(!AppUtils.isEmpty(tweets)) {
            List<FriendshipRow> rows = new ArrayList<FriendshipRow>();

            for(Object obj : tweets) {
                Tweet tweet = (Tweet) obj;
                Users user = UserMapper.toUsers(tweet.getUser());
                FriendshipRow row = new FriendshipRow();
                // Counts become strings by concatenation; for example, 1500 followers gives the
                // note "1500".
                row.setFlNote(user.getFollowersCount() + "");
                row.setScreenName(user.getScreenName());
                row.setFwNote(user.getFriendsCount() + "");
                row.setFullName(user.getName());
                row.setUserId(user.getId());
                row.setAvatarUrl(user.getProfileImageUrl());
                rows.add(row);
            }

            // Rows are appended rather than replacing earlier ones, so running this twice lists
            // the same users twice.
            activity.items.addAll(rows);
            activity.adapter.notifyDataSetChanged();

            if((activity.refreshItem != null) && (activity.refreshItem.getActionView() != null)) {
                activity.refreshItem.setActionView(null);
                activity.refreshItem.setVisible(false);
            }
        }
    }
}
