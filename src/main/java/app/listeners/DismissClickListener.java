/*
 * Click handler that dismisses the dialog given to its constructor when its view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.TicketsActivity;

public class DismissClickListener extends DebouncedClickListener {

    /**
     * Held for the listener's lifetime, so every click calls dismiss on this same dialog.
     */
    public final Dialog dialog;

    public DismissClickListener(TicketsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
    }
}
