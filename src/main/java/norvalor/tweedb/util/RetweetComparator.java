/*
 * Orders retweets by the natural order of their tweet ids; latestRetweetId passes it to
 * Collections.max.
 */
package norvalor.tweedb.util;

import norvalor.tweetdb.Retweet;

import java.util.Comparator;

final class RetweetComparator implements Comparator<Retweet>
{
	@Override
	public int compare(Retweet lhs, Retweet rhs)
	{
		return compareIds(lhs, rhs);
	}


	public int compareIds(Retweet lhs, Retweet rhs)
	{
		return lhs.getTweetId().compareTo(rhs.getTweetId());
	}
}
