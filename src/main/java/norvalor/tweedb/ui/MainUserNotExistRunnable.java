/*
 * Runs from MainErrorRunnable's not-exist branch. It toggles MainActivity's drawer and shows the
 * user_not_exist message in the error style.
 */
package norvalor.tweedb.ui;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

class MainUserNotExistRunnable implements Runnable {

    final MainErrorRunnable parent;

    MainUserNotExistRunnable(MainErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.toggleDrawer();
        AppMsg.makeText(parent.activity, R.string.user_not_exist, AppMsg.STYLE_ERROR).show();
    }
}
