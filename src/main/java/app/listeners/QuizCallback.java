/*
 * Quiz dialog callback. OK closes the quiz and cancel does nothing. Neutral clears the quiz
 * fragments and then rebuilds the activity through recreate().
 */
package app.listeners;

import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizCallback implements DialogBuilder.DialogCallback {
    public final QuizActivity activity;

    public QuizCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {
        QuizActivity.clearFragments(activity.activity);
        activity.recreate();
    }
}
