/*
 * Binds one subscription plan: sku, name, description, duration, price, discounted price, icon
 * styling, and an optional action given as button text plus an intent type and data.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Subscription {
    @SerializedName("id")
    private int id;

    /**
     * app_id, sku and pos are bound but not exposed.
     */
    @SerializedName("app_id")
    private int appId;

    @SerializedName("sku")
    private String sku;

    @SerializedName("pos")
    private int pos;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * duration is an int, and no unit is stated in this class; an absent key reads 0.
     */
    @SerializedName("duration")
    private int duration;

    /**
     * price and price_off are ints, unlike the string prices in Donation and ShippingMethod. A
     * decimal JSON value such as 9.5 makes Gson throw rather than round.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("price_off")
    private int priceOff;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("icon_color")
    private String iconColor;

    /**
     * active is an int flag returned as is, so any check must compare it with the server's numeric
     * values.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("intent_button_text")
    private String intentButtonText;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    public int getActive() {
        return active;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public int getId() {
        return id;
    }

    public String getIntentButtonText() {
        return intentButtonText;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }
}
