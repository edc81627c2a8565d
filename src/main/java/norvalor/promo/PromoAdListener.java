/*
 * Schedules a PromoBanner's work on the banner's own handler in response to ad events. A loaded ad
 * hands attachRunnable to postWithDelay, and a failure reposts rotateRunnable after 15000 ms.
 */
package norvalor.promo;

import com.google.android.gms.ads.AdListener;

class PromoAdListener extends AdListener
{
    /**
     * The banner's package fields are read directly, so this listener has to stay in
     * norvalor.promo.
     */
    final PromoBanner owner;
    
    PromoAdListener(PromoBanner owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onAdLoaded()
    {
        // The promo image stays at least 5 seconds before the ad replaces it.
        owner.postWithDelay(owner.attachRunnable);
    }
    
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // Without an ad, the promo apps keep rotating every 15 seconds.
        owner.handler.postDelayed(owner.rotateRunnable, 15000);
    }
}
