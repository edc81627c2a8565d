/*
 * Follows one user on a background thread started by TwitterClient, then reports the returned user
 * or the request error to a UserResultCallback, passing true to mark a follow.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.UserResultCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

class CreateFriendshipTask implements Runnable {

    final TwitterClient client;
    final long userId;
    final UserResultCallback callback;

    CreateFriendshipTask(TwitterClient client, long userId, UserResultCallback callback) {
        this.client = client;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Only TwitterErrorRequestException is caught, so any other exception ends the thread
            // without calling the callback.
            User followedUser = client.twitter.createFriendship(userId, null, true);
            callback.onUser(followedUser, true);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            callback.onError(ex, true);
        }
    }

}
