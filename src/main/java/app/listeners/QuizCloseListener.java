/*
 * Click handler that finishes the QuizKeyCompareActivity it was built with, once the debounced
 * base class lets a click through.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

/** Finishes activity. */
public class QuizCloseListener extends DebouncedClickListener {
    public final QuizKeyCompareActivity activity;

    public QuizCloseListener(QuizKeyCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
