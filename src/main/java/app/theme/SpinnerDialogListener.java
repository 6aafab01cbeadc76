package app.theme;

import android.app.Dialog;

import app.ui.adapter.SpinnerAdapter;

/**
 * The selection listener of a spinner's list dialog: the holder that carries the spinner's select
 * handler, and the dialog that a picked row closes.
 */
public class SpinnerDialogListener implements SpinnerAdapter.SpinnerSelectionListener {

    public final DialogHolder dialogHolder;
    public final Dialog dialog;

    public SpinnerDialogListener(DialogHolder dialogHolder, Dialog dialog) {
        this.dialogHolder = dialogHolder;
        this.dialog = dialog;
    }
}
