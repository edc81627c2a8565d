/*
 * At process start, builds the shared ToolBox and configures the global image loader. The ToolBox
 * lives in a static field. The synchronized getOrCreateToolBox creates it at most once and wires
 * it with a new SessionState, a DaoProvider (which opens the database), a KloutClient and a
 * BillingClient. The Twitter client is not set here. Activities reach the ToolBox through
 * getToolBox(Activity), which falls back to the static field when no TweedbApplication is
 * reachable from the activity.
 */
package norvalor.tweedb;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.service.KloutClient;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class TweedbApplication extends Application {


    private static ToolBox toolBox;


    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the ToolBox normally exists
        // when activities ask for it.
        initialize();
    }

    private void initialize() {
        getOrCreateToolBox();
        initImageLoader();
    }

    /**
     * @param activity activity in which this method is called
     * @return returns the application-wide toolBox
     */
    public static ToolBox getToolBox(Activity activity) {
        Log.d("TweedbApplication", "getToolBox(Activity)");
        // With a null activity, or an application of another type, the method returns the static
        // field as it stands.
        if (activity == null)
            return toolBox;
        Log.d("TweedbApplication", "activity != null");
        Application application = activity.getApplication();
        if (!(application instanceof TweedbApplication))
            return toolBox;
        Log.d("TweedbApplication", "application instanceof TweedbApplication");

        // Going through getOrCreateToolBox builds the instance if it is still missing; once it
        // exists, the reassignment stores the same reference.
        toolBox = ((TweedbApplication) application).getOrCreateToolBox();

        return toolBox;
    }

    /**
     * Synchronized on the application instance, so two concurrent first calls cannot each build a
     * ToolBox.
     */
    private synchronized ToolBox getOrCreateToolBox() {
        if (toolBox == null) {
            Log.d("TweedbApplication", "toolbox == null -> creating a new ToolBox instance");
            toolBox = new ToolBox(this);
            toolBox.init(new SessionState(), new DaoProvider(this), new KloutClient(), createInAppConfig());
        }
        return toolBox;
    }



    /**
     * Billing client for this package with a single managed product id.
     */
    private BillingClient createInAppConfig() {
        ArrayList<String> managedProducts = new ArrayList<String>();
        managedProducts.add("norvalor.tweedb.remove_ads");
        return new BillingClient(getPackageName(), managedProducts);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration.Builder builderConfiguration = new ImageLoaderConfiguration.Builder(this);

        // The disc cache sits in an app-owned cache directory with no size limit. The memory cache
        // holds weak references, so the garbage collector can reclaim bitmaps once nothing else
        // references them.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "norvalor/ararauna/image_cache");
        builderConfiguration.discCache(new UnlimitedDiscCache(cacheDir));
        builderConfiguration.memoryCache(new WeakMemoryCache());

        DisplayImageOptions.Builder builderDisplay = new DisplayImageOptions.Builder();
        // These are defaults for every display call: 32-bit ARGB bitmaps, caching in memory and on
        // disc, and clearing the target view before each load so a reused view does not show a
        // stale image.
        builderDisplay.bitmapConfig(Bitmap.Config.ARGB_8888);
        builderDisplay.cacheInMemory(true);
        builderDisplay.cacheOnDisc(true);
        builderDisplay.resetViewBeforeLoading(true);
        builderConfiguration.defaultDisplayImageOptions(builderDisplay.build());

        // ImageLoader is a process-wide singleton and must be initialized before any display call.
        ImageLoader.getInstance().init(builderConfiguration.build());
    }


}
