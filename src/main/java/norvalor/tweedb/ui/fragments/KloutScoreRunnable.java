/*
 * Shows the fragment's cached Klout score on the UI thread, rounded to a whole number in the
 * device locale (1234.6 becomes "1,235" in a US locale), then hides the spinner even when there is
 * no score.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import java.text.NumberFormat;

class KloutScoreRunnable implements Runnable {
	final UserDetailFragment fragment;

    KloutScoreRunnable(final UserDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void run() {
		final NumberFormat nf = NumberFormat.getInstance();
		nf.setParseIntegerOnly(true);
		if (null != fragment.kloutScore) {
			final String localizedScore = nf.format(Math.round(fragment.kloutScore.doubleValue()));
			fragment.scoreView.setText(localizedScore);
        }
		fragment.kloutProgress.setVisibility(View.GONE);
	}
}
