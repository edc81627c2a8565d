/*
 * Grows a KloutInfoLayout from the shared collapsed height by targetHeight pixels, setting its
 * layout height on every frame.
 */
package norvalor.tweedb.ui.components;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final KloutInfoLayout layout;
    final int targetHeight;

    ExpandAnimation(KloutInfoLayout layout, int targetHeight) {
        this.layout = layout;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // The last frame sets the full sum exactly, so truncation cannot leave the view short.
        if (interpolatedTime == 1) {
            newHeight = targetHeight + KloutInfoLayout.collapsedHeight;
        } else {
            // The height rises linearly; with a difference of 200, collapsed 100 and t 0.25, it is
            // 50 + 100 = 150.
            newHeight = (int) (targetHeight * interpolatedTime) + KloutInfoLayout.collapsedHeight;
        }
        layout.getLayoutParams().height = newHeight;
        layout.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
