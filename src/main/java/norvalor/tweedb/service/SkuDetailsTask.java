/*
 * Background task behind BillingClient.querySkuDetails: asks the bound service for the client's
 * product ids, parses each JSON entry into a SkuDetails, and hands the list to the listener.
 */
package norvalor.tweedb.service;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SkuDetailsTask implements Runnable {

    final BillingClient client;
    final SkuDetailsListener listener;

    SkuDetailsTask(BillingClient client, SkuDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {

        // Created up front so the listener always gets a non-null list, empty when the call fails
        // or returns nothing.
        List<SkuDetails> items = new ArrayList<SkuDetails>();

        try {
            // Billing API version 3, "inapp" type, and the ITEM_ID_LIST bundle built by the
            // client.
            Bundle skuDetails = client.service.getSkuDetails(3, client.packageName, "inapp", client.createItemIdsBundle());
            int response = skuDetails.getInt("RESPONSE_CODE");
            // A nonzero response code skips parsing and delivers an empty list.
            if (response == 0) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                if (null != responseList && responseList.size() > 0) {
                    for (String json : responseList) {
                        // Parsing is per entry: an entry missing any of the six keys is printed
                        // and dropped while the others are kept, e.g. three entries with one bad
                        // give a two-item list.
                        try {
                            SkuDetails sku = new SkuDetails();
                            JSONObject object = new JSONObject(json);
                            String productId = object.getString("productId");
                            String title = object.getString("description");
                            String price = object.getString("price");
                            String type = object.getString("type");
                            // Read as a primitive double and boxed into Double.
                            Double amount = object.getDouble("price_amount_micros");
                            String currency = object.getString("price_currency_code");
                            sku.setProductId(productId);
                            sku.setDescription(title);
                            sku.setPrice(price);
                            sku.setType(type);
                            sku.setPriceAmountMicros(amount);
                            sku.setCurrency(currency);
                            items.add(sku);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Runs after a RemoteException too, delivering whatever was parsed on this worker
            // thread.
            if (null != this.listener) {
                this.listener.onSkuDetails(items);
            }
        }
    }
}
