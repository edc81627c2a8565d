/*
 * Loads the stored friendships for the fragment's follow value, looks up their user rows in the
 * local database and shows those found. User ids with no local row are sent to
 * TwitterClient.lookupUsers with the fragment as listener, so the missing users arrive later
 * through the fragment. An empty friendship list ends the loading state instead.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.Users;

import java.util.ArrayList;
import java.util.List;

class FriendshipRunnable implements Runnable {

    final FriendshipsFragment fragment;

    FriendshipRunnable(final FriendshipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        final ToolBox box = fragment.getToolBox();
        final List<Friendship> friendships = DatabaseQueries.loadFriendships(box, fragment.follow);
        if (AppUtils.isEmpty(friendships)) {
            fragment.loading = false;
            // The menu is rebuilt on the UI thread, so the spinner goes.
            fragment.showProgress();
        } else {
            // Collects one id per friendship, in friendship order, keeping duplicates.
            final List<Long> userIds = new ArrayList<Long>();
            for (final Friendship friendship : friendships) {
                userIds.add(friendship.getUserId());
            }
            final List<Users> userList = DatabaseQueries.loadUsersByIds(box, userIds);
            // look up users that are not stored locally yet
            if (friendships.size() != userList.size()) {
                final List<Long> usersFound = new ArrayList<Long>();
                for (int i = 0; i < userList.size(); i++) {
                    usersFound.add(userList.get(i).getId());
                }
                // removeAll drops every occurrence of a found id, leaving the ids without a local
                // row, e.g. friendships for 1, 2, 3 and stored users 1, 3 leave [2].
                userIds.removeAll(usersFound);
                if (AppUtils.isNotEmpty(userIds)) {
                    // lookupUsers takes a primitive array, so the boxed ids are unboxed here.
                    final long[] userLookupArray = new long[userIds.size()];
                    for (int i = 0; i < userIds.size(); i++) {
                        userLookupArray[i] = userIds.get(i);
                    }
                    final TwitterClient twitterClient = box.getTwitterService();
                    if (twitterClient != null) {
                        twitterClient.lookupUsers(userLookupArray, fragment);
                    }
                }
            }
            // The users already stored are shown right away, before any lookup finishes.
            if (AppUtils.isNotEmpty(userList)) {
                fragment.showUsers(userList);
            }
        }
    }
}
