/*
 * Dialog callback for the order screen. Cancel closes the activity, and OK routes action "105"
 * with an empty argument through a new IntentRouter while leaving the activity open. Neutral does
 * nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.OrderActivity;

public class OrderResultCallback2 implements DialogBuilder.DialogCallback {
    public final OrderActivity activity;

    public OrderResultCallback2(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOk() {
        IntentRouter router = new IntentRouter(
                activity.dataComponent,
                activity.userSession,
                activity.hostActivity,
                activity.views.rootLayout
        );
        router.handleAction("105", "");
    }

    @Override
    public void onNeutral() {
    }
}
