/*
 * UI-thread step after a successful batch: it hides the progress layout and shows an info alert
 * whose action, RefreshRunnable, restarts the main refresh task.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.util.AppUtils;

class ShowDoneDialogRunnable implements Runnable {
    final BatchFollowFragment fragment;
    final MainActivity activity;
    final FragmentActivity fragmentActivity;
    final String message;

    ShowDoneDialogRunnable(BatchFollowFragment fragment, MainActivity activity, FragmentActivity fragmentActivity, String message) {
        this.fragment = fragment;
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.message = message;
    }

    @Override
    public void run() {
        // INVISIBLE hides the layout but keeps its space.
        activity.getProgressLayout().setVisibility(View.INVISIBLE);
        // The text is the count message, a period, then the refresh hint, e.g. "12 <ok text>.
        // <refresh text>".
        AppUtils.showAlertWithAction(fragmentActivity, fragment.getString(R.string.info),
                String.format("%s. %s", message, fragment.getString(R.string.info_refresh_data)),
                new RefreshRunnable(this));
    }
}
