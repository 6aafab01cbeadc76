/*
 * Binds one shipping option with its logo, code, name, price, description, visibility and
 * free-shipping settings, all kept as raw strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ShippingMethod {

    @SerializedName("logo")
    private String logo;

    @SerializedName("method_code")
    private String methodCode;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("visible_for")
    private String visibleFor;

    @SerializedName("description")
    private String description;

    /**
     * The free-shipping minimum is a string and is not compared against anything here.
     */
    @SerializedName("free_shipping_minimum")
    private String freeShippingMinimum;

    /**
     * Defaults to the empty string when the key is absent, so equals can be called on it without a
     * null check. A JSON null still sets it to null.
     */
    @SerializedName("free_shipping_type")
    private String freeShippingType = "";

    public String getDescription() {
        return description;
    }

    public String getFreeShippingMinimum() {
        return freeShippingMinimum;
    }

    public String getFreeShippingType() {
        return freeShippingType;
    }

    public String getLogo() {
        return logo;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVisibleFor() {
        return visibleFor;
    }
}
