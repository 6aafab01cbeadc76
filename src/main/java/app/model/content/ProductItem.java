/*
 * Holds one product decoded by Gson. The JSON key default is stored as defaultValue, because
 * default is a reserved Java keyword and cannot be a field name.
 */
package app.model.content;

import com.google.gson.annotations.SerializedName;

public class ProductItem {

    @SerializedName("id")
    private int productId;

    @SerializedName("default")
    private String defaultValue;

    @SerializedName("status")
    private String status;

    @SerializedName("variables")
    private String variables;

    /**
     * Both prices stay strings. Callers must parse them before comparing or computing, and an
     * absent key yields null.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("price_off")
    private String priceOff;

    /**
     * Quantity is a primitive int and decodes to 0 when the key is absent.
     */
    @SerializedName("quantity")
    private int quantity;


    //Getters
    public int getProductId() {
        return productId;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }

    public String getStatus() {
        return status;
    }

    public String getVariables() {
        return variables;
    }

}
