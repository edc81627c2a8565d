/*
 * Runs a follow or unfollow of many users as an AsyncTask. doInBackground passes the ids to
 * FriendshipSync, and onPostExecute hands the resulting FriendshipResult to the callback together
 * with the follow flag.
 */
package norvalor.tweedb.tasks;

import android.os.AsyncTask;

import norvalor.tweedb.callbacks.BatchFollowCallback;
import norvalor.tweedb.service.FriendshipResult;
import norvalor.tweedb.service.FriendshipSync;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;

import java.util.Arrays;

/**
 * Follows or unfollows the given user ids in the background, then reports on the main thread.
 */
public class BatchFollowTask extends AsyncTask<Long, Void, FriendshipResult> {

    private ToolBox toolBox;
    /**
     * Set at construction, it picks followUsers or unfollowUsers and is echoed back in both
     * callback methods.
     */
    private boolean follow;
	private BatchFollowCallback callback;

	public BatchFollowTask(ToolBox toolBox, boolean follow,
			BatchFollowCallback callback) {
		this.toolBox = toolBox;
		this.follow = follow;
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

	/**
	 * Protected, so a subclass can run the work or the delivery without going through AsyncTask.
	 */
	protected FriendshipResult fetch(Long... params) {
		// The varargs array is wrapped by Arrays.asList, e.g. execute(1L, 2L) passes [1, 2], and
		// execute() with no ids passes an empty list.
		return follow ? FriendshipSync.followUsers(toolBox, Arrays.asList(params)) 
						: FriendshipSync.unfollowUsers(toolBox, Arrays.asList(params));
	}

	protected void deliver(FriendshipResult fr) {
		// Any skipped or failed id makes the whole batch go to onFailed; fr must be non-null.
		if (AppUtils.isNotEmpty(fr.getSkippedIds()) || AppUtils.isNotEmpty(fr.getFailedIds()))
		{
			callback.onFailed(follow, fr);
		}
		else
		{
			callback.onLoaded(follow, fr);
		}
	}
}
