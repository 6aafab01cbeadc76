package app.listeners;

import android.view.View;

import java.util.ArrayList;

import app.model.QuestionAnswer;
import app.style.StyleUtils;
import ir.almelix.mpapp.activities.QuizKeyCompareActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/** Receives the parsed quiz keys and shows them */
public class QuizKeyParserCallback implements NativeStringParser.StringCallback {
    /** Instance of activity */
    public final QuizKeyCompareActivity activity;

    /** Constructor assigns values */
    public QuizKeyParserCallback(QuizKeyCompareActivity activity) {
        this.activity = activity;
    }

    /** Will be called when results are returned */
    @Override public void onResult(String output) {
        ArrayList questionAnswers = new ArrayList<>(QuestionAnswer.parseQuestionAnswerList(output));
        if (questionAnswers.size() > 1) {
            activity.views.keyComparedWithYourLastAnswers.setVisibility(View.VISIBLE);
        }
        activity.showComparisonRows(questionAnswers);
    }

    /** When parsing fails */
    @Override public void onError(String error) {
        StyleUtils.showErrorToast("Error: ", error, activity);
    }
}
