/*
 * Runnable that shows a snackbar on the question's root layout, styled with its quiz style, saying
 * the question's answer option list is null.
 */
package app.quiz.question;

import app.util.AppUtils;

public final class NullOptionsErrorTask implements Runnable {
    public final QuizQuestionFragment2 question;

    public NullOptionsErrorTask(QuizQuestionFragment2 question) {
        this.question = question;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizQuestionFragment2 question = this.question;
        AppUtils.showSnackbar(question.quizStyle, question.quizActivity, question.views.rootLayout, "No Answer Option Defined For This Question [NULL Options]");
    }
}
