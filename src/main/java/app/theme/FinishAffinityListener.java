/*
 * Debounced click handler that calls finishAffinity() on the DialogBuilder's activity, which
 * finishes it together with the same-affinity activities below it in the task.
 */
package app.theme;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class FinishAffinityListener extends DebouncedClickListener {


    public final DialogBuilder dialog;

    public FinishAffinityListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.activity.finishAffinity();
    }
}
