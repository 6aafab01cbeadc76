/*
 * Runnable that shows a snackbar on the question's root layout reporting a gap in option
 * numbering, naming the missing option number held in index.
 */
package app.quiz.question;

import app.util.AppUtils;

public final class OptionNumberingErrorTask implements Runnable {
    public final QuizQuestionFragment2 question;
    public final int index;

    public OptionNumberingErrorTask(QuizQuestionFragment2 question, int index) {
        this.question = question;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizQuestionFragment2 question = this.question;
        AppUtils.showSnackbar(question.quizStyle, question.quizActivity, question.views.rootLayout, "Wrong Options Numbering! There is a missing option there: " + index);
    }
}
