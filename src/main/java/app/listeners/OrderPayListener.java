/*
 * Click handler bound to one order that passes the order, with its activity, to
 * OrderActivity.updateCart.
 */
package app.listeners;

import android.view.View;

import app.model.Order;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrderActivity;

/** Hands the clicked order to the activity. */
public class OrderPayListener extends DebouncedClickListener {
    public final OrderActivity activity;
    /**
     * Fixed at construction, so each order needs its own listener instance.
     */
    public final Order order;

    public OrderPayListener(OrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onDebouncedClick(View v) {
        OrderActivity.updateCart(activity, order);
    }
}
