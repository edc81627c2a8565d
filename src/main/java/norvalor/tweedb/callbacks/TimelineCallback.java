/*
 * Receiver for a list of tweets, with a separate method for the error.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.Tweet;

import java.util.List;

public interface TimelineCallback {

    public void onTweets(List<Tweet> tweets);
    
    public void onError(Throwable e);

}
