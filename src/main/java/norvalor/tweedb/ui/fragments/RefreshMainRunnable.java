/*
 * Hides the ads on the main screen by calling MainActivity.hideAds on the UI thread; the activity
 * must be a MainActivity, which removeAds checks before posting this.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

import norvalor.tweedb.ui.MainActivity;

class RefreshMainRunnable implements Runnable {

    final BillingFragment  fragment;
    final FragmentActivity activity;

    RefreshMainRunnable(BillingFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MainActivity) activity).hideAds();
    }
}
