/*
 * Click handler that closes the quiz image viewer. It clears the overlay flag and hides the viewer
 * container.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizHideClickListener extends DebouncedClickListener {


    public final QuizActivity activity;
    public QuizHideClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The flag is cleared together with the view, so the two stay in agreement.
        activity.overlayVisible = false;
        activity.views.imageViewerContainer.setVisibility(View.GONE);
    }
}
