/*
 * One quiz question decoded from JSON: a number, an image reference and a title.
 */
package app.model.quiz;

import com.google.gson.annotations.SerializedName;

public class QuizItem {
    public Integer getNumber() {
        return number;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The JSON key a_num fills number; it is boxed, so it is null when the key is absent.
     */
    @SerializedName(value = "a_num")
    private Integer number;
    @SerializedName(value = "img")
    private String img;
    @SerializedName(value = "title")
    private String title;
}
