/*
 * Handles a failed user lookup in MainActivity. The progress dialog is dismissed first, then the
 * error is reported by kind. A TwitterErrorRequestException is examined for a TwitterError code;
 * any other throwable shows its localized message.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.IError;
import com.norvalor.io.twitter.model.TwitterError;
import com.devspark.appmsg.AppMsg;

class MainErrorRunnable implements Runnable {

    final MainActivity activity;
    final Throwable error;

    MainErrorRunnable(MainActivity activity, Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();

        if(error instanceof TwitterErrorRequestException) {
            IError twitterError = ((TwitterErrorRequestException) error).getError();
            // If the exception carries a null error or one that is not a TwitterError, no message
            // is shown.
            if((twitterError != null) && (twitterError instanceof TwitterError)) {
                TwitterError td = (TwitterError) twitterError;
                // Codes 63 and 34 are posted to MainUserSuspendedRunnable and
                // MainUserNotExistRunnable. Code 88 appends the rate-limit text to the user-data
                // message in the rate-limit style. Any other code shows the plain user-data error.
                if(63 == td.getCode()) {
                    activity.runOnUiThread(new MainUserSuspendedRunnable(this));
                } else if(34 == td.getCode()) {
                    activity.runOnUiThread(new MainUserNotExistRunnable(this));
                } else if(88 == td.getCode()) {
                    AppMsg.makeText(activity, String.format("%s %s", activity.getString(R.string.error_user_data), activity.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();
                } else {
                    AppMsg.makeText(activity, R.string.error_user_data, AppMsg.STYLE_ERROR).show();
                }
            }
        } else {
            AppMsg.makeText(activity, error.getLocalizedMessage(), AppMsg.STYLE_ERROR).show();
        }
    }
}
