/*
 * Handles the drawer's summary button. When a session exists, it builds a UserDetailFragment for
 * the signed-in account's user id, with the same arguments onCreate uses for the default view.
 * With no session, the click does nothing.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.ui.fragments.UserDetailFragment;

class SummaryClickListener implements View.OnClickListener {
    final MainActivity activity;

    SummaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final SessionState session = activity.getSession();

        if(session != null) {
            UserDetailFragment userFragment =
                    UserDetailFragment.newInstance(session.getAccount().getUserId(), null, true, true);
            activity.showFragment(activity.getString(R.string.menu_summary), userFragment);
        }
    }
}
