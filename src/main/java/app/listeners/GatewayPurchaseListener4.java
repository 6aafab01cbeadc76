/*
 * Handles the server reply that starts a pending store purchase on the gateway screen. On success
 * it hides the gateway UI, splits the data into a purchase id and a token, and saves the id and
 * purchase type in preferences. It then calls GatewayActivity.startPurchase with the token.
 * Failures and malformed data end in activity_.showError, and both paths clear the loading flag.
 */
package app.listeners;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;

public class GatewayPurchaseListener4 implements OnlineDAO.PendingPurchaseListener {
    public final GatewayActivity activity_;

    public GatewayPurchaseListener4(GatewayActivity activity) {
        this.activity_ = activity;
    }


    @Override
    public void onSuccess(LocalizedResponse localizedResponse) {
        if (activity_.activity.isDestroyed())
            return;

        // Cleared before any early branch, so the screen is no longer marked busy whatever the
        // outcome.
        activity_.loading = false;
        activity_.views.loadingView.setVisibility(View.GONE);
        activity_.views.gatewayOptionsLayout.setVisibility(View.GONE);
        activity_.views.gatewayInfoLayout.setVisibility(View.GONE);
        activity_.views.gatewayButtonsLayout.setVisibility(View.GONE);
        // Data is the purchase id and the token, joined by "_##_"
        String[] response = localizedResponse.getData().split("_##_");
        // Java's split drops trailing empty strings, so "abc_##_" gives one part, which the
        // endsWith test reads as a missing SKU; "abc" or an empty string also gives one part,
        // which is reported as malformed. Any parts after the second are ignored.
        if (response.length < 2) {
            if (localizedResponse.getData().endsWith("_##_")) {
                activity_.showError("Bazaar SKU is not defined for this " + activity_.purchaseType);
            } else {
                activity_.showError("bazaar response data is not correct: " + localizedResponse.getData());
            }
        } else {
            final String purchase_id = response[0];
            final String token = response[1];
            // Two separate edits, each applied on its own; both values are saved before the
            // purchase flow starts.
            activity_.themePreferences.preferences.edit().putString("purchase_id", purchase_id).apply();
            activity_.themePreferences.preferences.edit().putString("purchase_type", activity_.purchaseType).apply();
            GatewayActivity.startPurchase(activity_, token);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (activity_.activity.isDestroyed())
            return;

        activity_.loading = false;
        activity_.views.loadingView.setVisibility(View.GONE);
        activity_.showError(errorResponse.getErrorMessage());
    }
}
