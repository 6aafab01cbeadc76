/*
 * Holds a short product record of id, title and price, with price kept as a string rather than the
 * int used in ProductInfo.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ProductSummary {
    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("sku")
    private String sku;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
