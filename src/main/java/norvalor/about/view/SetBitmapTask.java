/*
 * Runs on the UI thread after an image loads: it shows the bitmap in the banner and makes the
 * download buttons row visible.
 */
package norvalor.about.view;

import android.graphics.Bitmap;
import android.view.View;

class SetBitmapTask implements Runnable {

    final AdBannerView banner;

    final Bitmap bitmap;

    SetBitmapTask(AdBannerView banner, Bitmap bitmap) {
        this.banner = banner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        banner.avatarImage.setImageBitmap(bitmap);
        banner.buttonsLayout.setVisibility(View.VISIBLE);
    }
}
