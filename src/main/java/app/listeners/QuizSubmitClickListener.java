/*
 * Click handler for the descriptive-answers quiz screen that delegates entirely to the activity's
 * goBack() method.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public class QuizSubmitClickListener extends DebouncedClickListener {
    public final QuizDescriptiveAnswersActivity activity;

    public QuizSubmitClickListener(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.goBack();
    }
}
