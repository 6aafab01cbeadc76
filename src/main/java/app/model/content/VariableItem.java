/*
 * Holds one variable entry decoded by Gson, using the same keys as TemplateVariable: text,
 * variable, id and value.
 */
package app.model.content;

import com.google.gson.annotations.SerializedName;

public class VariableItem {

    @SerializedName("text")
    private String text;

    @SerializedName("variable")
    private String variableName;

    /**
     * The key id becomes variableId, a primitive int that is 0 when absent.
     */
    @SerializedName("id")
    private int variableId;

    @SerializedName("value")
    private String value;


    public int getVariableId() {
        return variableId;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getVariableName() {
        return variableName;
    }
}
