/*
 * Closes the given dialog on a debounced click and then reports a cancel to the optional callback.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DialogDismissListener extends DebouncedClickListener {
    public final DialogBuilder.DialogCallback callback;
    public final Dialog dialog;

    public DialogDismissListener(DialogBuilder host, Dialog dlg, DialogBuilder.DialogCallback cb) {
        this.dialog = dlg;
        this.callback = cb;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The dialog is dismissed first, so it closes even when no callback was passed.
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
