/*
 * Reads only the id key into a String, so both quoted and numeric JSON ids decode into widgetId.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

public class WidgetIdHolder {

    @SerializedName("id")
    private String widgetId;

    public String getWidgetId() {
        return widgetId;
    }

}
