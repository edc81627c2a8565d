/*
 * Tap handler that creates a new BatchFollowFragment each time and passes it to
 * MainActivity.showFragment under the menu_you_dont_follow title.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.BatchFollowFragment;

/**
 * Opens the batch-follow fragment built with false; MainFriendsDifferenceClickListener opens the
 * same fragment built with true.
 */
class MainFollowersDifferenceClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFollowersDifferenceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new instance on every click, so no fragment object is reused between taps.
        BatchFollowFragment fragment = BatchFollowFragment.newInstance(false);
        // Only the title string and the flag separate this entry from its twin.
        activity.showFragment(activity.getString(R.string.menu_you_dont_follow), fragment);
    }
}
