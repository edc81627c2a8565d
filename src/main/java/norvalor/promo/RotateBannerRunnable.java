package norvalor.promo;

class RotateBannerRunnable implements Runnable
{
    final PromoBanner owner;
    
    RotateBannerRunnable(PromoBanner owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        // Stops once the host activity finishes or is replaced for a configuration change, so
        // the banner no longer holds it and its views.
        if (owner.activity.isFinishing() || owner.activity.isChangingConfigurations())
            return;
        owner.rotateApp();
        // Re-posts itself, so rotation repeats every 15 seconds.
        owner.handler.postDelayed(owner.rotateRunnable, 15000);
    }
}
