/*
 * Shows the follow history as a pinned-section list grouped by TweeGroup, with a graph of the
 * groups above or beside it. onCreate reads the followOnly argument and calls loadData. loadData
 * marks the fragment as loading and starts a thread running LoadDataRunnable, which fills users,
 * userRecords and groups and then calls buildGroups on that same thread. buildGroups turns the
 * users into a map of group headers to rows and posts ShowDataRunnable, which fills the adapter
 * and the graph on the UI thread. Until then, and while the session's task runs, the refresh item
 * shows a spinner.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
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
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;
import norvalor.tweedb.ui.base.CallbackFragment;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.ui.items.TweeGroupItem;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.TweeUser;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.devspark.appmsg.AppMsg;
import com.hb.views.PinnedSectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryFragment extends CallbackFragment {

    /**
     * The view is only valid between onCreateView and the view's destruction, because it is
     * reassigned on each creation.
     */
    private PinnedSectionListView listView;
    /**
     * Holds exactly one GraphicFollowersView, which ShowDataRunnable swaps out on every load.
     */
    ViewGroup graphicLayout;

    /**
     * The adapter is created with the fragment, so it outlives view recreation and keeps its
     * sections.
     */
    PinnedSectionAdapter<TweeGroupItem, FriendshipRow> adapter = new HistoryAdapter(this);
    /**
     * Replaced from the loading thread by LoadDataRunnable and read by buildGroups on that same
     * thread.
     */
    List<TweeUser> users = new ArrayList<TweeUser>();
    /**
     * The stored Users records for the ids in users, searched in buildGroups to fill in names,
     * counts and avatars.
     */
    List<Users> userRecords = new ArrayList<Users>();
    /**
     * Null until the first load finishes, and then handed to the graph by ShowDataRunnable.
     */
    List<TweeGroup> groups;

    /**
     * When true, every query in LoadDataRunnable passes it on, and the list and graph come from
     * that filtered data.
     */
    boolean followOnly = false;
    /**
     * Starts as true so that the first menu built already shows the spinner, and ShowDataRunnable
     * sets it back to false.
     */
    boolean loading = true;

    /**
     * These formatters are shared by every TweeGroupItem built in buildGroups, on the loading
     * thread.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments must be read before loadData, because LoadDataRunnable uses followOnly for
        // its queries.
        readArguments();
        // Loading starts here in onCreate, before any view exists. ShowDataRunnable later needs
        // graphicLayout, which onCreateView sets.
        loadData();
    }

    /**
     * The flag travels in the arguments bundle, so a recreated fragment reads the same value in
     * readArguments.
     */
    public static HistoryFragment newInstance(boolean followOnly) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle b = new Bundle();
        b.putBoolean("FRAGMENT_FOLLOW_EXTRA", followOnly);
        fragment.setArguments(b);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments followOnly keeps its default of false.
        if(args != null) {
            followOnly = args.getBoolean("FRAGMENT_FOLLOW_EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(container == null) {
            return null;
        }
        View result = inflater.inflate(R.layout.fragment_history, container, false);
        listView = (PinnedSectionListView) result.findViewById(R.id.followersListView);
        graphicLayout = (ViewGroup) result.findViewById(R.id.graphicLayout);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter may already hold sections from an earlier load, and the new list shows them
        // right away.
        listView.setAdapter(adapter);
        listView.setShadowVisible(false);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // user detail screen reported a suspended user
        if(requestCode == 1000) {
            // The result code -1234 for request 1000 means the user detail screen found a
            // suspended user. The message is shown and the result is not passed on to super.
            if(resultCode == -1234) {
                UserDetailFragment.showSuspendedMessage(getActivity());
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void loadData() {
        // Setting the flag before rebuilding the menu makes onCreateOptionsMenu show the spinner.
        this.loading = true;
        getActivity().supportInvalidateOptionsMenu();
        // Data is loaded on a new plain thread, so the queries never run on the UI thread.
        new Thread(new LoadDataRunnable(this)).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
        final MenuItem item = menu.findItem(R.id.menuRefresh);
        SessionState session = getSession();
        // The spinner replaces the refresh item while the session's task runs or a load is still
        // in progress. When neither holds, the plain refresh item stays.
        if((session != null && session.isRunning()) || loading) {
            FragmentActivity activity = getActivity();
            LinearLayout linearLayout = new LinearLayout(activity);
            // The spinner sits in a 48 dp box with a 25 dp progress bar, each converted to pixels
            // for this activity.
            int px48 = AppUtils.dpToPxActivity(48, activity);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(px48, px48));
            linearLayout.setGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(activity);
            int px25 = AppUtils.dpToPxActivity(25, activity);
            linearLayout.addView(progressBar, new LinearLayout.LayoutParams(px25, px25));
            item.setActionView(linearLayout);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menuRefresh:
                // refresh friend list
                SessionState session = getSession();
                // A refresh starts only with a session whose task is not running, and startTask is
                // called only when the host is a MainActivity.
                if(session != null && !session.isRunning()) {
                    FragmentActivity activity = getActivity();
                    if(activity instanceof MainActivity) {
                        ((MainActivity) activity).startTask();
                        // Rebuilding the menu lets onCreateOptionsMenu see the running session and
                        // show the spinner.
                        activity.supportInvalidateOptionsMenu();
                    }
                } else {
                    AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO).show();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the loading thread. First the users are grouped by their TweeGroup, relying on that
     * class's equals and hashCode. Then each group gets a header item and an array of rows in the
     * same order as its users. For example, users u1 and u2 in group A and u3 in group B give two
     * sections: A with two rows and B with one. The order of the sections follows the HashMap, not
     * the order of the users.
     */
    final void buildGroups() {
        // get the groups
        Map<TweeGroup, List<TweeUser>> entryMap = new HashMap<TweeGroup, List<TweeUser>>();
        for(TweeUser user: users) {
            TweeGroup group = user.getGroup();
            // The first user of a group creates the group's list, and every later user of that
            // group is appended to it.
            if(entryMap.containsKey(group)) {
                List<TweeUser> entries = entryMap.get(group);
                entries.add(user);
            } else {
                List<TweeUser> entries = new ArrayList<TweeUser>();
                entries.add(user);
                entryMap.put(group, entries);
            }
        }

        Map<TweeGroupItem, FriendshipRow[]> groupMap = new HashMap<TweeGroupItem, FriendshipRow[]>();
        for(TweeGroup group: entryMap.keySet()) {
            // create the group
            TweeGroupItem groupItem = new TweeGroupItem();
            groupItem.setGroup(group);
            groupItem.setDateFormat(dateTimeFormat);
            groupItem.setTextFormat(dayFormat);
            // This local name hides the users field. From here on it refers only to this group's
            // members.
            List<TweeUser> users = entryMap.get(group);
            FriendshipRow[] rows = new FriendshipRow[users.size()];
            for(int index = 0; index < users.size(); index ++) {
                TweeUser user = users.get(index);
                Users rec = null;
                // This is a linear search of userRecords for each user, so the cost grows with
                // users times records. rec is reset to null after each miss, so it is non-null
                // only when a matching id was found.
                for(int i = 0; i < userRecords.size(); i ++) {
                    rec = userRecords.get(i);
                    if(rec.getId() == user.getUserId()) {
                        break;
                    }
                    rec = null;
                }
                FriendshipRow row = new FriendshipRow();
                // The user id goes into the row. HistoryItemClickListener reads it
                // back as the id to open.
                row.setUserId(user.getUserId());
                // Without a matching record the row keeps only its user id and follow delta, and
                // has no name, counts or avatar.
                if(rec != null) {
                    // The friends count fills FwNote and the followers count fills FlNote, both as
                    // decimal text.
                    row.setFwNote(Integer.toString(rec.getFriendsCount()));
                    row.setFlNote(Integer.toString(rec.getFollowersCount()));
                    row.setFullName(rec.getName());
                    row.setScreenName(rec.getScreenName());
                    row.setAvatarUrl(rec.getProfileImageUrl());
                }
                // An added user shows +1 and every other user shows -1.
                if(user.isAdded()) {
                    row.setFollowDelta(+1);
                } else {
                    row.setFollowDelta(-1);
                }
                rows[index] = row;
            }
            groupMap.put(groupItem, rows);
        }
        // send to ui thread, unless the fragment was detached while this ran
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new ShowDataRunnable(this, groupMap));
        }
    }

    @Override
    public void showProgress() {
        // This may be called off the UI thread, so the activity is checked because the fragment
        // may already be detached.
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new HistoryInvalidateMenuRunnable(this, activity));
        }
    }

    @Override
    public void hideProgress() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The reload is posted the same way as in showProgress and is skipped when the
            // fragment has no activity.
            activity.runOnUiThread(new HistoryReloadRunnable(this));
        }
    }


}
