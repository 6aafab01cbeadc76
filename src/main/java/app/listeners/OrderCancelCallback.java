/*
 * Submits an order cancellation when the user picks the cancel choice of a dialog; OK and neutral
 * do nothing. It installs a result listener on the activity's shared online DAO. It then builds a
 * function call for the Order cancel_order function, with package name, user id and order id, and
 * enqueues it on the DAO's API service. On success the screen reports RESULT_OK and closes after
 * one second. On error it only shows the message.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;

import app.data.MessageResponseCallback;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.util.AppUtils;
import app.style.StyleUtils;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class OrderCancelCallback implements DialogBuilder.DialogCallback {
    public final OrderActivity activity;

    public OrderCancelCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        String userId = activity.userSession.getUserId();
        int orderId = activity.orderId;
        OnlineDAO dao = activity.onlineDao;

        // The listener is stored on the shared DAO before the request is enqueued. The response
        // callback is constructed with that same DAO.
        dao.resultListener = new OnlineDAO.ResultListener() {
            @Override
            public void onError2(ErrorResponse error) {
                // A response that lands after the screen is destroyed is dropped.
                if (activity.hostActivity.isDestroyed()) return;

                AppUtils.showThemedSnackbar(0, activity.settings, activity.hostActivity, activity.views.container, error.getErrorMessage());
            }

            @Override
            public void onSuccess(LocalizedResponse response) {
                if (activity.hostActivity.isDestroyed()) return;

                AppUtils.showSnackbar(activity.settings, activity.hostActivity, activity.views.container, activity.strings.getOrderCancelRequestSubmitted());
                // The result code is set before finishing, so it is the one delivered when the
                // screen closes.
                activity.setResult(Activity.RESULT_OK);

                // Handler() binds to the current thread's looper. The one-second delay leaves the
                // success snackbar visible. The inner destroyed check covers the screen closing
                // during that wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.hostActivity.isDestroyed())
                            activity.finish();
                    }
                }, 1000);
            }
        };

        HashMap args = StyleUtils.mapOf(
                "packagename", "com.almelix.tameshk",
                "user_id", userId
        );
        // The order id is sent as a decimal string, for example 42 becomes "42".
        args.put("id", String.valueOf(orderId));

        FunctionCall functionCall = new FunctionCall(dao.appKey, "Order", "cancel_order", args);

        dao.apiService.getAppInfo(functionCall).enqueue(new MessageResponseCallback(dao));
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onNeutral() {

    }
}
