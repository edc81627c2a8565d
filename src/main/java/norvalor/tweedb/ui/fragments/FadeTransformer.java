/*
 * Page transformer that fades alphaView as the pager moves. At position 0 the alpha is 153 of 255
 * on the background, or 0.6 on the view, falling as position grows.
 */
package norvalor.tweedb.ui.fragments;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

class FadeTransformer implements ViewPager.PageTransformer {
    final UserDetailFragment fragment;
    final View alphaView;

    FadeTransformer(UserDetailFragment fragment, View alphaView) {
        this.fragment = fragment;
        this.alphaView = alphaView;
    }

    @Override
    public void transformPage(View view, float position) {
        // View.setAlpha exists only from Honeycomb on, so older devices change the background
        // drawable's alpha instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            alphaView.getBackground().setAlpha((int) (153 * (1 - position)));
        } else {
            alphaView.setAlpha(1 - position - 0.4f);
        }
    }
}
