/*
 * Runs a friendship lookup for the given user ids and screen names on a thread started by
 * TwitterClient, then delivers the list or the request error to a FriendshipCallback.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.FriendshipCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.Friendship;

import java.util.List;

class LookupFriendshipsTask implements Runnable {

    final TwitterClient client;
    final long[] userIds;
    /**
     * This is a raw List that TwitterClient fills from a List<String>, and it is passed to the
     * library unchanged.
     */
    final List screenNames;
    final FriendshipCallback callback;

    LookupFriendshipsTask(TwitterClient client, long[] userIds, List screenNames, FriendshipCallback callback) {
        this.client = client;
        this.userIds = userIds;
        this.screenNames = screenNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<Friendship> friendshipList = client.twitter.lookupFriendships(userIds, screenNames);
            callback.onFriendships(friendshipList);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            callback.onFriendshipsError(ex);
        }
    }

}
