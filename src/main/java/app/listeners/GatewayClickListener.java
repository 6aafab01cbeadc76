package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayClickListener extends DebouncedClickListener {

    private final GatewayActivity activity;

    public GatewayClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The gateway action type and value come from the config (the first payment licence), so the router decides where a tap
        // goes without this class knowing.
        new IntentRouter(activity.settingsProvider, activity.databaseHelper, activity.activity,
                activity.binding.rootLayout).handleAction(activity.settings.getPaymentLicence1IntentType(), activity.settings.getPaymentLicence1IntentData());
    }
}
