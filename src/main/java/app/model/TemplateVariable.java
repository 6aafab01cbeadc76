/*
 * Holds one template variable decoded by Gson. The key variable maps to variableName and id maps
 * to variableId.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TemplateVariable {

    @SerializedName("text")
    private String text;

    @SerializedName("variable")
    private String variableName;

    @SerializedName("id")
    private int variableId;

    @SerializedName("value")
    private String value;

    //Methods
    public String getText() {
        return text;
    }

    public String getVariableName() {
        return variableName;
    }
}
