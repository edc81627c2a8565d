/*
 * Handles taps on the Klout title. It ignores them while an animation runs, asks the user to wait
 * when there is no Klout id yet, fetches influence data on the first real tap, and then expands or
 * collapses the panel.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.service.KloutClient;

import com.devspark.appmsg.AppMsg;

class KloutToggleClickListener implements View.OnClickListener {

    final KloutInfoLayout layout;

    KloutToggleClickListener(KloutInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // A tap during an animation does nothing, because busy is cleared only when the animation
        // ends.
        if (!layout.busy.get()) {


            // With no Klout id yet, busy stays false, so the user can tap again once the id is
            // set.
            if (TextUtils.isEmpty(layout.kloutId)) {
                Activity activity = (Activity) layout.getContext();
                if (activity != null) {
                    AppMsg.makeText(activity,
                            activity.getString(R.string.klout_id_not_received_yet),
                            AppMsg.STYLE_INFO).show();
                }
            } else {
                layout.busy.set(true);
                // requested is set before the null checks. If toolBox or its Klout client is null on
                // the first tap, later taps do not fetch details.
                if (!layout.requested && layout.kloutEntries == null) {
                    layout.requested = true;
                    if (layout.toolBox != null) {
                        KloutClient kloutClient = layout.toolBox.getKloutClient();
                        if (kloutClient != null) {
                            kloutClient.fetchInfluence(layout.kloutId, layout);
                        }
                    }
                }
                // The direction comes from collapsed, which changes only at the end of the
                // previous animation.
                if (layout.collapsed) {
                    layout.expand();
                } else {
                    layout.collapse();
                }
            }
        }
    }
}
