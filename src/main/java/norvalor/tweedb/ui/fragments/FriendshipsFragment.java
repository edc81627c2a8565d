/*
 * Fragment that lists stored users in a pinned-section list, grouped by the upper-cased first
 * letter of their screen name. reload sets loading, redraws the menu and starts FriendshipRunnable
 * on a new thread. showUsers turns a list of Users into one FriendshipRow array per letter and
 * hands the map to MapUpdateRunnable on the UI thread. The UserListCallback methods each post a
 * Runnable to the activity, and drop the call when the fragment is detached. While data loads, or
 * while the session runs, the refresh item shows a spinner.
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
import norvalor.tweedb.callbacks.UserListCallback;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;
import norvalor.tweedb.ui.base.CallbackFragment;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norvalor.io.twitter.model.User;
import com.devspark.appmsg.AppMsg;
import com.hb.views.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FriendshipsFragment extends CallbackFragment implements UserListCallback {

    private PinnedSectionListView listView;
    /**
     * Read from the FRAGMENT_FOLLOW_EXTRA argument in onCreate; stays false when there are no
     * arguments.
     */
    boolean follow;
    /**
     * Starts true so the first menu already shows the spinner.
     */
    boolean loading = true;
    /**
     * A TreeMap, so letters iterate in sorted order. It is cleared and refilled on every showUsers
     * call.
     */
    private Map<String, List<Users>> usersByLetter = new TreeMap<String, List<Users>>();

    PinnedSectionAdapter<String, FriendshipRow> adapter = new FriendshipAdapter(this);

    /**
     * Keeps follow in the arguments bundle so it is read again when the framework re-creates the
     * fragment.
     */
    public static FriendshipsFragment newInstance(boolean follow) {
        final FriendshipsFragment fragment = new FriendshipsFragment();
        final Bundle args = new Bundle();
        args.putBoolean("FRAGMENT_FOLLOW_EXTRA", follow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this empty public constructor to re-create the fragment.
     */
    public FriendshipsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        readArguments();
        // Loading starts before any view exists. The adapter is created with the fragment, so
        // results can arrive before onViewCreated attaches it to the list.
        reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
        final MenuItem item = menu.findItem(R.id.menuRefresh);
        final SessionState session = getSession();
        // Replaces the refresh icon with a 48dp box that holds a 25dp spinner.
        if ((session != null && session.isRunning()) || loading) {
            final FragmentActivity activity = getActivity();

            final LinearLayout progressLayout = new LinearLayout(activity);
            final int layoutDiameterInPx = AppUtils.dpToPxActivity(48, activity);
            progressLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutDiameterInPx, layoutDiameterInPx));
            progressLayout.setGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(activity);
            final int pbSize = AppUtils.dpToPxActivity(25, activity);
            progressLayout.addView(progressBar, new LinearLayout.LayoutParams(pbSize, pbSize));
            item.setActionView(progressLayout);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuRefresh:
                final SessionState session = getSession();
                // A missing session is treated like a running one, so refresh then only shows the
                // info message.
                if (session == null || session.isRunning()) {
                    AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO).show();
                } else {
                    final FragmentActivity activity = getActivity();
                    // Only a MainActivity can start the task. The menu is then invalidated so the
                    // spinner replaces the refresh icon.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).startTask();
                        activity.supportInvalidateOptionsMenu();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Must be called while the fragment is attached, since getActivity() is dereferenced without a
     * null check.
     */
    final void reload() {
        loading = true;
        getActivity().supportInvalidateOptionsMenu();
        new Thread(new FriendshipRunnable(this)).start();
    }

    /**
     * Example: screen names bob, al and Bea give {A:[al], B:[bob, Bea]}, with input order kept
     * within each letter.
     */
    final void showUsers(List<Users> users) {
        usersByLetter.clear();
        for (final Users user : users) {
            // Grouped by the first character of getScreenName(), upper-cased in the default
            // locale. Each value must be non-empty.
            final String letter = Character.toString(user.getScreenName().charAt(0)).toUpperCase(Locale.getDefault());
            if (!usersByLetter.containsKey(letter)) {
                final List<Users> list = new ArrayList<Users>();
                list.add(user);
                usersByLetter.put(letter, list);
            } else {
                usersByLetter.get(letter).add(user);
            }
        }

        // Follower and friend counts become strings for the row notes. getId() must be non-null
        // because it is unboxed to a long.
        final Map<String, FriendshipRow[]> responseData = new HashMap<String, FriendshipRow[]>();
        for (String key : usersByLetter.keySet()) {
            final List<Users> current = usersByLetter.get(key);
            final FriendshipRow[] rows = new FriendshipRow[current.size()];
            for (int i = 0; i < current.size(); i++) {
                final Users user = current.get(i);
                final FriendshipRow row = new FriendshipRow();
                row.setFlNote("" + user.getFollowersCount());
                row.setScreenName(user.getScreenName());
                row.setFwNote("" + user.getFriendsCount());
                row.setFullName(user.getName());
                row.setUserId(user.getId().longValue());
                row.setAvatarUrl(user.getProfileImageUrl());
                rows[i] = row;
            }
            responseData.put(key, rows);
        }
        // The adapter is changed only through this Runnable on the UI thread, and not at all once
        // the fragment is detached.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MapUpdateRunnable(this, responseData));
        }
    }

    private void readArguments() {
        final Bundle b = getArguments();
        if (b != null) {
            follow = b.getBoolean("FRAGMENT_FOLLOW_EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container no view is made, so listView stays null and onViewCreated is not
        // called.
        if (container == null) {
            return null;
        }
        View rootView = inflater.inflate(R.layout.fragment_all_friendships, container, false);
        listView = (PinnedSectionListView) rootView.findViewById(R.id.friendshipsListView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setAdapter(adapter);
        listView.setShadowVisible(false);
        listView.setOnItemClickListener(new FriendshipsItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Request 1000 with result -1234 shows UserDetailFragment's suspended message; any other
        // result goes to the default handling.
        if (requestCode == 1000 && resultCode == -1234) {
            UserDetailFragment.showSuspendedMessage(getActivity());
        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onUsers(List<User> users) {
        final FragmentActivity activity = getActivity();
        // Lists that AppUtils.isEmpty accepts are dropped, as are results that arrive once the
        // fragment is detached.
        if (activity != null && !AppUtils.isEmpty(users)) {
            activity.runOnUiThread(new UsersSaveRunnable(this, users));
        }
    }

    @Override
    public void onError(Throwable ex) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LookupErrorRunnable(this, ex, activity));
        }
    }

    @Override
    public void showProgress() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Starting progress only redraws the menu, so the spinner shows up.
            activity.runOnUiThread(new FriendshipsInvalidateMenuRunnable(this, activity));
        }
    }

    @Override
    public void hideProgress() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // When progress ends, FriendshipsReloadRunnable is posted rather than redrawing the
            // menu directly.
            activity.runOnUiThread(new FriendshipsReloadRunnable(this));
        }
    }

}
