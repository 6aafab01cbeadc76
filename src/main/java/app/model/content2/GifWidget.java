/*
 * Describes a single GIF decoded by Gson: its URL, an intent type and data pair, and a height and
 * radius.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GifWidget implements Serializable {

    @SerializedName("gif_url")
    private String gifUrl;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("intent_type")
    private String intentType;

    /**
     * The height and radius are boxed Integers, so absent keys give null and unboxing them would
     * throw.
     */
    @SerializedName("height")
    private Integer height;

    @SerializedName("radius")
    private Integer radius;

    public String getGifUrl() {
        return gifUrl;
    }

    public Integer getHeight() {
        return height;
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

}
