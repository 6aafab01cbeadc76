/*
 * Groups descriptive answers for one question as Gson reads them: a question number, a button's
 * text and intent, and a nested list of Answer objects decoded element by element.
 */
package app.model;

import app.model.quiz.Answer;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DescriptiveAnswer {

    /**
     * Boxed Integer, so an absent "q_num" key leaves null instead of 0; unboxing getQuestionNumber
     * without a check throws NullPointerException.
     */
    @SerializedName("q_num")
    private Integer questionNumber;

    @SerializedName("btn_text")
    private String btnText;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("desc_answer")
    private List<Answer> descAnswer;

    public String getBtnText() {
        return btnText;
    }

    public List<Answer> getDescAnswer() {
        return descAnswer;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }
}
