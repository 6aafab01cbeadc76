/*
 * Groups the seven views of one order row into final public fields, so callers reach each view by
 * field rather than by lookup. Nothing here finds or inflates views: whoever builds the object
 * must pass every view, and each one is stored exactly as given.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one order row, inflated from item_order.
 */
public final class OrderItemBinding {
    public final LinearLayout rootView;
    public final IconicsImageView arrow;
    public final CardView card;
    public final TextView date;
    public final LinearLayout content;
    public final TextView status;
    public final TextView title;

    /**
     * Stores each argument as given, with no null check.
     */
    public OrderItemBinding(
            LinearLayout rootView,
            IconicsImageView arrow,
            CardView card,
            TextView date,
            LinearLayout content,
            TextView status,
            TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.card = card;
        this.date = date;
        this.content = content;
        this.status = status;
        this.title = title;
    }

}
