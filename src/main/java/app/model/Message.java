/*
 * Binds one message entry with a title, body text, color, icon code, button text and an intent
 * type and data pair. Gson fills it, and the getters return the fields unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("color")
    private String color;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * intent_type and intent_data are separate strings. Nothing checks that one is present when
     * the other is, so callers must handle either being null.
     */
    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    /**
     * The date stays the server's string; no parsing or time zone handling happens here.
     */
    @SerializedName("date")
    private String date;

    /**
     * for_user, user_id and app_id are bound but have no getter.
     */
    @SerializedName("for_user")
    private String forUser;

    @SerializedName("button_text")
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getId() {
        return id;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
