/*
 * Dialog callback for the wallet screen. OK routes action "105" with an empty argument through an
 * IntentRouter built from the activity's data, then finishes the activity. Cancel only finishes,
 * and Neutral does nothing.
 */
package app.listeners;

import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.WalletActivity;

public class WalletResultCallback implements DialogBuilder.DialogCallback {
    public final WalletActivity activity;

    public WalletResultCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOk() {
        IntentRouter router = new IntentRouter(
                activity.dataManager,
                activity.database,
                activity.activity,
                activity.views.rootLayout
        );
        router.handleAction("105", "");
        // The activity finishes only after handleAction has run.
        this.activity.finish();
    }

    @Override
    public void onNeutral() {
    }
}
