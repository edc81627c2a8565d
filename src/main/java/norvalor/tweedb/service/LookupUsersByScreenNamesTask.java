/*
 * Resolves a list of screen names to user profiles on a thread started by TwitterClient and passes
 * the users, or the request error, to a UserListCallback.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.UserListCallback;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

import java.util.List;

class LookupUsersByScreenNamesTask implements Runnable {

    final TwitterClient client;
    final List screenNames;
    final UserListCallback callback;

    LookupUsersByScreenNamesTask(TwitterClient client, List screenNames, UserListCallback callback) {
        this.client = client;
        this.screenNames = screenNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The false argument goes to the library as given. Exceptions other than
            // TwitterErrorRequestException are not caught, and the callback is then skipped.
            List<User> users = client.twitter.lookupUsers(screenNames, false);
            callback.onUsers(users);
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
            callback.onError(ex);
        }
    }

}
