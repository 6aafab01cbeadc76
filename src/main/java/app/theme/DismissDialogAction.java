/*
 * Dismisses the held dialog on a debounced click, with no callback. The builder argument is
 * ignored.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissDialogAction extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissDialogAction(DialogBuilder outer, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.dialog.dismiss();
    }
}
