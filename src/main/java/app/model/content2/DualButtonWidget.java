/*
 * Describes a pair of buttons decoded by Gson. Each button has its own icon, text colour,
 * background colour, label data and intent type and data. A single radius and a spacing value are
 * shared between them. All getters return the decoded values unchanged.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DualButtonWidget implements Serializable {

    /**
     * Field names ending in 1 belong to the first button and those ending in 2 to the second. The
     * fields are declared interleaved, but Gson matches by key name, so declaration order does not
     * matter.
     */
    @SerializedName("icon1_code")
    private String icon1Code;

    @SerializedName("intent2_data")
    private String intent2Data;

    /**
     * One radius applies to both buttons; it is null when the key is absent.
     */
    @SerializedName("radius")
    private Integer radius;

    /**
     * Text colour keys put the digit at the end, as in color2, while background keys put it in the
     * middle, as in background2_color. Both spellings must match the JSON exactly.
     */
    @SerializedName("color2")
    private String color2;

    @SerializedName("button1_data")
    private String button1Data;

    @SerializedName("color1")
    private String color1;

    @SerializedName("intent1_type")
    private String intent1Type;

    @SerializedName("button2_data")
    private String button2Data;

    @SerializedName("intent1_data")
    private String intent1Data;

    @SerializedName("background2_color")
    private String background2Color;

    @SerializedName("intent2_type")
    private String intent2Type;

    /**
     * The spacing is a nullable Integer read from space_between.
     */
    @SerializedName("space_between")
    private Integer spaceBetween;

    @SerializedName("background1_color")
    private String background1Color;

    @SerializedName("icon2_code")
    private String icon2Code;

    public String getBackground1Color() {
        return background1Color;
    }

    public String getBackground2Color() {
        return background2Color;
    }

    public String getButton1Data() {
        return button1Data;
    }

    public String getButton2Data() {
        return button2Data;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getIcon1Code() {
        return icon1Code;
    }

    public String getIcon2Code() {
        return icon2Code;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public Integer getRadius() {
        return radius;
    }

}
