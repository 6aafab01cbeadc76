package app.listeners;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Holds the gateway screen and a flag chosen by the creator at construction.
 */
public class PaymentResultListener implements j.d.a.b_2.b_3 {

    public final GatewayActivity activity;
    public final boolean finishOnDone;

    public PaymentResultListener(GatewayActivity activity, boolean finishOnDone) {
        this.activity = activity;
        this.finishOnDone = finishOnDone;
    }

}
