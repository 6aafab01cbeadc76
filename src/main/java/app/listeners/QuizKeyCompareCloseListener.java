/*
 * Finishes the quiz key comparison activity when its close control is tapped, with the tap
 * arriving through DebouncedClickListener's onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

public class QuizKeyCompareCloseListener extends DebouncedClickListener {

    public final QuizKeyCompareActivity activity;

    public QuizKeyCompareCloseListener(QuizKeyCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
