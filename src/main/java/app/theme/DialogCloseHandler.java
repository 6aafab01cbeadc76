/*
 * When the dialog is dismissed, resets the owner's spinner adapter callback if one is set. The
 * field is read at dismiss time, so a callback assigned after construction is still reset.
 */
package app.theme;

import android.content.DialogInterface;

import app.ui.adapter.SpinnerAdapter;

public class DialogCloseHandler implements DialogInterface.OnDismissListener {
    public final DialogBuilder owner;

    public DialogCloseHandler(DialogBuilder dialogBuilder) {
        this.owner = dialogBuilder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SpinnerAdapter callback = this.owner.callback;
        if (callback != null) {
            callback.reset();
        }
    }
}
