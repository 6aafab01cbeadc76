/*
 * Header settings decoded from JSON: alignment, color, icon code and title text, each read as a
 * String.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeaderData implements Serializable {
    public String getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getTitleData() {
        return titleData;
    }

    @SerializedName(value = "align")
    private String align;

    @SerializedName(value = "color")
    private String color;

    @SerializedName(value = "icon_code")
    private String iconCode;

    @SerializedName(value = "title_data")
    private String titleData;

    /**
     * size is read as a String and has no getter.
     */
    @SerializedName(value = "size")
    private String size;
}
