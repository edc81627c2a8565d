package norvalor.tweedb.callbacks;

import norvalor.tweedb.service.FriendshipResult;

/**
 * accept carries LookupTask's fetchAll flag: true after follows, false after unfollows.
 */
public interface LookupCallback
{
	void onLoaded(boolean accept, FriendshipResult result);

	void onFailed(boolean accept, FriendshipResult fr);
}
