/*
 * Tests the profile screen both as the summary inside MainActivity and as UserDetailActivity built
 * from an intent that carries a Twitter id. Each test waits on the asynchronously loaded name,
 * counts, images, friendship indicators, Klout score or panel, and then drives the menu, bio
 * mentions, avatar and error paths. Native graphics mode gives real bitmaps and drawing, which the
 * image, colour and size checks rely on. Small helpers read text and drawables by view id and take
 * the last child of the content root as the message bar.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweetdb.KloutUser;

import com.norvalor.io.twitter.Twitter;
import com.norvalor.io.twitter.model.Friendship;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile: the summary in MainActivity and UserDetailActivity opened for a user, as the lists
 * open it, with the Twitter and Klout stand-ins running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserDetailTest {

    private MainActivity main;

    /**
     * Every test signs in the stored account and opens MainActivity, whose summary is that
     * account's own profile.
     */
    @Before
    public void signIn() throws Exception {
        AppHost.start();
        main = AppHost.openMain(AppHost.addAccount("10-alba", "alba-secret"));
    }

    /**
     * Builds UserDetailActivity the way the lists do, putting the id under the PARAM_TWITTER_ID
     * extra key.
     */
    private Activity open(long twitterId) throws Exception {
        Intent intent = new Intent(main, UserDetailActivity.class)
                .putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", twitterId);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean drawn(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable() != null;
    }

    /**
     * Returns the resource id the current drawable was made from, so indicator icons can be
     * compared with drawable ids.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the message bar that AppMsg shows last. */
    private static String message(Activity activity) {
        // The message bar is added as the newest child of the content root; when that last child
        // is not a TextView there is no message yet and an empty string is returned.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    @Test
    public void summaryShowsTheAccountsProfile() throws Exception {
        main.findViewById(R.id.summaryButon).performClick();
        // The name and both images load separately, so all three are awaited before any field is
        // read.
        AppHost.waitFor(() -> text(main, R.id.realNameTextView).equals("Alba")
                && drawn(main, R.id.presentationBackgroundImageView) && drawn(main, R.id.avatarImageView));
        assertEquals("@alba Lima Signs in here http://alba.example", text(main, R.id.nickNameTextView) + " "
                + text(main, R.id.locationTextView) + " " + text(main, R.id.bioTextView) + " " + text(main, R.id.urlTextView));
        // Followers, following, favourites, listed and statuses are joined with spaces, so a count
        // shown in the wrong view changes the string.
        assertEquals("4 3 7 1 3", text(main, R.id.followersTextView) + " " + text(main, R.id.followingTextView) + " "
                + text(main, R.id.favoritesTextView) + " " + text(main, R.id.listedTextView) + " " + text(main, R.id.statusesTextView));
        // alba's banner is light, so the name is written dark
        assertEquals(Color.BLACK, ((TextView) main.findViewById(R.id.realNameTextView)).getCurrentTextColor());
        // The own profile shows two pager pages and keeps the follow indicators hidden; the next
        // test shows they appear for another user.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.followIndicators).getVisibility());
    }

    @Test
    public void friendshipIndicatorsShowWhoFollowsWhom() throws Exception {
        // alba follows fabio, who does not follow her back
        Activity fabio = open(15);
        // The indicator becomes visible only once the friendship has loaded, so its visibility is
        // the signal to read the icons.
        AppHost.waitFor(() -> fabio.findViewById(R.id.youFollowImageView).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.follow_circle, icon(fabio, R.id.youFollowImageView));
        assertEquals(R.drawable.dontfollow_circle, icon(fabio, R.id.followsYouImageView));
        assertEquals(View.VISIBLE, fabio.findViewById(R.id.followIndicators).getVisibility());
    }

    @Test
    public void unfollowAndFollowFromTheMenu() throws Exception {
        Activity fabio = open(15);
        AppHost.waitFor(() -> fabio.findViewById(R.id.youFollowImageView).getVisibility() == View.VISIBLE);
        // After each menu action the test again waits for the indicator and then reads its icon.
        assertTrue(shadowOf(fabio).clickMenuItem(R.id.menuUnfollow));
        AppHost.waitFor(() -> fabio.findViewById(R.id.youFollowImageView).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.dontfollow_circle, icon(fabio, R.id.youFollowImageView));
        // A separate client with the same user token asks the server for user 15, so the check
        // reads the server's state rather than the screen.
        assertEquals(Friendship.ConnectionType.NONE, new Twitter("k", "s", "10-alba", "alba-secret")
                .lookupFriendships(new long[] {15}, null).get(0).getConnections()[0]);
        assertTrue(shadowOf(fabio).clickMenuItem(R.id.menuFollow));
        AppHost.waitFor(() -> fabio.findViewById(R.id.youFollowImageView).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.follow_circle, icon(fabio, R.id.youFollowImageView));
    }

    @Test
    public void menuOpensTheUserOnTwitterAndKlout() throws Exception {
        Activity fabio = open(15);
        AppHost.waitFor(() -> text(fabio, R.id.realNameTextView).length() > 0);
        // Both menu items start a chooser; the intent wrapped under EXTRA_INTENT carries the
        // profile URL built from the screen name.
        shadowOf(fabio).clickMenuItem(R.id.menuTimeLine);
        Intent chooser = shadowOf(fabio).getNextStartedActivity();
        assertEquals("http://www.twitter.com/fabio", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        shadowOf(fabio).clickMenuItem(R.id.menuKlout);
        chooser = shadowOf(fabio).getNextStartedActivity();
        assertEquals("http://www.klout.com/fabio", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void mentionInTheBioOpensThatUser() throws Exception {
        Activity fabio = open(15);
        AppHost.waitFor(() -> text(fabio, R.id.bioTextView).contains("@bruno"));
        TextView bio = (TextView) fabio.findViewById(R.id.bioTextView);
        Spanned spanned = (Spanned) bio.getText();
        // Only the span whose text is exactly the mention is clicked; the intent it starts is then
        // replayed to open that user's screen.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if ("@bruno".equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                span.onClick(bio);
            }
        }
        Activity bruno = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(fabio).getNextStartedActivity()).setup().get();
        AppHost.waitFor(() -> text(bruno, R.id.realNameTextView).equals("Bruno"));
    }

    @Test
    public void suspendedUserClosesTheScreenWithItsResult() throws Exception {
        // Id 13 is a suspended user, and the screen finishes by itself with result code -1234.
        Activity dario = open(13);
        AppHost.waitFor(dario::isFinishing);
        assertEquals(-1234, shadowOf(dario).getResultCode());
    }

    @Test
    public void rateLimitIsReported() throws Exception {
        Twitter twitter = new Twitter("k", "s", "10-alba", "alba-secret");
        try {
            while (true) twitter.verifyCredentials(false);
        } catch (Exception spent) {
            // the budget is spent
        }
        Activity bruno = open(11);
        // The user load then fails, and the message bar joins error_user_data and error_rate_limit
        // with a single space.
        AppHost.waitFor(() -> message(bruno).length() > 0);
        assertEquals(bruno.getString(R.string.error_user_data) + " " + bruno.getString(R.string.error_rate_limit), message(bruno));
    }

    @Test
    public void kloutScoreComesAfterTheIdentityAndIsRefetchedWhenADayOld() throws Exception {
        Activity bruno = open(11);
        AppHost.waitFor(() -> text(bruno, R.id.scoreTextView).equals("39"));
        // The Klout row is looked up by the Twitter id as a string and holds the Klout id found
        // for it.
        KloutUser klout = DatabaseQueries.findKloutUser(TweedbApplication.getToolBox(null), "11");
        assertEquals("90011", klout.getKloutId());

        // Lowering the score to 20 and ageing its timestamp by exactly one day makes the next open
        // fetch again; seeing 39 rather than 20 proves the refetch happened.
        klout.setKloutScore(20.0);
        klout.setKloutLastScoreTimestamp(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS));
        TweedbApplication.getToolBox(null).getDaoProvider().getKloutUserDao().update(klout);
        Activity dayLater = open(11);
        AppHost.waitFor(() -> text(dayLater, R.id.scoreTextView).equals("39"));
    }

    @Test
    public void kloutPanelShowsInfluencersAndTopics() throws Exception {
        // The summary's own score must have arrived before the title opens the Klout panel.
        AppHost.waitFor(() -> text(main, R.id.scoreTextView).equals("52"));
        main.findViewById(R.id.titleView).performClick();
        ViewGroup influencers = (ViewGroup) main.findViewById(R.id.influencedByLayout);
        AppHost.waitFor(() -> influencers.getChildCount() == 2 && text(main, R.id.topicsTextView).length() > 0);
        assertEquals("Android, Music", text(main, R.id.topicsTextView));
        // once the first expand has ended, the panel holds the row of icons
        View panel = main.findViewById(R.id.kloutInfoLayout);
        // Each poll advances the looper by 100 ms so the expand animation can run; the wait ends
        // when no animation is set or it has ended.
        AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return panel.getAnimation() == null || panel.getAnimation().hasEnded();
        });
        View icon = influencers.getChildAt(0);
        // The first influencer icon must have a height and fit in the panel: the row's top plus
        // the icon's bottom must not exceed the panel's height.
        assertTrue(icon.getHeight() > 0 && influencers.getTop() + icon.getBottom() <= panel.getHeight());
        // The second influencer opens the user with id 14.
        influencers.getChildAt(1).performClick();
        assertEquals(14, shadowOf(main).getNextStartedActivity()
                .getLongExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", 0));
    }

    @Test
    public void avatarOpensFullScreen() throws Exception {
        AppHost.waitFor(() -> text(main, R.id.realNameTextView).length() > 0);
        main.findViewById(R.id.avatarImageView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The full-screen intent carries the normal-size avatar URL under TAG_URL, starting with
        // the tweedb.twitter.url system property.
        assertEquals(System.getProperty("tweedb.twitter.url") + "/images/alba_normal.png", intent.getStringExtra("TAG_URL"));
        Activity avatar = Robolectric.buildActivity(FullScreenAvatarActivity.class, intent).setup().get();
        // The image is the first child of the content root of FullScreenAvatarActivity and is
        // filled asynchronously.
        ImageView image = (ImageView) ((ViewGroup) avatar.findViewById(android.R.id.content)).getChildAt(0);
        AppHost.waitFor(() -> image.getDrawable() != null);
    }
}
