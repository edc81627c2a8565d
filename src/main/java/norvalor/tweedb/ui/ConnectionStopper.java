/*
 * Runnable that stops a MainActivity's work in two steps and then calls
 * MainActivity.finishConnectionStop. First it cancels the session's async task when that task is
 * pending or running. Then it aborts all connections of the Twitter HTTP client, reached through
 * the activity's tool box. Every link in both chains is null-checked, so a missing session, task,
 * service, Twitter object or client just skips that step.
 */
package norvalor.tweedb.ui;

import android.os.AsyncTask;
import android.util.Log;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.ToolBox;

import com.norvalor.io.twitter.Twitter;
import com.norvalor.io.twitter.TwitterHttpClient;

/**
 * Runnable for cancelling the running async task and aborting open network connections.
 */
class ConnectionStopper implements Runnable {

    final MainActivity activity;

    ConnectionStopper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final SessionState session = activity.getSession();
        if (session != null) {
            final AsyncTask task = session.getTask();
            if (task != null) {
                final AsyncTask.Status status = task.getStatus();
                // A task that is already FINISHED is left alone. cancel(true) also interrupts the
                // worker thread if it is running.
                if (status.equals(AsyncTask.Status.PENDING) || status.equals(AsyncTask.Status.RUNNING)) {
                    Log.d("cancellingTasks", "Stopping asyng..");
                    task.cancel(true);
                    Log.d("cancellingTasks", "..async stopped");
                }
            }
        }

        Log.d("cancellingTasks", "Stopping network..");

        final ToolBox toolBox = activity.getToolBox();
        if (toolBox != null) {
            final TwitterClient twitterService = toolBox.getTwitterService();
            if (twitterService != null) {
                final Twitter twitter = twitterService.getTwitter();
                if (twitter != null) {
                    final TwitterHttpClient twitterHttpClient = twitter.getTwitterHttpClient();
                    if (twitterHttpClient != null) {
                        twitterHttpClient.abortAllConnections();
                    }
                }
            }
        }

        Log.d("cancellingTasks", "..network stopped");

        // This is reached even when nothing was cancelled or aborted, so the activity's follow-up
        // step always runs.
        MainActivity.finishConnectionStop(activity);
    }

}
