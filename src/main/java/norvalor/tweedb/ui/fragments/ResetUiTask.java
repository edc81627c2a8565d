/*
 * Runnable that hides the fragment's follow indicators and shows the suspended-account message.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;

class ResetUiTask implements Runnable{

	final UserDetailFragment fragment;
	
	final FragmentActivity activity;

	ResetUiTask(UserDetailFragment userDetailFragment,
			FragmentActivity activity) {
		this.fragment = userDetailFragment;
		this.activity = activity;
	}

	@Override
	public void run() {
		fragment.hideFollowIndicators();
		
		UserDetailFragment.showSuspendedMessage(activity);
	}

}
