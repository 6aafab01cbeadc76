/*
 * Dialog choices for the ticket screen. OK builds a new IntentRouter from the screen's data
 * factory, session, host activity and root layout and has it handle the fixed code "105" with
 * empty data. Cancel finishes the screen, and neutral does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.TicketShowActivity;

public class TicketDialogListener implements DialogBuilder.DialogCallback {
    public final TicketShowActivity activity;

    public TicketDialogListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        new IntentRouter(
                activity.dataFactory,
                activity.userSession,
                activity.hostActivity,
                activity.viewBinding.rootLayout
        ).handleAction(
                "105",
                ""
        );
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
    }
}
