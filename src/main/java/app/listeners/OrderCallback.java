/*
 * Handles the result of an order request for the activity held by an OrderActivityListener. An
 * error shows a themed snackbar. Success shows the response's fa text, sets the activity result to
 * OK and, one second later, re-applies styles and fetches the order again.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class OrderCallback implements OnlineDAO.ResultListener {

    public final OrderActivityListener parent;

    public OrderCallback(OrderActivityListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError2(ErrorResponse error) {
        if (!parent.activity.hostActivity.isDestroyed()) {
            AppUtils.showThemedSnackbar(0, parent.activity.settings, parent.activity.hostActivity, parent.activity.views.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!parent.activity.hostActivity.isDestroyed()) {
            AppUtils.showSnackbar(parent.activity.settings, parent.activity.hostActivity, parent.activity.views.rootLayout, response.getFa());
            parent.activity.setResult(Activity.RESULT_OK);
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, normally the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may be destroyed during the 1000 ms
                    // delay.
                    if (!parent.activity.hostActivity.isDestroyed()) {

                        parent.activity.applyStyles();
                        parent.activity.fetchOrder();
                    }
                }
            }, 1000);
        }
    }
}
