/*
 * Handles a debounced click that closes a dialog. When a show listener was given, it then casts
 * that listener to OrderActivityListener, which throws ClassCastException for any other type. The
 * DialogBuilder passed to the constructor is not kept.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.listeners.OrderActivityListener;
import app.quiz.view.click.DebouncedClickListener;

import java.util.Objects;

public class CancelReturnClickListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final DialogBuilder.ShowListener showListener;

    public CancelReturnClickListener(DialogBuilder dialogBuilder, Dialog dialog, DialogBuilder.ShowListener showListener) {
        this.dialog = dialog;
        this.showListener = showListener;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The dialog is dismissed first, so it closes even if the cast below throws.
        this.dialog.dismiss();
        DialogBuilder.ShowListener showListener = this.showListener;
        if (showListener != null) {
            OrderActivityListener orderActivityListener = (OrderActivityListener) showListener;
            Objects.requireNonNull(orderActivityListener);
        }
    }
}
