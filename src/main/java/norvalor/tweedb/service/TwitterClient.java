/*
 * Wraps one Twitter library instance, built from the app's consumer credentials and a user's token
 * pair, and offers asynchronous calls on it. Each asynchronous method starts a new Thread running
 * a task that reads the package-private twitter field. Results therefore arrive through the
 * callback on that worker thread rather than on the caller's thread. No pool or queue is used, so
 * concurrent calls share the same Twitter instance, and getTwitter hands that instance out for
 * blocking use, as FriendshipSync does.
 */
package norvalor.tweedb.service;

import norvalor.tweedb.callbacks.FriendshipCallback;
import norvalor.tweedb.callbacks.TimelineCallback;
import norvalor.tweedb.callbacks.TweetListCallback;
import norvalor.tweedb.callbacks.UserCallback;
import norvalor.tweedb.callbacks.UserListCallback;
import norvalor.tweedb.callbacks.UserResultCallback;
import norvalor.tweedb.callbacks.VerifyCredentialsCallback;

import com.norvalor.io.twitter.Twitter;

import java.util.List;

public class TwitterClient {

    /**
     * Package-private so the task classes in this package can use it directly; it is set once in
     * the constructor.
     */
    Twitter twitter;

    public TwitterClient(String token, String tokenSecret) {
        twitter = new Twitter("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET", token, tokenSecret);
    }

    public void verifyCredentials(VerifyCredentialsCallback callback) {
        new Thread(new VerifyCredentialsTask(this, callback)).start();
    }

    public void lookupUsers(long[] ids, UserListCallback callback) {
        new Thread(new LookupUsersTask(this, ids, callback)).start();
    }

    public void lookupUsersByScreenNames(List<String> screenNames, UserListCallback callback) {
        new Thread(new LookupUsersByScreenNamesTask(this, screenNames, callback)).start();
    }

    public void retweetsOfMe(Long sinceId, Long maxId, TweetListCallback callback) {
        new Thread(new RetweetsOfMeTask(this, sinceId, maxId, callback)).start();
    }

    public void lookupUserDetails(Long userId, UserCallback callback) {
        new Thread(new ShowUserByIdTask(this, userId, callback)).start();
    }

    public void firstRetweets(Long tweetId, TimelineCallback callback) {
        new Thread(new FirstRetweetsTask(this, tweetId, callback)).start();
    }

    public void lookupUserByScreenName(String screenName, UserCallback callback) {
        new Thread(new ShowUserByNameTask(this, screenName, callback)).start();
    }

    public void lookupFriendships(long[] userIds, List<String> screenNames, FriendshipCallback callback) {
        new Thread(new LookupFriendshipsTask(this, userIds, screenNames, callback)).start();
    }

    /**
     * Returns at once, before the follow has happened, so the callback is the only sign of the
     * outcome.
     */
    public void createFriendship(long userId, UserResultCallback callback) {
        new Thread(new CreateFriendshipTask(this, userId, callback)).start();
    }

    public void destroyFriendship(long userId, UserResultCallback callback) {
        new Thread(new DestroyFriendshipTask(this, userId, callback)).start();
    }

    public Twitter getTwitter() {
        return twitter;
    }

}
