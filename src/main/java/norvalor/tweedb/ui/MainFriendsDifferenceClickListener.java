/*
 * Tap handler that builds a new BatchFollowFragment per click and hands it to
 * MainActivity.showFragment.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.BatchFollowFragment;

/**
 * Opens the batch-follow fragment built with true, under its own title string.
 */
class MainFriendsDifferenceClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFriendsDifferenceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // MainFollowersDifferenceClickListener builds the same fragment with false.
        BatchFollowFragment fragment = BatchFollowFragment.newInstance(true);
        // The title is looked up from resources on each click, so it follows the current locale.
        activity.showFragment(activity.getString(R.string.menu_dont_follow_you), fragment);
    }
}
