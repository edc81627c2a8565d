/*
 * Downloads one image on a worker thread. It reports the image to the callback together with its
 * URL, or calls onError when fetchBitmap yields null, on this same thread.
 */
package norvalor.about.net;

import android.graphics.Bitmap;

import norvalor.about.net.callback.BitmapCallback;

class BitmapTask implements Runnable {

    final AdAppsLoader loader;

    final String url;

    final BitmapCallback callback;

    BitmapTask(AdAppsLoader loader, String url, BitmapCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.httpHelper.fetchBitmap(url);
        if (bitmap != null) {
            callback.onBitmapLoaded(url, bitmap);
        } else {
            callback.onError();
        }
    }
}
