/*
 * Hides the panel on the descriptive-answers quiz screen and clears the activity's panelOpen flag,
 * keeping that flag in step with the panel's visibility.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

public class HideQuizPanelClickListener extends DebouncedClickListener {
    public final QuizDescriptiveAnswersActivity activity;

    public HideQuizPanelClickListener(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.panelOpen = false;
        activity.views.panel.setVisibility(View.GONE);
    }
}
