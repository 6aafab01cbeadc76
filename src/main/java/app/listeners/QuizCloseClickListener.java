/*
 * Click handler that finishes the quiz screen, closing it and returning to the previous screen in
 * the back stack.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizCloseClickListener extends DebouncedClickListener {


    public final QuizActivity activity;
    public QuizCloseClickListener(QuizActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
