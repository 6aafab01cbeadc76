/*
 * Describes one variable option as Gson reads it: an int id plus the variable value, its icon and
 * its display text, all strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class VariableOption {

    @SerializedName("id")
    private int id;


    @SerializedName("variable")
    private String variable;

    @SerializedName("icon")
    private String icon;

    @SerializedName("variable_text")
    private String variableText;

    public String getIcon() {
        return icon;
    }

    public String getVariable() {
        return variable;
    }

    public String getVariableText() {
        return variableText;
    }
}
