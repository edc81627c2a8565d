/*
 * Forwards a long-press on a developer avatar to the callback, with the effect and view fixed at
 * bind time.
 */
package norvalor.about.view;

import android.view.View;

class DeveloperLongClickListener implements View.OnLongClickListener {

    final DeveloperView view;

    final DeveloperLongClickCallback callback;

    final Effect effect;

    DeveloperLongClickListener(DeveloperView view, DeveloperLongClickCallback callback, Effect effect) {
        this.view = view;
        this.callback = callback;
        this.effect = effect;
    }

    @Override
    public boolean onLongClick(View v) {
        callback.onLongClick(effect, view);
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }
}
