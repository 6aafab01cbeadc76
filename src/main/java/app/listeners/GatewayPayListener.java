/*
 * Pay button of the payment gateway screen. It builds an IntentRouter from the activity's
 * bootstrap, database, host and root layout and runs the action type and data that app settings
 * hold for the second payment-licence intent.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayPayListener extends DebouncedClickListener  {
    public final GatewayActivity activity;

    public GatewayPayListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(
                activity.bootstrap,
                activity.database,
                activity.activity,
                activity.binding.rootLayout).handleAction(activity.appSettings.getPaymentLicence2IntentType(), activity.appSettings.getPaymentLicence2IntentData());
    }
}
