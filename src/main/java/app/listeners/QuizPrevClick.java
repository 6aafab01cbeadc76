/*
 * Steps the descriptive answers screen back one question and replaces the shown fragment with a
 * new single-question fragment at that index.
 */
package app.listeners;

import android.view.View;

import app.quiz.descriptive.single.SingleQuestionDescFragment;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public class QuizPrevClick extends DebouncedClickListener {


    public final QuizDescriptiveAnswersActivity activity;

    public QuizPrevClick(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        activity.pendingIndex--;
        // Clamps at the first question instead of wrapping; from index 0 it stays 0 and question 0
        // is shown again.
        if (activity.pendingIndex <= -1) {
            activity.pendingIndex = 0;
        }
        SingleQuestionDescFragment singleQuestion = new SingleQuestionDescFragment();
        singleQuestion.questionIndex = activity.pendingIndex;
        QuizDescriptiveAnswersActivity.replaceFragment(activity.activity, singleQuestion, "SingleQuestionDescFragment");

    }

}
