/*
 * Calls retweetsOfMe for one page between sinceId and maxId and passes the tweets to onTweets. On
 * a TwitterErrorRequestException, it passes the exception to onError instead. The callback runs on
 * the thread executing run(). Any other exception escapes without a callback.
 */
package norvalor.tweedb.service;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.Tweet;

import norvalor.tweedb.callbacks.TweetListCallback;

import java.util.List;

class RetweetsOfMeTask implements Runnable {

    final TwitterClient twitterService;
    final Long sinceId, maxId;
    final TweetListCallback callback;


    RetweetsOfMeTask(TwitterClient twitterService, Long sinceId, Long maxId, TweetListCallback callback) {
        this.twitterService = twitterService;
        this.sinceId = sinceId;
        this.maxId = maxId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Asks for 100 tweets without entities. sinceId and maxId are forwarded as given, so a
            // null bound reaches the client unchanged.
            int count = 100;
            boolean includeEntities = false;
            List<Tweet> retweets = twitterService.twitter.retweetsOfMe(count, sinceId, maxId, includeEntities);
            callback.onTweets(retweets);
        } catch (TwitterErrorRequestException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }



}
