/*
 * Checks what the about screen from AboutStart.open() does on user input. Developer rows open
 * Twitter profile URLs. A long press on an avatar plays the sound and starts animations that
 * spread over time and then stop. Banners of other apps open their store pages. developer() finds
 * a row by its title text, and opened() clicks a view and returns the data URI of the activity
 * that the click started. Each test calls open() again, so no state is carried from one test to
 * the next.
 */
package norvalor.about;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import norvalor.about.view.DeveloperView;
import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Returns the first of developerViews whose title text equals the name, or null when none
     * matches. The callers then fail with a NullPointerException.
     */
    private static View developer(AboutActivity activity, String name) {
        for (DeveloperView view : activity.developerViews) {
            if (((TextView) view.findViewById(ViewIds.titleTextView)).getText().equals(name)) {
                return view;
            }
        }
        return null;
    }

    private static String opened(AboutActivity activity, View view, int id) {
        // performClick runs the listener synchronously. getNextStartedActivity then takes the
        // oldest start not yet read, so each call consumes one start. If the click started
        // nothing, it returns null and getDataString throws.
        view.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void developersOpenTheirTwitterPages() throws Exception {
        AboutActivity activity = AboutStart.open();
        View alba = developer(activity, "Alba");
        assertEquals("@alba", ((TextView) alba.findViewById(ViewIds.subTitleTextView)).getText());
        assertEquals(R.drawable.admob_ararauna, shadowOf(((ImageView) alba.findViewById(ViewIds.avatarImageView))
                .getDrawable()).getCreatedFromResId());
        // The URL has no @ even though Alba's subtitle is "@alba".
        assertEquals("http://twitter.com/alba", opened(activity, alba, ViewIds.avatarImageView));
        assertEquals("http://twitter.com/bruno", opened(activity, developer(activity, "Bruno"), ViewIds.avatarImageView));
    }

    @Test
    public void longPressPlaysTheEffect() throws Exception {
        AboutActivity activity = AboutStart.open();
        View alba = developer(activity, "Alba");
        View bruno = developer(activity, "Bruno");
        // Right after the long press, only the pressed row animates while the sound plays.
        alba.findViewById(ViewIds.avatarImageView).performLongClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertNotNull(alba.getAnimation());
        assertNull(bruno.getAnimation());

        // Advancing 15 seconds of main-looper time runs the delayed posts, so by then the other
        // row, the ads text and the top separator are animating too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNotNull(bruno.getAnimation());
        assertNotNull(activity.adsTextView.getAnimation());
        assertNotNull(activity.topSeparatorView.getAnimation());

        // After another 60 seconds, 75 in all, neither row has an animation left, so the effect
        // has stopped within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(alba.getAnimation());
        assertNull(bruno.getAnimation());
    }

    @Test
    public void bannersOfTheOtherEnabledAppsOpenTheirStores() throws Exception {
        AboutActivity activity = AboutStart.open();
        ViewGroup banners = (ViewGroup) activity.findViewById(ViewIds.bannersLinearLayout);
        // Two banners are expected: per the test name, only the other apps that are enabled get
        // one.
        assertEquals(2, banners.getChildCount());
        View notas = banners.getChildAt(0);
        View metro = banners.getChildAt(1);
        // each banner's image loads on its own thread
        AppHost.waitFor(() -> ((ImageView) notas.findViewById(ViewIds.avatarImageView)).getDrawable() != null);
        assertEquals("market://details?id=norvalor.notas", opened(activity, notas, ViewIds.playStoreImageView));
        assertEquals("https://itunes.apple.com/app/id900000001", opened(activity, notas, ViewIds.itunesImageView));
        assertEquals("market://details?id=norvalor.metro", opened(activity, metro, ViewIds.playStoreImageView));
        // For metro only the Play Store link is checked, because its iTunes and App World buttons
        // are hidden.
        assertFalse(metro.findViewById(ViewIds.itunesImageView).isShown());
        assertFalse(metro.findViewById(ViewIds.appworldImageView).isShown());
    }
}
