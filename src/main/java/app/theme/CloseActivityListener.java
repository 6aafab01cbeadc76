package app.theme;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

/**
 * Finishes only the dialog's own activity. Activities below it stay.
 */
public class CloseActivityListener extends DebouncedClickListener {


    public final DialogBuilder dialog;

    public CloseActivityListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.activity.finish();
    }
}
