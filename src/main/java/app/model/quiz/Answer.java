/*
 * Holds one quiz answer decoded from JSON: its text and an image reference.
 */
package app.model.quiz;

import com.google.gson.annotations.SerializedName;

public class Answer {
    @SerializedName(value = "answer_text")
    private String answerText;
    @SerializedName(value = "answer_image")
    private String answerImage;

    public String getAnswerImage() {
        return answerImage;
    }

    public String getAnswerText() {
        return answerText;
    }
}
