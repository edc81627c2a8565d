/*
 * Background job behind BatchFollowFragment.reload: it finds the one-sided friendships, groups
 * their users by initial into the fragment's friendsByInitial map and turns the groups into
 * FriendshipRow arrays. Results return on the UI thread through LoadDoneRunnable when nothing is
 * one-sided, or through ShowListRunnable otherwise, and both end the fragment's loading state.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class FriendsLoader implements Runnable {
    final BatchFollowFragment fragment;

    FriendsLoader(BatchFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The shared map is emptied first so a reload never keeps users from an earlier pass.
        fragment.friendsByInitial.clear();
        List<Friendship> friendships = DatabaseQueries.loadFriendships(fragment.getToolBox(), true);
        List<Friendship> followers = DatabaseQueries.loadFriendships(fragment.getToolBox(), false);
        List<Friendship> notFriends = new ArrayList<Friendship>();
        // Each mode keeps the entries of one list whose user id has no match in the other. The
        // scan is a nested loop, so its cost grows with the product of both sizes, e.g. 500 by 400
        // entries means up to 200,000 comparisons.
        if (fragment.following) {
            for (Friendship follower : followers) {
                boolean isFollowed = false;
                for (Friendship followed : friendships) {
                    if (follower.getUserId() == followed.getUserId()) {
                        isFollowed = true;
                        break;
                    }
                }
                if (!isFollowed) {
                    notFriends.add(follower);
                }
            }
        } else {
            for (Friendship followed : friendships) {
                boolean isFollower = false;
                for (Friendship follower : followers) {
                    if (followed.getUserId() == follower.getUserId()) {
                        isFollower = true;
                        break;
                    }
                }
                if (!isFollower) {
                    notFriends.add(followed);
                }
            }
        }
        // Results go to the UI thread, unless the fragment was detached while this ran.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // With nothing one-sided the adapter is simply cleared, and the map stays empty from the
        // clear above.
        if (AppUtils.isEmpty(notFriends)) {
            activity.runOnUiThread(new LoadDoneRunnable(this));
        } else {
            List<Long> ids = new ArrayList<Long>();
            // Without a DAO provider or users DAO, no ids are collected and the map stays empty,
            // so ShowListRunnable is posted with an empty row map.
            DaoProvider daoProvider = fragment.getDaoProvider();
            if (daoProvider != null) {
                UsersDao usersDao = daoProvider.getUsersDao();
                if (usersDao != null) {
                    for (Friendship friendship : notFriends) {
                        Users user = usersDao.load(friendship.getUserId());
                        // Friendships whose user is not in the users table are skipped entirely,
                        // in both the map and the id list.
                        if (user != null) {
                            String display = user.getScreenName();
                            String initial;
                            // The section key is the first character of the screen name,
                            // upper-cased in the default locale, e.g. "alice" goes under "A";
                            // blank names go under "#".
                            if (AppUtils.isBlank(display)) {
                                initial = "#";
                            } else {
                                initial = Character.toString(display.charAt(0));
                                initial = initial.toUpperCase(Locale.getDefault());
                            }
                            ids.add(friendship.getUserId());
                            // The first user with a given initial creates the section list and
                            // later ones append, which keeps the order of notFriends within each
                            // section.
                            if (!fragment.friendsByInitial.containsKey(initial)) {
                                List<Users> users = new ArrayList<Users>();
                                users.add(user);
                                fragment.friendsByInitial.put(initial, users);
                            } else {
                                fragment.friendsByInitial.get(initial).add(user);
                            }
                        }
                    }
                }
            }
            // Details for all collected ids are loaded in one query and matched back by id below.
            List<Users> users = DatabaseQueries.loadUsersByIds(fragment.getToolBox(), ids);
            Map<String, FriendshipRow[]> friendshipRowMap = new HashMap<String, FriendshipRow[]>();
            // build one row array per initial
            for (String initial : fragment.friendsByInitial.keySet()) {
                List<Users> sectionUsers = fragment.friendsByInitial.get(initial);
                FriendshipRow[] sectionRows = new FriendshipRow[sectionUsers.size()];
                for (int i = 0; i < sectionUsers.size(); i++) {
                    Users user = sectionUsers.get(i);
                    Users details = null;
                    for (int j = 0; j < users.size(); j++) {
                        Users candidate = users.get(j);
                        // Matching uses equals on the ids, so boxed ids compare by value.
                        if (candidate.getId().equals(user.getId())) {
                            details = candidate;
                            break;
                        }
                    }
                    FriendshipRow row = new FriendshipRow();
                    row.setScreenName(user.getScreenName());
                    // When no detail record matches, the row carries only the screen name; id,
                    // name, counts and avatar stay unset.
                    if (details != null) {
                        row.setUserId(details.getId());
                        row.setFullName(details.getName());
                        // Counts become strings through concatenation, e.g. 250 becomes "250".
                        row.setFwNote("" + details.getFriendsCount());
                        row.setFlNote("" + details.getFollowersCount());
                        row.setAvatarUrl(details.getProfileImageUrl());
                    }
                    sectionRows[i] = row;
                }
                friendshipRowMap.put(initial, sectionRows);
            }
            // The rows are handed over in a HashMap, whose iteration order is not sorted.
            activity.runOnUiThread(new ShowListRunnable(this, friendshipRowMap));
        }
    }
}
