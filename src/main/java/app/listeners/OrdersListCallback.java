/*
 * Dialog callback for the orders list. OK hands a fixed action to IntentRouter, Cancel finishes
 * the activity, and the neutral button does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.OrdersListActivity;

public class OrdersListCallback implements DialogBuilder.DialogCallback {

    public final OrdersListActivity activity;

    public OrdersListCallback(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // The action code and empty data are fixed here; what they open is decided inside
        // IntentRouter.
        new IntentRouter(
                activity.repository,
                activity.databaseHelper,
                activity.activity,
                activity.binding.emptyStateView
        ).handleAction("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {

    }
}
