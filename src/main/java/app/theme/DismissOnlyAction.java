/*
 * Closes the held dialog on a debounced click and does nothing else. The outer builder is not
 * stored.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissOnlyAction extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissOnlyAction(DialogBuilder outer, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.dialog.dismiss();
    }
}
