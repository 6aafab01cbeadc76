/*
 * Dialog callback for the post screen where only OK acts, finishing the activity; Cancel and
 * Neutral are no-ops.
 */
package app.listeners;

import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.PostActivity;

public class PostDialogCallback implements DialogBuilder.DialogCallback {
    public final PostActivity activity;

    public PostDialogCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {

    }
}
