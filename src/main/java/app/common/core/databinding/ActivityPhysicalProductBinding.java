/*
 * Holds the views of a product page as public final fields, each set once in the constructor. The
 * constructor takes one argument per view, in the same order as the fields. It copies each one
 * straight across, with no lookup and no checks. Two more fields, rootLayout and
 * selectedVariablesLayout, are aliases filled from the root and variablesRoot arguments. Whoever
 * builds it must pass the views in exactly this order, since many arguments share a type and a
 * swap would still compile.
 */
package app.common.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_physical_product, looked up by PhysicalProductActivity.
 */
public final class ActivityPhysicalProductBinding {
    /**
     * A separate argument from root, though both are CoordinatorLayouts. Only root is copied into
     * rootLayout.
     */
    public final CoordinatorLayout rootView;
    /**
     * The action bar row, followed by its cart icon with a TextView bubble, and a like icon paired
     * with its own loading indicator.
     */
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarCart;
    public final TextView actionbarCartBubble;
    public final IconicsImageView actionbarLike;
    public final AVLoadingIndicatorView actionbarLikeLoading;
    /**
     * Fields and parameters run in alphabetical order, which is why this group comes before the
     * discount and button groups.
     */
    public final TextView alreadyBoughtHeader;
    public final LinearLayout alreadyBoughtRoot;
    /**
     * A container, an icon and two TextViews, one of which is named for the time.
     */
    public final LinearLayout amazingDiscountBox;
    public final IconicsImageView amazingDiscountIcon;
    public final TextView amazingDiscountText;
    public final TextView amazingDiscountTime;
    public final IconicsImageView backIcon;
    /**
     * The four views of the buy button, passed in this order: card, icon, loading indicator and
     * text.
     */
    public final CardView buyBtnCard;
    public final IconicsImageView buyBtnIcon;
    public final AVLoadingIndicatorView buyBtnLoading;
    public final TextView buyBtnText;
    public final AppBarLayout cardInfoAppbar;
    /**
     * The three category rows each have the same shape, a box with a data and a title TextView.
     * Because of the alphabetical order, the cat2 and cat3 rows come before catBox, catData and
     * catTitle.
     */
    public final LinearLayout cat2Box;
    public final TextView cat2Data;
    public final TextView cat2Title;
    public final LinearLayout cat3Box;
    public final TextView cat3Data;
    public final TextView cat3Title;
    public final LinearLayout catBox;
    public final TextView catData;
    public final TextView catTitle;
    /**
     * A FlexboxLayout, not a LinearLayout, so its children can wrap onto several lines.
     */
    public final FlexboxLayout categoriesFlexRoot;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * commentsIc and commentsIcon are two distinct IconicsImageView arguments with near-identical
     * names, and passing one for the other would still compile.
     */
    public final IconicsImageView commentsIc;
    public final IconicsImageView commentsIcon;
    public final LinearLayout commentsLayout;
    public final TextView commentsNumber;
    public final TextView commentsTv;
    public final TextView commentsTv2;
    /**
     * The only plain ImageView among the fields. Every other icon is an IconicsImageView.
     */
    public final ImageView currencySymbol;
    public final TextView description;
    public final TextView discount;
    /**
     * Typed only as View, like reviewDivider, so any view class can be passed in.
     */
    public final View divider2;
    public final View divider3;
    /**
     * Another container with an icon and two TextViews, shaped like the discount box.
     */
    public final LinearLayout freeShippingBox;
    public final IconicsImageView freeShippingIcon;
    public final TextView freeShippingText;
    public final TextView freeShippingText2;
    /**
     * The guarantee2 and guarantee3 pairs come before guaranteeBox, guaranteeIcon and
     * guaranteeText, again because of the alphabetical order.
     */
    public final IconicsImageView guarantee2Icon;
    public final TextView guarantee2Text;
    public final IconicsImageView guarantee3Icon;
    public final TextView guarantee3Text;
    public final LinearLayout guaranteeBox;
    public final IconicsImageView guaranteeIcon;
    public final TextView guaranteeText;
    /**
     * The dots indicator is kept separate from pager, which comes much later in the argument list.
     */
    public final SpringDotsIndicator indicator;
    /**
     * loading is an indicator and loadingView a LinearLayout. The two types differ, so swapping
     * them would not compile.
     */
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    /**
     * Six rows, mi1 to mi6, each made of a LinearLayout, an IconicsImageView and a TextView,
     * passed in that order.
     */
    public final LinearLayout mi1;
    public final IconicsImageView mi1Ic;
    public final TextView mi1Txt;
    public final LinearLayout mi2;
    public final IconicsImageView mi2Ic;
    public final TextView mi2Txt;
    public final LinearLayout mi3;
    public final IconicsImageView mi3Ic;
    public final TextView mi3Txt;
    public final LinearLayout mi4;
    public final IconicsImageView mi4Ic;
    public final TextView mi4Txt;
    public final LinearLayout mi5;
    public final IconicsImageView mi5Ic;
    public final TextView mi5Txt;
    public final LinearLayout mi6;
    public final IconicsImageView mi6Ic;
    public final TextView mi6Txt;
    /**
     * The second FlexboxLayout, alongside categoriesFlexRoot.
     */
    public final FlexboxLayout miniNotifsFlexRoot;
    /**
     * An icon and its container, named for the case where no image is shown.
     */
    public final IconicsImageView noImageIcon;
    public final LinearLayout noImageRoot;
    public final TextView outOfStock;
    public final ViewPager2 pager;
    public final NestedScrollView postContainerScrollview;
    /**
     * price and priceOld are separate TextViews, and priceLayoutBackground sits between them in
     * the argument order.
     */
    public final TextView price;
    public final LinearLayout priceLayoutBackground;
    public final TextView priceOld;
    /**
     * Two TextViews with no shared container field.
     */
    public final TextView productId;
    public final TextView productType;
    /**
     * The rate icon and number come before ratesAndCommentsRoot, the container that shares their
     * prefix.
     */
    public final IconicsImageView rateIcon;
    public final TextView rateNumber;
    public final LinearLayout ratesAndCommentsRoot;
    /**
     * The review group holds a plain View divider, an icon, a container and a text.
     */
    public final View reviewDivider;
    public final IconicsImageView reviewIc;
    public final LinearLayout reviewRoot;
    public final TextView reviewText;
    /**
     * Also stored as rootLayout, so both names refer to one CoordinatorLayout.
     */
    public final CoordinatorLayout root;
    public final TextView specText;
    public final IconicsImageView specic;
    public final LinearLayout specsTableRoot;
    public final TextView title;
    /**
     * Five views under one prefix: back icon, description, icon, title and the LinearLayout that
     * holds them.
     */
    public final IconicsImageView underConstructBackIcon;
    public final TextView underConstructDescription;
    public final IconicsImageView underConstructIcon;
    public final TextView underConstructTitle;
    public final LinearLayout underConstructView;
    /**
     * variablesRoot is also exposed as selectedVariablesLayout.
     */
    public final TextView variablesError;
    public final LinearLayout variablesRoot;
    /**
     * A second button with the buy button's card, icon and text shape, but no loading indicator.
     */
    public final CardView virtualIntentBtnCard;
    public final IconicsImageView virtualIntentBtnIcon;
    public final TextView virtualIntentBtnText;

