/*
 * Binds one entry of the gateways list. All fields are read-only once Gson fills them, and the int
 * id is 0 when the key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Gateway {

    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("logo")
    private String logo;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    /**
     * The color stays the raw string from the JSON. It is not parsed here, so a malformed value
     * shows up only where it is applied.
     */
    @SerializedName("icon_color")
    private String iconColor;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
