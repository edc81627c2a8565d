/*
 * Runs on the UI thread after the user lookup reports an error: it empties the avatar row and
 * shows an error banner.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class KloutLookupErrorTask implements Runnable {
    final KloutInfoLayout layout;
    final Throwable error;
    final Activity activity;

    KloutLookupErrorTask(KloutInfoLayout layout, Throwable error, Activity activity) {
        this.layout = layout;
        this.error = error;
        this.activity = activity;
    }

    @Override
    public void run() {
        layout.influencedByLayout.removeAllViews();
        final String errorMessage = layout.getContext().getString(R.string.error_klout_lookup);
        // For a rate-limit error, the rate-limit text is appended to the lookup message and the
        // rate-limit style is used. Any other error gets the plain message in the error style.
        if (AppUtils.isRateLimited(error)) {
            AppMsg.makeText(activity,
                    String.format("%s %s",
                            errorMessage,
                            layout.getContext().getString(R.string.error_rate_limit)),
                    AppMsg.STYLE_RATE_LIMIT_ERROR
            ).show();
        } else {
            AppMsg.makeText(activity, errorMessage, AppMsg.STYLE_ERROR).show();
        }
    }
}
