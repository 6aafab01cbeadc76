/*
 * Holds one menu entry decoded by Gson, with text, an image and an intent type and data pair, all
 * strings.
 */
package app.model.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
Holder for one menu item
 */
public class MenuItem implements Serializable {

    //Field Holders
    @SerializedName("text")
    private String text;

    /**
     * The short JSON key img is stored in the field image.
     */
    @SerializedName("img")
    private String image;

    @SerializedName("intent_type")
    private String intentType;

    /**
     * The intent data is kept as a raw string beside intentType, and both are returned unchanged.
     */
    @SerializedName("intent_data")
    private String intentData;

    public String getImage() {
        return image;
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

}
