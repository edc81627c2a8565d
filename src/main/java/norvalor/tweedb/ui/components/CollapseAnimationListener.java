/*
 * Finishes a collapse. When the animation ends, it marks the layout collapsed and clears its busy
 * flag, so the title toggle responds to clicks again.
 */
package norvalor.tweedb.ui.components;

import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
    final KloutInfoLayout layout;

    CollapseAnimationListener(KloutInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.collapsed = true;
        layout.busy.set(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
