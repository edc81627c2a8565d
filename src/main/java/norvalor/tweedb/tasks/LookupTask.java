package norvalor.tweedb.tasks;

import android.os.AsyncTask;

import norvalor.tweedb.callbacks.LookupCallback;
import norvalor.tweedb.service.FriendshipResult;
import norvalor.tweedb.service.FriendshipSync;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;

import java.util.Arrays;

/**
 * Follows or unfollows the given user ids in the background, then reports on the main thread.
 */
public class LookupTask extends AsyncTask<Long, Void, FriendshipResult> {

    private ToolBox account;
    private boolean fetchAll;
	private LookupCallback callback;

	public LookupTask(ToolBox account, boolean fetchAll,
			LookupCallback callback) {
		this.account = account;
		this.fetchAll = fetchAll;
		this.callback = callback;
	}

	@Override
	protected FriendshipResult doInBackground(Long... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(FriendshipResult fr) {
		deliver(fr);
	}

	protected FriendshipResult fetch(Long... params) {
		return fetchAll ? FriendshipSync.followUsers(account, Arrays.asList(params)) 
						: FriendshipSync.unfollowUsers(account, Arrays.asList(params));
	}

	protected void deliver(FriendshipResult fr) {
		// Any skipped or failed id makes the whole batch go to onFailed; fr must be non-null.
		if (AppUtils.isNotEmpty(fr.getSkippedIds()) || AppUtils.isNotEmpty(fr.getFailedIds()))
		{
			callback.onFailed(fetchAll, fr);
		}
		else
		{
			callback.onLoaded(fetchAll, fr);
		}
	}
}
