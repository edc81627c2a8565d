/*
 * Opens the Favstar report from the drawer of MainActivity and reads the HTML the WebView was
 * given through loadDataWithBaseURL. It checks the recent page as rendered, then follows a user
 * link by handing its href to the WebView client, expecting that page to be fetched and loaded the
 * same way.
 */
package norvalor.tweedb.ui;

import android.webkit.WebView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavstarTest {

    @Test
    public void reportShowsTheRecentPageAndFetchesItsLinks() throws Exception {
        AppHost.start();
        MainActivity activity = AppHost.openMain(AppHost.addAccount("10-alba", "alba-secret"));
        activity.findViewById(R.id.favstarButon).performClick();
        AppHost.waitFor(() -> page(activity).contains("First tweet"));
        String page = page(activity);
        assertTrue(page.contains("2 retweets") && page.contains("style=\"width: 100%;\""));

        // The link is taken from the HTML itself, so the test follows the exact URL the report
        // wrote.
        Matcher link = Pattern.compile("href=\"([^\"]*/users/bruno/recent)\"").matcher(page);
        assertTrue(link.find());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
        AppHost.waitFor(() -> page(activity).contains("Bruno speaks"));
    }

    private static String page(MainActivity activity) {
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // Before the WebView exists or has been given any data this returns an empty string, so
        // the waits simply keep polling.
        return webView == null || shadowOf(webView).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
