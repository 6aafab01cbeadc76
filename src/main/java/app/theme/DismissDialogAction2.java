/*
 * A debounced click handler whose only action is to dismiss the dialog it was given at
 * construction.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class DismissDialogAction2 extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissDialogAction2(DialogBuilder dialogBuilder, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        this.dialog.dismiss();
    }
}
