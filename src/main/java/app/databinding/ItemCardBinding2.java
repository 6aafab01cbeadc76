/*
 * Wraps one inflated list card and its 117 required child views in a holder of final fields.
 * inflate builds the view tree, attaches it to the parent if asked, then looks up every child by
 * ID in a fixed order inside a labeled block. The first lookup that returns null breaks out of the
 * block, and the method throws with that view's resource name, so a holder is returned only when
 * all 117 views were found. The constructor stores references as given, and root and getRoot both
 * give back the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one list card, inflated from item_card2. The list adapters each show a different subset of these views.
 */
public final class ItemCardBinding2 {
    public final LinearLayout rootView;
    /**
     * Typed TextView, so the add_to_cart_layout lookup requires a TextView under that ID, and
     * callers can set text on it but cannot add child views to it.
     */
    public final TextView addToCartLayout;
    public final IconicsImageView amazingIcon;
    public final LinearLayout amazingLayout;
    public final TextView amazingTimer;
    public final LinearLayout amazingTimerLayout;
    public final TextView amazingTitle;
    public final IconicsImageView arrowIcon;
    public final LinearLayout authorLayout;
    public final LinearLayout badgeLayout;
    /**
     * Fields typed plain View, like this one, accept any view class, so for them inflate checks
     * only that the ID is present.
     */
    public final View badgeView;
    public final View bottomDivider;
    /**
     * card, cardView, imageCard and itemCard are four CardView fields, each filled by its own
     * lookup, and none of them aliases another.
     */
    public final CardView card;
    public final LinearLayout cardContainer;
    public final CardView cardView;
    public final LinearLayout commentCountLayout;
    public final View commentView;
    public final LinearLayout contentBox;
    public final LinearLayout contentContainer;
    public final LinearLayout contentLayout;
    public final LinearLayout countdownLayout;
    public final TextView countdownText;
    public final TextView currency;
    public final TextView currencyLabel;
    public final TextView currencyText;
    public final TextView date;
    public final LinearLayout dateLayout;
    public final TextView dateText;
    public final View dateView;
    public final TextView descriptionText;
    public final IconicsImageView discountIcon;
    public final TextView discountLabel;
    /**
     * Typed ImageView, so the view under discount_layout must be an ImageView or a subclass.
     */
    public final ImageView discountLayout;
    public final TextView discountPercentText;
    public final TextView discountText;
    public final TextView discountTimer;
    public final TextView discountTitle;
    public final View discountView;
    public final View divider;
    public final View dividerView;
    public final IconicsImageView extraIcon;
    public final TextView extraLabel;
    public final View favoriteView;
    public final View guaranteeView;
    public final ImageView headerImage;
    public final LinearLayout hiddenBox;
    public final View hiddenExtraView;
    public final TextView hiddenLabel;
    public final View hiddenTag;
    public final View hiddenView;
    public final View horizontalDivider;
    public final IconicsImageView iconView;
    /**
     * image, imageView, productImage, thumbnailImage and headerImage come from five distinct IDs
     * and are all required.
     */
    public final ImageView image;
    public final CardView imageCard;
    public final FrameLayout imageContainer;
    public final FrameLayout imageFrame;
    public final ImageView imageView;
    public final CardView itemCard;
    public final LinearLayout itemContainer;
    public final LinearLayout itemLayout;
    public final TextView labelText;
    public final TextView likeCount;
    public final LinearLayout likeCountLayout;
    public final TextView likeCountText;
    public final TextView likeCounter;
    public final IconicsImageView likeIcon;
    public final View likeView;
    public final LinearLayout metaLayout;
    public final LinearLayout oldPrice;
    public final TextView oldPriceLabel;
    public final TextView oldPriceText;
    public final View oldPriceView;
    public final LinearLayout outerLayout;
    public final IconicsImageView playIcon;
    public final TextView price;
    public final TextView priceLabel;
    public final LinearLayout priceLayout;
    /**
     * Typed ImageView; the price_note_text lookup requires an image view there, not a TextView.
     */
    public final ImageView priceNoteText;
    public final LinearLayout priceSection;
    public final TextView priceText;
    public final TextView priceUnit;
    public final TextView priceUnitText;
    public final LinearLayout proBadge;
    public final IconicsImageView proBadgeIcon;
    public final LinearLayout proTagBox;
    public final IconicsImageView proTagIcon;
    public final LinearLayout proTagLayout;
    public final ImageView productAction;
    public final TextView productDiscount;
    public final ImageView productImage;
    public final TextView productOldPrice;
    public final TextView productPrice;
    public final LinearLayout productPriceLayout;
    public final TextView productStatus;
    public final ImageView rating;
    public final View shareView;
    public final View sideDivider;
    public final ImageView stateLabel;
    public final LinearLayout statsBox;
    public final LinearLayout statsLayout;
    public final LinearLayout statsRow;
    public final TextView summary;
    public final TextView summaryText;
    public final TextView summaryView;
    public final ImageView thumbnailImage;
    public final LinearLayout timerLayout;
    public final TextView title;
    public final TextView titleText;
    public final TextView titleView;
    public final TextView typeLabel;
    public final View verticalDivider;
    public final TextView viewCount;
    public final IconicsImageView viewCountIcon;
    public final LinearLayout viewCountLayout;
    public final TextView viewCountText;
    public final TextView viewCounter;
    public final IconicsImageView viewIcon;
    public final View viewsView;
    // The same views under the other names that callers read.
    public final LinearLayout root;

