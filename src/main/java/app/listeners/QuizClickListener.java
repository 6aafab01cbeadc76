/*
 * Decides what the quiz's next button does. When activity.isBusy is set, it briefly locks the
 * button and ends the quiz, with or without a confirm step depending on the quiz's finish mode.
 * Otherwise it moves to the next question, sometimes after a confirm dialog chosen by the
 * next-confirm and message modes. All the state it reads (quiz, questions, userAnswers,
 * questionIndex) lives on QuizActivity.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.theme.DialogBuilder;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.QuizActivity;

public class QuizClickListener implements View.OnClickListener {

    private final QuizActivity activity;

    public QuizClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isBusy) {
            // disable the button and enable it again after 400 ms
            activity.views.nextButton.setEnabled(false);
            new Handler().postDelayed(new QuizEnableRunnable(activity), 400);

            // Finish mode 1 always asks first, mode 2 asks only while questions remain unanswered,
            // and any other value finishes at once.
            if (activity.quiz.getFinishMode() == 1) {
                activity.confirmFinish();
            } else if (activity.quiz.getFinishMode() == 2) {
                // Only the counts are compared: with 10 questions, 10 answers finish directly,
                // while 7 answers ask for confirmation.
                if (activity.questions.size() <= activity.userAnswers.size()) {
                    activity.finishAndShowResults(false);
                } else {
                    activity.confirmFinish();
                }
            } else {
                activity.finishAndShowResults(false);
            }
        } else {
            // Next-confirm mode 1 always shows the dialog, mode 2 shows it only when the current
            // question has no answer, and any other mode goes straight to the next question.
            if (activity.quiz.getNextConfirmMode() == 1) {
                String dialogMessage = "";
                // Message mode 1 chooses between an answered and an unanswered wording, depending
                // on whether userAnswers holds the current question's id.
                if (activity.quiz.getConfirmMessageMode() == 1) {
                    if (AppUtils.containsId(activity.userAnswers, activity.questions.get(activity.questionIndex).getId())) {
                        dialogMessage = activity.strings.getAreYouGoingToNextQuestion();
                    } else {
                        dialogMessage = activity.strings.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                    }
                } else {
                    dialogMessage = activity.strings.getReturnIsNotPossibleAreYouGoingToNextQuestion();
                }
                new DialogBuilder(activity.database, activity.rootConfig, activity.views.rootLayout, activity.activity).showCustomDialog(true, "", dialogMessage, activity.strings.getSuperSimpleDialogConfirmText(), activity.strings.getCancel(), "", new QuizDialogListener(activity));
            } else if (activity.quiz.getNextConfirmMode() == 2) {
                String dialogMessage = "";
                boolean showDialog = true;
                // Here an answered question never prompts; the message mode only selects the
                // warning text for an unanswered one.
                if (activity.quiz.getConfirmMessageMode() == 1) {
                    if (AppUtils.containsId(activity.userAnswers, activity.questions.get(activity.questionIndex).getId())) {
                        showDialog = false;
                    } else {
                        dialogMessage = activity.strings.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                        showDialog = true;
                    }
                } else {
                    if (AppUtils.containsId(activity.userAnswers, activity.questions.get(activity.questionIndex).getId())) {
                        showDialog = false;
                    } else {
                        dialogMessage = activity.strings.getReturnIsNotPossibleAreYouGoingToNextQuestion();
                        showDialog = true;
                    }
                }
                if (showDialog) {
                    // This passes QuizDialogListener2, while next-confirm mode 1 passes
                    // QuizDialogListener.
                    new DialogBuilder(activity.database, activity.rootConfig, activity.views.rootLayout, activity.activity).showCustomDialog(true, "", dialogMessage, activity.strings.getSuperSimpleDialogConfirmText(), activity.strings.getCancel(), "", new QuizDialogListener2(activity));
                } else {
                    activity.showNextQuestion();
                }

            } else {
                activity.showNextQuestion();
            }
        }
    }
}
