/*
 * Reports a failed friendship lookup on a UserDetailFragment. It resets the score and indicator
 * views and then shows an AppMsg whose text and style depend on whether the error is a rate limit.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

class FriendshipLookupErrorRunnable implements Runnable {
	final UserDetailFragment fragment;
	final Throwable error;
	final FragmentActivity activity;

    FriendshipLookupErrorRunnable(final UserDetailFragment fragment,
			final Throwable error, final FragmentActivity activity) {
        this.fragment = fragment;
        this.error = error;
        this.activity = activity;
	}

	@Override
	public void run() {
        // Also clears the Klout score area. On rate limiting, the rate-limit text is appended and
        // the whole indicator row is hidden. Other errors leave the row visible but empty.
        fragment.scoreView.setText("--");
        fragment.kloutProgress.setVisibility(View.GONE);

		fragment.hideFollowIndicators();
		// Base text. On a rate limit it becomes the lookup error and the rate-limit error joined
		// by one space.
		final String message = fragment.getString(R.string.error_lookup);
		if (AppUtils.isRateLimited(error)) {
			final String text = String.format("%s %s", message,
					fragment.getString(R.string.error_rate_limit));
			AppMsg.makeText(activity, text, AppMsg.STYLE_RATE_LIMIT_ERROR).show();
			// Hidden after hideFollowIndicators, so a rate limit removes the whole row.
			fragment.followIndicators.setVisibility(View.GONE);
		} else {
			AppMsg.makeText(activity, message, AppMsg.STYLE_ERROR).show();
		}
	}

}
