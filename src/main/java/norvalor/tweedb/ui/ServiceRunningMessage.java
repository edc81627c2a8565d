/*
 * Runnable that shows an info-style AppMsg on the given MainActivity, using the service_running
 * string.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

/**
 * Displays information message indicating service is already running
 */
class ServiceRunningMessage implements Runnable {
    final MainActivity activity;

    ServiceRunningMessage(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppMsg.makeText(activity, R.string.service_running, AppMsg.STYLE_INFO).show();
    }
}
