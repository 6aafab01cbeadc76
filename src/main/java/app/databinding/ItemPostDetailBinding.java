/*
 * Holds final references to every view of a post detail screen: a FrameLayout root, a BigImageView
 * for the main image, several CardViews, a CoordinatorLayout, and groups of texts, icons and
 * layouts for sharing, stats, footer, tags, badge, rating, review and photo areas. Nothing is
 * inflated or looked up here; whoever builds the object passes every view in one long constructor
 * call, and each field keeps the view passed under its own name. Because so many arguments share a
 * type, the call site must follow the constructor order exactly, or views are bound to the wrong
 * fields without any compile error.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * All fields are final, so a binding stays tied to the one view tree it was built from; a new tree
 * needs a new binding.
 */
public final class ItemPostDetailBinding {
    public final TextView titleText;

    public final TextView dateText;
    public final TextView captionText;

    public final LinearLayout actionLayout;


    public final LinearLayout shareLayout;
    public final TextView shareText;

    public final LinearLayout ratingLayout;

    /**
     * The root is a FrameLayout, unlike the LinearLayout roots of the other row bindings, so code
     * that casts the root must use this type.
     */
    public final FrameLayout rootLayout;
    public final TextView footerDate;

    public final TextView viewText;
    public final TextView categoryText;

    public final LinearLayout infoLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final LinearLayout reviewLayout;

    public final TextView reviewText;

    public final TextView ratingText;
    public final TextView summaryText;
    public final TextView footerLabel;

    /**
     * cardView, shareCard, viewCard and photoCard are four separate CardViews; each is set from
     * the argument of the same name.
     */
    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final CardView shareCard;

    public final LinearLayout bottomLayout;

    public final TextView tagLabel;

    public final TextView statsText;
    public final TextView badgeText;

    public final TextView footerTitle;
    public final TextView footerCount;

    public final TextView footerValue;
    public final IconicsImageView footerImage;

    /**
     * mediaFrame and mediaIcon are passed right after the title text, before the info layout and
     * main card.
     */
    public final FrameLayout mediaFrame;


    public final IconicsImageView likeIcon;


    public final IconicsImageView footerIcon;
    public final IconicsImageView shareIcon;

    public final TextView excerptText;

    public final IconicsImageView ratingIcon;
    public final ImageView imageView;

    public final RelativeLayout relativeLayout;
    public final TextView authorText;

    public final CardView viewCard;
    public final ImageView footerPhoto;

    public final LinearLayout commentLayout;
    public final AVLoadingIndicatorView ratingIndicator;

    public final FrameLayout ratingFrame;
    /**
     * A BigImageView from the piasy image viewer library, kept next to a plain ImageView; the two
     * are separate fields and separate views.
     */
    public final BigImageView bigImage;

    public final LinearLayout tagLayout;
    public final TextView tagText;

    public final LinearLayout statsLayout;
    public final FrameLayout overlayFrame;

    public final IconicsImageView mediaIcon;
    public final FrameLayout badgeFrame;

    public final FrameLayout photoFrame;
    public final IconicsImageView photoIcon;

    public final LinearLayout photoLayout;
    public final CardView photoCard;

    public final TextView photoText;


    /**
     * The only CoordinatorLayout in the binding; it is passed between overlayFrame and
     * bottomLayout.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final IconicsImageView statsIcon;

    /**
     * Parameter order follows the layout tree, not field declaration order; long runs of TextViews
     * such as footerTitle through footerValue and tagText through summaryText mean a shifted
     * argument still compiles, so any layout change must be matched here and at every call site.
     */
    public ItemPostDetailBinding(
            FrameLayout rootLayout,
            LinearLayout contentLayout,
            TextView titleText,
            FrameLayout mediaFrame,
            IconicsImageView mediaIcon,
            LinearLayout infoLayout,
            CardView cardView,
            TextView dateText,
            BigImageView bigImage,
            IconicsImageView likeIcon,
            ImageView imageView,
            LinearLayout actionLayout,
            AVLoadingIndicatorView loadingIndicator,
            LinearLayout commentLayout,
            LinearLayout shareLayout,
            IconicsImageView shareIcon,
            TextView shareText,
            CardView shareCard,
            LinearLayout statsLayout,
            IconicsImageView statsIcon,
            TextView statsText,
            CardView viewCard,
            TextView viewText,
            RelativeLayout relativeLayout,
            FrameLayout overlayFrame,
            CoordinatorLayout coordinatorLayout,
            LinearLayout bottomLayout,
            LinearLayout extraLayout,
            IconicsImageView footerIcon,
            TextView footerTitle,
            TextView footerDate,
            TextView footerCount,
            TextView footerLabel,
            TextView footerValue,
            IconicsImageView footerImage,
            ImageView footerPhoto,
            TextView tagText,
            TextView excerptText,
            TextView captionText,
            TextView authorText,
            TextView categoryText,
            TextView summaryText,
            LinearLayout tagLayout,
            TextView tagLabel,
            FrameLayout badgeFrame,
            TextView badgeText,
            FrameLayout ratingFrame,
            IconicsImageView ratingIcon,
            AVLoadingIndicatorView ratingIndicator,
            LinearLayout ratingLayout,
            TextView ratingText,
            LinearLayout reviewLayout,
            TextView reviewText,
            FrameLayout photoFrame,
            IconicsImageView photoIcon,
            LinearLayout photoLayout,
            CardView photoCard,
            TextView photoText) {
        // Each assignment copies the parameter of the same name; a null argument stays null in its
        // field.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.mediaFrame = mediaFrame;
        this.mediaIcon = mediaIcon;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.dateText = dateText;
        this.bigImage = bigImage;
        this.likeIcon = likeIcon;
        this.imageView = imageView;
        this.actionLayout = actionLayout;
        this.loadingIndicator = loadingIndicator;
        this.commentLayout = commentLayout;
        this.shareLayout = shareLayout;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.shareCard = shareCard;
        this.statsLayout = statsLayout;
        this.statsIcon = statsIcon;
        this.statsText = statsText;
        this.viewCard = viewCard;
        this.viewText = viewText;
        this.relativeLayout = relativeLayout;
        this.overlayFrame = overlayFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomLayout = bottomLayout;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.footerDate = footerDate;
        this.footerCount = footerCount;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.footerImage = footerImage;
        this.footerPhoto = footerPhoto;
        this.tagText = tagText;
        this.excerptText = excerptText;
        this.captionText = captionText;
        this.authorText = authorText;
        this.categoryText = categoryText;
        this.summaryText = summaryText;
        this.tagLayout = tagLayout;
        this.tagLabel = tagLabel;
        this.badgeFrame = badgeFrame;
        this.badgeText = badgeText;
        this.ratingFrame = ratingFrame;
        this.ratingIcon = ratingIcon;
        this.ratingIndicator = ratingIndicator;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.reviewLayout = reviewLayout;
        this.reviewText = reviewText;
        this.photoFrame = photoFrame;
        this.photoIcon = photoIcon;
        this.photoLayout = photoLayout;
        this.photoCard = photoCard;
        this.photoText = photoText;
    }

}
