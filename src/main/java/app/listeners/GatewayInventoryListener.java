/*
 * Receives the result of the billing helper's setup on the gateway screen. It clears the
 * purchase-in-progress flag and hides the progress, retry and content panels. Then it either
 * reports a failure or loads the inventory.
 */
package app.listeners;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

public class GatewayInventoryListener implements IabHelper.OnIabSetupFinishedListener {

    public final GatewayActivity activity;
    public GatewayInventoryListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // With no helper stored on the activity, a fixed error dialog is shown and the activity's
        // state is left untouched.
        if (activity.billingHelper == null) {
            activity.showErrorDialog("Error", "mHelper == null");
            return;
        }

        // The flag is cleared before checking the result, so it is reset whether setup succeeded
        // or not.
        activity.purchaseInProgress = false;

        // All three panels are hidden here, so the panel that becomes visible next is decided only
        // by the error dialog or the inventory load.
        activity.binding.progressLayout.setVisibility(View.GONE);
        activity.binding.retryLayout.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.GONE);

        if (!result.isSuccess()) {

            String errorMessage = activity.buildErrorHeader()
                    + "\n"
                    + activity.strings.getErrorUnknown();

            activity.showErrorDialog(activity.strings.getErrorTitle(), errorMessage);
        } else {
            // Inventory loading starts only after a successful setup.
            activity.loadInventory(true);
        }
    }
}
