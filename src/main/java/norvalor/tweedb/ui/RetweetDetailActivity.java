/*
 * Shows one stored retweet together with the list of users who retweeted it. onCreate reads the
 * retweet id from the intent and fills the text and relative date from the local Retweet record.
 * It then asks the Twitter client for the first retweets of that id. Results come back through
 * onTweets or onError, each handing its data to a runnable on the UI thread. The action bar has a
 * spinner item and an up arrow that closes the activity.
 */
package norvalor.tweedb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.callbacks.TimelineCallback;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweedb.ui.components.EntityActionHandler;
import norvalor.tweedb.ui.components.TwitterHighlightedTextView;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Retweet;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norvalor.io.twitter.model.Tweet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetweetDetailActivity extends BaseActivity implements TimelineCallback {

    private TextView dateTextView;

    private TwitterHighlightedTextView tweetTextView;

    /**
     * Package-visible, like adapter and refreshItem, so classes in this package that are given
     * this activity can reach them.
     */
    List<FriendshipRow> items = new ArrayList<FriendshipRow>();

    BaseAdapter adapter = new RetweetDetailAdapter(this);

    private long retweetId;

    private ListView retweetersListView;

    MenuItem refreshItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retweet_detail);
        // The id must be read before the lookup and the request below; it is -1 when the extra is
        // missing.
        readRetweetId();
        setupViews();

        DaoProvider provider = getDaoProvider();

        if(provider != null) {
            // Text and date come from the local store, not from the network.
            Retweet retweet = provider.getRetweetDao().load(retweetId);

            tweetTextView.setText(retweet.getText());

            Date createdAt = retweet.getCreatedAt();

            // Shown as time elapsed since creation rather than as a fixed date.
            dateTextView.setText(AppUtils.timeAgo(this, createdAt));
        }

        ToolBox toolBox = getToolBox();

        if(toolBox != null) {
            TwitterClient service = toolBox.getTwitterService();

            if(service != null) {
                // The reply comes later through onTweets or onError; both callbacks post to the UI
                // thread before touching views.
                service.firstRetweets(retweetId, this);
            }
        }
    }

    private void readRetweetId() {
        Intent i = getIntent();

        retweetId = i.getLongExtra("norvalor.tweedb.RetweetDetailActivity.PARAM_RETWEET_ID", -1);
    }

    private void setupViews() {
        tweetTextView = (TwitterHighlightedTextView) findViewById(R.id.retweetTextView);
        dateTextView = (TextView) findViewById(R.id.dateTextView);

        // Taps on entities inside the tweet text go to EntityActionHandler.
        final EntityActionHandler handler = new EntityActionHandler(this);

        tweetTextView.setListener(handler);

        retweetersListView = (ListView) findViewById(R.id.retweetersListView);

        retweetersListView.setAdapter(adapter);

        retweetersListView.setOnItemClickListener(new RetweetDetailItemClickListener(this));

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.menu_retweet_detail));
    }

    @Override
    public void onTweets(List<Tweet> tweets) {
        // The list update runs on the UI thread because this callback is called by the client.
        runOnUiThread(new RetweetLoadSuccessRunnable(this, tweets));
    }

    @Override
    public void onError(final Throwable e) {
        Log.d("onUserRetweetsError", "error");
        runOnUiThread(new RetweetLoadErrorRunnable(this, e));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final LinearLayout actionView = new LinearLayout(this);

        // The action view is 48 dp square and holds a 25 dp spinner; both sizes are converted to
        // pixels through AppUtils.dpToPxActivity.
        final int actionSize = AppUtils.dpToPxActivity(48, this);

        final LinearLayout.LayoutParams actionViewLayoutParams =
                new LinearLayout.LayoutParams(actionSize, actionSize);

        actionView.setLayoutParams(actionViewLayoutParams);

        actionView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        final ProgressBar progressBar = new ProgressBar(this);

        final int progressBarSize = AppUtils.dpToPxActivity(25, this);

        actionView.addView(progressBar, new LinearLayout.LayoutParams(progressBarSize, progressBarSize));

        // Item id 0 with no title; its action view is the spinner. It is kept in refreshItem for
        // package code to reach.
        refreshItem = menu.add(Menu.NONE, 0, Menu.NONE, null).setActionView(actionView);

        refreshItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            // Up closes this activity instead of navigating to a parent.
            case android.R.id.home:
                // app icon in action bar clicked
                this.finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
