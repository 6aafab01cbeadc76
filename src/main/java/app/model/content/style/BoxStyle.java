/*
 * Holds box styling values read from JSON by Gson, which fills each field from the snake_case key
 * named in its @SerializedName. Only radius, background color and padding are exposed through
 * getters.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoxStyle implements Serializable {
    public Integer getRadius() {
        return radius;
    }

    /**
     * Boxed Integer, so an absent or null key leaves null rather than 0, and callers must
     * null-check before unboxing.
     */
    @SerializedName(value = "radius")
    private Integer radius;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @SerializedName(value = "background_color")
    private String backgroundColor;
    @SerializedName(value = "background")
    private String background;
    @SerializedName(value = "border_color")
    private String borderColor;
    @SerializedName(value = "border_width")
    private Integer borderWidth;

    public Integer getPadding() {
        return padding;
    }


    @SerializedName(value = "padding")
    private Integer padding;
}
