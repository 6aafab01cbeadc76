/*
 * Answers the purchase history screen's dialog. OK passes action "105" with empty data to a new
 * IntentRouter, cancel finishes the screen, and neutral does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;

/**
 * Dialog actions of the purchase history screen: run action "105" or close the screen.
 */
public class PurchaseHistoryCallback implements DialogBuilder.DialogCallback {

    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCallback(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // A new router is built on each press from the activity's components and root layout.
        new IntentRouter(
                activity.appComponent,
                activity.sessionManager,
                activity.activity,
                activity.binding.rootLayout).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
    }
}
