/*
 * Holds the views of the verify step, passed one by one to the public constructor, which stores
 * them in final fields in declaration order. Four extra fields repeat views already held under
 * their layout names. orderNoteInput, progressBar, submitButton and loadingOverlay are the very
 * objects held in orderNoteEt, gotoNextLoading, gotoNextText and overlay. No lookup happens here;
 * whoever calls the constructor finds the views.
 */
package app.shop.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the cart verify step, inflated from fragment_cart_verify.
 */
public final class FragmentCartVerifyBinding {
    /**
     * rootView and rootLayout are separate constructor arguments, and nothing here requires them
     * to be the same view.
     */
    public final LinearLayout rootView;
    public final LinearLayout billItemsHolder;
    public final TextView couponNote;
    public final TextView deliverToData;
    public final TextView deliverToHeader;
    public final IconicsImageView deliverToIcon;
    public final LinearLayout deliverToRow;
    public final TextView deliverToTitle;
    public final LinearLayout fullCartView;
    public final CardView gotoNextCard;
    /**
     * The same AVLoadingIndicatorView object that is also exposed as progressBar.
     */
    public final AVLoadingIndicatorView gotoNextLoading;
    public final TextView gotoNextText;
    /**
     * The order note input. orderNoteInput holds this same EditText, so text read through either
     * field is identical.
     */
    public final EditText orderNoteEt;
    public final IconicsImageView orderNoteIcon;
    public final LinearLayout orderNoteRow;
    public final TextView orderNoteTitle;
    /**
     * Also exposed as loadingOverlay. Both names reach one View, so a visibility change made
     * through one is seen through the other.
     */
    public final View overlay;
    public final LinearLayout rootLayout;
    public final ScrollView scrollview;
    public final ImageView shippingTotalCurrencySymbol;
    public final IconicsImageView shippingTotalIcon;
    public final TextView shippingTotalPrice;
    public final LinearLayout shippingTotalRow;
    public final TextView shippingTotalText;
    public final IconicsImageView summeryIcon;
    public final TextView summeryTitle;
    public final ImageView totalDiscountCurrencySymbol;
    public final IconicsImageView totalDiscountIcon;
    public final TextView totalDiscountPrice;
    public final LinearLayout totalDiscountRow;
    public final TextView totalDiscountText;
    public final LinearLayout totalItemsHolder;
    public final LinearLayout totalLayoutBackground;
    public final ImageView totalPaymentCurrencySymbol;
    /**
     * This second symbol, and totalPaymentPrice2, are views separate from
     * totalPaymentCurrencySymbol and totalPaymentPrice. Setting one pair does not change the
     * other.
     */
    public final ImageView totalPaymentCurrencySymbol2;
    public final TextView totalPaymentHeader;
    public final IconicsImageView totalPaymentIcon;
    public final TextView totalPaymentPrice;
    public final TextView totalPaymentPrice2;
    public final LinearLayout totalPaymentRow;
    public final TextView totalPaymentText;
    public final ImageView totalPriceRawCurrencySymbol;
    public final IconicsImageView totalPriceRawIcon;
    public final TextView totalPriceRawPrice;
    public final LinearLayout totalPriceRawRow;
    public final TextView totalPriceRawText;
    // The same views under the other names that callers read.
    public final EditText orderNoteInput;
    /**
     * Like every other field, the aliases are final, so a binding cannot be pointed at other views
     * after construction.
     */
    public final AVLoadingIndicatorView progressBar;
    public final TextView submitButton;
    public final View loadingOverlay;

