/*
 * Reports a failed retweeters load in RetweetDetailActivity as an AppMsg. The rate-limit text is
 * appended, in the rate-limit style, when AppUtils.isRateLimited matches the error; otherwise the
 * plain error style is used.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class RetweetLoadErrorRunnable implements Runnable {

    final RetweetDetailActivity activity;
    final Throwable error;

    RetweetLoadErrorRunnable(RetweetDetailActivity activity, Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        String message = activity.getString(R.string.error_retweeters);
        if(AppUtils.isRateLimited(error)) {
            AppMsg.makeText(activity, String.format("%s %s", message, activity.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();
        } else {
            AppMsg.makeText(activity, message, AppMsg.STYLE_ERROR).show();
        }

        // The loading action view is then removed and the refresh item hidden, but only while a
        // view is still attached; RetweetLoadSuccessRunnable does the same.
        if((activity.refreshItem != null) && (activity.refreshItem.getActionView() != null)) {
            activity.refreshItem.setActionView(null);
            activity.refreshItem.setVisible(false);
        }
    }
}
