/*
 * Describes a survey form decoded by Gson. It holds a title and description, a list of InputField
 * definitions, colours for the box, fields and send button, and an intent type and data pair.
 * Several options, such as active and user_can_resend_data, are primitive ints, so missing keys
 * decode to 0. All getters return stored values unchanged.
 */
package app.model.content2;

import app.model.content.style.InputField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyForm {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * The form's input fields arrive under the key data as a JSON array of InputField objects.
     * This list is null when the key is absent.
     */
    @SerializedName("data")
    private List<InputField> data;

    /**
     * The key id becomes formId, a primitive int that is 0 when missing.
     */
    @SerializedName("id")
    private int formId;

    @SerializedName("app_id")
    private int appId;

    /**
     * The success intent is split into a type string and a data string under separate keys, each
     * with its own getter.
     */
    @SerializedName("on_success_intent_type")
    private String onSuccessIntentType;

    @SerializedName("on_success_intent_data")
    private String onSuccessIntentData;

    /**
     * Abbreviated JSON keys, such as box_bg_color and send_btn_text, are mapped to spelled-out
     * field names. Renaming a field is safe, but the annotation strings must keep matching the
     * JSON.
     */
    @SerializedName("box_bg_color")
    private String boxBackgroundColor;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("send_btn_text")
    private String sendButtonText;

    @SerializedName("send_btn_color")
    private String sendButtonColor;

    @SerializedName("fields_bg_color")
    private String fieldsBackgroundColor;

    @SerializedName("fields_text_color")
    private String fieldsTextColor;

    @SerializedName("fields_hint_color")
    private String fieldsHintColor;

    @SerializedName("color")
    private String color;

    @SerializedName("date")
    private String date;

    /**
     * Active is an int, not a boolean; an absent key reads as 0.
     */
    @SerializedName("active")
    private int active;

    /**
     * This resend option is an int, defaulting to 0 when missing.
     */
    @SerializedName("user_can_resend_data")
    private int userCanResendData;

    @SerializedName("intent_also_happen_when_user_resend")
    private int intentAlsoHappenWhenUserResend;

    public int getActive() {
        return active;
    }

    public String getBoxBackgroundColor() {
        return boxBackgroundColor;
    }

    public String getColor() {
        return color;
    }

    public List<InputField> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getFieldsBackgroundColor() {
        return fieldsBackgroundColor;
    }

    public String getFieldsHintColor() {
        return fieldsHintColor;
    }

    public String getFieldsTextColor() {
        return fieldsTextColor;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getFormId() {
        return formId;
    }

    public String getOnSuccessIntentData() {
        return onSuccessIntentData;
    }

    public String getOnSuccessIntentType() {
        return onSuccessIntentType;
    }

    public String getSendButtonColor() {
        return sendButtonColor;
    }

    public String getSendButtonText() {
        return sendButtonText;
    }

    public String getTitle() {
        return title;
    }

    public int getUserCanResendData() {
        return userCanResendData;
    }
}
