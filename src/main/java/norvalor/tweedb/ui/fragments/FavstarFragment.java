/*
 * Shows a Favstar page for the signed-in account in a WebView. onCreate looks up the account's
 * screen name to build the page URL and fills the headers map with a browser user agent and
 * verify-credentials headers carrying an OAuth signature for the verify_credentials endpoint.
 * onCreateView configures the WebView, clears its cookies and starts loading; loading goes through
 * loadUrl to a background FetchHtmlRunnable. The options menu always holds a spinner item, kept in
 * refreshItem.
 */
package norvalor.tweedb.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.ui.base.BaseFragment;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Users;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.client.methods.HttpGet;

/**
 * Shows the account's recent Favstar page.
 */
public class FavstarFragment extends BaseFragment {
    WebView webView;
    MenuItem refreshItem;
    /**
     * Built once in onCreate; stays null when there is no session or account.
     */
    private String favstarUrl;
    /**
     * Request headers prepared in onCreate; with no session or account the map stays empty.
     */
    Map<String, String> headers = new HashMap<String, String>();

    public static FavstarFragment newInstance() {
        return new FavstarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        SessionState session = getSession();
        if (session != null) {
            Account account = session.getAccount();
            if (account != null) {
                Users user = DatabaseQueries.findUserById(getToolBox(), account.getUserId());
                // The host defaults to the given base and can be replaced through the
                // tweedb.favstar.url system property; the screen name fills the path, e.g. name
                // "bob" gives the base followed by /users/bob/recent.
                favstarUrl = String.format("%s/users/%s/recent", System.getProperty("tweedb.favstar.url", "http://favstar.fm"), user.getScreenName());
                CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer("YOUR_CONSUMER_KEY",
                        "YOUR_CONSUMER_SECRET");
                // The consumer is given the account's stored token and secret, so the signature is
                // made for this user.
                consumer.setTokenWithSecret(account.getToken(), account.getTokenSecret());
                // tweedb.twitter.url can override the API host; buildAuthHeader rebuilds the same
                // URL, so both must stay equal for the signed request and the provider header to
                // name the same endpoint.
                String verifyUrl = System.getProperty("tweedb.twitter.url", "https://api.twitter.com") + "/1.1/account/verify_credentials.json";
                headers.put("User-Agent", "Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ " +
                        "(KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                // If signing throws, it does so before the first put, so none of these four
                // headers is added and only the User-Agent entry remains.
                try {
                    headers.put("X-Verify-Credentials-Authorization", buildAuthHeader(consumer));
                    headers.put("X-Auth-Service-Provider", verifyUrl);
                    headers.put("X-Favstar-API-Key", "YOUR_FAVSTAR_API_KEY");
                    headers.put("X-Twitter-User-ID", Long.toString(account.getUserId()));
                } catch (Exception e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            view = inflater.inflate(R.layout.fragment_favstar, container, false);
            // The cookie sync manager is created before CookieManager is used, and all cookies are
            // removed each time the view is built, so every load starts without stored cookies.
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            webView = (WebView) view.findViewById(R.id.webView);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            WebSettings webSettings = webView.getSettings();
            // A wide viewport with overview mode lays the page out at its declared width and zooms
            // out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) " +
                    "AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
            webView.setWebViewClient(new FavstarWebViewClient(this));
            // Loading begins as soon as the view exists, using the URL built in onCreate.
            loadUrl(favstarUrl);
        }
        return view;
    }

    /**
     * Package-visible entry for loading a page; the fetch runs on a new thread through
     * FetchHtmlRunnable, never on the caller's thread.
     */
    void loadUrl(String url) {
        fetchPage(url);
    }

    private void fetchPage(String url) {
        new Thread(new FetchHtmlRunnable(this, url)).start();
    }


    /**
     * Produces the X-Verify-Credentials-Authorization value by signing a GET for the
     * verify_credentials URL and rewriting the resulting Authorization header.
     */
    private static String buildAuthHeader(CommonsHttpOAuthConsumer consumer)
            throws OAuthMessageSignerException, OAuthExpectationFailedException, OAuthCommunicationException {
        String verifyUrl = System.getProperty("tweedb.twitter.url", "https://api.twitter.com") + "/1.1/account/verify_credentials.json";
        HttpGet httpGet = new HttpGet(verifyUrl);
        consumer.sign(httpGet);
        // sign adds the Authorization header to the request, and its first value is read back
        // here.
        String originalHeader = httpGet.getHeaders("Authorization")[0].getValue();
        // Splitting on spaces separates the scheme word from the comma-terminated parameters, e.g.
        // OAuth a="1", b="2" becomes OAuth, a="1", and b="2".
        String[] originalParts = originalHeader.split(" ");
        StringBuilder modifiedHeader = new StringBuilder();
        modifiedHeader.append("OAuth realm=\"http://api.twitter.com/\", ");
        // Every piece containing "OAuth" is dropped, case-sensitively, so lower-case oauth_
        // parameters stay; the rest follow the fixed realm prefix, each with one trailing space,
        // so the example yields the prefix followed by a="1", b="2" and a final space.
        for (String part : originalParts)
            if (part.contains("OAuth")) continue;
            else modifiedHeader.append(part).append(' ');
        return modifiedHeader.toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        FragmentActivity activity = getActivity();
        LinearLayout layout = new LinearLayout(activity);
        int size = AppUtils.dpToPxActivity(48, activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        layout.setGravity(Gravity.CENTER);
        ProgressBar view = new ProgressBar(activity);
        int pbSize = AppUtils.dpToPxActivity(25, activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pbSize, pbSize);
        layout.addView(view, params);
        // The spinner is added as an always-shown action item with id 0 and no title, and
        // refreshItem keeps a reference to it.
        refreshItem = menu.add(Menu.NONE, 0, Menu.NONE, null).setActionView(layout).
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
