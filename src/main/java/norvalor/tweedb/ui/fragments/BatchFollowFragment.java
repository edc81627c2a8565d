/*
 * Lists accounts that appear in one of two friendship queries but not the other, grouped by the
 * first letter of their screen name, and lets the user follow or unfollow all of them at once.
 * onCreate reads the mode argument, and reload starts FriendsLoader on a background thread; the
 * loader fills friendsByInitial and posts a runnable that clears loading and refreshes the menu
 * and adapter. A menu choice opens a confirmation whose ApplyBatchRunnable calls startBatch.
 * startBatch marks the shared SessionState as running and executes a BatchFollowTask, which
 * reports back through onLoaded, onFailed, showProgress and hideProgress. While loading is true or
 * the session is running, the refresh item shows a spinner.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.callbacks.BatchFollowCallback;
import norvalor.tweedb.service.FriendshipResult;
import norvalor.tweedb.tasks.BatchFollowTask;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;
import norvalor.tweedb.ui.base.CallbackFragment;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.devspark.appmsg.AppMsg;
import com.hb.views.PinnedSectionListView;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Batch follow/unfollow fragment
 */
public class BatchFollowFragment extends CallbackFragment implements BatchFollowCallback {
    /**
     * Starts true so the first menu built shows the spinner; only the runnables that FriendsLoader
     * posts to the UI thread set it back to false.
     */
    boolean loading = true;
    /**
     * Keyed by upper-cased initial, and a TreeMap, so keys iterate in sorted order and batch ids
     * follow that order. FriendsLoader fills it off the UI thread, and onOptionsItemSelected reads
     * it.
     */
    Map<String, List<Users>> friendsByInitial = new TreeMap<String, List<Users>>();
    /**
     * Mode flag from the arguments: true picks the unfollow menu and makes FriendsLoader keep
     * entries of the false query that are missing from the true one; false does the reverse.
     */
    boolean following = false;
    PinnedSectionAdapter<String, FriendshipRow> adapter = new FriendsAdapter(this);
    private PinnedSectionListView friendsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        readArguments();
        // reload calls getActivity(), so this relies on the fragment being attached when onCreate
        // runs.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (container != null) {
            v = inflater.inflate(R.layout.fragment_differences, container, false);
            friendsList = (PinnedSectionListView) v.findViewById(R.id.friendshipsListView);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        friendsList.setShadowVisible(false);
        friendsList.setAdapter(adapter);
        friendsList.setOnItemClickListener(new BatchFollowItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact pair of request and result codes shows the suspended-account message;
        // every other result goes to the parent.
        if (requestCode == 1000 && resultCode == -1234) {
            UserDetailFragment.showSuspendedMessage(getActivity());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The flag is stored in the arguments under FRAGMENT_FOLLOW_EXTRA, and readArguments reads it
     * back in onCreate; with no arguments, following stays false.
     */
    public static BatchFollowFragment newInstance(boolean following) {
        BatchFollowFragment fragment = new BatchFollowFragment();
        Bundle args = new Bundle();
        args.putBoolean("FRAGMENT_FOLLOW_EXTRA", following);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            following = args.getBoolean("FRAGMENT_FOLLOW_EXTRA");
        }
    }

    final void reload() {
        loading = true;
        // Invalidating rebuilds the menu with loading already true, so the refresh item becomes a
        // spinner until the loader posts its result.
        getActivity().supportInvalidateOptionsMenu();
        new Thread(new FriendsLoader(this)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_follow || item.getItemId() == R.id.menu_unfollow) {
            // values() is a live view of the map, so the runnable sees whatever the map holds when
            // the user confirms.
            Collection<List<Users>> friends = friendsByInitial.values();
            if (AppUtils.isNotEmpty(friends)) {
                String confirmation;
                if (item.getItemId() == R.id.menu_follow) {
                    confirmation = getString(R.string.info_follow_all);
                } else {
                    confirmation = getString(R.string.info_unfollow_all);
                }
                Runnable onOk = new ApplyBatchRunnable(this, friends, item);
                AppUtils.showConfirm(getActivity(), null, confirmation, onOk, null);
            } else {
                SessionState session = getSession();
                // With no sections, a missing or running session gets the service-running notice;
                // only an idle session gets the no-people alert.
                if (session == null || session.isRunning()) {
                    AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO).show();
                } else {
                    AppUtils.showAlert(getActivity(), null, getString(R.string.no_people_msg));
                }
            }
        } else if (item.getItemId() == R.id.menuRefresh) {
            SessionState session = getSession();
            if (session == null || session.isRunning()) {
                AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO).show();
            } else {
                FragmentActivity activity = getActivity();
                // The refresh starts through MainActivity.startTask; under any other host activity
                // the item does nothing. The menu is then invalidated so the spinner follows the
                // new session state.
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.startTask();
                    activity.supportInvalidateOptionsMenu();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared entry point for the confirmed batch and for RetryRunnable. It refuses when there is
     * no session or the session is already marked running, so it never starts a second batch while
     * one is flagged.
     */
    void startBatch(List<Long> ids, boolean forFollow) {
        SessionState session = getSession();
        if (session == null || session.isRunning()) {
            AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO).show();
        } else {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // The running flag is set before the task starts, so a quick second request hits
                // the check above; onLoaded and onFailed clear it. If the activity is gone,
                // nothing starts and the flag is left untouched.
                session.setRunning(true);
                if (activity instanceof MainActivity) {
                    String title;
                    if (forFollow) {
                        title = getString(R.string.progress_batch_follow);
                    } else {
                        title = getString(R.string.progress_batch_unfollow);
                    }
                    final MainActivity mainActivity = (MainActivity) activity;
                    // The title is posted through runOnUiThread because the progress layout is a
                    // view; when the caller is already on the UI thread, it runs at once.
                    activity.runOnUiThread(new ShowProgressRunnable(this, mainActivity, title));
                }
                AsyncTask task = new BatchFollowTask(getToolBox(), forFollow, this);
                // The task is stored in the session before it executes; the id list becomes a Long
                // array because execute takes varargs.
                session.setTask(task);
                //noinspection unchecked
                task.execute(ids.toArray(new Long[0]));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (following) {
            inflater.inflate(R.menu.menu_batch_unfollow, menu);
        } else {
            inflater.inflate(R.menu.menu_batch_follow, menu);
        }
        MenuItem refreshItem = menu.findItem(R.id.menuRefresh);
        SessionState session = getSession();
        // The spinner replaces the refresh item's action view whenever the session is running or
        // the list is still loading; otherwise the inflated item is left as it is.
        if ((session != null && session.isRunning()) || loading) {
            FragmentActivity activity = getActivity();
            LinearLayout layout = new LinearLayout(activity);
            int size = AppUtils.dpToPxActivity(48, activity);
            // A 48dp square container centres a 25dp progress bar; both sizes are converted to
            // pixels for this activity.
            layout.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            layout.setGravity(Gravity.CENTER);
            ProgressBar view = new ProgressBar(activity);
            int pbSize = AppUtils.dpToPxActivity(25, activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pbSize, pbSize);
            layout.addView(view, params);
            refreshItem.setActionView(layout);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onLoaded(boolean forFollow, FriendshipResult result) {
        SessionState session = getSession();
        if (session != null) {
            // Success clears both the running flag and the stored task, so new batches and
            // refreshes pass the session checks again.
            session.setRunning(false);
            session.setTask(null);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                String title;
                if (forFollow) {
                    // The count comes first, e.g. a count of 12 gives "12 " followed by the
                    // ok_follow_all text.
                    title = result.getCount() + " " + getString(R.string.ok_follow_all);
                } else {
                    title = result.getCount() + " " + getString(R.string.ok_unfollow_all);
                }
                activity.runOnUiThread(new ShowDoneDialogRunnable(this, mainActivity, activity, title));
            }
        }
    }

    @Override
    public void onFailed(boolean forFollow, FriendshipResult result) {
        SessionState session = getSession();
        if (session != null) {
            // Only the running flag is cleared here; the task reference stored in the session is
            // kept.
            session.setRunning(false);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                // The progress layout is hidden with GONE here, while the success path uses
                // INVISIBLE.
                mainActivity.getProgressLayout().setVisibility(View.GONE);
            }
            List<Long> skippedIds = result.getSkippedIds();
            // Skipped and failed ids are reported separately, so both dialogs can appear for one
            // batch. Skipped ids only get an alert, e.g. 3 skipped gives "3 " plus the suspended
            // message.
            if (AppUtils.isNotEmpty(skippedIds)) {
                String message;
                if (forFollow) {
                    message = getString(R.string.error_batch_follow_suspended);
                } else {
                    message = getString(R.string.error_batch_unfollow_suspended);
                }
                message = String.format("%d %s", skippedIds.size(), message);
                AppUtils.showAlert(activity, getString(R.string.error), message);
            }
            List<Long> failedIds = result.getFailedIds();
            if (AppUtils.isNotEmpty(failedIds)) {
                String message;
                if (forFollow) {
                    message = getString(R.string.error_batch_follow);
                } else {
                    message = getString(R.string.error_batch_unfollow);
                }
                String retry = getString(R.string.error_try_again);
                message = String.format("%d %s. %s", failedIds.size(), message, retry);
                // Accepting the retry dialog resubmits only the failed ids through startBatch,
                // which again checks that the session is idle.
                final Runnable onOk = new RetryRunnable(this, failedIds, forFollow);
                Runnable onCancel = null;
                AppUtils.showConfirm(activity, getString(R.string.error), message, onOk, onCancel);
            }
        }
    }

    @Override
    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both progress callbacks hand their work to the UI thread and do nothing once the
            // fragment is detached.
            activity.runOnUiThread(new BatchFollowInvalidateMenuRunnable(this, activity));
        }
    }

    @Override
    public void hideProgress() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new BatchFollowReloadRunnable(this));
        }
    }
}
