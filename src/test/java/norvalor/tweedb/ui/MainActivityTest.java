/*
 * Tests MainActivity opened for a stored account, waiting in setup until the session that starts
 * with it has stopped. It covers the start report and its title, the banners around the account
 * check, the report and title each drawer button opens, going to a user by screen name, saving the
 * start report in settings, the localized help page and leaving with back. The shows helpers, also
 * used by AccountsActivityTest, search the whole window's view tree for visible text.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.BatchFollowFragment;
import norvalor.tweedb.ui.fragments.BillingFragment;
import norvalor.tweedb.ui.fragments.FriendshipsFragment;
import norvalor.tweedb.ui.fragments.HistoryFragment;
import norvalor.tweedb.ui.fragments.RetweetsFragment;
import norvalor.tweedb.ui.fragments.UserDetailFragment;
import norvalor.tweetdb.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Account account;
    private MainActivity main;

    @Before
    public void open() throws Exception {
        AppHost.start();
        account = AppHost.addAccount("10-alba", "alba-secret");
        main = AppHost.openMain(account);
        // Tests begin only after the account check run on opening has finished.
        AppHost.waitFor(() -> !main.getSession().isRunning());
    }

    /** Whether a visible text of the activity's window reads the string. */
    static boolean shows(Activity activity, int resId) {
        return shows(activity.getWindow().getDecorView(), activity.getString(resId));
    }

    /**
     * Walks the tree depth first, ORing the results of all children, and at each level on the way
     * back up also requires the view itself to be VISIBLE; so a matching TextView inside a GONE
     * banner yields false even though the text matched.
     */
    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void summaryIsTheStartReport() {
        assertTrue(main.currentFragment instanceof UserDetailFragment);
        assertEquals(main.getString(R.string.menu_summary), main.getSupportActionBar().getTitle());
    }

    @Test
    public void accountCheckRunsOnStartUnderItsBanner() {
        assertTrue(shows(main, R.string.service_finished));
        // alba has four followers and three friends
        assertEquals(7, main.getDaoProvider().getFriendshipDao().queryBuilder().list().size());
        // Five simulated seconds must be enough for the finished banner to go away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shows(main, R.string.service_finished));

        // The first startTask shows the start banner; a second call while that task is going shows
        // the running banner instead.
        main.startTask();
        assertTrue(shows(main, R.string.service_start));
        main.startTask();
        assertTrue(shows(main, R.string.service_running));
    }

    @Test
    public void drawerButtonsOpenTheirReports() {
        int[] buttons = {R.id.summaryButon, R.id.followersAllButon, R.id.followersDifferenceButton,
                R.id.followersHistoryButton, R.id.friendsAllButton, R.id.friendsDifferenceButon,
                R.id.friendsHistoryButon, R.id.retweetsButon, R.id.billingButton};
        Class<?>[] reports = {UserDetailFragment.class, FriendshipsFragment.class, BatchFollowFragment.class,
                HistoryFragment.class, FriendshipsFragment.class, BatchFollowFragment.class,
                HistoryFragment.class, RetweetsFragment.class, BillingFragment.class};
        int[] titles = {R.string.menu_summary, R.string.menu_all, R.string.menu_you_dont_follow,
                R.string.menu_history, R.string.menu_all, R.string.menu_dont_follow_you,
                R.string.menu_history, R.string.menu_my_retweets, R.string.menu_billing};
        // Each pass opens the drawer through the home item, clicks the button and idles so the
        // fragment change commits; the three arrays are read by the same index, so their orders
        // must match.
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(main).clickMenuItem(android.R.id.home);
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(reports[i], main.currentFragment.getClass());
            assertEquals(main.getString(titles[i]), main.title);
        }
    }

    @Test
    public void goToUserOpensTheirDetail() throws Exception {
        main.userEditText.setText("bruno");
        // The send action on the user field looks the name up; the detail screen then opens with
        // the Twitter id found, 11 for this name.
        main.userEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11L, intent.getLongExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", 0));
    }

    @Test
    public void goToUnknownUserShowsItsError() throws Exception {
        main.userEditText.setText("nobody");
        main.userEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.waitFor(() -> shows(main, R.string.user_not_exist));
        // An unknown name only shows user_not_exist and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Picks a start report by spinner position and saves it through the settings menu item, so the
     * settings screen must already be open.
     */
    private void saveStartReport(int position) {
        ((Spinner) main.findViewById(R.id.spinnerFragments)).setSelection(position);
        shadowOf(main).clickMenuItem(R.id.saveSettings);
    }

    @Test
    public void settingsChooseTheNextStartReport() {
        shadowOf(main).clickMenuItem(R.id.menuSettings);
        shadowOf(Looper.getMainLooper()).idle();
        saveStartReport(3);
        assertTrue(shows(main, R.string.saved_ok));
        // The second save replaces the first, so reopening must show the report at position 4, the
        // full friendships list under the menu_all title.
        saveStartReport(4);

        main = AppHost.openMain(account);
        assertEquals(main.getString(R.string.menu_all), main.title);
        assertTrue(main.currentFragment instanceof FriendshipsFragment);
    }

    @Test
    @Config(qualifiers = "es")
    public void helpShowsThePageOfTheLanguage() {
        shadowOf(main).clickMenuItem(R.id.menuHelp);
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) main.findViewById(R.id.webView);
        assertEquals("file:///android_asset/help/help-es.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backTwiceLeaves() {
        // The first back only shows a toast asking to press again; the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceDuringASyncConfirmsItsStop() {
        // With a session running, the second back asks through a dialog instead of finishing;
        // confirming finishes the activity and stops the session, leaving it with no task.
        main.startTask();
        main.onBackPressed();
        main.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.service_confirm_finish), shadowOf(confirm).getMessage());
        assertFalse(main.isFinishing());

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertFalse(main.getSession().isRunning());
        assertNull(main.getSession().getTask());
    }
}
