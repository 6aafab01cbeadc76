/*
 * Closes the quiz results screen when the finish button is tapped, finishing the activity directly
 * with no further check.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizResultsActivity;

/**
 * Closes the results screen.
 */
public class QuizFinishClickListener extends DebouncedClickListener {
    public final QuizResultsActivity activity;

    public QuizFinishClickListener(QuizResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
