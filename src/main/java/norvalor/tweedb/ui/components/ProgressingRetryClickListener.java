/*
 * Handles the reload button: cancels the pending delayed hide, clears the visible flag, tells the
 * progress listener to hide progress, and hides the strip.
 */
package norvalor.tweedb.ui.components;

import android.view.View;

import norvalor.tweedb.ui.base.callbacks.ProgressListener;

class ProgressingRetryClickListener implements View.OnClickListener {
    final ProgressingLayout layout;
    final Runnable hideTask;
    final ProgressListener listener;

    ProgressingRetryClickListener(ProgressingLayout layout, Runnable hideTask,
                                  ProgressListener listener) {
        this.layout = layout;
        this.hideTask = hideTask;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Removing the posted task stops it from running later on the already hidden strip.
        layout.handler.removeCallbacks(hideTask);
        layout.visible.set(false);
        listener.hideProgress();
        layout.setVisibility(View.GONE);
    }
}
