package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Runs the action configured for the gateway screen's link.
 */
public class PaymentStartClickListener extends DebouncedClickListener {
    public final GatewayActivity activity;

    public PaymentStartClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The action and its value both come from the config (the first payment licence), so configuration decides
        // what the link does. A new router is built on each click.
        new IntentRouter(
                activity.appDataStore,
                activity.localDb,
                activity.hostActivity,
                activity.binding.rootLayout)
                .handleAction(activity.settings.getPaymentLicence1IntentType(), activity.settings.getPaymentLicence1IntentData());

    }
}
