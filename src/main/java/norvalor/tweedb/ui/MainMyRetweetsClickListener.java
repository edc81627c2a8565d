/*
 * Click handler that creates a new RetweetsFragment on each click and passes it to
 * MainActivity.showFragment along with the menu_my_retweets string.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.RetweetsFragment;

class MainMyRetweetsClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainMyRetweetsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RetweetsFragment fragment = RetweetsFragment.newInstance();
        activity.showFragment(activity.getString(R.string.menu_my_retweets), fragment);
    }
}
