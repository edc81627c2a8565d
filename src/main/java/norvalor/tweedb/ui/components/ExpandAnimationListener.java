/*
 * Finishes an expand. When the animation ends, it marks the layout expanded and clears its busy
 * flag, so the title toggle responds to clicks again.
 */
package norvalor.tweedb.ui.components;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final KloutInfoLayout layout;

    ExpandAnimationListener(KloutInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.collapsed = false;
        layout.busy.set(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
