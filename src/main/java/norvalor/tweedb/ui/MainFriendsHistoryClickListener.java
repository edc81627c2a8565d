/*
 * Tap handler that creates a new HistoryFragment for every click and shows it through
 * MainActivity.showFragment.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.HistoryFragment;

/**
 * Opens the history fragment with flag false under the same menu_history title as the
 * followers-history entry.
 */
class MainFriendsHistoryClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFriendsHistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // False is the only thing that separates this from the followers-history entry.
        HistoryFragment fragment = HistoryFragment.newInstance(false);
        activity.showFragment(activity.getString(R.string.menu_history), fragment);
    }
}
