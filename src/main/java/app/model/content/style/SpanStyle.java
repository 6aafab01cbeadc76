/*
 * Describes the style of one span of text decoded from JSON: color, size, bold and underline
 * settings plus an intent type and data pair for a tap action.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpanStyle implements Serializable {
    @SerializedName(value = "intent_type")
    private String intentType;
    @SerializedName(value = "intent_data")
    private String intentData;
    @SerializedName(value = "color")
    private String color;
    /**
     * underline, bold and size are boxed Integers, so each is null when its key is absent and must
     * be null-checked before use as an int.
     */
    @SerializedName(value = "underline")
    private Integer underline;
    @SerializedName(value = "bold")
    private Integer bold;
    @SerializedName(value = "size")
    private Integer size;

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getColor() {
        return color;
    }

    public Integer getUnderline() {
        return underline;
    }

    public Integer getBold() {
        return bold;
    }

    public Integer getSize() {
        return size;
    }
}
