/*
 * Inflates the product row layout and collects its twenty-five child views, plus the root, into
 * final fields. inflate resolves the views one by one in a fixed order and breaks out of a
 * labelled block at the first lookup that returns null, turning that ID into an exception message.
 * Only when every lookup succeeds does it call the constructor, which stores what it receives
 * without checks. Callers choose through inflate's flag whether the new row is added to the parent
 * at once or left for them to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one product row, inflated from product_item.
 */
public final class ProductItemBinding {
    public final LinearLayout root;
    public final CardView cardView;
    public final TextView commentCount;
    public final IconicsImageView commentIcon;
    public final LinearLayout commentRow;
    public final TextView dateView;
    /**
     * The four extra views and newBadge are held as plain View, so callers can change visibility
     * or background but need a cast for anything type-specific. Their lookups below also ask only
     * for View, so no type is checked for them.
     */
    public final View extraFour;
    public final View extraOne;
    public final View extraThree;
    public final View extraTwo;
    public final TextView guaranteeView;
    public final ImageView headerImage;
    public final TextView heartCount;
    public final IconicsImageView heartIcon;
    public final IconicsImageView iconButton;
    public final LinearLayout iconContainer;
    public final CardView imageCard;
    public final View newBadge;
    public final TextView oldPriceView;
    public final LinearLayout paddingContainer;
    public final LinearLayout priceContainer;
    public final TextView priceView;
    public final ImageView productImage;
    public final TextView subtitleView;
    public final TextView titleLabel;
    public final TextView titleView;

    /**
     * Arguments follow field order. The four extra views are passed as extraFour, extraOne,
     * extraThree, extraTwo, in alphabetical rather than counting order, and inflate relies on that
     * same order.
     */
    public ProductItemBinding(
            LinearLayout root,
            CardView cardView,
            TextView commentCount,
            IconicsImageView commentIcon,
            LinearLayout commentRow,
            TextView dateView,
            View extraFour,
            View extraOne,
            View extraThree,
            View extraTwo,
            TextView guaranteeView,
            ImageView headerImage,
            TextView heartCount,
            IconicsImageView heartIcon,
            IconicsImageView iconButton,
            LinearLayout iconContainer,
            CardView imageCard,
            View newBadge,
            TextView oldPriceView,
            LinearLayout paddingContainer,
            LinearLayout priceContainer,
            TextView priceView,
            ImageView productImage,
            TextView subtitleView,
            TextView titleLabel,
            TextView titleView) {
        this.root = root;
        this.cardView = cardView;
        this.commentCount = commentCount;
        this.commentIcon = commentIcon;
        this.commentRow = commentRow;
        this.dateView = dateView;
        this.extraFour = extraFour;
        this.extraOne = extraOne;
        this.extraThree = extraThree;
        this.extraTwo = extraTwo;
        this.guaranteeView = guaranteeView;
        this.headerImage = headerImage;
        this.heartCount = heartCount;
        this.heartIcon = heartIcon;
        this.iconButton = iconButton;
        this.iconContainer = iconContainer;
        this.imageCard = imageCard;
        this.newBadge = newBadge;
        this.oldPriceView = oldPriceView;
        this.paddingContainer = paddingContainer;
        this.priceContainer = priceContainer;
        this.priceView = priceView;
        this.productImage = productImage;
        this.subtitleView = subtitleView;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    /**
     * Inflates product_item against parent and returns its binding. If attachToParent is true, the
     * row is also added to parent, which must then be non-null.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type and the XML layout_ attributes without adding the view.
        // rootView therefore stays the row itself rather than the parent, which the cast to
        // LinearLayout further down needs.
        View rootView = inflater.inflate(R.layout.product_item, parent, false);
        // When attachToParent is false, the row comes back unattached and the caller must add it.
        // Adding here happens before the lookups, so a row with a missing view is already in
        // parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            // Lookups run in the same order as the constructor's arguments. The first null stops
            // the chain, so later views are never searched.
            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.comment_count;
            TextView commentCount = rootView.findViewById(id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.comment_icon;
            IconicsImageView commentIcon = rootView.findViewById(id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.comment_row;
            LinearLayout commentRow = rootView.findViewById(id);
            if (commentRow == null) {
                break missingId;
            }

            id = R.id.date_view;
            TextView dateView = rootView.findViewById(id);
            if (dateView == null) {
                break missingId;
            }

            // These lookups target plain View, so any view carrying the ID passes. Typed lookups,
            // such as the CardView one above, throw ClassCastException at the assignment if the
            // found view has another type.
            id = R.id.extra_four;
            View extraFour = rootView.findViewById(id);
            if (extraFour == null) {
                break missingId;
            }

            id = R.id.extra_one;
            View extraOne = rootView.findViewById(id);
            if (extraOne == null) {
                break missingId;
            }

            id = R.id.extra_three;
            View extraThree = rootView.findViewById(id);
            if (extraThree == null) {
                break missingId;
            }

            id = R.id.extra_two;
            View extraTwo = rootView.findViewById(id);
            if (extraTwo == null) {
                break missingId;
            }

            id = R.id.guarantee_view;
            TextView guaranteeView = rootView.findViewById(id);
            if (guaranteeView == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = rootView.findViewById(id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.heart_count;
            TextView heartCount = rootView.findViewById(id);
            if (heartCount == null) {
                break missingId;
            }

            id = R.id.heart_icon;
            IconicsImageView heartIcon = rootView.findViewById(id);
            if (heartIcon == null) {
                break missingId;
            }

            id = R.id.icon_button;
            IconicsImageView iconButton = rootView.findViewById(id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.icon_container;
            LinearLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.image_card;
            CardView imageCard = rootView.findViewById(id);
            if (imageCard == null) {
                break missingId;
            }

            // newBadge, like the extras, is looked up as a plain View.
            id = R.id.new_badge;
            View newBadge = rootView.findViewById(id);
            if (newBadge == null) {
                break missingId;
            }

            id = R.id.old_price_view;
            TextView oldPriceView = rootView.findViewById(id);
            if (oldPriceView == null) {
                break missingId;
            }

            id = R.id.padding_container;
            LinearLayout paddingContainer = rootView.findViewById(id);
            if (paddingContainer == null) {
                break missingId;
            }

            id = R.id.price_container;
            LinearLayout priceContainer = rootView.findViewById(id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView priceView = rootView.findViewById(id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = rootView.findViewById(id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeeded. The cast requires the layout's
            // root element to be a LinearLayout.
            return new ProductItemBinding((LinearLayout) rootView, cardView, commentCount, commentIcon, commentRow, dateView, extraFour, extraOne, extraThree, extraTwo, guaranteeView, headerImage, heartCount, heartIcon, iconButton, iconContainer, imageCard, newBadge, oldPriceView, paddingContainer, priceContainer, priceView, productImage, subtitleView, titleLabel, titleView);
        }
        // Only a break gets here. For example, if heart_count is missing, every lookup up to
        // header_image succeeded, id was last set to R.id.heart_count, and the message ends with
        // that ID's full resource name; the lookups after it are never attempted.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
