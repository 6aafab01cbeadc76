package app.listeners;

import app.ui.adapter.OrderAdapter;

import java.util.List;

/**
 * The orders list's click listener: it keeps the load callback of the screen and the orders the
 * rows were made from, which OrderItemClickListener opens by position.
 */
public class OrderActivityClickListener implements OrderAdapter.OrderClickListener {
    public final OrdersLoadCallback owner;
    public final List orders;

    public OrderActivityClickListener(OrdersLoadCallback owner, List orders) {
        this.owner = owner;
        this.orders = orders;
    }
}