    /**
     * Stores each argument as given, with no null or type checks, so only inflate guarantees that
     * every field is non-null. Many neighbouring parameters share a type, so arguments passed out
     * of order still compile and bind the wrong view.
     */
    public ItemCardBinding2(
            LinearLayout rootView,
            TextView addToCartLayout,
            IconicsImageView amazingIcon,
            LinearLayout amazingLayout,
            TextView amazingTimer,
            LinearLayout amazingTimerLayout,
            TextView amazingTitle,
            IconicsImageView arrowIcon,
            LinearLayout authorLayout,
            LinearLayout badgeLayout,
            View badgeView,
            View bottomDivider,
            CardView card,
            LinearLayout cardContainer,
            CardView cardView,
            LinearLayout commentCountLayout,
            View commentView,
            LinearLayout contentBox,
            LinearLayout contentContainer,
            LinearLayout contentLayout,
            LinearLayout countdownLayout,
            TextView countdownText,
            TextView currency,
            TextView currencyLabel,
            TextView currencyText,
            TextView date,
            LinearLayout dateLayout,
            TextView dateText,
            View dateView,
            TextView descriptionText,
            IconicsImageView discountIcon,
            TextView discountLabel,
            ImageView discountLayout,
            TextView discountPercentText,
            TextView discountText,
            TextView discountTimer,
            TextView discountTitle,
            View discountView,
            View divider,
            View dividerView,
            IconicsImageView extraIcon,
            TextView extraLabel,
            View favoriteView,
            View guaranteeView,
            ImageView headerImage,
            LinearLayout hiddenBox,
            View hiddenExtraView,
            TextView hiddenLabel,
            View hiddenTag,
            View hiddenView,
            View horizontalDivider,
            IconicsImageView iconView,
            ImageView image,
            CardView imageCard,
            FrameLayout imageContainer,
            FrameLayout imageFrame,
            ImageView imageView,
            CardView itemCard,
            LinearLayout itemContainer,
            LinearLayout itemLayout,
            TextView labelText,
            TextView likeCount,
            LinearLayout likeCountLayout,
            TextView likeCountText,
            TextView likeCounter,
            IconicsImageView likeIcon,
            View likeView,
            LinearLayout metaLayout,
            LinearLayout oldPrice,
            TextView oldPriceLabel,
            TextView oldPriceText,
            View oldPriceView,
            LinearLayout outerLayout,
            IconicsImageView playIcon,
            TextView price,
            TextView priceLabel,
            LinearLayout priceLayout,
            ImageView priceNoteText,
            LinearLayout priceSection,
            TextView priceText,
            TextView priceUnit,
            TextView priceUnitText,
            LinearLayout proBadge,
            IconicsImageView proBadgeIcon,
            LinearLayout proTagBox,
            IconicsImageView proTagIcon,
            LinearLayout proTagLayout,
            ImageView productAction,
            TextView productDiscount,
            ImageView productImage,
            TextView productOldPrice,
            TextView productPrice,
            LinearLayout productPriceLayout,
            TextView productStatus,
            ImageView rating,
            View shareView,
            View sideDivider,
            ImageView stateLabel,
            LinearLayout statsBox,
            LinearLayout statsLayout,
            LinearLayout statsRow,
            TextView summary,
            TextView summaryText,
            TextView summaryView,
            ImageView thumbnailImage,
            LinearLayout timerLayout,
            TextView title,
            TextView titleText,
            TextView titleView,
            TextView typeLabel,
            View verticalDivider,
            TextView viewCount,
            IconicsImageView viewCountIcon,
            LinearLayout viewCountLayout,
            TextView viewCountText,
            TextView viewCounter,
            IconicsImageView viewIcon,
            View viewsView) {
        this.rootView = rootView;
        this.addToCartLayout = addToCartLayout;
        this.amazingIcon = amazingIcon;
        this.amazingLayout = amazingLayout;
        this.amazingTimer = amazingTimer;
        this.amazingTimerLayout = amazingTimerLayout;
        this.amazingTitle = amazingTitle;
        this.arrowIcon = arrowIcon;
        this.authorLayout = authorLayout;
        this.badgeLayout = badgeLayout;
        this.badgeView = badgeView;
        this.bottomDivider = bottomDivider;
        this.card = card;
        this.cardContainer = cardContainer;
        this.cardView = cardView;
        this.commentCountLayout = commentCountLayout;
        this.commentView = commentView;
        this.contentBox = contentBox;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.countdownLayout = countdownLayout;
        this.countdownText = countdownText;
        this.currency = currency;
        this.currencyLabel = currencyLabel;
        this.currencyText = currencyText;
        this.date = date;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
        this.dateView = dateView;
        this.descriptionText = descriptionText;
        this.discountIcon = discountIcon;
        this.discountLabel = discountLabel;
        this.discountLayout = discountLayout;
        this.discountPercentText = discountPercentText;
        this.discountText = discountText;
        this.discountTimer = discountTimer;
        this.discountTitle = discountTitle;
        this.discountView = discountView;
        this.divider = divider;
        this.dividerView = dividerView;
        this.extraIcon = extraIcon;
        this.extraLabel = extraLabel;
        this.favoriteView = favoriteView;
        this.guaranteeView = guaranteeView;
        this.headerImage = headerImage;
        this.hiddenBox = hiddenBox;
        this.hiddenExtraView = hiddenExtraView;
        this.hiddenLabel = hiddenLabel;
        this.hiddenTag = hiddenTag;
        this.hiddenView = hiddenView;
        this.horizontalDivider = horizontalDivider;
        this.iconView = iconView;
        this.image = image;
        this.imageCard = imageCard;
        this.imageContainer = imageContainer;
        this.imageFrame = imageFrame;
        this.imageView = imageView;
        this.itemCard = itemCard;
        this.itemContainer = itemContainer;
        this.itemLayout = itemLayout;
        this.labelText = labelText;
        this.likeCount = likeCount;
        this.likeCountLayout = likeCountLayout;
        this.likeCountText = likeCountText;
        this.likeCounter = likeCounter;
        this.likeIcon = likeIcon;
        this.likeView = likeView;
        this.metaLayout = metaLayout;
        this.oldPrice = oldPrice;
        this.oldPriceLabel = oldPriceLabel;
        this.oldPriceText = oldPriceText;
        this.oldPriceView = oldPriceView;
        this.outerLayout = outerLayout;
        this.playIcon = playIcon;
        this.price = price;
        this.priceLabel = priceLabel;
        this.priceLayout = priceLayout;
        this.priceNoteText = priceNoteText;
        this.priceSection = priceSection;
        this.priceText = priceText;
        this.priceUnit = priceUnit;
        this.priceUnitText = priceUnitText;
        this.proBadge = proBadge;
        this.proBadgeIcon = proBadgeIcon;
        this.proTagBox = proTagBox;
        this.proTagIcon = proTagIcon;
        this.proTagLayout = proTagLayout;
        this.productAction = productAction;
        this.productDiscount = productDiscount;
        this.productImage = productImage;
        this.productOldPrice = productOldPrice;
        this.productPrice = productPrice;
        this.productPriceLayout = productPriceLayout;
        this.productStatus = productStatus;
        this.rating = rating;
        this.shareView = shareView;
        this.sideDivider = sideDivider;
        this.stateLabel = stateLabel;
        this.statsBox = statsBox;
        this.statsLayout = statsLayout;
        this.statsRow = statsRow;
        this.summary = summary;
        this.summaryText = summaryText;
        this.summaryView = summaryView;
        this.thumbnailImage = thumbnailImage;
        this.timerLayout = timerLayout;
        this.title = title;
        this.titleText = titleText;
        this.titleView = titleView;
        this.typeLabel = typeLabel;
        this.verticalDivider = verticalDivider;
        this.viewCount = viewCount;
        this.viewCountIcon = viewCountIcon;
        this.viewCountLayout = viewCountLayout;
        this.viewCountText = viewCountText;
        this.viewCounter = viewCounter;
        this.viewIcon = viewIcon;
        this.viewsView = viewsView;
        // root is assigned from rootView, so both fields and getRoot refer to one outer
        // LinearLayout.
        this.root = rootView;
    }

