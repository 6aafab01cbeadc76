/*
 * Reports a gap in option numbering as a snackbar on the fragment's container, appending the
 * stored optionIndex to the message. The fragment's settings and activity are passed through to
 * AppUtils.showSnackbar.
 */
package app.quiz.descriptive.single;

import app.util.AppUtils;

public final class MissingOptionRunnable implements Runnable {
    public final SingleQuestionDescFragment fragment;
    public final int optionIndex;

    public MissingOptionRunnable(SingleQuestionDescFragment fragment, int optionIndex) {
        this.fragment = fragment;
        this.optionIndex = optionIndex;
    }

    @Override
    public final void run() {
        SingleQuestionDescFragment fragment = this.fragment;
        int index = optionIndex;
        AppUtils.showSnackbar(
                fragment.appSettings,
                fragment.activity,
                fragment.layout.container,
                "Wrong Options Numbering! There is a missing option there: " + index);
    }
}
