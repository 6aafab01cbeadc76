/*
 * One selectable answer of a poll, decoded from JSON: its id, text, fill and text colors, a voters
 * value and the id of its poll.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

public class PollOption  {

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getVoters() {
        return voters;
    }



    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "option_text")
    private String optionText;
    @SerializedName(value = "color")
    private String color;
    @SerializedName(value = "text_color")
    private String textColor;
    /**
     * The voters value is read as a String, so a numeric count in the JSON arrives as text.
     */
    @SerializedName(value = "voters")
    private String voters;
    @SerializedName(value = "poll_id")
    private int pollId;

    public String getTextColor() {
        return textColor;
    }


    public String getColor() {
        return color;
    }
}
