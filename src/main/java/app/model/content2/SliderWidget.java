/*
 * Describes an image slider decoded by Gson. It holds a list of LinkButton slides plus size,
 * margin, radius, indicator and text colour settings. All numeric settings are boxed Integers.
 */
package app.model.content2;

import app.model.content.style.LinkButton;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SliderWidget implements Serializable {

    @SerializedName("text_color")
    private String textColor;

    /**
     * The slides decode from slide_data into LinkButton entries. An absent key leaves the list
     * null, while an empty JSON array gives an empty list, so callers should check for null before
     * iterating.
     */
    @SerializedName("slider_data")
    private List<LinkButton> sliderData = null;

    @SerializedName("height")
    private Integer height;

    /**
     * Margin, height and radius are nullable Integers; each is null when its key is missing.
     */
    @SerializedName("margin")
    private Integer margin;

    @SerializedName("text_background_color")
    private String textBackgroundColor;

    @SerializedName("indicator_color")
    private String indicatorColor;

    /**
     * The indicator is a nullable Integer, not a boolean.
     */
    @SerializedName("indicator")
    private Integer indicator;

    @SerializedName("radius")
    private Integer radius;

    public Integer getHeight() {
        return height;
    }

    public Integer getIndicator() {
        return indicator;
    }

    public Integer getMargin() {
        return margin;
    }

    public Integer getRadius() {
        return radius;
    }

    public List<LinkButton> getSliderData() {
        return sliderData;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

}
