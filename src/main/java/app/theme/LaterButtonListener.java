package app.theme;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

/**
 * Second button of the update dialog: "later" closes the dialog, and on a forced update, where it
 * reads "exit", it finishes the task instead.
 */
public class LaterButtonListener extends DebouncedClickListener {
    public final DialogBuilder owner;
    public final Dialog dialog;
    public final DialogBuilder.UpdateCallback callback;
    public final boolean force;

    public LaterButtonListener(DialogBuilder owner, Dialog dialog, DialogBuilder.UpdateCallback callback, boolean force) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
        this.force = force;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (force) {
            owner.activity.finishAffinity();
        } else {
            dialog.dismiss();
        }
    }
}
