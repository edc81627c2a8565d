/*
 * Loads the URL fixed at construction into AuthorizationActivity's webView each time it runs.
 */
package norvalor.tweedb.ui;

class AuthorizationLoadUrlRunnable implements Runnable {

    final AuthorizationActivity activity;
    final String url;

    AuthorizationLoadUrlRunnable(AuthorizationActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
