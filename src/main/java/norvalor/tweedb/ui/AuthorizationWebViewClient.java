/*
 * Routes URLs in the authorization WebView. Pages on the authorize host load inside it, the
 * callback URL ends or cancels the sign-in, and other links open through an external ACTION_VIEW
 * intent. When a page finishes, the loading action view is removed from the activity's menu item.
 */
package norvalor.tweedb.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import norvalor.tweedb.util.AppUtils;

class AuthorizationWebViewClient extends WebViewClient {

    final AuthorizationActivity activity;

    AuthorizationWebViewClient(AuthorizationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        // Below Honeycomb, the same routing is also applied when a page starts, and loading stops
        // for any URL the method handled.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if(shouldOverrideUrlLoading(webView, url)) {
                webView.stopLoading();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            // The authorize host comes from the tweedb.twitter.url system property plus
            // /oauth/authorize, with the api.twitter.com URL as the default. A URL with no host
            // takes the else branch and loads in the WebView.
            if((host != null) && !host.equals(Uri.parse(System.getProperty("tweedb.twitter.url", "https://api.twitter.com") + "/oauth/authorize").getHost())) {
                if(url.startsWith("callback://tweetermeter")) {
                    // A non-blank denied parameter closes the activity. Otherwise, oauth_verifier
                    // is passed to activity.oauth with the activity as callback; it can be null if
                    // the parameter is absent.
                    String denied = uri.getQueryParameter("denied");
                    if(AppUtils.isNotBlank(denied)) {
                        activity.finish();
                    } else {
                        String value = uri.getQueryParameter("oauth_verifier");
                        activity.oauth.retrieveAccessToken(value, activity);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            } else {
                // Authorization pages load in the WebView itself
                return false;
            }

            // Handled here, the WebView does not load it
            return true;
        }

        // Null or empty URLs are left to the WebView's default handling.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The action view is cleared and the item hidden only while a view is still attached, so
        // later pages leave the item alone.
        if((activity.menuItem != null) && (activity.menuItem.getActionView() != null)) {
            activity.menuItem.setActionView(null);
            activity.menuItem.setVisible(false);
        }
        super.onPageFinished(view, url);
    }
}
