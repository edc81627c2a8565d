/*
 * Unfollows one user on a background thread started by TwitterClient and hands the result or the
 * request error to a UserResultCallback, with false marking an unfollow.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.UserResultCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

class DestroyFriendshipTask implements Runnable {

    final TwitterClient client;
    final long userId;
    final UserResultCallback callback;

    DestroyFriendshipTask(TwitterClient client, long userId, UserResultCallback callback) {
        this.client = client;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            User followedUser = client.twitter.destroyFriendship(userId, null);
            callback.onUser(followedUser, false);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            // The error path carries the same false flag as the success path, so a callback shared
            // with follows can still tell the two apart.
            callback.onError(ex, false);
        }
    }

}
