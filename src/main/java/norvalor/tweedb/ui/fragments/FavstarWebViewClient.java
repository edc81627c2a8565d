/*
 * Connects a WebView to FavstarFragment. Page start and page finish show and hide the fragment's
 * refreshItem, and every navigation is sent to the fragment's loadUrl.
 */
package norvalor.tweedb.ui.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the owner's refresh item while a page loads and sends every link through the owner.
 */
class FavstarWebViewClient extends WebViewClient {

    final FavstarFragment owner;

    FavstarWebViewClient(FavstarFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // refreshItem must be set before the first page starts, or this call fails.
        owner.refreshItem.setVisible(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.refreshItem.setVisible(false);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.loadUrl(url);
        // Returning true stops the WebView from loading the URL itself, so the fragment decides
        // how each link is loaded.
        return true;
    }
}
