/*
 * Drawer toggle that switches MainActivity's action bar between the screen's own title and logo
 * and the current user's avatar and mention. Opening starts an asynchronous avatar load that
 * DrawerAvatarImageListener applies. Closing restores the title and logo and resets the activity's
 * drawer state. Both callbacks invalidate the options menu so it is rebuilt.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ImageVariant;

import com.actionbarsherlock.app.ActionBar;
import com.antonioleiva.navigationdrawercompat.ActionBarDrawerToggleCompat;
import com.nostra13.universalimageloader.core.ImageLoader;

class MainDrawerToggle extends ActionBarDrawerToggleCompat {

    final MainActivity activity;
    final ActionBar actionBar;

    MainDrawerToggle(MainActivity activity, Activity context, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes, ActionBar actionBar) {
        super(context, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onDrawerClosed(View view) {
        actionBar.setTitle(activity.title);
        actionBar.setIcon(R.drawable.logo_gui);
        activity.resetDrawerState();

        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The profile image URL's variant suffix is swapped for ImageVariant.BIGGER before
        // loading. activity.user must be set before the drawer opens, since it is dereferenced
        // here and below.
        String url = AppUtils.replaceVariantSuffix(activity.user.getProfileImageUrl(), ImageVariant.BIGGER);
        ImageLoader.getInstance().loadImage(url, new DrawerAvatarImageListener(this));
        actionBar.setTitle(AppUtils.toMention(activity.user.getScreenName()));

        activity.supportInvalidateOptionsMenu();
    }
}
