/*
 * Binds one color_map entry from JSON. Only the color code and the data string are exposed;
 * color_name is stored but never returned.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ColorEntry {

    @SerializedName("color_name")
    private String colorName;

    @SerializedName("color_code")
    private String colorCode;

    @SerializedName("data")
    private String data;

    public String getColorCode() {
        return colorCode;
    }

    public String getData() {
        return data;
    }
}
