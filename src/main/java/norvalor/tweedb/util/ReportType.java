/*
 * Report kinds: a summary, three follower views, three friend views, and favstar.
 */
package norvalor.tweedb.util;

public enum ReportType
{
	SUMMARY,
	
	FOLLOWERS_ALL,
	FOLLOWERS_YOU_DONT_FOLLOW,
	FOLLOWERS_HISTORY,
	
	FRIENDS_ALL,
	FRIENDS_DONT_FOLLOW_YOU,
	FRIENDS_HISTORY,
	
	FAVSTAR,
	
}
