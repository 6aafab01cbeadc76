/*
 * Holds one order decoded by Gson from JSON. Each @SerializedName annotation ties a snake_case key
 * to a private field. There is no constructor and there are no setters, so values arrive only
 * through deserialization and are read back through getters. An order carries shipping details,
 * status, date, several raw string fields and a nested array of OrderLog entries parsed from the
 * same payload.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {

    @SerializedName("cart_data")
    private String cartData;

    /**
     * The plural key order_notes holds a JSON array decoded into OrderLog objects. It is separate
     * from the single string under order_note. If the key is absent, the list stays null rather
     * than empty.
     */
    @SerializedName("order_notes")
    private List<OrderLog> orderNotes;
    @SerializedName("shipping_address")
    private String shippingAddress;
    @SerializedName("shipping_city")
    private String shippingCity;
    @SerializedName("order_note")
    private String orderNote;
    @SerializedName("shipping_name")
    private String shippingName;
    @SerializedName("status")
    private String status;
    @SerializedName("shipping_province")
    private String shippingProvince;
    @SerializedName("date")
    private String date;
    @SerializedName("post_tracking")
    private String postTracking;
    @SerializedName("shipping_phone")
    private String shippingPhone;
    @SerializedName("shipping_tel")
    private String shippingTel;
    @SerializedName("shipping_postal_code")
    private String shippingPostalCode;
    @SerializedName("purchased_product_ids")
    private String purchasedProductIds;
    /**
     * These ids are primitive ints, so a key missing from the JSON leaves them at 0, not null.
     */
    @SerializedName("purchase_id")
    private int purchaseId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("app_id")
    private int appId;
    //shipping method info group
    @SerializedName("shipping_method_title")
    private String shippingMethodTitle;
    /**
     * The cost arrives as a string and getShippingMethodCost returns it unparsed, so callers must
     * convert it before doing arithmetic.
     */
    @SerializedName("shipping_method_cost")
    private String shippingMethodCost;
    @SerializedName("shipping_method_notes")
    private String shippingMethodNotes;
    @SerializedName("shipping_method_code")
    private String shippingMethodCode;
    /**
     * The JSON key id is stored as orderId; it reads 0 when the key is missing.
     */
    @SerializedName("id")
    private int orderId;


    public String getCartData() {
        return cartData;
    }

    public String getDate() {
        return date;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public List<OrderLog> getOrderNotes() {
        return orderNotes;
    }

    public String getPostTracking() {
        return postTracking;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingMethodCost() {
        return shippingMethodCost;
    }

    public String getShippingMethodTitle() {
        return shippingMethodTitle;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public String getStatus() {
        return status;
    }

}
