/*
 * Opens the app's itunesUrl with an ACTION_VIEW intent started from the banner's context, and the
 * system chooses the handler. The banner shows this button only when that URL is non-null.
 */
package norvalor.about.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import norvalor.about.model.AdApp;

class ItunesClickListener implements View.OnClickListener {

    final AdBannerView banner;

    final AdApp app;

    ItunesClickListener(AdBannerView banner, AdApp app) {
        this.banner = banner;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        String url = app.getItunesUrl();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        banner.getContext().startActivity(intent);
    }
}
