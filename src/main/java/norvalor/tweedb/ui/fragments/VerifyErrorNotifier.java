/*
 * Runnable that reports a failed score lookup: it puts "--" in scoreView, hides kloutProgress and
 * shows an error AppMsg. When AppUtils.isRateLimited accepts the error, the rate-limit text is
 * appended and the rate-limit style is used.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class VerifyErrorNotifier implements Runnable {
    final UserDetailFragment fragment;
    final Throwable error;
    final FragmentActivity activity;

    VerifyErrorNotifier(UserDetailFragment fragment, Throwable error, FragmentActivity activity) {
        this.fragment = fragment;
        this.error = error;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.scoreView.setText("--");
        fragment.kloutProgress.setVisibility(View.GONE);
        String errorMessage = fragment.getString(R.string.error_klout_verify_credentials);
        // The fragment must still be attached when this runs, since fragment.getString is used for
        // both messages.
        if (AppUtils.isRateLimited(error)) {
            AppMsg.makeText(activity, String.format("%s %s", errorMessage, fragment.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();
        } else {
            AppMsg.makeText(activity, errorMessage, AppMsg.STYLE_ERROR).show();
        }
    }
}
