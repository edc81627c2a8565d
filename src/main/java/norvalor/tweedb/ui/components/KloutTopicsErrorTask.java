/*
 * Shows error_klout as an error-style AppMsg on the activity, reading the string through the
 * layout's context. It has to run on the UI thread.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

/**
 * Posted to the UI thread when the topics fetch fails (onTopicsError).
 */
class KloutTopicsErrorTask implements Runnable {
    final KloutInfoLayout layout;
    final Activity activity;

    KloutTopicsErrorTask(KloutInfoLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppMsg.makeText(activity, layout.getContext().getString(R.string.error_klout),
                AppMsg.STYLE_ERROR).show();
    }
}
