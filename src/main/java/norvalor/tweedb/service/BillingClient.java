/*
 * Wraps the Play in-app billing service for one app package and a fixed list of product ids.
 * connect binds through BillingServiceConnection, which stores the remote interface in the shared
 * service field. querySkuDetails, buyProduct and queryPurchases each start a new thread whose task
 * reads service and packageName from this client and reports through a listener on that thread, so
 * the bind callback must have set service first. parsePurchase turns one purchase JSON record into
 * a Purchase.
 */
package norvalor.tweedb.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    /**
     * Set and cleared only by BillingServiceConnection; null until the bind callback arrives and
     * again after the service disconnects.
     */
    IInAppBillingService service;
    String packageName;
    private ServiceConnection serviceConnection = new BillingServiceConnection(this);
    private ArrayList<String> productIds;
    /**
     * Holds 36 characters: '0' to '9' at indexes 0 to 9 and 'a' to 'z' at indexes 10 to 35, filled
     * by the static block below.
     */
    static final char[] ALPHABET = new char['Z' - 'A' + 1 + '9' - '0' + 1];
    static {
        {
            // set digits
            for (int asciiCode = '0', i = 0; asciiCode <= '9'; asciiCode++, i++) {
                ALPHABET[i] = (char) asciiCode;
            }

            // set letters
            for (int asciiCode = 'a', i = 9 + 1; asciiCode <= 'z'; asciiCode++, i++) {
                ALPHABET[i] = (char) asciiCode;
            }
        }
    }

    // lets the tasks outside this class read the purchased items
    static ArrayList<String> fetchPurchasedItemsFor(BillingClient client, String continuationToken) {
        return client.fetchPurchasedItems(continuationToken);
    }

    public BillingClient(String packageName, ArrayList<String> productIds) {
        this.productIds = new ArrayList<String>();
        this.packageName = packageName;
        this.productIds = productIds;
    }

    /**
     * bindService returns before the service is ready; service becomes usable only once
     * onServiceConnected runs.
     */
    public void connect(Context context) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Android 5 and later bind a service only by an explicit intent.
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect(Context context) {
        if(null != serviceConnection) {
            context.unbindService(serviceConnection);
        }
    }

    /**
     * SkuDetailsTask passes this bundle to getSkuDetails, which reads the product ids under the
     * ITEM_ID_LIST key.
     */
    public Bundle createItemIdsBundle() {
        Bundle ids = new Bundle();
        ids.putStringArrayList("ITEM_ID_LIST", productIds);
        return ids;
    }

    /**
     * Each of these calls starts its own thread, so listeners run on that thread rather than the
     * caller's.
     */
    public void querySkuDetails(SkuDetailsListener listener) {
        Thread productLoader = new Thread(new SkuDetailsTask(this, listener));
        productLoader.start();
    }

    public void buyProduct(String productId, BuyListener listener) {
        Thread buyIntentLoader = new Thread(new BuyIntentTask(this, productId, listener));
        buyIntentLoader.start();
    }

    public void queryPurchases(PurchasesListener listener) {
        Thread fetchPurchasesTask = new Thread(new PurchasesTask(this, listener));
        fetchPurchasesTask.start();
    }

    /**
     * Asks for owned "inapp" items with billing API version 3 and returns the
     * INAPP_PURCHASE_ITEM_LIST product ids only when the response code is 0 (success); any other
     * code, or a printed RemoteException, yields null.
     */
    private ArrayList<String> fetchPurchasedItems(String continuationToken) {
        ArrayList<String> purchases = null;
        try {
            Bundle purchaseItems = service.getPurchases(3, packageName, "inapp", continuationToken);

            int response = purchaseItems.getInt("RESPONSE_CODE");
            if (response == 0) {

                purchases = purchaseItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = purchaseItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = purchaseItems.getStringArrayList("INAPP_DATA_SIGNATURE");
                String continuationToken2 = purchaseItems.getString("INAPP_CONTINUATION_TOKEN");

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            return purchases;
        }
    }

    /**
     * Reads seven fields from a purchase JSON record; if any is missing or has the wrong type the
     * JSONException is printed and null is returned, so callers must check for null.
     */
    public static Purchase parsePurchase(String json) {
        Purchase purchase = null;
        try {
            JSONObject paymentRecord = new JSONObject(json);
            String productId = paymentRecord.getString("productId");
            String orderId = paymentRecord.getString("orderId");
            String packageName = paymentRecord.getString("packageName");
            String developerPayload = paymentRecord.getString("developerPayload");
            String purchaseToken = paymentRecord.getString("purchaseToken");
            int purchaseState = paymentRecord.getInt("purchaseState");
            double purchaseTime = paymentRecord.getLong("purchaseTime");

            purchase = new Purchase();
            purchase.setProductId(productId);
            purchase.setOrderId(orderId);
            purchase.setPackageName(packageName);
            purchase.setDeveloperPayload(developerPayload);
            purchase.setPurchaseToken(purchaseToken);
            purchase.setPurchaseState(purchaseState);
            purchase.setPurchaseTime(purchaseTime);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return purchase;
        }
    }


}
