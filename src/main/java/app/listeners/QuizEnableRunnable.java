/*
 * Runnable that re-enables the quiz screen's next button. Any exception raised while doing so is
 * swallowed.
 */
package app.listeners;

import ir.almelix.mpapp.activities.QuizActivity;

public class QuizEnableRunnable implements Runnable {
    public final QuizActivity activity;
    public QuizEnableRunnable(QuizActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // A failure here, for example from an unavailable view, leaves the button as it was.
        try {
            activity.views.nextButton.setEnabled(true);
        } catch (Exception ignored){}
    }
}
