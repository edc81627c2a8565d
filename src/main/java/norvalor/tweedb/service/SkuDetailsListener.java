/*
 * Callback for SkuDetailsTask, called with a list that is never null.
 */
package norvalor.tweedb.service;

import java.util.List;

public interface SkuDetailsListener {
    public void onSkuDetails(List<SkuDetails> productDetails);
}
