/*
 * Binds one quiz's settings: its title, key, pass threshold, negative mark value and the user's
 * stored answer as a string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Quiz {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("quiz_key")
    private String quizKey;

    /**
     * An int percentage with no range check here; an absent key reads 0.
     */
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;

    /**
     * negative_mark is an int, so it reads 0 both when absent and when explicitly zero.
     */
    @SerializedName("negative_mark")
    private int negativeMark;

    @SerializedName("quiz_user_answer")
    private String quizUserAnswer;

    public int getId() {
        return id;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMark() {
        return negativeMark;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getQuizUserAnswer() {
        return quizUserAnswer;
    }

    public String getTitle() {
        return title;
    }
}
