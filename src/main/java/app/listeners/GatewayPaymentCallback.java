/*
 * Handles the result of a pending-purchase request for the gateway activity by showing an error or
 * launching a browser. On success it clears the loading flags, re-enables inputs and hides the
 * status views. It then splits the response data into a purchase id and a payment URL, stores the
 * id and purchase type in the theme preferences, marks the activity purchased and opens the URL
 * with an ACTION_VIEW intent. Neither callback does anything once the host activity is destroyed.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.ObfuscatedKeys;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import app.style.StyleUtils;

/** Opens the payment URL returned for a pending purchase, or shows the error. */
public class GatewayPaymentCallback implements OnlineDAO.PendingPurchaseListener {
    public final GatewayActivity activity;

    public GatewayPaymentCallback(GatewayActivity actv) {
        this.activity = actv;
    }

    @Override
    public void onSuccess(LocalizedResponse result) {
        // If the host activity is already destroyed, the whole success path is skipped, so a late
        // response touches no views.
        if (!activity.hostActivity.isDestroyed()) {
            activity.loading = false;
            activity.awaitingResult = false;
            GatewayActivity.setInputsEnabled(activity, true);
            activity.binding.progressView.setVisibility(View.GONE);
            activity.binding.messageView.setVisibility(View.GONE);
            activity.binding.retryView.setVisibility(View.GONE);
            activity.binding.detailView.setVisibility(View.GONE);
            // For example, data "A_##_B" gives purchase id A and URL B. With three or more parts
            // only the first two are used, and data without the separator yields one part and
            // takes the error path.
            String[] payData = result.getData().split("_##_");
            if (payData.length < 2) {
                activity.showError("payping response data is not correct");
            } else {
                String purchaseId = payData[0];
                String paymentUrl = payData[1];
                //save purchase id
                StyleUtils.putString(activity.themePrefs.preferences, "purchase_id", purchaseId);
                StyleUtils.putString(activity.themePrefs.preferences, "purchase_type", activity.purchaseType);
                activity.purchased = true;

                AppBootstrap appConfig = activity.bootstrap;
                LinearLayout actionLayout = activity.binding.actionLayout;
                new ObfuscatedKeys();
                activity.cacheDao.getRootConfig().getAppConfig();
                //enter payment gateway
                String urlString = paymentUrl.trim();
                if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                    urlString = StyleUtils.concat("http://", urlString);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                activity.hostActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(ErrorResponse err) {
        // Only the progress view and loading flag are reset here. awaitingResult and the enabled
        // state of the inputs stay as they were, unlike in onSuccess.
        if (!activity.hostActivity.isDestroyed()) {
            activity.loading = false;
            activity.binding.progressView.setVisibility(View.GONE);
            activity.showError(err.getErrorMessage());
        }
    }
}