    /**
     * Returns the same object as the root field.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build LayoutParams from parent, so
        // the root's layout_width and layout_height take effect; attaching is then done separately
        // below.
        View rootView = inflater.inflate(R.layout.item_card2, parent, false);
        if (attachToParent) {
            // Attaching happens before any lookup, so when a view is missing the exception is
            // thrown after rootView has already been added to parent.
            parent.addView(rootView);
        }
        // Declared outside the labeled block so its value is still readable at the throw. The
        // compiler accepts that read because every break follows an assignment to id and the block
        // never falls through, since it ends in return.
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            // findViewById checks rootView itself and then its descendants, returning the first
            // view whose ID matches, so if two views share an ID only the first one found is
            // bound.
            id = R.id.add_to_cart_layout;
            // The generic findViewById takes its return type from this variable, so a view of
            // another class under this ID throws ClassCastException here rather than breaking to
            // missingId.
            TextView addToCartLayout = rootView.findViewById(id);
            if (addToCartLayout == null) {
                // Leaves the block at once, skipping every later lookup and the return; control
                // goes straight to the resource-name lookup and the throw after the block.
                break missingId;
            }

            // IconicsImageView lookups like this one need the view in the layout to be that class
            // or a subclass.
            id = R.id.amazing_icon;
            IconicsImageView amazingIcon = rootView.findViewById(id);
            if (amazingIcon == null) {
                break missingId;
            }

            // The amazing_* lookups (icon, layout, timer, timer_layout, title) run one after
            // another, and any single missing one stops the whole inflate.
            id = R.id.amazing_layout;
            LinearLayout amazingLayout = rootView.findViewById(id);
            if (amazingLayout == null) {
                break missingId;
            }

            // Example: if amazing_timer is absent but the four IDs checked before it exist, id
            // holds R.id.amazing_timer when the break runs, and the exception names amazing_timer
            // even when later IDs are also absent.
            id = R.id.amazing_timer;
            TextView amazingTimer = rootView.findViewById(id);
            if (amazingTimer == null) {
                break missingId;
            }

            id = R.id.amazing_timer_layout;
            LinearLayout amazingTimerLayout = rootView.findViewById(id);
            if (amazingTimerLayout == null) {
                break missingId;
            }

            id = R.id.amazing_title;
            TextView amazingTitle = rootView.findViewById(id);
            if (amazingTitle == null) {
                break missingId;
            }

            id = R.id.arrow_icon;
            IconicsImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.author_layout;
            LinearLayout authorLayout = rootView.findViewById(id);
            if (authorLayout == null) {
                break missingId;
            }

            // badge_layout is typed LinearLayout while the badge_view lookup below is plain View,
            // so only the first has its class checked.
            id = R.id.badge_layout;
            LinearLayout badgeLayout = rootView.findViewById(id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = R.id.badge_view;
            // Assigned to a plain View, so any view class is accepted here and only the presence
            // of badge_view is checked.
            View badgeView = rootView.findViewById(id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.card;
            // card and the card_view lookup below are different IDs with the same type; both must
            // be present.
            CardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.card_container;
            LinearLayout cardContainer = rootView.findViewById(id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // comment_count_layout must be a LinearLayout, while the comment_view lookup that
            // follows accepts any view class.
            id = R.id.comment_count_layout;
            LinearLayout commentCountLayout = rootView.findViewById(id);
            if (commentCountLayout == null) {
                break missingId;
            }

            id = R.id.comment_view;
            View commentView = rootView.findViewById(id);
            if (commentView == null) {
                break missingId;
            }

            // content_box, content_container and content_layout are three different LinearLayout
            // IDs in a row; each must exist and be a LinearLayout.
            id = R.id.content_box;
            LinearLayout contentBox = rootView.findViewById(id);
            if (contentBox == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // countdown_layout and countdown_text are looked up separately from amazing_timer and
            // discount_timer, and all of them are required.
            id = R.id.countdown_layout;
            LinearLayout countdownLayout = rootView.findViewById(id);
            if (countdownLayout == null) {
                break missingId;
            }

            id = R.id.countdown_text;
            TextView countdownText = rootView.findViewById(id);
            if (countdownText == null) {
                break missingId;
            }

            // R.id values are shared across the whole app, but findViewById only searches this
            // card's tree, so a currency ID used in some other layout is never matched here.
            id = R.id.currency;
            TextView currency = rootView.findViewById(id);
            if (currency == null) {
                break missingId;
            }

            id = R.id.currency_label;
            TextView currencyLabel = rootView.findViewById(id);
            if (currencyLabel == null) {
                break missingId;
            }

            id = R.id.currency_text;
            TextView currencyText = rootView.findViewById(id);
            if (currencyText == null) {
                break missingId;
            }

            // date, date_layout, date_text and date_view are four separate required IDs, looked up
            // one after another.
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.date_layout;
            LinearLayout dateLayout = rootView.findViewById(id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.date_view;
            View dateView = rootView.findViewById(id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            // The discount_* lookups mix four types, IconicsImageView, TextView, ImageView and
            // plain View, so each entry checks a different class.
            id = R.id.discount_icon;
            IconicsImageView discountIcon = rootView.findViewById(id);
            if (discountIcon == null) {
                break missingId;
            }

            id = R.id.discount_label;
            TextView discountLabel = rootView.findViewById(id);
            if (discountLabel == null) {
                break missingId;
            }

            id = R.id.discount_layout;
            // Declared as ImageView, so a LinearLayout or other container under discount_layout
            // would throw ClassCastException here.
            ImageView discountLayout = rootView.findViewById(id);
            if (discountLayout == null) {
                break missingId;
            }

            id = R.id.discount_percent_text;
            TextView discountPercentText = rootView.findViewById(id);
            if (discountPercentText == null) {
                break missingId;
            }

            id = R.id.discount_text;
            TextView discountText = rootView.findViewById(id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.discount_timer;
            TextView discountTimer = rootView.findViewById(id);
            if (discountTimer == null) {
                break missingId;
            }

            id = R.id.discount_title;
            TextView discountTitle = rootView.findViewById(id);
            if (discountTitle == null) {
                break missingId;
            }

            // discount_view is a plain View lookup, so its class is not constrained.
            id = R.id.discount_view;
            View discountView = rootView.findViewById(id);
            if (discountView == null) {
                break missingId;
            }

            // divider, divider_view, horizontal_divider, side_divider, vertical_divider and
            // bottom_divider are all plain View lookups, and each one is required.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            // extra_icon must be an IconicsImageView and extra_label, looked up next, a TextView.
            id = R.id.extra_icon;
            IconicsImageView extraIcon = rootView.findViewById(id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.extra_label;
            TextView extraLabel = rootView.findViewById(id);
            if (extraLabel == null) {
                break missingId;
            }

            // favorite_view and guarantee_view are plain View lookups, checked only for presence.
            id = R.id.favorite_view;
            View favoriteView = rootView.findViewById(id);
            if (favoriteView == null) {
                break missingId;
            }

            id = R.id.guarantee_view;
            View guaranteeView = rootView.findViewById(id);
            if (guaranteeView == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = rootView.findViewById(id);
            if (headerImage == null) {
                break missingId;
            }

            // Each lookup is required whatever the view's visibility: findViewById also returns
            // views set to GONE or INVISIBLE, so a hidden view still counts as present.
            id = R.id.hidden_box;
            LinearLayout hiddenBox = rootView.findViewById(id);
            if (hiddenBox == null) {
                break missingId;
            }

            id = R.id.hidden_extra_view;
            View hiddenExtraView = rootView.findViewById(id);
            if (hiddenExtraView == null) {
                break missingId;
            }

            id = R.id.hidden_label;
            TextView hiddenLabel = rootView.findViewById(id);
            if (hiddenLabel == null) {
                break missingId;
            }

            id = R.id.hidden_tag;
            View hiddenTag = rootView.findViewById(id);
            if (hiddenTag == null) {
                break missingId;
            }

            id = R.id.hidden_view;
            View hiddenView = rootView.findViewById(id);
            if (hiddenView == null) {
                break missingId;
            }

            id = R.id.horizontal_divider;
            View horizontalDivider = rootView.findViewById(id);
            if (horizontalDivider == null) {
                break missingId;
            }

            // icon_view must be an IconicsImageView, unlike image_view further down, which is a
            // plain ImageView lookup.
            id = R.id.icon_view;
            IconicsImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            // image is checked before image_card, image_container, image_frame and image_view, so
            // if several of these are absent the message names image.
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_card;
            CardView imageCard = rootView.findViewById(id);
            if (imageCard == null) {
                break missingId;
            }

            // image_container and image_frame are the only FrameLayout lookups; each must be a
            // FrameLayout or a subclass.
            id = R.id.image_container;
            FrameLayout imageContainer = rootView.findViewById(id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.image_frame;
            FrameLayout imageFrame = rootView.findViewById(id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // item_card is the last of the four CardView lookups.
            id = R.id.item_card;
            CardView itemCard = rootView.findViewById(id);
            if (itemCard == null) {
                break missingId;
            }

            id = R.id.item_container;
            LinearLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) {
                break missingId;
            }

            // item_container and item_layout are both LinearLayout lookups under distinct IDs.
            id = R.id.item_layout;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            // like_count, like_count_text and like_counter are three distinct TextView IDs, all
            // required.
            id = R.id.like_count;
            TextView likeCount = rootView.findViewById(id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.like_count_layout;
            LinearLayout likeCountLayout = rootView.findViewById(id);
            if (likeCountLayout == null) {
                break missingId;
            }

            id = R.id.like_count_text;
            TextView likeCountText = rootView.findViewById(id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.like_counter;
            TextView likeCounter = rootView.findViewById(id);
            if (likeCounter == null) {
                break missingId;
            }

            // like_icon, like the view_icon lookup near the end, must be an IconicsImageView.
            id = R.id.like_icon;
            IconicsImageView likeIcon = rootView.findViewById(id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.like_view;
            View likeView = rootView.findViewById(id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.meta_layout;
            LinearLayout metaLayout = rootView.findViewById(id);
            if (metaLayout == null) {
                break missingId;
            }

            // old_price is looked up as a LinearLayout while old_price_label and old_price_text
            // are TextViews, so the types differ within this group.
            id = R.id.old_price;
            LinearLayout oldPrice = rootView.findViewById(id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.old_price_label;
            TextView oldPriceLabel = rootView.findViewById(id);
            if (oldPriceLabel == null) {
                break missingId;
            }

            id = R.id.old_price_text;
            TextView oldPriceText = rootView.findViewById(id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.old_price_view;
            View oldPriceView = rootView.findViewById(id);
            if (oldPriceView == null) {
                break missingId;
            }

            // outer_layout is looked up like any other ID; rootView itself comes from the inflate
            // call, though findViewById would also match rootView if it carried this ID.
            id = R.id.outer_layout;
            LinearLayout outerLayout = rootView.findViewById(id);
            if (outerLayout == null) {
                break missingId;
            }

            // play_icon must be an IconicsImageView or a subclass.
            id = R.id.play_icon;
            IconicsImageView playIcon = rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            // price is the first of the price_* lookups; price_note_text among them is the one
            // typed ImageView.
            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_label;
            TextView priceLabel = rootView.findViewById(id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = rootView.findViewById(id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.price_note_text;
            ImageView priceNoteText = rootView.findViewById(id);
            if (priceNoteText == null) {
                break missingId;
            }

            id = R.id.price_section;
            LinearLayout priceSection = rootView.findViewById(id);
            if (priceSection == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // price_unit and price_unit_text are distinct TextView IDs, both required.
            id = R.id.price_unit;
            TextView priceUnit = rootView.findViewById(id);
            if (priceUnit == null) {
                break missingId;
            }

            id = R.id.price_unit_text;
            TextView priceUnitText = rootView.findViewById(id);
            if (priceUnitText == null) {
                break missingId;
            }

            // pro_badge is a LinearLayout and pro_badge_icon an IconicsImageView, and both must
            // exist for inflate to succeed.
            id = R.id.pro_badge;
            LinearLayout proBadge = rootView.findViewById(id);
            if (proBadge == null) {
                break missingId;
            }

            id = R.id.pro_badge_icon;
            IconicsImageView proBadgeIcon = rootView.findViewById(id);
            if (proBadgeIcon == null) {
                break missingId;
            }

            // The pro_tag_* lookups form a second group beside pro_badge_*, with their own box,
            // icon and layout IDs.
            id = R.id.pro_tag_box;
            LinearLayout proTagBox = rootView.findViewById(id);
            if (proTagBox == null) {
                break missingId;
            }

            id = R.id.pro_tag_icon;
            IconicsImageView proTagIcon = rootView.findViewById(id);
            if (proTagIcon == null) {
                break missingId;
            }

            id = R.id.pro_tag_layout;
            LinearLayout proTagLayout = rootView.findViewById(id);
            if (proTagLayout == null) {
                break missingId;
            }

            // product_action is typed ImageView and product_discount TextView; a mismatch between
            // layout and these declarations shows up as ClassCastException, not as the
            // missing-view message.
            id = R.id.product_action;
            ImageView productAction = rootView.findViewById(id);
            if (productAction == null) {
                break missingId;
            }

            id = R.id.product_discount;
            TextView productDiscount = rootView.findViewById(id);
            if (productDiscount == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_old_price;
            TextView productOldPrice = rootView.findViewById(id);
            if (productOldPrice == null) {
                break missingId;
            }

            // product_price and product_price_layout differ in type, TextView and LinearLayout.
            id = R.id.product_price;
            TextView productPrice = rootView.findViewById(id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_price_layout;
            LinearLayout productPriceLayout = rootView.findViewById(id);
            if (productPriceLayout == null) {
                break missingId;
            }

            id = R.id.product_status;
            TextView productStatus = rootView.findViewById(id);
            if (productStatus == null) {
                break missingId;
            }

            id = R.id.rating;
            ImageView rating = rootView.findViewById(id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.share_view;
            View shareView = rootView.findViewById(id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.side_divider;
            View sideDivider = rootView.findViewById(id);
            if (sideDivider == null) {
                break missingId;
            }

            // state_label is looked up as an ImageView, like rating just before it.
            id = R.id.state_label;
            ImageView stateLabel = rootView.findViewById(id);
            if (stateLabel == null) {
                break missingId;
            }

            // stats_box, stats_layout and stats_row are three LinearLayout lookups in a row.
            id = R.id.stats_box;
            LinearLayout statsBox = rootView.findViewById(id);
            if (statsBox == null) {
                break missingId;
            }

            id = R.id.stats_layout;
            LinearLayout statsLayout = rootView.findViewById(id);
            if (statsLayout == null) {
                break missingId;
            }

            id = R.id.stats_row;
            LinearLayout statsRow = rootView.findViewById(id);
            if (statsRow == null) {
                break missingId;
            }

            // summary, summary_text and summary_view are all TextView lookups under separate IDs.
            id = R.id.summary;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = rootView.findViewById(id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.summary_view;
            TextView summaryView = rootView.findViewById(id);
            if (summaryView == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = rootView.findViewById(id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // timer_layout is a LinearLayout lookup separate from amazing_timer_layout and
            // countdown_layout.
            id = R.id.timer_layout;
            LinearLayout timerLayout = rootView.findViewById(id);
            if (timerLayout == null) {
                break missingId;
            }

            // title, title_text and title_view are likewise three separate TextView IDs.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.type_label;
            TextView typeLabel = rootView.findViewById(id);
            if (typeLabel == null) {
                break missingId;
            }

            id = R.id.vertical_divider;
            View verticalDivider = rootView.findViewById(id);
            if (verticalDivider == null) {
                break missingId;
            }

            // Each lookup searches the tree from rootView again, so a successful inflate performs
            // 117 searches, and a missing ID late in the order is found only after all earlier
            // ones succeed.
            id = R.id.view_count;
            TextView viewCount = rootView.findViewById(id);
            if (viewCount == null) {
                break missingId;
            }

            id = R.id.view_count_icon;
            IconicsImageView viewCountIcon = rootView.findViewById(id);
            if (viewCountIcon == null) {
                break missingId;
            }

            // The view_count_* and view_counter lookups pair an IconicsImageView and a
            // LinearLayout with several TextViews, matching the shape of the like_* group.
            id = R.id.view_count_layout;
            LinearLayout viewCountLayout = rootView.findViewById(id);
            if (viewCountLayout == null) {
                break missingId;
            }

            id = R.id.view_count_text;
            TextView viewCountText = rootView.findViewById(id);
            if (viewCountText == null) {
                break missingId;
            }

            id = R.id.view_counter;
            TextView viewCounter = rootView.findViewById(id);
            if (viewCounter == null) {
                break missingId;
            }

            id = R.id.view_icon;
            IconicsImageView viewIcon = rootView.findViewById(id);
            if (viewIcon == null) {
                break missingId;
            }

            // views_view is the last lookup; passing its check is the only way control reaches the
            // return.
            id = R.id.views_view;
            View viewsView = rootView.findViewById(id);
            if (viewsView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the root is cast only
            // here, so a root that is not a LinearLayout throws ClassCastException after all 117
            // lookups have succeeded.
            return new ItemCardBinding2((LinearLayout) rootView, addToCartLayout, amazingIcon, amazingLayout, amazingTimer, amazingTimerLayout, amazingTitle, arrowIcon, authorLayout, badgeLayout, badgeView, bottomDivider, card, cardContainer, cardView, commentCountLayout, commentView, contentBox, contentContainer, contentLayout, countdownLayout, countdownText, currency, currencyLabel, currencyText, date, dateLayout, dateText, dateView, descriptionText, discountIcon, discountLabel, discountLayout, discountPercentText, discountText, discountTimer, discountTitle, discountView, divider, dividerView, extraIcon, extraLabel, favoriteView, guaranteeView, headerImage, hiddenBox, hiddenExtraView, hiddenLabel, hiddenTag, hiddenView, horizontalDivider, iconView, image, imageCard, imageContainer, imageFrame, imageView, itemCard, itemContainer, itemLayout, labelText, likeCount, likeCountLayout, likeCountText, likeCounter, likeIcon, likeView, metaLayout, oldPrice, oldPriceLabel, oldPriceText, oldPriceView, outerLayout, playIcon, price, priceLabel, priceLayout, priceNoteText, priceSection, priceText, priceUnit, priceUnitText, proBadge, proBadgeIcon, proTagBox, proTagIcon, proTagLayout, productAction, productDiscount, productImage, productOldPrice, productPrice, productPriceLayout, productStatus, rating, shareView, sideDivider, stateLabel, statsBox, statsLayout, statsRow, summary, summaryText, summaryView, thumbnailImage, timerLayout, title, titleText, titleView, typeLabel, verticalDivider, viewCount, viewCountIcon, viewCountLayout, viewCountText, viewCounter, viewIcon, viewsView);
        }
        // Reached only through a break, with id naming the first missing view; getResourceName
        // turns it into the full package:type/entry form, for example a name ending in
        // :id/amazing_timer.
        String missingViewName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle it, and no holder
        // is ever returned for a card with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
