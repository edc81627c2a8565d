/*
 * Background check that runs two friendship generation passes through FriendshipSync, the first
 * with true and the second with false. It reports to an optional ProgressListener: onTaskStarted
 * before the work, then onDone with true if either pass returned true. A cancelled task reports
 * false instead. AsyncTask delivers these listener calls on the UI thread.
 */
package norvalor.tweedb.tasks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import norvalor.tweedb.service.FriendshipSync;
import norvalor.tweedb.store.ToolBox;

public class AccountCheckTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Passed unchanged to both FriendshipSync passes.
	 */
	private ToolBox toolBox;
	private ProgressListener listener;


	public AccountCheckTask(ToolBox toolBox, ProgressListener listener)
	{
		this.toolBox = toolBox;
		this.listener = listener;
	}


	@Override
	protected void onPreExecute()
	{
		if (listener != null)
		{
			listener.onTaskStarted();
		}
		super.onPreExecute();
	}


	@Override
	protected void onPostExecute(Boolean result)
	{	
		notifyDone(result);
	}


	protected void notifyDone(Boolean result)
	{	
		if (listener != null)
		{
			listener.onDone(result);
		}
		super.onPostExecute(result);
	}


	@Override
	protected void onCancelled(Boolean result)
	{
		notifyCancelled(result);
	}


	/**
	 * onCancelled(Boolean) only exists from API 11, hence the lint suppression. Cancellation
	 * reports false, as onCancelled() does before API 11, and result may be null. The base
	 * onCancelled() is called directly, so the listener hears of it once.
	 */
	@SuppressLint("NewApi")
	protected void notifyCancelled(Boolean result)
	{	
		if (listener != null)
		{
			listener.onDone(false);
		}
		super.onCancelled();
	}

	
	
	@Override
	protected void onCancelled()
	{
		if (listener != null)
		{
			listener.onDone(false);
		}
		super.onCancelled();
	}

	
	@Override
	protected void onProgressUpdate(Void... progress)
	{
		reportProgress(progress);
	}
	

	protected void reportProgress(Void... progress)
	{
		super.onProgressUpdate(progress);
	}



	@Override
	protected Boolean doInBackground(Void... params)
	{
		return probeAccounts(params);
	}

	
	
	protected Boolean probeAccounts(Void... params)
	{
		// Both passes finish before their results are combined, so the second pass runs even when
		// the first one succeeds.
		boolean followers = FriendshipSync.generateFriendships(toolBox, true);
		boolean follows = FriendshipSync.generateFriendships(toolBox, false);
		
		return followers || follows;
	}
	

}
