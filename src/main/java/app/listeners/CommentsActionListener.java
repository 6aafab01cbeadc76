/*
 * Answers a dialog on the comments list: OK hands action "105" with an empty argument to an
 * IntentRouter built from the activity's container, session, host activity and root layout, Cancel
 * finishes the activity, and the neutral button does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;

public class CommentsActionListener implements DialogBuilder.DialogCallback {
    public final CommentsListCallback callback;

    public CommentsActionListener(CommentsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOk() {
        (new IntentRouter(callback.activity.container, callback.activity.session, callback.activity.activity, callback.activity.viewHolder.rootLayout)).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        callback.activity.finish();
    }

    @Override
    public void onNeutral() {

    }
}
