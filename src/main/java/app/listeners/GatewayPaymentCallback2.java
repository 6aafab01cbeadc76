/*
 * Handles the server's reply to a pending-purchase request on the payment gateway screen. An error
 * clears the busy flag, hides the loader and shows the message. Success clears the busy and
 * pending flags, re-enables inputs, hides the payment controls, splits the reply into a purchase
 * id and a URL, saves the id and purchase type, marks the purchase started and opens the URL
 * outside the app. Both callbacks do nothing once the host activity is destroyed.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.style.StyleUtils;
import app.theme.ObfuscatedKeys;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class GatewayPaymentCallback2 implements OnlineDAO.PendingPurchaseListener {


    public final GatewayActivity activity;

    public GatewayPaymentCallback2(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError11(ErrorResponse error) {
        // A response that arrives after the host activity is destroyed is dropped, so no views of
        // a finished screen are touched.
        if (!activity.hostActivity.isDestroyed()) {
            activity.requestInProgress = false;
            activity.views.loadingView.setVisibility(View.GONE);
            activity.showError(error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.requestInProgress = false;
            activity.paymentPending = false;
            GatewayActivity.setInputsEnabled(activity, true);
            activity.views.loadingView.setVisibility(View.GONE);
            activity.views.payButton.setVisibility(View.GONE);
            activity.views.paymentDetails.setVisibility(View.GONE);
            activity.views.paymentOptions.setVisibility(View.GONE);
            String data = response.getData();

            // The data holds the id and URL joined by "_##_"; e.g. "A_##_B" gives id "A" and URL
            // "B". Text after a second separator is ignored, and fewer than two parts shows an
            // error instead.
            String[] parts = data.split("_##_");
            if (parts.length < 2) {
                activity.showError("zarinpal response data is not correct");
            } else {
                String purchase_id = parts[0];
                String purchase_url = parts[1];
                // Saves the id and type in the purchase store's preferences under the keys
                // purchase_id and purchase_type before the external page is opened.
                StyleUtils.putString(activity.purchaseStore.preferences, "purchase_id", purchase_id);
                StyleUtils.putString(activity.purchaseStore.preferences, "purchase_type", activity.purchaseType);
                activity.purchaseStarted = true;
                AppBootstrap bootstrap = activity.bootstrap;
                CacheDao cache = activity.cache;
                Context context = activity.hostActivity;
                LinearLayout container = activity.views.rootLayout;
                new ObfuscatedKeys();
                cache.getRootConfig().getAppConfig();
                String url = purchase_url.trim();
                // URLs without a scheme are opened over http
                String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? StyleUtils.concat("http://", url) : url;
                // ACTION_VIEW with the parsed URI lets the system pick the app that shows the
                // page; it is started from the host activity's context.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(fullUrl));
                context.startActivity(intent);
            }
        }
    }
}
