/*
 * Builds the about screen that AboutTest checks, with two developers, a full set of colour extras
 * and a background drawable, and returns it once its banner list has finished loading. open()
 * needs this order: AppHost.start first, so the servers, the billing binding and a fresh ToolBox
 * exist before the activity is created; then the player's duration provider; then the activity
 * itself. start() only prints the texts and banner count of the screen that open() returns.
 */
package norvalor.about;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import norvalor.about.model.Developer;
import norvalor.tweedb.AppHost;
import norvalor.tweedb.AppStart;
import norvalor.tweedb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedInputStream;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The README's about example: starts the stand-ins (AppHost) and AboutActivity with its extras, as
 * the maker's apps do, waits for the banners of about.json and prints the screen's texts and the
 * number of banners. Run it by name: mvn -B -q test -Dtest=AboutStart
 */
@RunWith(RobolectricTestRunner.class)
public class AboutStart {

    public static AboutActivity open() throws Exception {
        AppHost.start();
        // Android's player: it plays a resource for the length of its sound
        AudioInputStream sound = AudioSystem.getAudioInputStream(new BufferedInputStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(RawIds.harlemshake)));
        // The duration in milliseconds is frames divided by frame rate, times 1000. For example,
        // 441000 frames at 44100 frames per second gives 10000 ms. ShadowMediaPlayer then plays
        // any source for that long, so timed effects end when the real sound would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (1000 * sound.getFrameLength() / sound.getFormat().getFrameRate()), 0));

        // Each Developer holds an avatar drawable, a title and a subtitle. AboutTest finds the
        // rows by the titles "Alba" and "Bruno". Only Alba's subtitle has a leading @, yet both
        // are expected to open the same twitter.com/name form.
        ArrayList<Developer> developers = new ArrayList<Developer>();
        developers.add(new Developer(R.drawable.admob_ararauna, "Alba", "@alba"));
        developers.add(new Developer(R.drawable.admob_teatimer, "Bruno", "bruno"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("norvalor.about.DEVELOPER_LIST", developers)
                .putExtra("norvalor.about.BACKGROUND_COLOR", Color.WHITE)
                .putExtra("norvalor.about.SEPARATOR_COLOR", Color.LTGRAY)
                .putExtra("norvalor.about.TEXT_COLOR", Color.BLACK)
                .putExtra("norvalor.about.DEV_TITLE_COLOR", Color.BLACK)
                .putExtra("norvalor.about.DEV_SUBTITLE_COLOR", Color.GRAY)
                .putExtra("norvalor.about.DEV_BACKGROUND_COLOR", Color.WHITE)
                .putExtra("norvalor.about.BACKGROUND_DRAWABLE", R.drawable.drawer_shadow)
                .putExtra("norvalor.about.ID_APP", "norvalor.tweedb");
        // setup() drives the activity through create, start, resume and visibility, so its views
        // can be looked up right away.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ViewGroup banners = (ViewGroup) activity.findViewById(ViewIds.bannersLinearLayout);
        // Banners arrive from background work, so waitFor keeps idling the main looper. It stops
        // once at least one banner exists and the last banner's download button is shown, which is
        // taken to mean the list is complete.
        AppHost.waitFor(() -> banners.getChildCount() > 0
                && banners.getChildAt(banners.getChildCount() - 1).findViewById(ViewIds.buttonsDownload).isShown());
        return activity;
    }

    @Test
    public void start() throws Exception {
        AboutActivity activity = open();
        // Prints only texts whose views and ancestors are all VISIBLE, because printTexts skips
        // hidden subtrees.
        AppStart.printTexts(activity.findViewById(ViewIds.rootLayout));
        System.out.println(activity.bannersLinearLayout.getChildCount() + " banners");
    }
}
