package app.listeners;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.myket.billingclient.IabHelper;

/**
 * Holds the gateway screen and a flag chosen by the creator at construction.
 */
public class PaymentResultListener implements IabHelper.OnConsumeFinishedListener {

    public final GatewayActivity activity;
    public final boolean finishOnDone;

    public PaymentResultListener(GatewayActivity activity, boolean finishOnDone) {
        this.activity = activity;
        this.finishOnDone = finishOnDone;
    }

}
