/*
 * Fetches user profiles for an array of numeric ids on a thread started by TwitterClient, then
 * reports the list or the request error to a UserListCallback.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.UserListCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

import java.util.List;

class LookupUsersTask implements Runnable {

    final TwitterClient client;
    /**
     * The array is kept by reference, so changing it before the thread runs changes the ids sent.
     */
    final long[] userIds;
    final UserListCallback callback;

    LookupUsersTask(TwitterClient client, long[] userIds, UserListCallback callback) {
        this.client = client;
        this.userIds = userIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<User> users = client.twitter.lookupUsers(userIds);
            callback.onUsers(users);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            callback.onError(ex);
        }
    }

}
