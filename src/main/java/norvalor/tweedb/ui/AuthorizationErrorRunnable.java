/*
 * Reports a failed credential check in AuthorizationActivity as an AppMsg. When
 * AppUtils.isRateLimited matches the error, the rate-limit text is appended after a space and the
 * rate-limit style is used; otherwise the base message is shown in the error style.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class AuthorizationErrorRunnable implements Runnable {

    final AuthorizationActivity activity;
    final Throwable error;

    AuthorizationErrorRunnable(AuthorizationActivity activity, Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        String message = activity.getString(R.string.error_verify_credentials);
        if(AppUtils.isRateLimited(error)) {
            AppMsg.makeText(activity, String.format("%s %s", message, activity.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();
        } else {
            AppMsg.makeText(activity, message, AppMsg.STYLE_ERROR).show();
        }
    }
}
