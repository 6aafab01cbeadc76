/*
 * Dialog callback for the gateway screen. Cancel closes the screen. OK hands action code "105"
 * with empty data to a router built from the activity's fields, then closes the screen. The
 * neutral choice does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayCallback implements DialogBuilder.DialogCallback {
    public final GatewayActivity activity;

    public GatewayCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onOk() {
        IntentRouter router = new IntentRouter(activity.appComponent, activity.database, activity.hostActivity, activity.binding.appContainer);
        // The route is dispatched first, and only then is the screen finished.
        router.handleAction("105", "");

        activity.finish();
    }
}
