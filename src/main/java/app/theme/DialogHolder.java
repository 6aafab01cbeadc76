/*
 * Pairs a Dialog with the DialogBuilder that produced it, both held in final fields, plus a
 * replaceable SpinnerSelect callback, and serves as a spinner selection listener type.
 */
package app.theme;

import android.app.Dialog;

import app.ui.adapter.SpinnerAdapter;

public class DialogHolder implements SpinnerAdapter.SpinnerSelectionListener {

    public final DialogBuilder launcher;
    public final Dialog dialog;
    public SpinnerSelect spinnerSelect;

    public DialogHolder(DialogBuilder dialogBuilder, Dialog dialog) {
        this.launcher = dialogBuilder;
        this.dialog = dialog;
    }

    /** Receives the row picked in a spinner's list dialog. */
    public interface SpinnerSelect {
    }

}
