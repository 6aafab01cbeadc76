/*
 * Handles the end of consuming a Myket in-app purchase on the gateway screen. A failure shows an
 * error message; on success, the screen closes only if finishOnDone was set.
 */
package app.listeners;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

public class PaymentResultListener implements IabHelper.OnConsumeFinishedListener {

    public final GatewayActivity activity;
    /**
     * When false, a successful consume leaves the gateway screen open.
     */
    public final boolean finishOnDone;

    public PaymentResultListener(GatewayActivity activity, boolean finishOnDone) {
        this.activity = activity;
        this.finishOnDone = finishOnDone;
    }

    /** A used-up market purchase closes the screen when asked to; a failure is shown. */
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (activity.activity.isDestroyed()) return;
        if (!result.isSuccess()) {
            activity.showError(result.getMessage());
        } else if (finishOnDone) {
            activity.finish();
        }
    }

}
