/*
 * Binds one donation option from JSON. The price is kept as the server's string, so any arithmetic
 * must parse it first; app_id and sku are read but not exposed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Donation {
    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("sku")
    private String sku;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
