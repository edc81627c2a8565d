/*
 * Shows one advertised app as a banner. setData wires the store buttons and hides any whose URL is
 * null. As a BitmapCallback, the view receives the banner image and hands the view changes to
 * SetBitmapTask or ClearBitmapTask on the UI thread.
 */
package norvalor.about.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import norvalor.about.LayoutIds;
import norvalor.about.ViewIds;
import norvalor.about.net.callback.BitmapCallback;
import norvalor.about.model.AdApp;

/**
 * Se encarga de pintar un {@link AdApp}
 */
public class AdBannerView extends LinearLayout implements BitmapCallback {

    ImageView avatarImage;

    LinearLayout buttonsLayout;

    private ImageView itunesButton;

    private ImageView playStoreButton;

    private ImageView appworldButton;

    private Activity activity;

    public AdBannerView(Context context) {
        super(context);
        initView(context);
        // The context must be an Activity, because callbacks are posted through its runOnUiThread;
        // any other context fails this cast.
        activity = (Activity) context;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.item_banner, this, true);

        avatarImage = (ImageView) findViewById(ViewIds.avatarImageView);
        itunesButton = (ImageView) findViewById(ViewIds.itunesImageView);
        appworldButton = (ImageView) findViewById(ViewIds.appworldImageView);
        playStoreButton = (ImageView) findViewById(ViewIds.playStoreImageView);
        buttonsLayout = (LinearLayout) findViewById(ViewIds.buttonsDownload);
    }

    public void setData(AdApp adApp) {
        itunesButton.setOnClickListener(new ItunesClickListener(this, adApp));
        playStoreButton.setOnClickListener(new PlayStoreClickListener(this, adApp));

        // A button shows only when its URL is non-null, so the listeners set above can only fire
        // when their URL exists.
        itunesButton.setVisibility(adApp.getItunesUrl() != null ? VISIBLE : GONE);
        playStoreButton.setVisibility(adApp.getPlayStoreUrl() != null ? VISIBLE : GONE);
        appworldButton.setVisibility(adApp.getAppworldUrl() != null ? VISIBLE : GONE);
    }

    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
        activity.runOnUiThread(new SetBitmapTask(this, bitmap));
    }

    @Override
    public void onError() {
        activity.runOnUiThread(new ClearBitmapTask(this));
    }
}
