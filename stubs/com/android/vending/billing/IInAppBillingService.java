// Stands in for Google Play's in-app billing service (com.android.vending.billing), which isn't served:
// its products come from products.json beside it; nothing is owned or bought unless a test calls setOwned.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

public interface IInAppBillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    class Stub extends Binder implements IInAppBillingService {

        /** The store's answer codes. */
        private static final int RESULT_OK = 0;
        private static final int RESULT_USER_CANCELED = 1;

        /** Purchase states: 0 purchased, 1 cancelled. */
        private static final int PURCHASED = 0;
        private static final int CANCELED = 1;

        private static String owned;

        private final Context context;

        public Stub(Context context) {
            this.context = context;
        }

        /** Only a test calls this: the sku then counts as bought, and a buy of it completes; null owns nothing. */
        public static void setOwned(String sku) {
            owned = sku;
        }

        /**
         * Casts the binder directly, unlike the real Stub.asInterface, which tries
         * queryLocalInterface and otherwise wraps a remote binder in a proxy; any other binder
         * fails with ClassCastException.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return (IInAppBillingService) binder;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> wanted = skusBundle.getStringArrayList("ITEM_ID_LIST");
            ArrayList<String> details = new ArrayList<String>();
            try {
                JSONArray products = new JSONArray(new Scanner(Stub.class.getResourceAsStream("products.json"), "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (wanted.contains(product.getString("productId")) && type.equals(product.getString("type"))) {
                        details.add(product.toString());
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Bundle result = answer(RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        /** The intent that the buy screen answers with: the purchase completes only for the owned sku. */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            boolean paid = sku.equals(owned);
            Intent purchase = new Intent("com.android.vending.billing.PURCHASE");
            purchase.putExtra("RESPONSE_CODE", paid ? RESULT_OK : RESULT_USER_CANCELED);
            purchase.putExtra("INAPP_PURCHASE_DATA", purchase(packageName, sku, developerPayload, paid ? PURCHASED : CANCELED));
            // The signature is empty, where Google Play sends one that the app can check with its
            // public key.
            purchase.putExtra("INAPP_DATA_SIGNATURE", "");
            Bundle result = answer(RESULT_OK);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            if (owned != null) {
                items.add(owned);
                data.add(purchase(packageName, owned, "", PURCHASED));
                signatures.add("");
            }
            Bundle result = answer(RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayList("INAPP_DATA_SIGNATURE", signatures);
            return result;
        }

        private static Bundle answer(int responseCode) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", responseCode);
            return result;
        }

        private static String purchase(String packageName, String sku, String developerPayload, int state) {
            try {
                return new JSONObject()
                        .put("productId", sku)
                        .put("orderId", "order." + sku)
                        .put("packageName", packageName)
                        .put("developerPayload", developerPayload)
                        .put("purchaseToken", "token." + sku)
                        .put("purchaseState", state)
                        .put("purchaseTime", System.currentTimeMillis())
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
