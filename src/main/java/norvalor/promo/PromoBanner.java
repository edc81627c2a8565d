package norvalor.promo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shows an AdMob banner together with promo images of other apps,
 * rotating between the promo apps every 15 seconds.<br>
 * <li>
 * Just instantiate this class passing an AdMob ad unit ID,
 * an Activity (for example, the main Activity), your app package name 
 * and a LinearLayout where the banners should be shown.
 */
public class PromoBanner
{
    
    private static final String TEST_DEVICE_1 = "94A16B30F2A82E0F684A56B43C8A113A";
    private static final String TEST_DEVICE_2 = "1EB63CDB2414F93563B13B3BBF5053B0";
    private static final String TEST_DEVICE_3 = "A7AD7462698B26610902341F8E4E0D90";
    private static final String TEST_DEVICE_4 = "F4371BF84A1E2A77FE7F43D4285B1925";
    private static final String TEST_DEVICE_5 = "320084C994B588499A933D6DC15AFEBE";
    private static final String TEST_DEVICE_6 = "4C9B8CB2F4F17A76CA1C41910B6B7BDC";
    
    /**
     * Each id is added to the request builder, so those devices get test ads.
     */
    private static final String testDeviceIds[] = 
        {
            TEST_DEVICE_1,
            TEST_DEVICE_2,
            TEST_DEVICE_3,
            TEST_DEVICE_4,
            TEST_DEVICE_5,
            TEST_DEVICE_6,
        };
    
    /**
     * Layout passed in the constructor, where the banners are shown
     */
    LinearLayout container;
    
    /**
     * View that displays one of the promo apps
     */
    private ImageView imageView;
    
    /**
     * The Activity in the constructor
     */
    Activity activity;
    
    /**
     * Main banner used by AdMob (when one of the other apps is not displayed)
     */
    AdView adView;
    
    /**
     * Used to post Runnables with delay in the main thread
     */
    Handler handler;
    
    /**
     * Replaces the contents of the container with the AdMob banner
     */
    final Runnable attachRunnable = new AttachAdRunnable(this);
    
    /**
     * Runs when we need to rotate another app in the image view
     */
    final Runnable rotateRunnable = new RotateBannerRunnable(this); 
    
    /**
     * Creation time in milliseconds, the base for the 5 second minimum in postWithDelay.
     */
    private long startTime;
    
    /**
     * Fixed order of PromoApp.values(). Rotation walks this order by index.
     */
    private List<PromoApp> apps = Collections.unmodifiableList(Arrays.asList(PromoApp.values()));
    /**
     * Replaced by the random pick in the first rotateApp call.
     */
    PromoApp currentApp = PromoApp.ARARAUNA;
    /**
     * A fixed seed makes the nextInt sequence repeat, so the first app picked is the same on every
     * launch for a given host package.
     */
    private Random random = new Random(1338);
    
    private View.OnClickListener clickListener = new PromoClickListener(this);

    /**
     * Compared with each PromoApp package name so the host app is skipped.
     */
    private String ownPackage;
    
    /**
     * 
     * @param idAdMobs the AdMob ad unit ID
     * @param activity will be used to construct the banners 
     * @param ownPackage your app package, will be used to exclude your app from the promos
     * @param container where the banners will be inserted
     * 
     */
    public PromoBanner(String idAdMobs, Activity activity, String ownPackage, LinearLayout container)
    {
        this.activity = activity;
        this.container = container;
        this.ownPackage = ownPackage;
        
        // Handler() binds to the looper of the calling thread, so the constructor must run on the
        // main thread for posted runnables to touch views.
        this.handler = new Handler();
        
        this.startTime = System.currentTimeMillis();
        this.adView = new AdView(activity);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(idAdMobs);
        
        // Called before the ad request, so the promo image view is in the container and showing
        // while the ad loads.
        rotateApp();
        
        AdRequest.Builder builder = new AdRequest.Builder();
        
        for (String testDeviceId : testDeviceIds)
            builder.addTestDevice(testDeviceId);
        
        // Set before loadAd so that every load result reaches the listener.
        this.adView.setAdListener(new PromoAdListener(this));
        this.adView.loadAd(builder.build());
        
    }

    /**
     * Posts a runnable to the main thread so that it runs no sooner
     * than 5 seconds after this banner was created.
     */
    final void postWithDelay(Runnable runnable)
    {
        // Example: called 1200 ms after construction gives a delay of 3800 ms. At 5000 ms or later
        // the delay is zero or negative, so the runnable is posted at once.
        long delay = 5000 - (System.currentTimeMillis() - startTime);
        if ( delay > 0)
            handler.postDelayed(runnable, delay);
        else
            handler.post(runnable);
    }

    /**
     * Shows the next promo app in the image view, skipping the host app.
     */
    final void rotateApp()
    {
        // First call only: creates and attaches the image view and picks a random start app.
        if (imageView == null)
        {
            this.imageView = new ImageView(activity);
            // A 50 dp height matches the AdMob BANNER size, so replacing the image with the ad
            // keeps the container height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50, activity));
            this.imageView.setLayoutParams(params);
            this.imageView.setOnClickListener(clickListener);
            
            this.container.addView(imageView);
            
            // At most one enum value shares the host package, so each random draw ends the loop
            // with a chance of at least 3 in 4.
            do
            {
                this.currentApp = apps.get(random.nextInt(apps.size())); 
            }
            while (this.currentApp.getPackageName().equals(ownPackage));
        }
        else
        {
            // indexOf finds the single entry for this value. Stepping past the last index wraps to
            // 0.
            int indexNext = this.apps.indexOf(this.currentApp) + 1;
            
            if (indexNext >= this.apps.size())
                indexNext = 0;
            
            this.currentApp = this.apps.get(indexNext);
            
            // Skips the host app by moving one more step. The size check keeps a one-element list
            // from recursing without end.
            if (this.currentApp.getPackageName().equals(ownPackage) && apps.size() > 1)
            {
                rotateApp();
                return;
            }
        }
        
        this.imageView.setImageResource(this.currentApp.getImageResId());
    }

    /**
     * 
     * @return the AdMob banner view
     */
    public AdView getAdView()
    {
        return this.adView;
    }

    
}
