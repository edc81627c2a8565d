/*
 * Runnable for a failed follow or unfollow. It hides the follow indicator and its progress, clears
 * the fragment's following state, and shows an error that names the attempted action. Rate-limit
 * failures get an extra note. Afterwards it invalidates the options menu so the menu is rebuilt
 * for the cleared state.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class FollowErrorTask implements Runnable {
	
	final UserDetailFragment fragment;
	
	final boolean follow; 
	final Throwable error;
	final FragmentActivity activity;
	
	FollowErrorTask(UserDetailFragment userDetailFragment, boolean follow,
			Throwable throwable, FragmentActivity activity) {
		this.fragment = userDetailFragment;
		this.follow = follow;
		this.error = throwable;
		this.activity = activity;
	}

	@Override
	public void run() {
		fragment.youFollowView.setVisibility(View.GONE);
		fragment.youFollowProgress.setVisibility(View.GONE);

		// Null marks the follow relation as unknown after the failure.
		fragment.following = null;
		String label = fragment.getString(R.string.error_unfollow);
		if (follow){
			label = fragment.getString(R.string.error_follow);
		}

		if (AppUtils.isRateLimited(error)) {
			// The result is the action label, a space, then the rate-limit text, shown in the
			// rate-limit style.
			AppMsg.makeText(activity, String.format("%s %s", label, fragment.getString(R.string.error_rate_limit)), AppMsg.STYLE_RATE_LIMIT_ERROR).show();				
		} else {
			AppMsg.makeText(activity, label, AppMsg.STYLE_ERROR).show();	
		}
		
		fragment.getActivity().supportInvalidateOptionsMenu();
	}

}
