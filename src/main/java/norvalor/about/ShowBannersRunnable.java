/*
 * Rebuilds the about screen's banner list on the UI thread from loaded ad apps, adding one
 * AdBannerView per eligible app and asking the shared loader to fill its image.
 */
package norvalor.about;

import android.widget.LinearLayout;

import norvalor.about.model.AdApp;
import norvalor.about.view.AdBannerView;

import java.util.List;

class ShowBannersRunnable implements Runnable
{
    final AboutActivity activity;
    final List<AdApp> banners;

    ShowBannersRunnable(AboutActivity activity, List<AdApp> banners)
    {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void run()
    {
        // Clearing first keeps a repeated load from stacking duplicate banners.
        this.activity.bannersLinearLayout.removeAllViews();
        
        for (AdApp adApp : banners) 
        {
            // An app is shown only if it is enabled and is not the host app; with a null appId no
            // banner is shown.
            if (adApp.isEnabled()
                    && this.activity.appId != null
                    && !this.activity.appId.equals(adApp.getId()))
            {
                AdBannerView adBannerView = new AdBannerView(activity);
                adBannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                adBannerView.setData(adApp);
                
                this.activity.adAppsLoader.loadBitmap(adApp.getBannerUrl(), adBannerView);
                this.activity.bannersLinearLayout.addView(adBannerView);
            }
        }
    }
}
