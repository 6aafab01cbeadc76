/*
 * Holds one log entry attached to an order, decoded by Gson from keys such as data, date and
 * log_type.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class OrderLog {

    @SerializedName("data")
    private String data;

    @SerializedName("date")
    private String date;

    @SerializedName("app_id")
    private int appId;
    @SerializedName("log_type")
    private String logType;
    /**
     * This visibility marker is an int flag rather than a boolean, so an absent key decodes to 0.
     */
    @SerializedName("visible_for_user")
    private int visibleForUser;
    @SerializedName("id")
    private int logId;
    @SerializedName("order_id")
    private int orderId;

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getLogType() {
        return logType;
    }

}
