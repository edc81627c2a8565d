/*
 * Click handler for the buy button that asks the BillingClient to buy the remove-ads product; the
 * fragment is passed as BuyListener, so the purchase intent returns to onBuyIntent.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.store.ToolBox;

class BuyNoAdsClickListener implements View.OnClickListener {

    final BillingFragment fragment;

    BuyNoAdsClickListener(BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // purchase noAds
        ToolBox toolBox = fragment.getToolBox();
        // Without a ToolBox or BillingClient the click does nothing.
        if (toolBox != null) {
            BillingClient client = toolBox.getInAppConfig();
            if (client != null) {
                client.buyProduct("norvalor.tweedb.remove_ads", fragment);
            }
        }
    }
}
