/*
 * Finishes the quiz results activity when its close control is tapped, with the tap arriving
 * through DebouncedClickListener's onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizResultsActivity;

public class QuizResultsCloseListener extends DebouncedClickListener {

    public final QuizResultsActivity activity;

    public QuizResultsCloseListener(QuizResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
