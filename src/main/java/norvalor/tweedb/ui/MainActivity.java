/*
 * Main screen shown once an account is chosen. It loads that account from the DAO into the session
 * and a Twitter client, and shows banner ads unless a remove-ads preference key exists. It then
 * opens the report fragment saved in the settings, or the summary by default. Drawer buttons swap
 * fragments through showFragment, which also records currentFragment and the action bar title. As
 * ProgressListener of the AccountCheckTask, it marks the session running or idle and updates the
 * progress layout through small runnables. Back must be pressed twice, with a confirm step while
 * the task still runs.
 */
package norvalor.tweedb.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvalor.promo.PromoBanner;
import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.callbacks.UserCallback;
import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.tasks.AccountCheckTask;
import norvalor.tweedb.tasks.ProgressListener;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweedb.ui.base.CallbackFragment;
import norvalor.tweedb.ui.components.MentionEditText;
import norvalor.tweedb.ui.components.ProgressingLayout;
import norvalor.tweedb.ui.fragments.BatchFollowFragment;
import norvalor.tweedb.ui.fragments.BillingFragment;
import norvalor.tweedb.ui.fragments.FavstarFragment;
import norvalor.tweedb.ui.fragments.FriendshipsFragment;
import norvalor.tweedb.ui.fragments.HelpFragment;
import norvalor.tweedb.ui.fragments.HistoryFragment;
import norvalor.tweedb.ui.fragments.SettingsFragment;
import norvalor.tweedb.ui.fragments.UserDetailFragment;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ReportType;
import norvalor.tweedb.util.SettingsFinder;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.AccountDao;
import norvalor.tweetdb.Settings;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.antonioleiva.navigationdrawercompat.ActionBarDrawerToggleCompat;
import com.norvalor.io.twitter.model.User;
import com.google.android.gms.ads.AdView;
import com.twitter.Extractor;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends BaseActivity implements UserCallback, ProgressListener {

    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggleCompat drawerToggle;

    /**
     * Last fragment passed to showFragment; it is null until the first one. onDone and
     * onActivityResult check its type before acting on it.
     */
    Fragment currentFragment;

    private Button billingButton;
    private Button summaryButton;

    private Button followersAllButton;
    private Button followersDifferenceButton;
    private Button followersHistoryButton;

    private Button friendsAllButton;
    private Button friendsDifferenceButton;
    private Button friendsHistoryButton;

    private Button favstarButton;
    private Button retweetsButton;

    MentionEditText userEditText;

    ProgressingLayout progressLayout;

    private LinearLayout adsLayout;

    /**
     * Title of the current fragment. showFragment puts it on the action bar unless the drawer is
     * open, when the app name is shown instead.
     */
    String title;

    Users user;

    /**
     * Created with the activity, so it posts to the main thread; it is used to delay FlagResetter.
     */
    private Handler handler = new Handler();

    /**
     * Set by the first back press. While it is true, the next back press goes on toward exiting.
     */
    AtomicBoolean exitRequested = new AtomicBoolean(false);

    Extractor extractor = new Extractor();

    /**
     * Created only when ads are shown, which is why every lifecycle use checks it for null.
     */
    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound first, because setupDrawer uses drawerLayout and the listeners are
        // attached here.
        bindViews();

        setupDrawer();

        // Puts the account and its settings into the session, which the rest of onCreate reads.
        loadAccount();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the presence of the key matters, not its value.
        final boolean shouldShowAds = !prefs.contains("norvalor.tweedb.remove_ads");

        if(shouldShowAds) {
            adView = new PromoBanner("YOUR_AD_UNIT_ID",
                    this, getPackageName(), adsLayout).getAdView();
        }
        else {
            hideAds();
        }

        ToolBox toolBox = getToolBox();
        SessionState session = getSession();

        if(toolBox != null && session != null) {
            user = DatabaseQueries.findUserById(toolBox, session.getAccount().getUserId());

            final Settings selectedFragment = SettingsFinder.findByName(session.getSettings(),
                    "norvalor.tweedb.SETTING_KEY_FRAGMENT");

            // With no saved setting, the summary is shown. A saved value must match a ReportType
            // constant name, because valueOf throws IllegalArgumentException otherwise.
            ReportType fragment = ReportType.SUMMARY;

            if(selectedFragment != null) {
                fragment = ReportType.valueOf(selectedFragment.getValue());
            }

            switch(fragment) {
                case SUMMARY:
                // default shares the SUMMARY branch, so any ReportType without its own case also
                // opens the summary.
                default:
                    UserDetailFragment userFragment =
                            UserDetailFragment.newInstance(session.getAccount().getUserId(), null, true, true);
                    showFragment(getString(R.string.menu_summary), userFragment);
                    break;
                // FriendshipsFragment and HistoryFragment take false for friends and true for
                // followers. BatchFollowFragment takes true for friends who don't follow back and
                // false for followers you don't follow.
                case FRIENDS_ALL:
                    FriendshipsFragment friendsFragment = FriendshipsFragment.newInstance(false);

                    showFragment(getString(R.string.menu_all), friendsFragment);
                    break;
                case FRIENDS_DONT_FOLLOW_YOU:
                    BatchFollowFragment unFollowFragment = BatchFollowFragment.newInstance(true);
                    showFragment(getString(R.string.menu_dont_follow_you), unFollowFragment);
                    break;
                case FRIENDS_HISTORY:
                    HistoryFragment histFragment = HistoryFragment.newInstance(false);
                    showFragment(getString(R.string.menu_history), histFragment);
                    break;
                case FOLLOWERS_ALL:
                    FriendshipsFragment followerFragment = FriendshipsFragment.newInstance(true);

                    showFragment(getString(R.string.menu_all), followerFragment);
                    break;
                case FOLLOWERS_YOU_DONT_FOLLOW:
                    BatchFollowFragment whoDontFollowBackFragment = BatchFollowFragment.newInstance(false);
                    showFragment(getString(R.string.menu_you_dont_follow), whoDontFollowBackFragment);
                    break;
                case FOLLOWERS_HISTORY:
                    HistoryFragment followersHistFragment = HistoryFragment.newInstance(true);
                    showFragment(getString(R.string.menu_history), followersHistFragment);
                    break;
                case FAVSTAR:
                    FavstarFragment favstarFragment = FavstarFragment.newInstance();
                    showFragment(getString(R.string.menu_favstar), favstarFragment);
                    break;
            }

            // The task is stored on the session and reports back through onTaskStarted and onDone,
            // which clear it again.
            AsyncTask<Void, Void, Boolean> accountCheckTask = new AccountCheckTask(getToolBox(), this);
            session.setTask(accountCheckTask);
            accountCheckTask.execute();

            final BillingClient inAppConfig = toolBox.getInAppConfig();

            if(inAppConfig != null) {
                // Connected here and disconnected in onDestroy.
                inAppConfig.connect(this);
            }
        }
    }

    private void setupDrawer() {
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The same toggle serves as the home-button handler and, below, as the drawer's listener.
        drawerToggle = new MainDrawerToggle(
                this,                    /* host Activity */
                this,                    /* Context for title */
                drawerLayout,            /* DrawerLayout object */
                R.drawable.ic_drawer,    /* nav drawer image to replace 'Up' caret */
                R.string.open_drawer,  /* "open drawer" description for accessibility */
                R.string.close_drawer,  /* "close drawer" description for accessibility */
                actionBar
        );

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer indicator in line with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    private void loadAccount() {
        final ToolBox toolBox = getToolBox();
        final SessionState session = getSession();
        final DaoProvider daoProvider = getDaoProvider();

        if(toolBox != null && session != null && daoProvider != null) {
            final AccountDao accountDao = daoProvider.getAccountDao();

            if(accountDao != null) {
                // The account id comes from the SELECTED_ACCOUNT extra and is -1 when absent.
                final Account selectedAccount = accountDao.load(getIntent().getLongExtra("SELECTED_ACCOUNT", -1));

                // Requests made through the toolbox use this account's token and secret; settings
                // are read after the account is placed on the session.
                toolBox.setTwitterService(new TwitterClient(selectedAccount.getToken(), selectedAccount.getTokenSecret()));

                session.setAccount(selectedAccount);
                session.setSettings(DatabaseQueries.loadSettings(toolBox));
            }
        }
    }

    private void bindViews() {
        billingButton = (Button) findViewById(R.id.billingButton);
        summaryButton = (Button) findViewById(R.id.summaryButon);
        followersAllButton = (Button) findViewById(R.id.followersAllButon);
        followersDifferenceButton = (Button) findViewById(R.id.followersDifferenceButton);
        followersHistoryButton = (Button) findViewById(R.id.followersHistoryButton);
        friendsAllButton = (Button) findViewById(R.id.friendsAllButton);
        friendsDifferenceButton = (Button) findViewById(R.id.friendsDifferenceButon);
        friendsHistoryButton = (Button) findViewById(R.id.friendsHistoryButon);
        favstarButton = (Button) findViewById(R.id.favstarButon);
        retweetsButton = (Button) findViewById(R.id.retweetsButon);
        userEditText = (MentionEditText) findViewById(R.id.goToUserEditText);
        progressLayout = (ProgressingLayout) findViewById(R.id.progressingLayout);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Each listener holds this activity; the billing and summary listeners call showFragment.
        billingButton.setOnClickListener(new BillingClickListener(this));
        summaryButton.setOnClickListener(new SummaryClickListener(this));
        followersHistoryButton.setOnClickListener(new MainFollowersHistoryClickListener(this));
        followersDifferenceButton.setOnClickListener(new MainFollowersDifferenceClickListener(this));
        friendsDifferenceButton.setOnClickListener(new MainFriendsDifferenceClickListener(this));
        friendsHistoryButton.setOnClickListener(new MainFriendsHistoryClickListener(this));
        followersAllButton.setOnClickListener(new MainFollowersAllClickListener(this));
        friendsAllButton.setOnClickListener(new MainFriendsAllClickListener(this));
        favstarButton.setOnClickListener(new MainFavstarClickListener(this));
        retweetsButton.setOnClickListener(new MainMyRetweetsClickListener(this));
        userEditText.setOnEditorActionListener(new MainEditorActionListener(this));
    }

    final void showFragment(String title, Fragment fragment) {
        // The new fragment replaces whatever is in rootLayout. The commit is queued, so the
        // fragment is not yet attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.rootLayout, fragment).commit();

        // On the very first call currentFragment is null, so the drawer is left alone. Later calls
        // toggle it, which closes the drawer after a choice is made from it.
        final boolean firstFragment = currentFragment == null;

        currentFragment = fragment;

        this.title = title;

        if(!firstFragment) {
            toggleDrawer();
        }

        // The title follows the drawer state read right after the toggle: the app name while it is
        // open, the fragment title otherwise.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        else {
            getSupportActionBar().setTitle(this.title);
        }
    }

    @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch(item.getItemId()) {
            // The home button opens or closes the drawer instead of navigating up.
            case android.R.id.home:
                toggleDrawer();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    private Dialog progressDialog;

    @Override
    public void showProgressDialog(String message) {
        // A new dialog is built only when none is showing. A second call while one is visible
        // keeps the first message, for example "Loading" stays even if "Saving" is passed next.
        if(progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            progressDialog.setContentView(R.layout.custom_progress_dialog);

            // Not cancelable, so the back key and outside taps leave it up; only
            // dismissProgressDialog closes it.
            progressDialog.setCancelable(false);

            final TextView textView = (TextView) progressDialog.findViewById(R.id.textView);

            // Null, empty or blank messages hide the text; for example "  " trims to "" and the
            // dialog shows no text.
            if(message == null || message.trim().equals("")) {
                textView.setVisibility(View.GONE);
            }
            else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }

            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing before the first dialog has been created.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onUserLoaded(User user) {
        // Both user callbacks hand their work to runnables on the UI thread, since they may arrive
        // from another thread.
        runOnUiThread(new MainUserAddRunnable(this, user));
    }

    @Override
    public void onUserError(Throwable throwable) {
        runOnUiThread(new MainErrorRunnable(this, throwable));
    }

    final void toggleDrawer() {
        // Only the START-edge drawer is checked; closeDrawers closes every open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        boolean continueQuit = false;

        // This is a second press while the flag is still set. It exits at once unless the
        // session's task is running; in that case a confirm dialog appears and ConnectionStopper
        // handles OK.
        if(exitRequested.get()) {
            final SessionState session = getSession();

            if(session != null ) {
                if(session.isRunning()) {
                    AppUtils.showConfirm(this,
                            null,
                            getString(R.string.service_confirm_finish),
                            new ConnectionStopper(this) ,
                            null);
                }
                else {
                    continueQuit = true;
                }
            }
            else {
                continueQuit = true;
            }
        }
        else {
            // First press: set the flag, show a hint, and post FlagResetter to run 2000 ms later.
            exitRequested.set(true);
            Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();

            handler.postDelayed(new FlagResetter(this), 2000);
        }

        if(continueQuit) {
            super.onBackPressed();
        }
    }

    public void startTask() {
        final SessionState session = getSession();

        if(session != null) {
            Log.d("MainActivity", "session.isServiceRunning(): " + session.isRunning());

            // Starts a new account check only when none is running; otherwise a message is shown
            // on the UI thread.
            if (!session.isRunning()) {
                AsyncTask<Void, Void, Boolean> accountCheckTask = new AccountCheckTask(getToolBox(), this);
                session.setTask(accountCheckTask);
                accountCheckTask.execute();
            } else {
                runOnUiThread(new ServiceRunningMessage(this));
            }
        }
    }

    @Override
    public void onTaskStarted() {
        final SessionState session = getSession();

        if(session != null) {
            // The running flag is set before the UI update, so startTask and onBackPressed see it
            // immediately.
            session.setRunning(true);
            runOnUiThread(new ServiceStartRunnable(this));
        }
    }

    @Override
    public void onDone(boolean success) {
        final SessionState session = getSession();

        if(session != null) {
            // Marks the session idle and drops the finished task before any UI change.
            session.setRunning(false);
            session.setTask(null);

            Log.d("MainActivity", "Service finished with " + success);

            if(currentFragment instanceof CallbackFragment) {
                ((CallbackFragment) currentFragment).showProgress();
            }

            // Success with a CallbackFragment on screen shows the finished state. A failure, or
            // any other fragment, hides the progress layout instead.
            if(success && currentFragment instanceof CallbackFragment) {
                runOnUiThread(new ProgressLayoutAttachRunnable(this));
            }
            else {
                runOnUiThread(new HideProgressRunnable(this));
            }
        }
    }

    /**
     * Read by the progress runnables, which run on the UI thread.
     */
    public ProgressingLayout getProgressLayout() {
        return progressLayout;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean handled = false;

        // While the drawer is open, the screen's items are cleared and the drawer's own menu is
        // shown instead.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            menu.clear();
            getSupportMenuInflater().inflate(R.menu.menu_sliding, menu);
            handled = true;
        }
        else {
            handled = super.onPrepareOptionsMenu(menu);
        }

        return handled;
    }

    @Override
		 public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Settings and help open as fragments, but the item is still passed to super, and super's
        // return value is returned.
        if(item.getItemId() == R.id.menuSettings) {
            SettingsFragment settingsFragment= SettingsFragment.newInstance();
            showFragment(getString(R.string.menu_settings), settingsFragment);
        }
        else if(item.getItemId() == R.id.menuHelp) {
            HelpFragment helpFragment = HelpFragment.newInstance();
            showFragment(getString(R.string.menu_help), helpFragment);
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onDestroy() {
        // The billing client and the ad view are released before super.onDestroy.
        final ToolBox toolBox = getToolBox();

        if(toolBox != null) {
            final BillingClient inAppConfig = toolBox.getInAppConfig();

            if(inAppConfig != null) {
                inAppConfig.disconnect(this);
            }
        }

        if(adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(adView != null) {
            // The ad view resumes after super.onResume and, in onPause, pauses before
            // super.onPause.
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if(adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    public void hideAds() {
        // Removing the ads also hides the billing button.
        adsLayout.setVisibility(View.GONE);
        billingButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10254 goes to the current BillingFragment. Other results go to super,
        // which hands them to the fragment that started the request.
        if(requestCode == 10254 && currentFragment instanceof BillingFragment) {
            final BillingFragment billingFragment = (BillingFragment) currentFragment;

            billingFragment.onActivityResult(requestCode, resultCode, data);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The drawer closed: the keyboard of the go-to-user box goes with it.
     */
    void resetDrawerState() {
        hideKeyboard();
    }

    /**
     * Runs after ConnectionStopper aborted the requests: the session's task ends and the exit
     * goes on.
     */
    static void finishConnectionStop(MainActivity activity) {
        // Marks the session idle and clears its task, as onDone does, before leaving.
        final SessionState session = activity.getSession();

        if(session != null) {
            session.setRunning(false);
            session.setTask(null);
        }

        // Runs the base back action directly and skips this class's two-press check.
        activity.superOnBackPressed();
    }

    // Lets helper classes run the default back behaviour.
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
