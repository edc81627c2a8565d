/*
 * Copies a Tweet's id, reply target, retweet count, text, author id and creation time into a
 * Retweet row tagged with the owning account's id.
 */
package norvalor.tweedb.mapper;

import norvalor.tweetdb.Account;
import norvalor.tweetdb.Retweet;

import com.norvalor.io.twitter.model.Tweet;

/**
 * Maps one of the account's retweeted tweets to its stored Retweet row.
 */
public class RetweetMapper {

    public static Retweet toRetweet(Tweet tweet, Account account) {
        // getUser() must be non-null, because the author id is read from it.
        return new Retweet(tweet.getId(), tweet.getInReplyToScreenName(), tweet.getInReplyToUserId(),
                tweet.getRetweetCount(), tweet.getText(), tweet.getUser().getId(), tweet.getCreatedAt(),
                account.getId());
    }
}
