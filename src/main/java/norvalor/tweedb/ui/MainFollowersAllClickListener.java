/*
 * Menu entry handler that builds a new FriendshipsFragment on every tap and passes it, with its
 * title, to MainActivity.showFragment.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.FriendshipsFragment;

/**
 * Opens the friendships fragment with flag true under the menu_all title.
 */
class MainFollowersAllClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's lifetime; the title string is resolved through it on each click.
     */
    final MainActivity activity;

    MainFollowersAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // MainFriendsAllClickListener shares this title and passes false instead.
        FriendshipsFragment fragment = FriendshipsFragment.newInstance(true);
        activity.showFragment(activity.getString(R.string.menu_all), fragment);
    }
}
