/*
 * Shows error_klout as an error-style AppMsg on the given activity; the layout is only used to
 * look up the string through its context.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

/**
 * Posted to the UI thread when the influence request fails (onInfluenceError). It shows the same
 * message as the topics error.
 */
class KloutInfluenceErrorTask implements Runnable {
    final KloutInfoLayout layout;
    final Activity activity;

    KloutInfluenceErrorTask(KloutInfoLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Must run on the UI thread, since it shows a message on screen.
        AppMsg.makeText(activity, layout.getContext().getString(R.string.error_klout),
                AppMsg.STYLE_ERROR).show();
    }
}
