/*
 * Validates a coupon code typed on the payment gateway screen and sends it to the server. It
 * freezes the input area while the request is in flight. On success it rewrites the displayed
 * price, discount rows and coupon status. On error it reloads the gateway list and shows the
 * server's message. The response handler is stored on the activity's shared dao and is installed
 * before the request is queued.
 */
package app.listeners;

import android.transition.TransitionManager;
import android.view.View;

import app.style.StyleUtils;
import app.quiz.view.click.DebouncedClickListener;
import app.model.call.FunctionCall;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.data.FallbackDetailCallback;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class CouponCheckClickListener extends DebouncedClickListener {


    public final GatewayActivity activity;

    public CouponCheckClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The code is captured once here. The success handler uses this same value even though the
        // input field is cleared later.
        final String couponCode = StyleUtils.textOf(activity.binding.couponInput);

        // An empty code never reaches the network. Only a snackbar is shown and every control
        // stays as it was.
        if (couponCode.length()<1){
            AppUtils.showSnackbar(activity.settings,activity.activity,activity.binding.rootView,activity.strings.getCouponCantBeEmpty());
        } else {
            // Freezes the form and hides the keyboard so the code cannot be edited or resubmitted
            // while the check is running.
            activity.binding.inputLayout.setVisibility(View.GONE);
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.couponInput.setEnabled(false);
            activity.binding.termsCheckBox.setEnabled(false);
            AppUtils.hideKeyboard(activity.activity);

            // Assigning this listener replaces any listener set earlier on the same dao, so only
            // the latest request's handler remains attached.
            activity.dao.resultListener = new OnlineDAO.ResultListener() {
                @Override
                public void onSuccess(LocalizedResponse localizedResponse) {
                    // The reply can arrive after the screen is gone. Returning early avoids
                    // touching views of a destroyed activity.
                    if (activity.activity.isDestroyed()) return;

                    AppUtils.showThemedSnackbar(1,activity.settings,activity.activity,activity.binding.rootView,activity.strings.getCouponSuccessfullySubmitted());

                    // The server's data field is read as the discount amount.
                    int discount = AppUtils.parseIntOrZero(localizedResponse.getData());
                    activity.couponApplied = true;
                    activity.appliedCouponCode = couponCode;
                    activity.binding.couponLayout.setVisibility(View.GONE);
                    activity.binding.couponAppliedLayout.setVisibility(View.VISIBLE);
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.inputLayout.setVisibility(View.VISIBLE);
                    // The discount is always subtracted from the original amount, not from an
                    // earlier price. For example, an amount of 50000 with a discount of 5000 gives
                    // a price of 45000.
                    int finalAmount = activity.amount - discount;
                    activity.price = finalAmount;
                    activity.binding.finalPriceText.setText(String.format(activity.strings.getAmountWithDiscountAndCoupon(), AppUtils.formatPrice(activity.settings, finalAmount)));
                    activity.binding.couponStatusText.setText(activity.strings.getCouponSuccessfullySubmitted() + " [" + activity.appliedCouponCode + "]");
                    activity.binding.couponInput.setText("");
                    activity.binding.termsCheckBox.setEnabled(true);
                    activity.binding.couponInput.setEnabled(true);
                    // Starting the transition before the discount row becomes visible makes the
                    // row animate in instead of appearing abruptly.
                    TransitionManager.beginDelayedTransition(activity.binding.rootView);
                    activity.binding.discountRow.setVisibility(View.VISIBLE);
                    // The flag only chooses the label wording; the amount shown is the same either
                    // way.
                    if (activity.showAlternateDiscountLabel) {
                        activity.binding.discountLabel.setText(activity.strings.getAmountWithCoupon());
                    } else {
                        activity.binding.discountLabel.setText(activity.strings.getDiscount());
                    }
                    // The discount is stored on the activity so it can be read later, and is also
                    // written to both the row and the summary text.
                    activity.discountAmount = discount;
                    activity.binding.discountText.setText(AppUtils.formatPrice(activity.settings, discount));
                    activity.binding.summaryDiscountText.setText(AppUtils.formatPrice(activity.settings, discount));
                }
                @Override
                public void onError2(ErrorResponse errorResponse) {
                    if (activity.activity.isDestroyed()) return;

                    // The error path refreshes the gateways with restore mode off, which
                    // presumably rebuilds the frozen controls, then shows the server's error text.
                    GatewayActivity.refreshGateways(activity, false);
                    AppUtils.showSnackbar(activity.settings,activity.activity,activity.binding.rootView,errorResponse.getErrorMessage());
                }
            };

            // The request carries the coupon code, the purchase type and the current amount as a
            // decimal string, for example "50000".
            HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.example.app","coupon_code",couponCode);
            params.put("purchase_type","order");
            params.put("amount",String.valueOf(activity.amount));
            FunctionCall functionCall = new FunctionCall(activity.dao.appKey, "Purchase", "check_coupon", params);
            // The call is sent asynchronously. The callback wraps the dao, and the dao holds the
            // resultListener assigned above.
            activity.dao.apiService.getAppInfo(functionCall).enqueue(new FallbackDetailCallback(activity.dao));
        }
    }
}
