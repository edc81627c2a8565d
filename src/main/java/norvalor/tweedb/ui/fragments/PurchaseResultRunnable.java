/*
 * Checks the result of the purchase flow on the UI thread and, for a completed remove-ads
 * purchase, removes ads and confirms it to the user. BillingClient.parsePurchase builds the
 * purchase from the INAPP_PURCHASE_DATA extra. Its developer payload must equal the fragment's
 * pendingSku before anything is granted.
 */
package norvalor.tweedb.ui.fragments;

import android.app.Activity;
import android.content.Intent;

import norvalor.tweedb.R;
import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.service.Purchase;

import com.devspark.appmsg.AppMsg;

class PurchaseResultRunnable implements Runnable {

    final BillingFragment fragment;
    final Intent          data;
    final int             resultCode;

    PurchaseResultRunnable(BillingFragment fragment, Intent intent, int resultCode) {
        this.fragment = fragment;
        this.data = intent;
        this.resultCode = resultCode;
    }

    @Override public void run() {
        // read the extras returned from the purchase flow
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Cancelled or failed results show no message and leave pendingSku set.
        if (resultCode == Activity.RESULT_OK) {
            Purchase purchase = BillingClient.parsePurchase(purchaseData);
            // A payload that does not match the sku from the buy intent is reported with buy_fail,
            // and pendingSku stays set.
            if (!purchase.getDeveloperPayload().equals(fragment.pendingSku)) {
                AppMsg.makeText(fragment.getActivity(), fragment.getString(R.string.buy_fail), AppMsg.STYLE_ERROR).show();
            } else {
                // Cleared before the product check, so a matched result for another product or
                // state still uses up the pending sku.
                fragment.pendingSku = null;
                // Only the remove-ads product in purchase state 0 grants the purchase; any other
                // matched result shows no message.
                if ("norvalor.tweedb.remove_ads".equals(purchase.getProductId())
                        && purchase.getPurchaseState() == 0 /* purchased */) {
                    fragment.removeAds();
                    // Buy was an ok
                    AppMsg.makeText(fragment.getActivity(), fragment.getString(R.string.buy_ok), AppMsg.STYLE_INFO).show();
                }
            }
        }
    }
}