    /**
     * Takes 46 views in the declared field order. Many of them share a type, so swapping two
     * arguments of the same type still compiles and binds the wrong view. Callers must match the
     * order exactly.
     */
    public FragmentCartVerifyBinding(
            LinearLayout rootView,
            LinearLayout billItemsHolder,
            TextView couponNote,
            TextView deliverToData,
            TextView deliverToHeader,
            IconicsImageView deliverToIcon,
            LinearLayout deliverToRow,
            TextView deliverToTitle,
            LinearLayout fullCartView,
            CardView gotoNextCard,
            AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText,
            EditText orderNoteEt,
            IconicsImageView orderNoteIcon,
            LinearLayout orderNoteRow,
            TextView orderNoteTitle,
            View overlay,
            LinearLayout rootLayout,
            ScrollView scrollview,
            ImageView shippingTotalCurrencySymbol,
            IconicsImageView shippingTotalIcon,
            TextView shippingTotalPrice,
            LinearLayout shippingTotalRow,
            TextView shippingTotalText,
            IconicsImageView summeryIcon,
            TextView summeryTitle,
            ImageView totalDiscountCurrencySymbol,
            IconicsImageView totalDiscountIcon,
            TextView totalDiscountPrice,
            LinearLayout totalDiscountRow,
            TextView totalDiscountText,
            LinearLayout totalItemsHolder,
            LinearLayout totalLayoutBackground,
            ImageView totalPaymentCurrencySymbol,
            ImageView totalPaymentCurrencySymbol2,
            TextView totalPaymentHeader,
            IconicsImageView totalPaymentIcon,
            TextView totalPaymentPrice,
            TextView totalPaymentPrice2,
            LinearLayout totalPaymentRow,
            TextView totalPaymentText,
            ImageView totalPriceRawCurrencySymbol,
            IconicsImageView totalPriceRawIcon,
            TextView totalPriceRawPrice,
            LinearLayout totalPriceRawRow,
            TextView totalPriceRawText) {
        this.rootView = rootView;
        this.billItemsHolder = billItemsHolder;
        this.couponNote = couponNote;
        this.deliverToData = deliverToData;
        this.deliverToHeader = deliverToHeader;
        this.deliverToIcon = deliverToIcon;
        this.deliverToRow = deliverToRow;
        this.deliverToTitle = deliverToTitle;
        this.fullCartView = fullCartView;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextLoading = gotoNextLoading;
        this.gotoNextText = gotoNextText;
        this.orderNoteEt = orderNoteEt;
        this.orderNoteIcon = orderNoteIcon;
        this.orderNoteRow = orderNoteRow;
        this.orderNoteTitle = orderNoteTitle;
        this.overlay = overlay;
        this.rootLayout = rootLayout;
        this.scrollview = scrollview;
        this.shippingTotalCurrencySymbol = shippingTotalCurrencySymbol;
        this.shippingTotalIcon = shippingTotalIcon;
        this.shippingTotalPrice = shippingTotalPrice;
        this.shippingTotalRow = shippingTotalRow;
        this.shippingTotalText = shippingTotalText;
        this.summeryIcon = summeryIcon;
        this.summeryTitle = summeryTitle;
        this.totalDiscountCurrencySymbol = totalDiscountCurrencySymbol;
        this.totalDiscountIcon = totalDiscountIcon;
        this.totalDiscountPrice = totalDiscountPrice;
        this.totalDiscountRow = totalDiscountRow;
        this.totalDiscountText = totalDiscountText;
        this.totalItemsHolder = totalItemsHolder;
        this.totalLayoutBackground = totalLayoutBackground;
        this.totalPaymentCurrencySymbol = totalPaymentCurrencySymbol;
        this.totalPaymentCurrencySymbol2 = totalPaymentCurrencySymbol2;
        this.totalPaymentHeader = totalPaymentHeader;
        this.totalPaymentIcon = totalPaymentIcon;
        this.totalPaymentPrice = totalPaymentPrice;
        this.totalPaymentPrice2 = totalPaymentPrice2;
        this.totalPaymentRow = totalPaymentRow;
        this.totalPaymentText = totalPaymentText;
        this.totalPriceRawCurrencySymbol = totalPriceRawCurrencySymbol;
        this.totalPriceRawIcon = totalPriceRawIcon;
        this.totalPriceRawPrice = totalPriceRawPrice;
        this.totalPriceRawRow = totalPriceRawRow;
        this.totalPriceRawText = totalPriceRawText;
        // The aliases are assigned from the constructor parameters rather than looked up again.
        // Each alias is therefore the same object as its counterpart for the binding's whole life.
        this.orderNoteInput = orderNoteEt;
        this.progressBar = gotoNextLoading;
        this.submitButton = gotoNextText;
        this.loadingOverlay = overlay;
    }

}
