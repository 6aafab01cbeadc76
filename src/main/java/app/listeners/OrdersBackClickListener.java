/*
 * Closes the orders list when its back button is tapped, finishing the activity directly with no
 * confirmation step or state check first.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrdersListActivity;

/**
 * Back button → finish.
 */
public class OrdersBackClickListener extends DebouncedClickListener {
    public final OrdersListActivity activity;

    public OrdersBackClickListener(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
