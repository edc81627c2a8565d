/*
 * Handles the billing button in the drawer by swapping a new BillingFragment into MainActivity
 * under the billing menu title.
 */
package norvalor.tweedb.ui;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.fragments.BillingFragment;

class BillingClickListener implements View.OnClickListener{
    final MainActivity activity;

    BillingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFragment(activity.getString(R.string.menu_billing), BillingFragment.newInstance());
    }
}
