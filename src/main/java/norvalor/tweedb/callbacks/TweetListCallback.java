/*
 * Receiver for tweets or a failure, with the same two methods as TimelineCallback.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.Tweet;

import java.util.List;

public interface TweetListCallback
{

	void onTweets(List<Tweet> tweets);

	void onError(Throwable e);

}
