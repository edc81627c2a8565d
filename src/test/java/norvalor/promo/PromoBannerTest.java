/*
 * Opens MainActivity for a stored account and watches the first child of adsLayout, mapping its
 * drawable back to a PromoApp by resource id. Over four 15-second steps it must show every
 * PromoApp except ARARAUNA. A tap must open the URL of the app being shown. After finish(), one
 * more step must leave the image unchanged.
 */
package norvalor.promo;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweedb.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.EnumSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoBannerTest {

    @Test
    public void mainBannerRotatesTheOtherPromoAppsAndATapOpensTheShownOne() throws Exception {
        AppHost.start();
        MainActivity activity = AppHost.openMain(AppHost.addAccount("10-alba", "alba-secret"));
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(R.id.adsLayout)).getChildAt(0);
        Set<PromoApp> shown = EnumSet.noneOf(PromoApp.class);
        // The set ignores repeats, so the assertion holds once the four reads, taken 15 seconds
        // apart, have covered every other app between them.
        for (int i = 0; i < 4; i++) {
            shown.add(shown(image));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        }
        // the host app itself is never promoted
        assertEquals(EnumSet.complementOf(EnumSet.of(PromoApp.ARARAUNA)), shown);

        image.performClick();
        // The shown app is read again here because the click comes after the last advance of the
        // looper.
        assertEquals(shown(image).getUrl(), shadowOf(activity).getNextStartedActivity().getDataString());

        // leaving the screen stops the rotation
        PromoApp last = shown(image);
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(last, shown(image));
    }

    /**
     * Returns null when no PromoApp uses the drawable's resource id. Adding null to an EnumSet
     * throws a NullPointerException, so an unknown image fails the test.
     */
    private static PromoApp shown(ImageView image) {
        int id = shadowOf(image.getDrawable()).getCreatedFromResId();
        for (PromoApp app : PromoApp.values()) {
            if (app.getImageResId() == id) return app;
        }
        return null;
    }
}
