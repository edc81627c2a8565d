/*
 * On the UI thread when the account check starts, shows the service-start message in the progress
 * layout.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;

class ServiceStartRunnable implements Runnable {
    final MainActivity activity;

    ServiceStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getProgressLayout().
                showMessage(activity.getString(R.string.service_start));
    }
}
