/*
 * Dialog callback for the active-sessions screen. OK builds a new IntentRouter from the activity's
 * component, database, host and root layout and hands it action code "105" with empty data. Cancel
 * finishes the screen.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;

public class ActiveSessionsDialogCallback implements DialogBuilder.DialogCallback {
    public final ActiveSessionsActivity activity;

    public ActiveSessionsDialogCallback(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        new IntentRouter(
                activity.component,
                activity.database,
                activity.activity,
                activity.views.rootLayout).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {

    }
}
