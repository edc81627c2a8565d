/*
 * Shows the user-lookup error message on the UI thread. Failures that AppUtils.isRateLimited
 * reports as rate limits get the rate-limit text appended and their own message style; any other
 * error gets the plain lookup message.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class LookupErrorRunnable implements Runnable {

    final FriendshipsFragment fragment;
    final Throwable           error;
    final FragmentActivity    activity;

    LookupErrorRunnable(FriendshipsFragment fragment, Throwable e, FragmentActivity activity) {
        this.fragment = fragment;
        this.error = e;
        this.activity = activity;
    }

    @Override public void run() {
        String msg = fragment.getString(R.string.error_lookup);
        if (AppUtils.isRateLimited(error)) {
            // The two strings are joined with a single space between them.
            AppMsg.makeText(activity, String.format("%s %s", msg, fragment.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();
        } else {
            AppMsg.makeText(activity, msg, AppMsg.STYLE_ERROR).show();
        }
    }
}
