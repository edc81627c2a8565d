/*
 * Receives the outcome of a follow or unfollow batch; onFailed gets the full FriendshipResult when
 * any id was skipped or failed.
 */
package norvalor.tweedb.callbacks;

import norvalor.tweedb.service.FriendshipResult;

/**
 * follow carries BatchFollowTask's follow flag: true after follows, false after unfollows.
 */
public interface BatchFollowCallback
{
	void onLoaded(boolean follow, FriendshipResult result);

	void onFailed(boolean follow, FriendshipResult result);
}
