/*
 * Opens MainActivity for alba's account, presses drawer buttons and checks what each report
 * fragment lists, which dialogs its follow and unfollow menus raise, and which detail activity a
 * row click starts. openMain runs before every test and waits until no sync is running. show then
 * clicks a button, idles the main looper and returns the fragment in rootLayout. Server data
 * changes through TwitterClient calls or TwitterStandIn.reset, and every wait polls with
 * AppHost.waitFor.
 */
package norvalor.tweedb.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.RetweetDetailActivity;
import norvalor.tweedb.ui.UserDetailActivity;
import norvalor.tweedb.ui.components.GraphicFollowersView;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.ui.items.TweeGroupItem;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.norvalor.io.twitter.Twitter;
import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.TwitterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screens as the drawer opens them, for alba of the Twitter stand-in's data: she
 * follows bruno, carla and fabio; bruno, carla, dario (suspended) and elena follow her.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        AppHost.start();
        main = AppHost.openMain(AppHost.addAccount("10-alba", "alba-secret"));
        // Waits until no sync is running, so each test starts from a settled database and its own
        // refreshes don't overlap one already under way.
        AppHost.waitFor(() -> !session().isRunning());
    }

    private static SessionState session() {
        // The tests poll this state's isRunning flag to know when a sync or refresh has ended.
        return TweedbApplication.getToolBox(null).getSessionState();
    }

    private static UsersDao users() {
        return TweedbApplication.getToolBox(null).getDaoProvider().getUsersDao();
    }

    private Object show(int button) {
        main.findViewById(button).performClick();
        // Idling the main looper runs what the click posted to the main thread, so the new
        // fragment is in rootLayout before the lookup; callers cast the result to the fragment
        // they expect.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
    }

    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Section headers appear through toString and friendship rows by screen name, so a
            // list reads like B, bruno, C, carla.
            names.add(item instanceof FriendshipRow ? ((FriendshipRow) item).getScreenName() : item.toString());
        }
        return names;
    }

    /** Waits for a dialog to show and gives its message. */
    private static String dialog() throws Exception {
        // Polling matters because the dialog can open after background work ends, not at the
        // click.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Presses the positive button of the newest dialog, which the caller must know is showing.
     */
    private static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The ViewGroup check sits in the loop condition, so a plain view skips the loop; the
        // search goes depth first and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void allFollowersShowStoredAndLookedUpUsers() throws Exception {
        // With user 14 deleted, a follower is no longer stored and must be looked up; waiting
        // until elena is listed lets that lookup finish.
        users().deleteByKey(14L);
        FriendshipsFragment fragment = (FriendshipsFragment) show(R.id.followersAllButon);
        AppHost.waitFor(() -> names(fragment.adapter).contains("elena"));
        // dario is absent, so four followers become three sections of one user each.
        assertEquals(Arrays.asList("B", "bruno", "C", "carla", "E", "elena"), names(fragment.adapter));

        ((ListView) main.findViewById(R.id.friendshipsListView)).performItemClick(null, 3, 0);
        // Position 3 counts the headers: B, bruno, C, carla. The click therefore opens carla, and
        // the started intent carries her id 12.
        assertEquals(12L, shadowOf(main).getNextStartedActivity()
                .getLongExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", 0));
    }

    @Test
    public void friendsWhoDontFollowBackAreUnfollowed() throws Exception {
        BatchFollowFragment fragment = (BatchFollowFragment) show(R.id.friendsDifferenceButon);
        AppHost.waitFor(() -> !fragment.loading);
        // Of the friends bruno, carla and fabio, only fabio doesn't follow back, so the list is
        // his header and row.
        assertEquals(Arrays.asList("F", "fabio"), names(fragment.adapter));

        shadowOf(main).clickMenuItem(R.id.menu_unfollow);
        assertEquals("Unfollow everyone in this list?", dialog());
        ok();
        assertEquals("1 users unfollowed. Refresh the data to see the changes", dialog());
        ok();
        // the account check runs, and its reload finds everyone followed back
        AppHost.waitFor(() -> !session().isRunning());
        // Pressing progressingButton reloads the fragment; the list empties, header included, once
        // fabio is no longer a friend.
        main.findViewById(R.id.progressingButton).performClick();
        AppHost.waitFor(() -> fragment.adapter.getCount() == 0);
    }

    @Test
    public void failedFollowsAreRetriedAndSuspendedOnesCounted() throws Exception {
        // dario was stored before his suspension
        users().insertOrReplace(new Users(13L, "dario", "Dario", null, null, null, null, null, 0, 0, 0, 0, 0));
        // The followers alba doesn't follow are dario and elena; dario is inserted first so the
        // list can name him.
        BatchFollowFragment fragment = (BatchFollowFragment) show(R.id.followersDifferenceButton);
        AppHost.waitFor(() -> !fragment.loading);
        assertEquals(Arrays.asList("D", "dario", "E", "elena"), names(fragment.adapter));
        Twitter twitter = new TwitterClient("10-alba", "alba-secret").getTwitter();
        try {
            // Calls verifyCredentials until the server refuses with an error, so the follows below
            // fail under the rate limit; the loop ends only by that exception.
            while (true) {
                twitter.verifyCredentials(false);
            }
        } catch (TwitterErrorRequestException rateLimited) {
        }

        shadowOf(main).clickMenuItem(R.id.menu_follow);
        ok();
        assertEquals("2 users could not be followed. Try again?", dialog());
        assertEquals(View.GONE, main.getProgressLayout().getVisibility());
        // Resetting before OK lets the retry reach the server with the limit gone, so elena is
        // followed and dario, being suspended, is counted as skipped.
        TwitterStandIn.reset();
        ok();
        assertEquals("1 users were skipped because they are suspended and could not be followed.", dialog());
    }

    @Test
    public void followersHistoryShowsEachSyncAndItsGraph() throws Exception {
        // Bruno unfollows alba on the server, so the refresh below records one follower lost.
        new TwitterClient("11-bruno", "bruno-secret").getTwitter().destroyFriendship(10L, null);
        HistoryFragment fragment = (HistoryFragment) show(R.id.followersHistoryButton);
        shadowOf(main).clickMenuItem(R.id.menuRefresh);
        AppHost.waitFor(() -> !session().isRunning());
        main.findViewById(R.id.progressingButton).performClick();
        // Seven items: the new sync's header and bruno's row, then the first sync's header and its
        // four added followers.
        AppHost.waitFor(() -> fragment.adapter.getCount() == 7);

        TweeGroup last = ((TweeGroupItem) fragment.adapter.getItem(0)).getGroup();
        assertEquals(1, (int) last.getRemovedTotal());
        assertEquals(4, (int) ((TweeGroupItem) fragment.adapter.getItem(2)).getGroup().getAddedTotal());
        FriendshipRow row = (FriendshipRow) fragment.adapter.getItem(1);
        assertEquals("bruno", row.getScreenName());
        assertEquals(-1, row.getFollowDelta());
        GraphicFollowersView graphic = (GraphicFollowersView) fragment.graphicLayout.getChildAt(0);
        // The graph starts from the first sync's four followers and ends on the latest sync's
        // date.
        assertEquals(4, graphic.getInitialBalance(), 0);
        assertEquals(last.getDate().getTime(), graphic.getLastDayDisplayed());
    }

    @Test
    public void aSuspendedUserShowsTheSuspendedMessage() throws Exception {
        HistoryFragment fragment = (HistoryFragment) show(R.id.followersHistoryButton);
        // Only one sync so far: one header and four follower rows make five items.
        AppHost.waitFor(() -> fragment.adapter.getCount() == 5);
        ((ListView) main.findViewById(R.id.followersListView)).performItemClick(null, 3, 0);
        // Position 3 is the third row under the header, which the test expects to be dario, the
        // suspended follower.
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        AppHost.waitFor(detail::isFinishing);

        // Hands the detail screen's result code back to main as if it had returned; the message's
        // view has no known id, so the whole decor view is searched.
        shadowOf(main).receiveResult(intent, shadowOf(detail).getResultCode(), null);
        assertTrue(shows(main.getWindow().getDecorView(), "This user has been suspended."));
    }

    @Test
    public void myRetweetsAreStoredAndRefreshFetchesNewerOnes() throws Exception {
        RetweetsFragment fragment = (RetweetsFragment) show(R.id.retweetsButon);
        AppHost.waitFor(() -> fragment.adapter.getItems().size() == 2);
        assertEquals("@bruno thanks", fragment.adapter.getItemAt(0).getText());

        // Copies the server data, adds tweet 510 by alba with a retweet by user 12, and saves it
        // to a temp file.
        JSONObject data = new JSONObject(new String(
                TwitterStandIn.class.getResourceAsStream("twitter.json").readAllBytes(), StandardCharsets.UTF_8));
        data.getJSONArray("tweets").put(new JSONObject("{id: 510, user: 10, text: Newer, created_at: 'Sat Mar 08 10:00:00 +0000 2014',"
                + " retweets: [{id: 610, user: 12, created_at: 'Sat Mar 08 11:00:00 +0000 2014'}]}"));
        Path file = Files.writeString(Files.createTempFile("twitter", ".json"), data.toString());
        System.setProperty("tweedb.twitter.data", file.toString());
        // reset reads the file named by tweedb.twitter.data, so the property is cleared and the
        // file deleted only after it.
        TwitterStandIn.reset();
        System.clearProperty("tweedb.twitter.data");
        Files.delete(file);
        shadowOf(main).clickMenuItem(R.id.menuRefresh);
        AppHost.waitFor(() -> fragment.adapter.getItems().size() == 3);
        assertEquals("Newer", fragment.adapter.getItemAt(0).getText());

        // the stand-in forgets the newer tweet: a new screen pages all three from the database
        TwitterStandIn.reset();
        RetweetsFragment again = (RetweetsFragment) show(R.id.retweetsButon);
        // Moves the main looper's clock on by 500 ms, so callbacks posted with a delay up to that
        // run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHost.waitFor(() -> again.adapter.getItems().size() == 3);
        assertEquals("Newer", again.adapter.getItemAt(0).getText());
    }

    @Test
    public void aRetweetShowsWhoRetweetedIt() throws Exception {
        RetweetsFragment fragment = (RetweetsFragment) show(R.id.retweetsButon);
        AppHost.waitFor(() -> fragment.adapter.getItems().size() == 2);
        ((ListView) main.findViewById(R.id.retweetsListView)).performItemClick(null, 1, 0);
        // Position 1 is the second tweet listed, First tweet, since the newest comes first.
        RetweetDetailActivity detail = Robolectric.buildActivity(RetweetDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ListView retweeters = (ListView) detail.findViewById(R.id.retweetersListView);
        AppHost.waitFor(() -> retweeters.getAdapter().getCount() > 0);
        assertEquals("First tweet", ((TextView) detail.findViewById(R.id.retweetTextView)).getText().toString());
        assertEquals(Arrays.asList("bruno", "elena"), names(retweeters.getAdapter()));
    }
}
