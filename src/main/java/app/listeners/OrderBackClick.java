/*
 * Closes the order screen when back is clicked, through the debounced base class's
 * onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrderActivity;

public class OrderBackClick extends DebouncedClickListener {


    public final OrderActivity activity;

    public OrderBackClick(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }

}
