/*
 * Runs AppUtils.replaceImageHost under Robolectric on two banner URLs and checks that both end on
 * the mobile host, with or without a size segment.
 */
package norvalor.tweedb.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Config with a plain Application keeps the app's own Application class from starting for this
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    /** The profile shows a banner on the mobile host, whichever host its URL names. */
    @Test
    public void bannerHostIsReplacedWholeOrAppended() {
        assertEquals("https://b.example/10/1/mobile",
                AppUtils.replaceImageHost("https://b.example/10/1/web_retina", ImageHost.MOBILE));
        assertEquals("https://b.example/10/1/mobile",
                AppUtils.replaceImageHost("https://b.example/10/1", ImageHost.MOBILE));
    }
}
