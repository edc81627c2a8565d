/*
 * Tap handler that gives MainActivity.showFragment a new FriendshipsFragment and the menu_all
 * title string on every click.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.FriendshipsFragment;

/**
 * Opens the friendships fragment with flag false under menu_all, the same title the other
 * all-followers entry uses.
 */
class MainFriendsAllClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFriendsAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The false flag is the only difference from the followers entry.
        FriendshipsFragment fragment = FriendshipsFragment.newInstance(false);
        activity.showFragment(activity.getString(R.string.menu_all), fragment);
    }
}
