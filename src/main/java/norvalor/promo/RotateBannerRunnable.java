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
        owner.rotateApp();
        // Re-posts itself, so rotation repeats every 15 seconds.
        owner.handler.postDelayed(owner.rotateRunnable, 15000);
    }
}
