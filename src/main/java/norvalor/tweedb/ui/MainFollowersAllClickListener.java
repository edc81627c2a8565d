package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.FriendshipsFragment;

/**
 * Opens the friendships fragment with flag true under the menu_all title.
 */
class MainAllTweetsClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainAllTweetsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // MainAllTweetsOtherClickListener shares this title and passes false instead.
        FriendshipsFragment fragment = FriendshipsFragment.newInstance(true);
        activity.showFragment(activity.getString(R.string.menu_all), fragment);
    }
}
