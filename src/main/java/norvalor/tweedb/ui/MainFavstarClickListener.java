/*
 * Click handler that creates a new FavstarFragment on each click and passes it to
 * MainActivity.showFragment with the menu_favstar string.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.FavstarFragment;

class MainFavstarClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFavstarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FavstarFragment fragment = FavstarFragment.newInstance();
        activity.showFragment(activity.getString(R.string.menu_favstar), fragment);
    }
}
