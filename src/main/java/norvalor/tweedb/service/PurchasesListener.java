/*
 * Callback for PurchasesTask; the list is null when the query failed.
 */
package norvalor.tweedb.service;

import java.util.ArrayList;

public interface PurchasesListener {
    public void onPurchases(ArrayList<String> purchases);
}
