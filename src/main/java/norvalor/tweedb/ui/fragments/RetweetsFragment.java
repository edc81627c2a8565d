/*
 * Lists the retweets of the signed-in account with paging. onCreate looks up the account's stored
 * user to get the avatar URL used in every row. RetweetAdapter pages through the local database
 * and, once it runs out, calls loadRetweets, which the refresh item also calls. loadRetweets asks
 * the TwitterClient for retweets of the account since the newest id shown, with this fragment as
 * the callback. onTweets and onError hand their results to the UI thread as RetweetSaveTask and
 * RetweetErrorRunnable, and both are dropped if the fragment is detached.
 */
package norvalor.tweedb.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.callbacks.TweetListCallback;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.ui.adapters.PaginationAdapter;
import norvalor.tweedb.ui.base.BaseFragment;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Retweet;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norvalor.io.twitter.model.Tweet;

import java.util.List;

/**
 * Shows a listview with all the retweets received
 */
public class RetweetsFragment extends BaseFragment implements TweetListCallback {

    private ListView listView;

    /**
     * Created with the fragment, so the loaded pages survive view recreation.
     */
    PaginationAdapter<Retweet> adapter = new RetweetAdapter(this);

    /**
     * Stays null when there is no session, account, DAO provider or DAO.
     */
    String avatarUrl;

    /**
     * Created when the fragment is built, so it posts to the looper of the thread that built it.
     * RetweetAdapter uses it to add pages.
     */
    Handler handler = new Handler();

    /**
     * A spinner item that is hidden until refresh is chosen, while refreshItem is the menu's own
     * refresh entry.
     */
    MenuItem progressItem;
    MenuItem refreshItem;

    public static RetweetsFragment newInstance() {
        return new RetweetsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // recover account info
        SessionState session = getSession();
        if(session != null) {
            Account account = session.getAccount();
            if(account != null) {
                // The account's user id is the key into the stored Users table.
                Long identifier = account.getUserId();
                DaoProvider provider = getDaoProvider();
                if(provider != null) {
                    UsersDao usersDao = provider.getUsersDao();
                    if(usersDao != null) {
                        Users user = usersDao.load(identifier);
                        avatarUrl = user.getProfileImageUrl();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent container nothing is inflated, listView stays unset and no adapter is
        // attached.
        if(container == null) {
            return null;
        }
        View result = inflater.inflate(R.layout.fragment_retweets, container, false);
        listView = (ListView) result.findViewById(R.id.retweetsListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RetweetItemClickListener(this));
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_retweets, menu);
        refreshItem = menu.findItem(R.id.menuRefresh);
        FragmentActivity activity = getActivity();
        // set refresher
        LinearLayout linearLayout = new LinearLayout(activity);
        int px48 = AppUtils.dpToPxActivity(48, activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(px48, px48));
        linearLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(activity);
        int px25 = AppUtils.dpToPxActivity(25, activity);
        linearLayout.addView(progressBar, new LinearLayout.LayoutParams(px25, px25));
        // The spinner item has no id or title and always appears in the action bar. It is then
        // hidden at once.
        progressItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, null).setActionView(linearLayout).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        progressItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.menuRefresh:
                // The refresh item is swapped for the spinner before the request goes out.
                this.refreshItem.setVisible(false);
                this.progressItem.setVisible(true);
                // The items already shown are passed along, so only retweets newer than the latest
                // of them are requested.
                List<Retweet> items = this.adapter.getItems();
                loadRetweets(items);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void loadRetweets(List<Retweet> items) {
        // sinceId stays null when the list is empty, so the request carries no since id.
        Long sinceId = null;
        if(AppUtils.isNotEmpty(items)) {
            // get latest item id
            sinceId = AppUtils.latestRetweetId(items);
        }
        // get twitter service
        ToolBox toolBox = getToolBox();
        // Without a tool box or a Twitter client nothing is requested and no callback follows.
        if (toolBox != null) {
            TwitterClient client = toolBox.getTwitterService();
            if(client != null) {
                // This fragment is the callback, and the results arrive in onTweets or onError.
                client.retweetsOfMe(sinceId, null, this);
            }
        }
    }

    @Override
    public void onTweets(List<Tweet> tweets) {
        // When the fragment is detached the tweets are dropped and not saved.
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new RetweetSaveTask(this, tweets));
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors are dropped the same way when no activity is attached.
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new RetweetErrorRunnable(this, error, activity));
        }
    }

}
