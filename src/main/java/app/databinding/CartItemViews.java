/*
 * Wraps one inflated cart_item layout: inflate builds the view tree with no parent, finds seven
 * required child views by id in a fixed order, and returns them with the root in a new instance. A
 * missing view ends the search with an exception instead of a result, so an instance from inflate
 * never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.tameshk.R;

/**
 * Holds the views of one ordered product, inflated from cart_item.
 */
public final class CartItemViews {
    /**
     * The top of the inflated tree. inflate casts the layout root to LinearLayout, so a root of
     * another type fails there with a ClassCastException.
     */
    public final LinearLayout root;
    public final LinearLayout container;
    public final ImageView currencyIcon;
    public final ImageView image;
    public final TextView oldPrice;
    public final TextView price;
    public final TextView subtitle;
    public final TextView title;

    public CartItemViews(
            LinearLayout root,
            LinearLayout container,
            ImageView currencyIcon,
            ImageView image,
            TextView oldPrice,
            TextView price,
            TextView subtitle,
            TextView title) {
        this.root = root;
        this.container = container;
        this.currencyIcon = currencyIcon;
        this.image = image;
        this.oldPrice = oldPrice;
        this.price = price;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static CartItemViews inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's own layout_ attributes are not turned into layout
        // params; a later addView without params falls back to the container's defaults.
        View rootView = inflater.inflate(R.layout.cart_item, null, false);
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // Example: if currency_icon is absent, id already holds R.id.currency_icon when the
            // break runs, so the message names it and the lookups for image through title never
            // run.
            id = R.id.currency_icon;
            ImageView currencyIcon = rootView.findViewById(id);
            if (currencyIcon == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.old_price;
            TextView oldPrice = rootView.findViewById(id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new CartItemViews((LinearLayout) rootView, container, currencyIcon, image, oldPrice, price, subtitle, title);
        }
        // getResourceName returns the form package:id/name, so the message shows the entry name
        // rather than the raw integer.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
