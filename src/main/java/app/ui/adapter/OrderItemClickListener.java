/*
 * Debounced click handler for a row in the order list. When the order adapter has a click
 * listener, it takes the order at the stored position from that listener's list and starts the
 * order details activity for a result, passing the order id as a string extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import ir.almelix.mpapp.activities.OrderActivity;

import app.listeners.OrderActivityClickListener;
import app.model.Order;
import app.quiz.view.click.DebouncedClickListener;

public class OrderItemClickListener extends DebouncedClickListener {

    public final OrderAdapter.OrderViewHolder parent;
    public final int position;

    public OrderItemClickListener(OrderAdapter.OrderViewHolder parent, int position) {
        this.parent = parent;
        this.position = position;
    }


    @Override
    public void onDebouncedClick(View v) {
        // With no click listener set, the click does nothing.
        if (parent.adapter.clickListener != null) {
            int currentPosition = position;
            // The adapter's listener must be an OrderActivityClickListener; any other type throws
            // a ClassCastException here.
            OrderActivityClickListener handler = (OrderActivityClickListener) parent.adapter.clickListener;
            // Open the selected order's details screen
            Intent intent = new Intent(handler.owner.activity.activity, OrderActivity.class);
            // The position indexes the handler's order list, not the adapter's data, so that list
            // must still hold the order at that index.
            intent.putExtra("order_id", String.valueOf(((Order) handler.orders.get(currentPosition)).getOrderId()));
            ComponentActivity activity = handler.owner.activity;
            // The result returns to this activity's onActivityResult with request code 2611.
            activity.startActivityForResult(intent, 2611);
        }
    }
}
