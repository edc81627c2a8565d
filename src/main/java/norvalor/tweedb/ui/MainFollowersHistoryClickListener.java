/*
 * Tap handler that builds a new HistoryFragment for each click and shows it through
 * MainActivity.showFragment, with the menu_history title looked up at click time.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.HistoryFragment;

/**
 * Opens the history fragment with flag true under the menu_history title, which
 * MainFriendsHistoryClickListener also uses.
 */
class MainFollowersHistoryClickListener implements View.OnClickListener {

    /**
     * The activity supplies both the title string and showFragment, so this listener must be built
     * with the MainActivity that hosts the menu.
     */
    final MainActivity activity;

    MainFollowersHistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only this flag tells it apart from the other history entry.
        HistoryFragment fragment = HistoryFragment.newInstance(true);
        activity.showFragment(activity.getString(R.string.menu_history), fragment);
    }
}
