/*
 * Shrinks a KloutInfoLayout from a start height down to the shared collapsed height by rewriting
 * its layout height on every animation frame.
 */
package norvalor.tweedb.ui.components;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final KloutInfoLayout layout;
    final int targetHeight;

    CollapseAnimation(KloutInfoLayout layout, int targetHeight) {
        this.layout = layout;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // The last frame sets the collapsed height exactly, so integer rounding in the formula
        // below cannot leave the view a pixel off.
        if (interpolatedTime == 1) {
            newHeight = KloutInfoLayout.collapsedHeight;
        } else {
            // The height is targetHeight minus (targetHeight - collapsed) * t. For example, with
            // start 300, collapsed 100 and t 0.5, the result is 300 + 50 - 150 = 200.
            int collapsedPixel = (int) (KloutInfoLayout.collapsedHeight * interpolatedTime);
            int diff = targetHeight + collapsedPixel;
            int usedPixel = (int) (targetHeight * interpolatedTime);
            newHeight = diff - usedPixel;
        }
        layout.getLayoutParams().height = newHeight;
        layout.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
