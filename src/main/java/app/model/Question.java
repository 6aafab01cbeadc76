/*
 * Represents one quiz question with optional image and voice references and a list of QuizItem
 * options, parsed in bulk by parseQuestionList.
 */
package app.model;

import app.model.quiz.QuizItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class Question {
    /**
     * This is boxed, so a question without q_num yields null from both getQNum and getId.
     */
    @SerializedName("q_num")
    private Integer qNum;

    @SerializedName("question")
    private String question;

    @SerializedName("img")
    private String img;

    @SerializedName("voice")
    private String voice;

    @SerializedName("options")
    private List<QuizItem> options;

    public String getImg() {
        return img;
    }

    public List<QuizItem> getOptions() {
        return options;
    }

    public Integer getQNum() {
        return qNum;
    }

    public String getQuestion() {
        return question;
    }

    public String getVoice() {
        return voice;
    }

    /**
     * Works like the other list parsers: the anonymous TypeToken keeps List<Question>, and a null
     * input returns null.
     */
    public static List<Question> parseQuestionList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Question>>(){
        }.getType());
    }

    /**
     * Returns qNum, the same value that getQNum returns.
     */
    public Integer getId() {
        return qNum;
    }
}
