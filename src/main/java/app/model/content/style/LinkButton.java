/*
 * Carries the data for a tappable button decoded from JSON: an image reference, a label and an
 * intent type and data pair.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkButton implements Serializable {
    public String getImg() {
        return img;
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

    @SerializedName(value = "img")
    private String img;
    /**
     * intent_type and intent_data are read together, and both stay null when their keys are
     * absent.
     */
    @SerializedName(value = "intent_type")
    private String intentType;
    @SerializedName(value = "intent_data")
    private String intentData;
    @SerializedName(value = "text")
    private String text;
}
