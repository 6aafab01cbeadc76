/*
 * Inflates bill_item and looks up its six required child views by id, keeping them in final
 * fields. The inflate method either returns a binding with every lookup found or throws, so no
 * field of a returned binding is null because a lookup failed.
 */
package app.shop.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.tameshk.R;

/**
 * Holds the views of one bill line, inflated from bill_item.
 */
public final class BillItemBinding {
    /**
     * The inflated layout's root view. inflate casts it to LinearLayout, so the layout's root must
     * be a LinearLayout or the cast throws ClassCastException.
     */
    public final LinearLayout rootView;
    public final ImageView itemCurrencySymbol;
    public final ImageView itemImage;
    public final TextView itemOldPrice;
    public final TextView itemPrice;
    public final TextView itemTitle;
    public final TextView itemVariant;

    public BillItemBinding(
            LinearLayout rootView,
            ImageView itemCurrencySymbol,
            ImageView itemImage,
            TextView itemOldPrice,
            TextView itemPrice,
            TextView itemTitle,
            TextView itemVariant) {
        this.rootView = rootView;
        this.itemCurrencySymbol = itemCurrencySymbol;
        this.itemImage = itemImage;
        this.itemOldPrice = itemOldPrice;
        this.itemPrice = itemPrice;
        this.itemTitle = itemTitle;
        this.itemVariant = itemVariant;
    }

    /**
     * Inflates with no parent, so the caller must add rootView to a container itself. Lookups run
     * in field order, and the first one that returns null stops the rest. Example: if item_price
     * is missing, id holds R.id.item_price at the break, and the exception message ends with that
     * id's resource name.
     */
    public static BillItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bill_item, null, false);
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.item_currency_symbol;
            ImageView itemCurrencySymbol = rootView.findViewById(id);
            if (itemCurrencySymbol == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = rootView.findViewById(id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_old_price;
            TextView itemOldPrice = rootView.findViewById(id);
            if (itemOldPrice == null) {
                break missingId;
            }

            id = R.id.item_price;
            TextView itemPrice = rootView.findViewById(id);
            if (itemPrice == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_variant;
            TextView itemVariant = rootView.findViewById(id);
            if (itemVariant == null) {
                break missingId;
            }

            return new BillItemBinding((LinearLayout) rootView, itemCurrencySymbol, itemImage, itemOldPrice, itemPrice, itemTitle, itemVariant);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
