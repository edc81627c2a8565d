package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.BatchFollowFragment;

/**
 * Opens the batch-follow fragment built with true, under its own title string.
 */
class MainFollowersOnlyClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFollowersOnlyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // MainNotFollowingClickListener builds the same fragment with false.
        BatchFollowFragment fragment = BatchFollowFragment.newInstance(true);
        activity.showFragment(activity.getString(R.string.menu_dont_follow_you), fragment);
    }
}
