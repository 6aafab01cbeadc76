/*
 * Submits the cart as an order when the checkout button is clicked. It collects the order note
 * from the fragment's input, the shipping method from the activity's cart info, and the address
 * and user id from the cart store. These are flattened into a string map and sent as an
 * Order/submit call through the fragment's shared onlineDao. Before the call it locks the screen
 * and installs a result listener on that dao. An error unlocks the screen and shows the message;
 * success empties the stored cart, opens the order screen for the returned id and closes the cart
 * activity.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import app.data.DetailResponseCallback2;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.ShippingAddress;
import app.model.ShippingInfo;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class CheckoutClickListener2 extends DebouncedClickListener {
        public final CartVerifyFragment fragment;

        public CheckoutClickListener2(CartVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDebouncedClick(View view) {
            AppUtils.hideKeyboard(fragment.cartActivity);
            String str;
            String shipping_phone;
            String shipping_postal_code;
            String order_note = fragment.views.orderNoteInput.getText().toString();
            ShippingInfo cartInfo = fragment.cartActivity.cartInfo;
            String shipping_method_notes = "";
            if (cartInfo != null) {
                // A note is written only when the original and final cost labels differ and the
                // original label or amount is non-empty. It embeds the original amount and label,
                // then the final amount and label. With equal labels the note stays an empty
                // string.
                if (!cartInfo.getShippingCostLabel().equals(cartInfo.getShippingFinalCostLabel())) {
                    if (!cartInfo.getShippingCostLabel().equals("") || !cartInfo.getShippingCostAmount().equals("")) {
                        shipping_method_notes = "هزینه ارسال با شرط حداقل سبد برای ارسال رایگان از (" + cartInfo.getShippingCostAmount() + ") " + cartInfo.getShippingCostLabel() + " به (" + cartInfo.getShippingFinalCostAmount() + ") " + cartInfo.getShippingFinalCostLabel() + " تغییر یافت.";
                    }
                }
                str = shipping_method_notes;
            } else {
                str = "";
            }
            // The progress bar and overlay are shown and the submit button is hidden, so the order
            // cannot be sent again while the request is pending. navigating stays true until a
            // result arrives.
            fragment.views.progressBar.setVisibility(View.VISIBLE);
            fragment.views.submitButton.setVisibility(View.GONE);
            fragment.views.loadingOverlay.setVisibility(View.VISIBLE);
            fragment.cartActivity.navigating = true;
            // The listener is stored on the shared dao before the call is enqueued, and the
            // callback receives that same dao. Each click replaces the listener, so only the
            // latest checkout's handlers are kept.
            fragment.onlineDao.resultListener = new OnlineDAO.ResultListener() {
                @Override
                public void onError2(ErrorResponse errorResponseModel) {
                    // Each handler first checks that the cart activity still exists, because the
                    // response may arrive after it was destroyed; in that case nothing is changed.
                    if (!fragment.cartActivity.isDestroyed()) {
                        fragment.views.progressBar.setVisibility(View.GONE);
                        fragment.views.submitButton.setVisibility(View.VISIBLE);
                        fragment.views.loadingOverlay.setVisibility(View.GONE);
                        fragment.cartActivity.navigating = false;
                        AppUtils.showStyledSnackbar(0, fragment.appStyle, fragment.cartActivity, fragment.views.rootLayout, errorResponseModel.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(LocalizedResponse localizedResponse) {
                    if (!fragment.cartActivity.isDestroyed()) {
                        fragment.cartActivity.navigating = false;
                        // The stored cart is emptied before leaving, and the cart activity is
                        // finished after the order screen starts, so it is removed from the back
                        // stack.
                        fragment.cartStore.setCartItems("");
                        Intent intent = new Intent(fragment.cartActivity, OrderActivity.class);
                        intent.putExtra("order_id", localizedResponse.getData());
                        intent.putExtra("auto_redirect", "1");
                        fragment.startActivity(intent);
                        fragment.cartActivity.finish();
                    }
                }
            };
            String shipping_method_code = "";
            String shipping_method_title = "";
            String shipping_method_cost = "";
            if (cartInfo != null) {
                shipping_method_code = cartInfo.getShippingCode();
                shipping_method_title = cartInfo.getShippingTitle();
                shipping_method_cost = cartInfo.getShippingFinalCostAmount();
            }
            String shipping_name = "";
            String shipping_province = "";
            String shipping_city = "";
            String shipping_address = "";
            String userId = fragment.cartStore.getUserId();
            ShippingAddress address = fragment.cartStore.getShippingAddress();
            // Without a stored address, every address field, including the phone and postal code,
            // is sent as an empty string instead of being left out.
            if (address != null) {
                shipping_name = address.getShippingName();
                shipping_province = address.getShippingProvince();
                shipping_city = address.getShippingCity();
                shipping_address = address.getShippingAddress();
                shipping_phone = address.getShippingPhone();
                shipping_postal_code = address.getShippingPostalCode();
            } else {
                shipping_phone = "";
                shipping_postal_code = "";
            }
            // Every key is always put, so the server gets the full field set even when values are
            // empty; str carries the cost-change note built above.
            HashMap<String, String> params = new HashMap<>();
            params.put("packagename", "com.example.app");
            params.put("user_id", userId);
            params.put("shipping_name", shipping_name);
            params.put("shipping_province", shipping_province);
            params.put("shipping_city", shipping_city);
            params.put("shipping_address", shipping_address);
            params.put("shipping_phone", shipping_phone);
            params.put("shipping_postal_code", shipping_postal_code);
            params.put("order_note", order_note);
            params.put("shipping_method_code", shipping_method_code);
            params.put("shipping_method_title", shipping_method_title);
            params.put("shipping_method_cost", shipping_method_cost);
            params.put("shipping_method_notes", str);

            // The call uses the dao's app key; it runs asynchronously and this method returns at
            // once.
            FunctionCall call2 = new FunctionCall(fragment.onlineDao.appKey, "Order", "submit", params);
            fragment.onlineDao.apiService.getAppInfo(call2).enqueue(new DetailResponseCallback2(fragment.onlineDao));
        }
    }
