/*
 * Records one user's quiz attempt decoded from JSON: ids, start and end time strings and the
 * user's answer key. parseQuizList turns a JSON array into a list of these.
 */
package app.model.quiz;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Quiz {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "quiz_id")
    private int quizId;
    @SerializedName(value = "quiz_start_time")
    private String quizStartTime;
    @SerializedName(value = "quiz_end_time")
    private String quizEndTime;
    @SerializedName(value = "user_id")
    private int userId;

    /**
     * Builds a fresh Gson per call; JSON that is null or empty yields null rather than an empty
     * list, and malformed JSON throws JsonSyntaxException.
     */
    public static List<Quiz> parseQuizList(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Quiz>, which a plain class
        // literal cannot express.
        Type type = new TypeToken<List<Quiz>>() {
        }.getType();
        List<Quiz> list = gson.fromJson(json, type);
        return list;
    }

    @SerializedName(value = "user_answer_key")
    private String userAnswerKey;

    public String getUserAnswerKey() {
        return userAnswerKey;
    }


}
