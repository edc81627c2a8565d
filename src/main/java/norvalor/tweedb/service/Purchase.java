/*
 * Holds one purchase record, filled field by field by BillingClient.parsePurchase; only product
 * id, state and developer payload can be read back.
 */
package norvalor.tweedb.service;

public class Purchase {

    private String orderId;
    private String packageName;
    private String productId;
    /**
     * The record's purchaseTime, read as a long and stored as a double.
     */
    private double purchaseTime;
    /**
     * Raw purchaseState integer from the record, kept unmapped.
     */
    private int purchaseState;
    /**
     * The payload sent with the buy request, which is the random string BuyIntentTask generated.
     */
    private String developerPayload;
    private String purchaseToken;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(double purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
        return this.purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

}
