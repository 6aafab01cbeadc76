/*
 * Holds one action entry decoded by Gson, which fills each field from the JSON key in its
 * SerializedName annotation rather than from the Java name. Keys missing from the JSON leave the
 * fields null or 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ActionItem {
    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;


    @SerializedName("text")
    private String text;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("icon_color")
    private String iconColor;

    @SerializedName("pos")
    private int position;

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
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

    /**
     * Returns the same stored text as getText, so both names read one value. A missing "text" key
     * gives null from both.
     */
    public String getTitle() { return getText(); }

}
