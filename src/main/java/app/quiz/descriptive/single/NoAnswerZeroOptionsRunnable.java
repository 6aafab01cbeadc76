/*
 * Shows a snackbar on the fragment's container saying the question has no answer option, tagged as
 * the zero-options case. It uses the fragment's settings and activity for AppUtils.showSnackbar.
 */
package app.quiz.descriptive.single;

import app.util.AppUtils;

public final class NoAnswerZeroOptionsRunnable implements Runnable {
    public final SingleQuestionDescFragment fragment;

    public NoAnswerZeroOptionsRunnable(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SingleQuestionDescFragment fragment = this.fragment;
        AppUtils.showSnackbar(
                fragment.appSettings,
                fragment.activity,
                fragment.layout.container,
                "No Answer Option Defined For This Question [ZERO Options]");
    }
}
