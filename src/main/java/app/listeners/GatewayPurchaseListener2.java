/*
 * Handles the result of an in-app purchase started from the gateway screen. On success it saves
 * the purchase token to preferences and switches the screen to its success state. It then consumes
 * the purchase on a new thread, and a PaymentResultListener receives the consume outcome. On
 * failure it shows the gateway error view with the billing message.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.style.StyleUtils;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

import java.util.ArrayList;

public class GatewayPurchaseListener2 implements IabHelper.OnIabPurchaseFinishedListener {

    public final GatewayActivity activity;

    public GatewayPurchaseListener2(GatewayActivity activity) {
        this.activity = activity;
    }

    public void onIabPurchaseFinished(IabResult result, final Purchase info) {
        // Without a billing helper the purchase cannot be consumed, so the result is dropped and
        // the UI is left untouched.
        if (activity.billingHelper == null) return;
        if (result.isSuccess()) {
            // The token is written before consumption starts, so it stays stored whatever the
            // consume step reports.
            StyleUtils.saveStringPref(activity.prefs.preferences, "purchase_token", info.getToken());

            // Only the success layout stays visible; every other layout and text view on the
            // payment screen is hidden.
            activity.purchaseDone = true;
            activity.binding.payLayout.setVisibility(View.GONE);
            activity.binding.errorLayout.setVisibility(View.GONE);
            activity.binding.loadingLayout.setVisibility(View.GONE);
            activity.binding.successLayout.setVisibility(View.VISIBLE);
            activity.binding.cancelLayout.setVisibility(View.GONE);
            activity.binding.retryLayout.setVisibility(View.GONE);
            activity.binding.titleView.setVisibility(View.GONE);
            activity.binding.priceView.setVisibility(View.GONE);
            activity.binding.descView.setVisibility(View.GONE);
            activity.binding.buttonView.setVisibility(View.GONE);
            activity.binding.noteView.setVisibility(View.GONE);

            IabHelper billing = activity.billingHelper;
            PaymentResultListener listener = new PaymentResultListener(activity, true);
            // The helper must be live and set up before an async operation is flagged. The Handler
            // is created here on the calling thread's looper and passed to the task with the
            // single purchase to consume.
            billing.checkNotDisposed();
            billing.checkSetupDone("consume");
            ArrayList<Purchase> purchasesToConsume = new ArrayList<>();
            purchasesToConsume.add(info);
            Handler handler = new Handler();
            billing.flagStartAsync("consume");
            new Thread(new IabHelper.ConsumeTask(
                    billing,
                    purchasesToConsume,
                    listener,
                    handler,
                    null

            )).start();

        } else {
            // The billing result's own message is shown in the gateway's error view.
            GatewayActivity.showError(activity, true, true, result.getMessage());
        }
    }
}
