/*
 * A second dialog callback for the quiz screen that acts the same way. Confirming calls the
 * activity's showNextQuestion, and the cancel and neutral handlers do nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizDialogListener2 implements DialogBuilder.DialogCallback {
    public final QuizActivity activity;

    public QuizDialogListener2(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        final int initialState = QuizActivity.initialState;
        activity.showNextQuestion();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {

    }
}
