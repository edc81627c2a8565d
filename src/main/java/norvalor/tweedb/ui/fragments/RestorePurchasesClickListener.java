/*
 * Click handler for the restore button that asks the BillingClient for owned purchases, with the
 * fragment as PurchasesListener so the answer reaches onPurchases and can call removeAds.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.store.ToolBox;

class RestorePurchasesClickListener implements View.OnClickListener {
    final BillingFragment fragment;

    RestorePurchasesClickListener(final BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // restore purchases
        final ToolBox toolBox = fragment.getToolBox();
        // Without a ToolBox or BillingClient the click does nothing.
        if (toolBox != null) {
            BillingClient client = toolBox.getInAppConfig();
            if (client != null) {
                client.queryPurchases(fragment);
            }
        }
    }
}
