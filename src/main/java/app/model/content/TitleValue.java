/*
 * Holds a title and value string pair read by Gson from the keys title and value; either can be
 * null.
 */
package app.model.content;

import com.google.gson.annotations.SerializedName;

public class TitleValue {

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
