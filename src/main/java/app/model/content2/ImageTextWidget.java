/*
 * Describes an image overlaid with text, decoded by Gson: the image URL, text styling, an intent
 * type and data pair, and a height and radius.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageTextWidget implements Serializable {

    @SerializedName("intent_type")
    private String intentType;

    /**
     * The text size and gravity are strings, not numbers or enums, so callers must interpret or
     * parse them.
     */
    @SerializedName("text_size")
    private String textSize;

    @SerializedName("text")
    private String text;

    /**
     * The text background colour is separate from textColor and has its own getter.
     */
    @SerializedName("text_background")
    private String textBackground;

    /**
     * The radius and height are nullable Integers; a missing key leaves them null.
     */
    @SerializedName("radius")
    private Integer radius;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("text_gravity")
    private String textGravity;

    @SerializedName("height")
    private Integer height;

    public Integer getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getText() {
        return text;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextGravity() {
        return textGravity;
    }

}
