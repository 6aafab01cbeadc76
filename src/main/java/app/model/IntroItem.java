/*
 * Binds one slide of the intro_items list: text and description with their colors, a background
 * color and an image reference, all exposed as raw strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class IntroItem {

    @SerializedName("text")
    private String text;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("description")
    private String description;

    @SerializedName("img")
    private String img;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("id")
    private int id;

    @SerializedName("pos")
    private int pos;

    /**
     * active, pos, id and app_id are parsed but not exposed, so this class's getters offer no way
     * to filter or order slides by them.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("app_id")
    private int appId;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }
}
