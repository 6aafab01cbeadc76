/*
 * Carries one bubble entry decoded by Gson, which matches JSON keys through SerializedName, and
 * keys that are absent leave null or 0. Colours and icon codes stay raw strings, so turning them
 * into real colours is left to whoever reads them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BubbleData {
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

    /**
     * Bubble colour and text colour come from separate keys, so either can be set without the
     * other; each getter returns null when its own key is missing.
     */
    @SerializedName("bubble_color")
    private String bubbleColor;

    @SerializedName("bubble_text_color")
    private String bubbleTextColor;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("icon_color")
    private String iconColor;

    @SerializedName("pos")
    private int position;

    public String getIconColor() {
        return iconColor;
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getBubbleTextColor() {
        return bubbleTextColor;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getText() {
        return text;
    }

    public String getIntentData() {
        return intentData;
    }

}
