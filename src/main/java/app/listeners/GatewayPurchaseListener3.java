/*
 * Dialog callbacks used by the gateway screen. The neutral button ticks the terms checkbox, OK
 * does nothing, and cancel refreshes the gateways in the restore mode given at construction.
 */
package app.listeners;

import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayPurchaseListener3 implements DialogBuilder.DialogCallback {


    public final GatewayActivity activity;
    public final boolean restoreMode;

    public GatewayPurchaseListener3(GatewayActivity activity, boolean restoreMode) {
        this.activity = activity;
        this.restoreMode = restoreMode;
    }

    /**
     * The neutral choice accepts the terms on the user's behalf by checking the box.
     */
    @Override
    public void onNeutral() {
        activity.binding.termsCheckBox.setChecked(true);
    }

    @Override
    public void onOk() {

    }

    /**
     * Cancelling reloads the gateway list with the same restore mode this callback was created
     * with.
     */
    @Override
    public void onCancel() {
        GatewayActivity.refreshGateways(activity,restoreMode);
    }
}
