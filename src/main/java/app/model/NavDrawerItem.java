/*
 * Binds one navigation drawer entry: its label, icon code, visibility string and an intent type
 * and data pair, all as raw strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NavDrawerItem {

    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("text")
    private String text;

    /**
     * pos, id, app_id and type are stored but not exposed, so this class offers no way to reorder
     * entries by position.
     */
    @SerializedName("pos")
    private int pos;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("visible_for")
    private String visibleFor;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("type")
    private String type;

    public String getIconCode() {
        return iconCode;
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

    public String getVisibleFor() {
        return visibleFor;
    }
}
