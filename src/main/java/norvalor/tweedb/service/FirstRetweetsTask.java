/*
 * Fetches the first retweets of one tweet through the client's twitter object and passes the list
 * to onTweets. On a TwitterErrorRequestException, it passes the exception to onError instead. The
 * callback runs on whichever thread executes run(), so the caller must move results to the UI
 * thread itself.
 */
package norvalor.tweedb.service;

import android.util.Log;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.Tweet;

import norvalor.tweedb.callbacks.TimelineCallback;

import java.util.List;

class FirstRetweetsTask implements Runnable {

    final TwitterClient twitterService;
    final Long tweetId;
    final TimelineCallback callback;

    FirstRetweetsTask(TwitterClient twitterService, Long tweetId, TimelineCallback callback) {
        this.twitterService = twitterService;
        this.tweetId = tweetId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Log.d("firstRetweets", "starting..");
            // Only TwitterErrorRequestException is caught; any other exception leaves run()
            // without reaching the callback.
            List<Tweet> tweets = twitterService.twitter.firstRetweets(tweetId);
            Log.d("firstRetweets", "finished");
            callback.onTweets(tweets);
        } catch (TwitterErrorRequestException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

}
