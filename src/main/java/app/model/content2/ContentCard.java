/*
 * Describes a content card decoded by Gson: colours, a corner radius, a title and an audio URL.
 * Every field is a String or an Integer.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentCard implements Serializable {

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("color")
    private String color;

    /**
     * The radius is a nullable Integer; a missing key gives null, not 0.
     */
    @SerializedName("radius")
    private Integer radius;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * Sticky is an Integer, not a boolean, and is null when the key is absent.
     */
    @SerializedName("sticky")
    private Integer sticky;

    @SerializedName("title")
    private String title;

    /**
     * The audio URL is stored exactly as received; nothing here checks its format.
     */
    @SerializedName("audio_url")
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

}
