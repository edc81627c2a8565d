/*
 * Asks the service for the authenticated user on a thread started by TwitterClient, which checks
 * the session's token pair. It then passes that user, or the request error, to a
 * VerifyCredentialsCallback.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.VerifyCredentialsCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

class VerifyCredentialsTask implements Runnable {

    final TwitterClient client;
    final VerifyCredentialsCallback callback;

    VerifyCredentialsTask(TwitterClient client, VerifyCredentialsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            User user = client.twitter.verifyCredentials(true);
            callback.onUser(user);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            callback.onError(ex);
        }
    }

}
