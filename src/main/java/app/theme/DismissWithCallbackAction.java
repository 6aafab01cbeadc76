/*
 * On a debounced click, dismisses the dialog and then confirms through onOk when a callback
 * exists. A null callback just closes the dialog, and the builder argument is unused.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissWithCallbackAction extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogBuilder.DialogCallback listener;

    public DismissWithCallbackAction(DialogBuilder outer, Dialog dialog, DialogBuilder.DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onOk();
        }
    }
}
