/*
 * Holds one OAuth consumer and one provider for the whole sign-in. retrieveRequestToken must run
 * first, because the consumer keeps the request token that retrieveAccessToken later exchanges
 * together with the verifier. Each step starts its own thread. The authorize URL is loaded on the
 * UI thread, while tokens or any Exception are handed to the activity from the worker thread.
 */
package norvalor.tweedb.ui;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

/**
 * The OAuth 1.0a sign-in against Twitter's base URL (the tweedb.twitter.url setting). Each network
 * call runs on its own thread.
 */
class TwitterSignIn {

    final OAuthConsumer consumer = new CommonsHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");

    final OAuthProvider provider;

    TwitterSignIn() {
        // The base can be overridden with that system property: a base B gives
        // B/oauth/request_token, B/oauth/access_token and B/oauth/authorize, and without the
        // property the public Twitter API host is used.
        String base = System.getProperty("tweedb.twitter.url", "https://api.twitter.com");
        provider = new CommonsHttpOAuthProvider(base + "/oauth/request_token",
                base + "/oauth/access_token", base + "/oauth/authorize");
    }

    /**
     * Fetches a request token, then loads the authorize page in the activity's WebView.
     */
    void retrieveRequestToken(final AuthorizationActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback URL is sent with the request; the returned string is the
                    // authorize page URL that the WebView then loads.
                    String url = provider.retrieveRequestToken(consumer, "callback://tweetermeter");
                    activity.runOnUiThread(new AuthorizationLoadUrlRunnable(activity, url));
                } catch(Exception e) {
                    // Any failure, network errors included, is passed to onError from this worker
                    // thread.
                    activity.onError(e);
                }
            }
        }).start();
    }

    /**
     * Trades the verifier for the access token pair and hands it to the activity.
     */
    void retrieveAccessToken(final String verifier, final AuthorizationActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    provider.retrieveAccessToken(consumer, verifier);
                    // After a successful exchange the consumer holds the access token pair instead
                    // of the request token, so the pair is read right after the call.
                    activity.onAccessToken(consumer.getToken(), consumer.getTokenSecret());
                } catch(Exception e) {
                    activity.onError(e);
                }
            }
        }).start();
    }
}
