/*
 * Records one transaction as Gson reads it. Serializable, with only String and Integer fields, so
 * it can pass through Java serialization whole.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Transaction implements Serializable {


    /**
     * id, userId and typeId are boxed Integers, so absent keys give null, and unboxing getId or
     * getTypeId without a check throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("purchase_type")
    private String purchaseType;

    @SerializedName("type_id")
    private Integer typeId;

    @SerializedName("title")
    private String title;

    /**
     * amount, status, date and expire are strings, so sorting or summing them needs parsing first.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("status")
    private String status;


    @SerializedName("tracking_code")
    private String trackingCode;

    @SerializedName("gateway")
    private String gateway;

    @SerializedName("authority")
    private String authority;

    @SerializedName("date")
    private String date;

    @SerializedName("expire")
    private String expire;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getExpire() {
        return expire;
    }

    public Integer getId() {
        return id;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public Integer getTypeId() {
        return typeId;
    }
}
