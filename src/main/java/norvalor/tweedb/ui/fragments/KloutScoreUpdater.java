/*
 * Runnable that writes the fragment's kloutScore into scoreView, rounded and formatted for the
 * default locale (e.g. 42.6 shows as 43). It hides kloutProgress whether or not a score is set.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import java.text.NumberFormat;

class KloutScoreUpdater implements Runnable {
    final UserDetailFragment fragment;

    KloutScoreUpdater(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final NumberFormat format = NumberFormat.getInstance();
        format.setParseIntegerOnly(true);
        if (fragment.kloutScore != null) {
            final String value = format.format(Math.round(fragment.kloutScore.doubleValue()));
            fragment.scoreView.setText(value);
        }
        fragment.kloutProgress.setVisibility(View.GONE);
    }
}
