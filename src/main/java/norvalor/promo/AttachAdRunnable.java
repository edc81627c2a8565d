/*
 * Swaps the promo container's contents, such as the rotating promo image, for the owner's AdMob
 * view.
 */
package norvalor.promo;

class AttachAdRunnable implements Runnable
{
    final PromoBanner owner;
    
    AttachAdRunnable(PromoBanner owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        owner.container.removeAllViews();
        owner.container.addView(owner.adView);
    }
}
