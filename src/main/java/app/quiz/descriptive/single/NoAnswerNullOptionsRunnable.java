/*
 * Shows a snackbar on the fragment's container saying the question has no answer option, tagged as
 * the null-options case. It passes the fragment's settings and activity to AppUtils.showSnackbar.
 */
package app.quiz.descriptive.single;

import app.util.AppUtils;

public final class NoAnswerNullOptionsRunnable implements Runnable {
    public final SingleQuestionDescFragment fragment;

    public NoAnswerNullOptionsRunnable(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SingleQuestionDescFragment fragment = this.fragment;
        AppUtils.showSnackbar(
                fragment.appSettings,
                fragment.activity,
                fragment.layout.container,
                "No Answer Option Defined For This Question [NULL Options]");
    }
}
