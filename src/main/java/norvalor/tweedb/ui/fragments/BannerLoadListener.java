/*
 * Applies a banner image loaded by ImageLoader to UserDetailFragment. On completion it sets the
 * bitmap as the presentation background and colours the real-name, nick-name and location labels
 * with values produced from that bitmap, each with a contrasting shadow. The other three events do
 * nothing, so after a failed or cancelled load the labels keep their previous colours.
 */
package norvalor.tweedb.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import norvalor.tweedb.util.AppUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import org.a.a.a.a_2;

class BannerLoadListener implements ImageLoadingListener {
    final UserDetailFragment fragment;

    BannerLoadListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Start, failure and cancel leave the views unchanged.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The fragment's view fields are used directly, so they must already be set when the load
        // completes.
        fragment.presentationBackground.setImageBitmap(loadedImage);
        // The three text colours come from a_2 built on the loaded bitmap.
        a_2 generator = new a_2(loadedImage);
        // Each label gets its own value, so the name, nick and location colours can all differ.
        int name = generator.b();
        int nick = generator.c();
        int location = generator.a();
        fragment.realNameView.setTextColor(name);
        fragment.nickNameView.setTextColor(nick);
        fragment.locationView.setTextColor(location);
        // Each label gets a 1px shadow offset (1,1) in the opposite shade: white behind dark text,
        // black behind light text.
        fragment.realNameView.setShadowLayer(1, 1, 1, AppUtils.isDarkColor(name) ? Color.WHITE : Color.BLACK);
        fragment.nickNameView.setShadowLayer(1, 1, 1, AppUtils.isDarkColor(nick) ? Color.WHITE : Color.BLACK);
        fragment.locationView.setShadowLayer(1, 1, 1, AppUtils.isDarkColor(location) ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
