/*
 * Hides a ProgressingLayout and clears its visible flag; showFinished posts it with a delay.
 */
package norvalor.tweedb.ui.components;

import android.view.View;

class ProgressingHideTask implements Runnable {
    final ProgressingLayout layout;

    ProgressingHideTask(ProgressingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setVisibility(View.GONE);
        layout.visible.set(false);
    }
}
