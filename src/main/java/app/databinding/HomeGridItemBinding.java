/*
 * Holds the five views of one home grid cell as final fields set once by the constructor. rootView
 * and root come from separate LinearLayout parameters, so they are different objects unless the
 * caller passes the same view twice.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one home grid cell, inflated from home_item_grid_item.
 */
public final class HomeGridItemBinding {
    public final LinearLayout rootView;
    public final CardView card;
    public final ImageView image;
    public final LinearLayout root;
    public final TextView text;

    public HomeGridItemBinding(
            LinearLayout rootView,
            CardView card,
            ImageView image,
            LinearLayout root,
            TextView text) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.root = root;
        this.text = text;
    }

}
