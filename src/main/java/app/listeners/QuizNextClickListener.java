/*
 * Moves the quiz back by one question index, never below 0, and shows a new question fragment for
 * that index under the tag "SingleQuestion".
 */
package app.listeners;

import android.view.View;

import app.quiz.question.QuizQuestionFragment2;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizNextClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizNextClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: index 0 becomes -1, is reset to 0, and question 0 is shown again; index 4 shows
        // question 3.
        activity.questionIndex--;
        if (activity.questionIndex <= -1) {
            activity.questionIndex = 0;
        }
        QuizQuestionFragment2 fragmentQuestion = new QuizQuestionFragment2();
        fragmentQuestion.questionIndex = activity.questionIndex;
        QuizActivity.showFragment(activity.activity, fragmentQuestion, "SingleQuestion");
    }
}
