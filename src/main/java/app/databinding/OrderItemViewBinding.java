/*
 * Inflates the changed cart item layout and gathers its ten child views, plus the root, into final
 * fields. The static inflate method is the usual way in. It looks up each required view by ID in a
 * fixed order, then either builds the binding from all of them or throws with the name of the
 * first ID it could not find. The constructor only stores what it is given, so code that calls it
 * directly skips those checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.tameshk.R;

/**
 * Holds the views of one changed cart item, inflated from order_item_view.
 */
public final class OrderItemViewBinding {
    public final LinearLayout root;
    public final ImageView currencyIcon;
    public final LinearLayout itemBody;
    public final TextView oldPriceText;
    public final TextView priceStatusText;
    public final TextView priceText;
    public final ImageView productImage;
    public final TextView quantityStatusText;
    public final TextView titleText;
    public final TextView variantStatusText;
    public final TextView variantText;

    /**
     * Keeps each view as passed, without lookup or null check; inflate calls it only after all ten
     * lookups have succeeded.
     */
    public OrderItemViewBinding(
            LinearLayout root,
            ImageView currencyIcon,
            LinearLayout itemBody,
            TextView oldPriceText,
            TextView priceStatusText,
            TextView priceText,
            ImageView productImage,
            TextView quantityStatusText,
            TextView titleText,
            TextView variantStatusText,
            TextView variantText) {
        this.root = root;
        this.currencyIcon = currencyIcon;
        this.itemBody = itemBody;
        this.oldPriceText = oldPriceText;
        this.priceStatusText = priceStatusText;
        this.priceText = priceText;
        this.productImage = productImage;
        this.quantityStatusText = quantityStatusText;
        this.titleText = titleText;
        this.variantStatusText = variantStatusText;
        this.variantText = variantText;
    }

    /**
     * Returns a binding whose root is not attached to any parent, so the caller decides where root
     * is added.
     */
    public static OrderItemViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params here; a parent that later adds the view supplies default params unless the
        // caller sets its own.
        View rootView = inflater.inflate(R.layout.order_item_view, null, false);
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.currency_icon;
            ImageView currencyIcon = rootView.findViewById(id);
            if (currencyIcon == null) {
                break missingId;
            }

            id = R.id.item_body;
            LinearLayout itemBody = rootView.findViewById(id);
            if (itemBody == null) {
                break missingId;
            }

            id = R.id.old_price_text;
            TextView oldPriceText = rootView.findViewById(id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.price_status_text;
            TextView priceStatusText = rootView.findViewById(id);
            if (priceStatusText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.quantity_status_text;
            TextView quantityStatusText = rootView.findViewById(id);
            if (quantityStatusText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.variant_status_text;
            TextView variantStatusText = rootView.findViewById(id);
            if (variantStatusText == null) {
                break missingId;
            }

            id = R.id.variant_text;
            TextView variantText = rootView.findViewById(id);
            if (variantText == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The cast needs the layout's root
            // element to be a LinearLayout and throws ClassCastException otherwise.
            return new OrderItemViewBinding((LinearLayout) rootView, currencyIcon, itemBody, oldPriceText, priceStatusText, priceText, productImage, quantityStatusText, titleText, variantStatusText, variantText);
        }
        // Only a break lands here, so id holds the ID whose lookup returned null. For example, if
        // item_body is missing, currencyIcon was found, id equals R.id.item_body, and that ID's
        // full resource name goes into the message.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
