/*
 * Holds one product's store details as SkuDetailsTask parses them from a DETAILS_LIST entry; only
 * price and product id can be read back.
 */
package norvalor.tweedb.service;

public class SkuDetails {

    /**
     * Formatted price text from the record, unlike the numeric priceAmountMicros.
     */
    private String price;
    private String type;
    private String productId;
    private String description;
    /**
     * The price in millionths of the currency unit, e.g. 1990000 for 1.99.
     */
    private Double priceAmountMicros;
    private String currency;

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriceAmountMicros(Double micro) {
        this.priceAmountMicros = micro;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
