/*
 * Background task behind BillingClient.buyProduct: makes a 36-character random payload, asks the
 * bound service for a purchase intent for one product, and hands both to the listener.
 */
package norvalor.tweedb.service;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

class BuyIntentTask implements Runnable {

    final BillingClient client;
    final BuyListener listener;
    final String sku;

    BuyIntentTask(BillingClient client, String sku, BuyListener listener) {
        this.client = client;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public void run() {
        PendingIntent intent = null;
        String pid = null;
        try {
            RandomStringGenerator pidGen = new RandomStringGenerator(client, 36);
            // The same string goes to the service as developer payload and to the listener, so it
            // can be compared with a purchase's developerPayload.
            pid = pidGen.generate();
            Bundle buyIntentBundle = client.service.getBuyIntent(3, client.packageName, sku, "inapp", pid);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // On any nonzero response code the intent stays null.
            if (response == 0) {
                intent = buyIntentBundle.getParcelable("BUY_INTENT");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a RemoteException, so the listener is still called, with a null
            // intent.
            if (null != listener) {
                listener.onBuyIntent(intent, pid);
            }
        }
    }

}
