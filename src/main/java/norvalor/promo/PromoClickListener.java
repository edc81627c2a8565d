/*
 * Starts a view intent for the banner's currentApp URL on each tap, using the banner's activity to
 * launch it.
 */
package norvalor.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PromoClickListener implements View.OnClickListener
{
    final PromoBanner owner;
    
    PromoClickListener(PromoBanner owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v)
    {
        // Opens the link of the app shown at the time of the tap.
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.currentApp.getUrl())));
    }
}
