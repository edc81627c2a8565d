/*
 * Reports a failed Klout identity lookup on a UserDetailFragment with an error AppMsg in the given
 * activity. Unlike the friendship error path, it never touches the follow indicators.
 */
package norvalor.tweedb.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

class KloutIdentityErrorRunnable implements Runnable {
	final UserDetailFragment fragment;
	final FragmentActivity activity;

    KloutIdentityErrorRunnable(final UserDetailFragment fragment,
			final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
	}

	@Override
	public void run() {
        // Shows "--" for the score and stops the Klout spinner before reporting the identity
        // error.
        fragment.scoreView.setText("--");
        fragment.kloutProgress.setVisibility(View.GONE);

		// Always STYLE_ERROR: this path has no rate-limit branch. getString needs the fragment to
		// be attached.
		AppMsg.makeText(activity,
				fragment.getString(R.string.error_klout_identify),
				AppMsg.STYLE_ERROR).show();
	}

}
