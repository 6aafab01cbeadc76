/*
 * Handles the next button on the descriptive answers screen. Once finishing is set, state 2 shows
 * the question list fragment and any other state closes the activity; otherwise pendingIndex moves
 * forward and a new single-question fragment for it replaces the current one.
 */
package app.listeners;

import android.view.View;

import app.quiz.descriptive.single.DescriptiveAnswersListFragment;
import app.quiz.descriptive.single.SingleQuestionDescFragment;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public class QuizNextClick extends DebouncedClickListener {


    public final QuizDescriptiveAnswersActivity activity;

    public QuizNextClick(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        if (activity.finishing) {
            if (activity.state == 2) {
                QuizDescriptiveAnswersActivity.replaceFragment(activity.activity, new DescriptiveAnswersListFragment(), "ListOfQuestionsDescFragment");
            } else {
                activity.finish();
            }
        } else {
            activity.pendingIndex++;
            // Clamps at the last question instead of wrapping; e.g. with 5 questions, index 4
            // becomes 5 and is held at 4, so the same question is shown again.
            if (activity.pendingIndex >= activity.questions.size()) {
                activity.pendingIndex = activity.questions.size() - 1;
            }

            SingleQuestionDescFragment singleQuestion = new SingleQuestionDescFragment();
            singleQuestion.questionIndex = activity.pendingIndex;
            QuizDescriptiveAnswersActivity.replaceFragment(activity.activity, singleQuestion, "SingleQuestionDescFragment");
        }
    }

}
