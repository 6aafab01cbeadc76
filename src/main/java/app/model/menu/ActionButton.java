/*
 * Describes an action button decoded by Gson: a text, a button label and colour, and an intent
 * type and data pair. It has getters only.
 */
package app.model.menu;

import com.google.gson.annotations.SerializedName;

public class ActionButton {

    @SerializedName("text")
    private String text;

    /**
     * The button label comes from button_text and is distinct from the text under the key text.
     */
    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("button_color")
    private String buttonColor;

    /**
     * The intent is read as two independent strings, a type and its data.
     */
    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    //Getters
    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getText() {
        return text;
    }

}
