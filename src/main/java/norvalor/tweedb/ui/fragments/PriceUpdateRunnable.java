/*
 * Runs on the UI thread after product details arrive; it writes the remove-ads price into the buy
 * button text and then shows the button.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.service.SkuDetails;

import java.util.List;
import java.util.Locale;

class PriceUpdateRunnable implements Runnable {

    final BillingFragment fragment;
    final List            details;

    PriceUpdateRunnable(final BillingFragment fragment, final List skuDetailsList) {
        this.fragment = fragment;
        this.details = skuDetailsList;
    }

    /**
     * A null list leaves the button unchanged, and entries for other products are skipped; each
     * element must be a SkuDetails or the cast fails.
     */
    @Override public void run() {
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                SkuDetails skus = (SkuDetails) details.get(i);
                if ("norvalor.tweedb.remove_ads".equals(skus.getProductId())) {
                    // getString fills the product's price into the buy_no_ads string resource.
                    fragment.buyNoAdsButton.setText(
                            String.format(
                                    Locale.getDefault(),
                                    fragment.getString(R.string.buy_no_ads, skus.getPrice())));
                    fragment.buyNoAdsButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