    // The same views under the names that the listeners and callbacks read.
    public final CoordinatorLayout rootLayout;
    /**
     * Any setup done through variablesRoot shows here as well, since both fields point to one
     * object.
     */
    public final LinearLayout selectedVariablesLayout;

    /**
     * Takes 105 arguments, one per view field, in field order. Callers match them only by
     * position.
     */
    public ActivityPhysicalProductBinding(
            CoordinatorLayout rootView,
            LinearLayout actionbar,
            IconicsImageView actionbarCart,
            TextView actionbarCartBubble,
            IconicsImageView actionbarLike,
            AVLoadingIndicatorView actionbarLikeLoading,
            TextView alreadyBoughtHeader,
            LinearLayout alreadyBoughtRoot,
            LinearLayout amazingDiscountBox,
            IconicsImageView amazingDiscountIcon,
            TextView amazingDiscountText,
            TextView amazingDiscountTime,
            IconicsImageView backIcon,
            CardView buyBtnCard,
            IconicsImageView buyBtnIcon,
            AVLoadingIndicatorView buyBtnLoading,
            TextView buyBtnText,
            AppBarLayout cardInfoAppbar,
            LinearLayout cat2Box,
            TextView cat2Data,
            TextView cat2Title,
            LinearLayout cat3Box,
            TextView cat3Data,
            TextView cat3Title,
            LinearLayout catBox,
            TextView catData,
            TextView catTitle,
            FlexboxLayout categoriesFlexRoot,
            CollapsingToolbarLayout collapsingToolbar,
            IconicsImageView commentsIc,
            IconicsImageView commentsIcon,
            LinearLayout commentsLayout,
            TextView commentsNumber,
            TextView commentsTv,
            TextView commentsTv2,
            ImageView currencySymbol,
            TextView description,
            TextView discount,
            View divider2,
            View divider3,
            LinearLayout freeShippingBox,
            IconicsImageView freeShippingIcon,
            TextView freeShippingText,
            TextView freeShippingText2,
            IconicsImageView guarantee2Icon,
            TextView guarantee2Text,
            IconicsImageView guarantee3Icon,
            TextView guarantee3Text,
            LinearLayout guaranteeBox,
            IconicsImageView guaranteeIcon,
            TextView guaranteeText,
            SpringDotsIndicator indicator,
            AVLoadingIndicatorView loading,
            LinearLayout loadingView,
            LinearLayout mi1,
            IconicsImageView mi1Ic,
            TextView mi1Txt,
            LinearLayout mi2,
            IconicsImageView mi2Ic,
            TextView mi2Txt,
            LinearLayout mi3,
            IconicsImageView mi3Ic,
            TextView mi3Txt,
            LinearLayout mi4,
            IconicsImageView mi4Ic,
            TextView mi4Txt,
            LinearLayout mi5,
            IconicsImageView mi5Ic,
            TextView mi5Txt,
            LinearLayout mi6,
            IconicsImageView mi6Ic,
            TextView mi6Txt,
            FlexboxLayout miniNotifsFlexRoot,
            IconicsImageView noImageIcon,
            LinearLayout noImageRoot,
            TextView outOfStock,
            ViewPager2 pager,
            NestedScrollView postContainerScrollview,
            TextView price,
            LinearLayout priceLayoutBackground,
            TextView priceOld,
            TextView productId,
            TextView productType,
            IconicsImageView rateIcon,
            TextView rateNumber,
            LinearLayout ratesAndCommentsRoot,
            View reviewDivider,
            IconicsImageView reviewIc,
            LinearLayout reviewRoot,
            TextView reviewText,
            CoordinatorLayout root,
            TextView specText,
            IconicsImageView specic,
            LinearLayout specsTableRoot,
            TextView title,
            IconicsImageView underConstructBackIcon,
            TextView underConstructDescription,
            IconicsImageView underConstructIcon,
            TextView underConstructTitle,
            LinearLayout underConstructView,
            TextView variablesError,
            LinearLayout variablesRoot,
            CardView virtualIntentBtnCard,
            IconicsImageView virtualIntentBtnIcon,
            TextView virtualIntentBtnText) {
        // Each assignment copies its argument one to one. A null argument is stored as it is,
        // since nothing here checks it.
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarCart = actionbarCart;
        this.actionbarCartBubble = actionbarCartBubble;
        this.actionbarLike = actionbarLike;
        this.actionbarLikeLoading = actionbarLikeLoading;
        this.alreadyBoughtHeader = alreadyBoughtHeader;
        this.alreadyBoughtRoot = alreadyBoughtRoot;
        this.amazingDiscountBox = amazingDiscountBox;
        this.amazingDiscountIcon = amazingDiscountIcon;
        this.amazingDiscountText = amazingDiscountText;
        this.amazingDiscountTime = amazingDiscountTime;
        this.backIcon = backIcon;
        this.buyBtnCard = buyBtnCard;
        this.buyBtnIcon = buyBtnIcon;
        this.buyBtnLoading = buyBtnLoading;
        this.buyBtnText = buyBtnText;
        this.cardInfoAppbar = cardInfoAppbar;
        this.cat2Box = cat2Box;
        this.cat2Data = cat2Data;
        this.cat2Title = cat2Title;
        this.cat3Box = cat3Box;
        this.cat3Data = cat3Data;
        this.cat3Title = cat3Title;
        this.catBox = catBox;
        this.catData = catData;
        this.catTitle = catTitle;
        this.categoriesFlexRoot = categoriesFlexRoot;
        this.collapsingToolbar = collapsingToolbar;
        this.commentsIc = commentsIc;
        this.commentsIcon = commentsIcon;
        this.commentsLayout = commentsLayout;
        this.commentsNumber = commentsNumber;
        this.commentsTv = commentsTv;
        this.commentsTv2 = commentsTv2;
        // currencySymbol is copied like every other field, though its type is ImageView rather
        // than IconicsImageView.
        this.currencySymbol = currencySymbol;
        this.description = description;
        this.discount = discount;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.freeShippingBox = freeShippingBox;
        this.freeShippingIcon = freeShippingIcon;
        this.freeShippingText = freeShippingText;
        this.freeShippingText2 = freeShippingText2;
        this.guarantee2Icon = guarantee2Icon;
        this.guarantee2Text = guarantee2Text;
        this.guarantee3Icon = guarantee3Icon;
        this.guarantee3Text = guarantee3Text;
        this.guaranteeBox = guaranteeBox;
        this.guaranteeIcon = guaranteeIcon;
        this.guaranteeText = guaranteeText;
        this.indicator = indicator;
        this.loading = loading;
        this.loadingView = loadingView;
        this.mi1 = mi1;
        this.mi1Ic = mi1Ic;
        this.mi1Txt = mi1Txt;
        this.mi2 = mi2;
        this.mi2Ic = mi2Ic;
        this.mi2Txt = mi2Txt;
        this.mi3 = mi3;
        this.mi3Ic = mi3Ic;
        this.mi3Txt = mi3Txt;
        this.mi4 = mi4;
        this.mi4Ic = mi4Ic;
        this.mi4Txt = mi4Txt;
        this.mi5 = mi5;
        this.mi5Ic = mi5Ic;
        this.mi5Txt = mi5Txt;
        this.mi6 = mi6;
        this.mi6Ic = mi6Ic;
        this.mi6Txt = mi6Txt;
        this.miniNotifsFlexRoot = miniNotifsFlexRoot;
        this.noImageIcon = noImageIcon;
        this.noImageRoot = noImageRoot;
        this.outOfStock = outOfStock;
        this.pager = pager;
        this.postContainerScrollview = postContainerScrollview;
        this.price = price;
        this.priceLayoutBackground = priceLayoutBackground;
        this.priceOld = priceOld;
        this.productId = productId;
        this.productType = productType;
        this.rateIcon = rateIcon;
        this.rateNumber = rateNumber;
        this.ratesAndCommentsRoot = ratesAndCommentsRoot;
        this.reviewDivider = reviewDivider;
        this.reviewIc = reviewIc;
        this.reviewRoot = reviewRoot;
        this.reviewText = reviewText;
        this.root = root;
        this.specText = specText;
        this.specic = specic;
        this.specsTableRoot = specsTableRoot;
        this.title = title;
        this.underConstructBackIcon = underConstructBackIcon;
        this.underConstructDescription = underConstructDescription;
        this.underConstructIcon = underConstructIcon;
        this.underConstructTitle = underConstructTitle;
        this.underConstructView = underConstructView;
        this.variablesError = variablesError;
        this.variablesRoot = variablesRoot;
        this.virtualIntentBtnCard = virtualIntentBtnCard;
        this.virtualIntentBtnIcon = virtualIntentBtnIcon;
        this.virtualIntentBtnText = virtualIntentBtnText;
        // The aliases are set last, from the same arguments as root and variablesRoot. Because all
        // fields are final, the aliases and those fields always stay the same objects.
        this.rootLayout = root;
        this.selectedVariablesLayout = variablesRoot;
    }

}
