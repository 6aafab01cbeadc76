/*
 * Describes one form input field decoded from JSON by Gson. Every field is a String except the
 * value, so numeric limits and flags come back as text for the caller to interpret.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

public class InputField {
    public String getAlign() {
        return align;
    }

    public String getDescription() {
        return description;
    }

    public String getForced() {
        return forced;
    }

    public String getHint() {
        return hint;
    }

    public String getLines() {
        return lines;
    }

    public String getMaxChar() {
        return maxChar;
    }

    public String getMinChar() {
        return minChar;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public String getVisible() {
        return visible;
    }

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string gives
     * String, a number gives Double, an object gives a map and an array gives a list.
     */
    @SerializedName(value = "val")
    private Object value;
    /**
     * A String field, yet Gson also accepts a JSON number or boolean here and stores its text, so
     * a value such as 3 arrives as "3"; minchar and maxchar behave the same way.
     */
    @SerializedName(value = "lines")
    private String lines;

    @SerializedName(value = "multiple_choice")
    private String multipleChoice;

    @SerializedName(value = "visible")
    private String visible;

    @SerializedName(value = "forced")
    private String forced;

    @SerializedName(value = "hint")
    private String hint;

    @SerializedName(value = "align")
    private String align;

    @SerializedName(value = "minchar")
    private String minChar;

    @SerializedName(value = "maxchar")
    private String maxChar;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "description")
    private String description;
}
