/*
 * Reports a failed Klout score fetch on a UserDetailFragment with an error AppMsg and leaves the
 * follow indicators untouched.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

class KloutScoreErrorRunnable implements Runnable {
    final UserDetailFragment fragment;
    final FragmentActivity activity;

    KloutScoreErrorRunnable(UserDetailFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The same reset as VerifyErrorNotifier, but with a single fixed message and no rate-limit
        // check.
        fragment.scoreView.setText("--");
        fragment.kloutProgress.setVisibility(View.GONE);
        // Fragment.getString throws IllegalStateException when the fragment is not attached, so
        // this has to run while the fragment is still attached.
        AppMsg.makeText(activity, fragment.getString(R.string.error_klout_score), AppMsg.STYLE_ERROR).show();
    }
}
