/*
 * Represents a poll decoded from JSON by Gson: its id, title, question, several integer flags and
 * the colors and icon used to draw it. Getters cover only part of the fields.
 */
package app.model.content.style;

import com.google.gson.annotations.SerializedName;

public class Poll {
    public int getShowResultWithoutVote() {
        return showResultWithoutVote;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public int getId() {
        return id;
    }

    public int getActive() {
        return active;
    }

    public int getShowCounts() {
        return showCounts;
    }

    /**
     * Primitive ints: an absent key, or a JSON null, leaves the field at 0, so 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "question")
    private String question;
    @SerializedName(value = "date")
    private String date;
    @SerializedName(value = "user_can_change_vote")
    private int userCanChangeVote;
    /**
     * Flags are ints rather than booleans, so callers compare against numbers, and a JSON true or
     * false here would not decode as an int.
     */
    @SerializedName(value = "show_result_without_vote")
    private int showResultWithoutVote;
    @SerializedName(value = "active")
    private int active;

    @SerializedName(value = "multiple_select")
    private int multipleSelect;
    @SerializedName(value = "show_counts")
    private int showCounts;

    public String getIconCode() {
        return iconCode;
    }

    @SerializedName(value = "icon_code")
    private String iconCode;

    public String getBoxColor() {
        return boxColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getColor() {
        return color;
    }

    /**
     * Colors are kept as raw strings; parsing them into color values is left to whoever draws the
     * poll.
     */
    @SerializedName(value = "box_color")
    private String boxColor;
    @SerializedName(value = "button_color")
    private String buttonColor;
    @SerializedName(value = "color")
    private String color;


}
