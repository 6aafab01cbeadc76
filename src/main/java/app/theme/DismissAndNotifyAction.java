/*
 * On a debounced click, dismisses the dialog and then reports a cancel through onCancel if a
 * callback was supplied. The outer builder argument is not kept.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissAndNotifyAction extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogBuilder.DialogCallback listener;

    public DismissAndNotifyAction(DialogBuilder outer, Dialog dialog, DialogBuilder.DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
