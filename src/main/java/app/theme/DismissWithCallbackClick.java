/*
 * A debounced click that closes a dialog and then reports confirmation to an optional callback.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissWithCallbackClick extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogBuilder.DialogCallback callback;

    public DismissWithCallbackClick(DialogBuilder dialogBuilder, Dialog dialog, DialogBuilder.DialogCallback dialogCallback) {
        this.dialog = dialog;
        this.callback = dialogCallback;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // The dialog is dismissed before onOk runs. With a null callback, the click only closes
        // the dialog.
        this.dialog.dismiss();
        DialogBuilder.DialogCallback callback = this.callback;
        if (callback != null) {
            callback.onOk();
        }
    }
}
