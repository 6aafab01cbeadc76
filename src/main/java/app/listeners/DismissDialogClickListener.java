/*
 * Click handler that dismisses the comment dialog passed to its constructor.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.CommentsActivity;

public class DismissDialogClickListener extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(CommentsActivity activity, Dialog dialogComment) {
        this.dialog = dialogComment;
    }

    @Override
    public void onDebouncedClick(View view) {
        dialog.dismiss();
    }
}
