/*
 * Background task behind BillingClient.queryPurchases: fetches owned items and passes the list,
 * possibly null, to the listener.
 */
package norvalor.tweedb.service;

import java.util.ArrayList;

class PurchasesTask implements Runnable {

    final BillingClient client;
    final PurchasesListener listener;

    PurchasesTask(BillingClient client, PurchasesListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null continuation token requests the first page only.
        ArrayList<String> purchases = BillingClient.fetchPurchasedItemsFor(client, null);
        if (null != listener) {
            listener.onPurchases(purchases);
        }
    }

}
