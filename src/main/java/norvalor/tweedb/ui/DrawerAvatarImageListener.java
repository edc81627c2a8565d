/*
 * Receives image loader callbacks for the avatar requested when the drawer opens. The app logo is
 * set when loading starts and again on failure. On success the bitmap becomes the action bar icon,
 * wrapped in a BitmapDrawable with the activity's resources. A cancelled load leaves the icon
 * unchanged.
 */
package norvalor.tweedb.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import norvalor.tweedb.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class DrawerAvatarImageListener implements ImageLoadingListener {

    final MainDrawerToggle parent;

    DrawerAvatarImageListener(MainDrawerToggle parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        parent.actionBar.setIcon(R.drawable.logo_gui);
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        parent.actionBar.setIcon(R.drawable.logo_gui);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        parent.actionBar.setIcon(new BitmapDrawable(parent.activity.getResources(), bitmap));
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
