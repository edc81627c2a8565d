package norvalor.about.net;

import norvalor.about.net.callback.AdAppsCallback;
import norvalor.about.net.callback.BitmapCallback;

/**
 * Gestiona la carga de aplicaciones publicitadas, y de sus imágenes, desde un servidor remoto.
 */
public class AdAppsLoader {

    HttpHelper httpHelper = new HttpHelper();

    /**
     * Starts a new thread on every call. The callback runs on that thread, not the UI thread.
     */
    public void loadAdApps(AdAppsCallback callback) {
        Thread thread = new Thread(new AdAppsTask(this, callback));
        thread.start();
    }

    /**
     * Uses the same threading as loadAdApps. Calls running at the same time share one httpHelper.
     */
    public void loadBitmap(String url, BitmapCallback callback) {
        Thread thread = new Thread(new BitmapTask(this, url, callback));
        thread.start();
    }
}
