/*
 * Loads one user by screen name through showUser, with a null id, and passes the user to
 * onUserLoaded. On a TwitterErrorRequestException, it passes the exception to onUserError. Both
 * callbacks run on the thread executing run().
 */
package norvalor.tweedb.service;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

import norvalor.tweedb.callbacks.UserCallback;

class ShowUserByNameTask implements Runnable {

    final TwitterClient twitterService;
    final String screenName;
    final UserCallback callback;

    ShowUserByNameTask(TwitterClient twitterService, String screenName, UserCallback callback) {
        this.twitterService = twitterService;
        this.screenName = screenName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The id argument is null, so the screen name is the only identifier passed to
            // showUser.
            Long userId = null;
            boolean includeEntities = true;
            User user = twitterService.twitter.showUser(screenName, userId, includeEntities);
            callback.onUserLoaded(user);
        } catch (TwitterErrorRequestException e) {
            e.printStackTrace();
            callback.onUserError(e);
        }
    }

}
