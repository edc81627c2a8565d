/*
 * Result of an image load: the image with its URL, or an error.
 */
package norvalor.about.net.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);
    void onError();
}
