/*
 * Loads one user by numeric id through showUser, with a null screen name, and passes the user to
 * onUserLoaded. On a TwitterErrorRequestException, it passes the exception to onUserError. Both
 * callbacks run on the thread executing run().
 */
package norvalor.tweedb.service;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.User;

import norvalor.tweedb.callbacks.UserCallback;

class ShowUserByIdTask implements Runnable {

    final TwitterClient twitterService;
    final Long userId;
    final UserCallback callback;

    ShowUserByIdTask(TwitterClient twitterService, Long userId, UserCallback callback) {
        this.twitterService = twitterService;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String screenName = null;
            // Entities are requested here, unlike in the retweet-list task.
            boolean includeEntities = true;
            User user = twitterService.twitter.showUser(screenName, userId, includeEntities);
            callback.onUserLoaded(user);
        } catch (TwitterErrorRequestException e) {
            e.printStackTrace();
            callback.onUserError(e);
        }
    }

}
