/*
 * Click handler for one cart item on the order screen. It builds an IntentRouter from the
 * activity's data component, user session, host activity and root view. It then asks the router to
 * handle the fixed action type "131" with that item's product id.
 */
package app.listeners;

import android.view.View;

import app.model.CartItem;
import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrderActivity;

/** Routes to an order item using intent type 131. */
public class OrderClickListener extends DebouncedClickListener {
    public final OrderActivity activity;
    public final CartItem item;

    public OrderClickListener(OrderActivity activity, CartItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(activity.dataComponent, activity.userSession, activity.hostActivity, activity.views.rootView).handleAction("131", item.getProductId());
    }
}
