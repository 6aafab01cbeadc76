/*
 * Pairs a question id with a chosen answer id under the short keys q and a, and converts whole
 * lists of these pairs to and from JSON.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class QuestionAnswer {
    @SerializedName("q")
    private Integer questionId;

    @SerializedName("a")
    private Integer answerId;

    public Integer getAnswerId() {
        return answerId;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    /**
     * The setters take int, so a set value is never null. A new or parsed object can still hold
     * null in either field.
     */
    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public static List<QuestionAnswer> parseQuestionAnswerList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuestionAnswer>>() {
        }.getType());
    }

    /**
     * Uses a default Gson, which omits null fields. One pair with q=3 and a=7 becomes
     * [{"q":3,"a":7}], and a pair with only q=3 set becomes [{"q":3}].
     */
    public static String toJsonList(List<QuestionAnswer> questionAnswerList){
        return new Gson().toJson(questionAnswerList);
    }
}
