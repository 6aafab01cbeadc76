/*
 * Dialog callback that, on confirmation, starts a wallet pending purchase for the gateway
 * activity. onOk shows progress and installs an anonymous PendingPurchaseListener on the
 * activity's OnlineDAO. It then builds a request map from the login data, type id, purchase type
 * and coupon code and enqueues a create_pending_purchase_wallet call with a
 * SecondaryResultCallback over the same DAO. The success handler parses "id_##_url", saves the id
 * and type to preferences, marks the activity purchased and opens the URL in a browser. Cancel and
 * neutral leave everything unchanged.
 */
package app.listeners;

import app.util.AppUtils;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.data.SecondaryResultCallback;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.theme.ObfuscatedKeys;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;
import app.style.StyleUtils;

/** On confirmation, creates a pending wallet purchase and opens the returned payment URL. */
public class GatewayPurchaseListener implements DialogBuilder.DialogCallback {
    public final GatewayActivity activity;

    public GatewayPurchaseListener(GatewayActivity actv) {
        this.activity = actv;
    }

    @Override
    public void onOk() {
        activity.showProgress();
        OnlineDAO onlineDAO = activity.onlineDao;
        String userId = activity.cacheDao.getLoginData();
        String purType = activity.purchaseType;
        String purId = activity.typeId;
        String couponCode = activity.couponCode;

        // Assigning this field replaces any listener set earlier on the same DAO. It is set before
        // the request is enqueued below.
        onlineDAO.pendingPurchaseListener = new OnlineDAO.PendingPurchaseListener() {
            @Override
            public void onError(ErrorResponse err) {
                // Only the progress view and loading flag are reset on error. Inputs and
                // awaitingResult are left as they were.
                if (!activity.hostActivity.isDestroyed()) {
                    activity.loading = false;
                    activity.binding.progressView.setVisibility(View.GONE);
                    activity.showError(err.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(LocalizedResponse result) {
                if (!activity.hostActivity.isDestroyed()) {
                    activity.loading = false;
                    activity.awaitingResult = false;
                    GatewayActivity.setInputsEnabled(activity, true);
                    activity.binding.progressView.setVisibility(View.GONE);
                    activity.binding.messageView.setVisibility(View.GONE);
                    activity.binding.retryView.setVisibility(View.GONE);
                    activity.binding.detailView.setVisibility(View.GONE);
                    // For example, "A_##_B" gives purchase id A and payment URL B. Data without
                    // the separator splits into one part and shows the error message instead.
                    String[] payData = result.getData().split("_##_");
                    if (payData.length < 2) {
                        activity.showError("wallet response data is not correct");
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
        };

        // The map starts with the packagename and user_id pairs, and type_id is added next.
        HashMap filterParams = StyleUtils.mapOf("packagename", "com.example.app", "user_id", userId);
        filterParams.put("type_id", purId);
        // The purchase_type and coupon_code pairs are handed, together with the map, to
        // StyleUtils, and its return value is stored under device_name.
        filterParams.put("device_name", StyleUtils.putPairsAndGetDeviceName(filterParams, "purchase_type", purType, "coupon_code", couponCode));
        // device_id is the Android id read through the DAO's context.
        filterParams.put("device_id", AppUtils.getAndroidId(onlineDAO.context));
        // The request names the Purchase group and the create_pending_purchase_wallet function and
        // carries the DAO's app key.
        FunctionCall resultTypeRequest = new FunctionCall(onlineDAO.appKey, "Purchase", "create_pending_purchase_wallet", filterParams);
        onlineDAO.apiService.getAppInfo(resultTypeRequest)
                .enqueue(new SecondaryResultCallback(onlineDAO));
    }

    /**
     * Dismissing the dialog sends no request and leaves the activity as it was.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
    }
}
