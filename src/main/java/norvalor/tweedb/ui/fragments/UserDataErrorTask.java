/*
 * Runnable for a failed user-data load: hides the follow indicators and shows a user-data error
 * message.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class UserDataErrorTask implements Runnable {

	final UserDetailFragment fragment;
	
	final Throwable error;
	final FragmentActivity activity;
	
	UserDataErrorTask(UserDetailFragment fragment, Throwable error,
			FragmentActivity activity) {
		this.fragment = fragment;
		this.error = error;
		this.activity = activity;
	}

	@Override
	public void run() {
		fragment.hideFollowIndicators();
	

		String label = fragment.getString(R.string.error_user_data);
		
		// A rate-limited failure appends the rate-limit text to the label and uses the rate-limit
		// style; any other error shows the plain label.
		if (AppUtils.isRateLimited(error)) {
			AppMsg.makeText(activity, String.format("%s %s", label, fragment.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();				
		} else {
			AppMsg.makeText(activity, label, AppMsg.STYLE_ERROR).show();	
		}
	}
	
	

}
