/*
 * Dialog callback for paying an order: neutral and cancel do nothing, while OK opens the gateway
 * screen for this order with its total price and waits for its result.
 */
package app.listeners;

import android.content.Intent;

import app.model.Order;
import app.theme.DialogBuilder;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.OrderActivity;

public class OrderPaymentCallback implements DialogBuilder.DialogCallback {


    public final OrderActivity activity;
    public final Order info;

    public OrderPaymentCallback(OrderActivity activity, Order info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        Intent i = new Intent(activity.hostActivity, GatewayActivity.class);
        i.putExtra("purchase_type", "order");
        i.putExtra("type_id", String.valueOf(activity.orderId));
        // The total sent is the item total plus the parsed shipping cost; e.g. items 1200 and
        // shipping "300" give "1500". The discount is always sent as "0".
        int shipping = AppUtils.parseIntOrZero(info.getShippingMethodCost());
        i.putExtra("order_price", String.valueOf(AppUtils.calcTotal(info) + shipping));
        i.putExtra("order_price_off", "0");
        // Request code 2611 is the code the result comes back under in the order activity.
        activity.startActivityForResult(i, 2611);
    }
}
