/*
 * Describes a styled button widget decoded by Gson: an icon code, colours, a corner radius, label
 * data and an intent type and data pair, each returned unchanged by its getter.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String or an Integer, both of which are
 * serializable.
 */
public class ButtonWidget implements Serializable {

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("background_color")
    private String backgroundColor;

    /**
     * The radius is a boxed Integer, so an absent key leaves it null. Unboxing it into an int
     * without a null check throws NullPointerException.
     */
    @SerializedName("radius")
    private Integer radius;

    @SerializedName("color")
    private String color;

    /**
     * The intent comes as two strings, a type and its data, and they are read separately through
     * their own getters.
     */
    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("button_data")
    private String buttonData;

    //Getter of Gson obj.
    public String getBackgroundColor() {
        return backgroundColor;
    }


    public String getButtonData() {
        return buttonData;
    }

    public String getColor() {
        return color;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public Integer getRadius() {
        return radius;
    }

}
