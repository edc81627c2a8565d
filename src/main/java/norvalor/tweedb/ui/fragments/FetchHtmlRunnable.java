/*
 * Fetches a web page for a FavstarFragment and shows it in that fragment's web view. When the
 * fragment has a session with an account, it sends a GET to the given url carrying every entry of
 * the fragment's headers map, then reads the body as UTF-8 text. It rewrites the feed's root div
 * to take the full width and posts the result to the UI thread as a LoadHtmlRunnable. With no
 * session or no account nothing is fetched. Any failure is only logged, so the web view keeps
 * whatever it showed before.
 */
package norvalor.tweedb.ui.fragments;

import android.util.Log;

import norvalor.tweedb.SessionState;
import norvalor.tweetdb.Account;

import java.io.IOException;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

class FetchHtmlRunnable implements Runnable {

    final FavstarFragment fragment;
    final String url;

    FetchHtmlRunnable(FavstarFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Both the session and its account are checked, and a missing one simply ends the run
            // without logging anything.
            SessionState session = fragment.getSession();
            if(session != null) {
                Account account = session.getAccount();
                if(account != null) {
                    // get the html
                    OAuthConsumer consumer = new CommonsHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
                    // The consumer takes the account's own token and token secret.
                    consumer.setTokenWithSecret(account.getToken(), account.getTokenSecret());
                    // do the request
                    HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
                    HttpGet request = new HttpGet(url);
                    // Each key of the fragment's headers map becomes one request header. The map's
                    // keys are unique, so no header name is added twice from it.
                    for(String key : fragment.headers.keySet()) {
                        request.addHeader(key, fragment.headers.get(key));
                    }
                    // This call blocks until the server answers, which is why the result is handed
                    // to the UI thread afterwards rather than applied here.
                    HttpResponse response = httpClient.execute(request);
                    // After decoding, the root div of the feed is rewritten to full width. The
                    // pattern accepts single or double quotes and any run of whitespace between
                    // the three class names. For example, <div class='fs-iphone  fs-root fs-feed'>
                    // becomes the double-quoted form with style width 100%. A div with other
                    // attributes or another class order does not match and is left as it is.
                    String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
                    // controlling fullscreen
                    responseString = responseString.replaceAll("<div\\s+class=('|\")fs-iphone\\s+fs-root\\s+fs-feed('|\")>",
                            "<div class=\"fs-iphone fs-root fs-feed\" style=\"width: 100%;\">");
                    // dispatch to ui thread
                    fragment.getActivity().runOnUiThread(new LoadHtmlRunnable(this, responseString));
                }
            }
        } catch (IOException io) {
            // Network and stream failures end up here and are logged at debug level only.
            Log.d("FavstarFragment", "mSendUpdate run() IOException / " + io.toString());
        } catch (Throwable e) {
            // Any other failure is logged the same way, so the thread ends without posting
            // anything to the UI. This includes runtime errors from the request or from handing
            // off to the activity.
            Log.d("FavstarFragment", "mSendUpdate run() Exception / " + e.toString());
        }
    }

}
