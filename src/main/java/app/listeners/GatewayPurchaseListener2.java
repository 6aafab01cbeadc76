package app.listeners;

import android.os.Handler;
import android.view.View;

import app.style.StyleUtils;
import ir.almelix.mpapp.activities.GatewayActivity;

import java.util.ArrayList;

public class GatewayPurchaseListener2 implements j.d.a.b_2.d_2 {

    public final GatewayActivity activity;

    public GatewayPurchaseListener2(GatewayActivity activity) {
        this.activity = activity;
    }

    public void a(j.d.a.e.f_2 result, final j.d.a.e.g_2 info) {
        if (activity.billingHelper == null) return;
        if (result.a()) {
            StyleUtils.saveStringPref(activity.prefs.preferences, "purchase_token", info.c);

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

            j.d.a.b_2 billing = activity.billingHelper;
            PaymentResultListener listener = new PaymentResultListener(activity, true);
            billing.a();
            billing.b("consume");
            ArrayList<j.d.a.e.g_2> purchasesToConsume = new ArrayList<>();
            purchasesToConsume.add(info);
            Handler handler = new Handler();
            billing.b.d("consume");
            new Thread(new j.d.a.d_2(
                    billing,
                    purchasesToConsume,
                    listener,
                    handler,
                    null

            )).start();

        } else {
            GatewayActivity.showError(activity, true, true, result.b);
        }
    }
}
