/*
 * Gathers the views of the order detail screen into final public fields, one per view, for the
 * order activity and its listeners to read. No lookup happens here. The constructor is the only
 * way in: it stores fifty-five views, then points four extra fields at some of them, so the same
 * view can be reached under two names. Because every field is final and each alias copies its
 * source reference at construction, an alias always names the same object as its source field, and
 * setting properties through either name changes one view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_order, looked up by OrderActivity.
 */
public final class OrderViews {
    /**
     * Kept apart from root: the constructor takes the two as separate arguments, and only root is
     * aliased.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout bottomLayoutBackground;
    public final TextView cancelOrderText;
    public final TextView dateData;
    public final LinearLayout dateRow;
    public final TextView dateTitle;
    public final TextView dateUpdateData;
    public final LinearLayout dateUpdateRow;
    public final TextView dateUpdateTitle;
    public final TextView deliverToData;
    public final LinearLayout deliverToRow;
    public final TextView deliverToTitle;
    public final ImageView finalAmountCurrencySymbol;
    public final TextView finalAmountData;
    public final TextView finalAmountTitle;
    public final CardView gotoNextCard;
    public final IconicsImageView gotoNextIcon;
    public final AVLoadingIndicatorView gotoNextLoading;
    public final TextView gotoNextText;
    /**
     * Also reachable as loadingView; it is separate from gotoNextLoading, which comes in as its
     * own argument.
     */
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout orderItemsRoot;
    public final TextView orderItemsTitle;
    public final TextView orderNoteData;
    public final LinearLayout orderNoteRow;
    public final TextView orderNoteTitle;
    public final LinearLayout orderNotesRoot;
    public final TextView orderNotesTitle;
    /**
     * Also reachable as contentLayout.
     */
    public final LinearLayout orderRoot;
    public final ImageView orderTotalCurrencySymbol;
    public final TextView orderTotalData;
    public final TextView orderTotalTitle;
    public final TextView returnReqOrderText;
    /**
     * Aliased twice, as container and rootView, so three fields refer to this one layout.
     */
    public final LinearLayout root;
    public final TextView shippingCost;
    public final ImageView shippingCostCurrencySymbol;
    public final TextView shippingMethod;
    public final LinearLayout shippingMethodAndCostRow;
    public final TextView statusData;
    public final TextView statusDesc;
    public final LinearLayout statusDescRow;
    public final LinearLayout statusRow;
    public final TextView statusTitle;
    public final IconicsImageView trackingCodeCopyIcon;
    public final TextView trackingCodeData;
    public final IconicsImageView trackingCodeIcon;
    public final LinearLayout trackingCodeRow;
    public final TextView trackingCodeTitle;
    public final CardView trackingInWebBtn;
    public final TextView trackingInWebBtnText;

    // The same views under the names that the listeners and callbacks read.
    public final LinearLayout container;
    /**
     * Set from orderRoot; it has no view of its own.
     */
    public final LinearLayout contentLayout;
    public final AVLoadingIndicatorView loadingView;
    /**
     * Same object as container. Both come from root, not from rootLayout.
     */
    public final LinearLayout rootView;

    /**
     * Takes each view in the field order above, with no null check. Many neighbouring arguments
     * share a type, such as dateTitle and dateUpdateData, which are both TextView. Swapping two of
     * them still compiles and binds each field to the other view, so callers must keep this exact
     * order.
     */
    public OrderViews(
            LinearLayout rootLayout,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            LinearLayout bottomLayoutBackground,
            TextView cancelOrderText,
            TextView dateData,
            LinearLayout dateRow,
            TextView dateTitle,
            TextView dateUpdateData,
            LinearLayout dateUpdateRow,
            TextView dateUpdateTitle,
            TextView deliverToData,
            LinearLayout deliverToRow,
            TextView deliverToTitle,
            ImageView finalAmountCurrencySymbol,
            TextView finalAmountData,
            TextView finalAmountTitle,
            CardView gotoNextCard,
            IconicsImageView gotoNextIcon,
            AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout orderItemsRoot,
            TextView orderItemsTitle,
            TextView orderNoteData,
            LinearLayout orderNoteRow,
            TextView orderNoteTitle,
            LinearLayout orderNotesRoot,
            TextView orderNotesTitle,
            LinearLayout orderRoot,
            ImageView orderTotalCurrencySymbol,
            TextView orderTotalData,
            TextView orderTotalTitle,
            TextView returnReqOrderText,
            LinearLayout root,
            TextView shippingCost,
            ImageView shippingCostCurrencySymbol,
            TextView shippingMethod,
            LinearLayout shippingMethodAndCostRow,
            TextView statusData,
            TextView statusDesc,
            LinearLayout statusDescRow,
            LinearLayout statusRow,
            TextView statusTitle,
            IconicsImageView trackingCodeCopyIcon,
            TextView trackingCodeData,
            IconicsImageView trackingCodeIcon,
            LinearLayout trackingCodeRow,
            TextView trackingCodeTitle,
            CardView trackingInWebBtn,
            TextView trackingInWebBtnText) {
        // Plain assignments in declaration order. The fields are final, so each is set exactly
        // once here and can never be repointed, which keeps the aliases below in step with their
        // sources.
        this.rootLayout = rootLayout;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.bottomLayoutBackground = bottomLayoutBackground;
        this.cancelOrderText = cancelOrderText;
        this.dateData = dateData;
        this.dateRow = dateRow;
        this.dateTitle = dateTitle;
        this.dateUpdateData = dateUpdateData;
        this.dateUpdateRow = dateUpdateRow;
        this.dateUpdateTitle = dateUpdateTitle;
        this.deliverToData = deliverToData;
        this.deliverToRow = deliverToRow;
        this.deliverToTitle = deliverToTitle;
        this.finalAmountCurrencySymbol = finalAmountCurrencySymbol;
        this.finalAmountData = finalAmountData;
        this.finalAmountTitle = finalAmountTitle;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextIcon = gotoNextIcon;
        this.gotoNextLoading = gotoNextLoading;
        this.gotoNextText = gotoNextText;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.orderItemsRoot = orderItemsRoot;
        this.orderItemsTitle = orderItemsTitle;
        this.orderNoteData = orderNoteData;
        this.orderNoteRow = orderNoteRow;
        this.orderNoteTitle = orderNoteTitle;
        this.orderNotesRoot = orderNotesRoot;
        this.orderNotesTitle = orderNotesTitle;
        this.orderRoot = orderRoot;
        this.orderTotalCurrencySymbol = orderTotalCurrencySymbol;
        this.orderTotalData = orderTotalData;
        this.orderTotalTitle = orderTotalTitle;
        this.returnReqOrderText = returnReqOrderText;
        this.root = root;
        this.shippingCost = shippingCost;
        this.shippingCostCurrencySymbol = shippingCostCurrencySymbol;
        this.shippingMethod = shippingMethod;
        this.shippingMethodAndCostRow = shippingMethodAndCostRow;
        this.statusData = statusData;
        this.statusDesc = statusDesc;
        this.statusDescRow = statusDescRow;
        this.statusRow = statusRow;
        this.statusTitle = statusTitle;
        this.trackingCodeCopyIcon = trackingCodeCopyIcon;
        this.trackingCodeData = trackingCodeData;
        this.trackingCodeIcon = trackingCodeIcon;
        this.trackingCodeRow = trackingCodeRow;
        this.trackingCodeTitle = trackingCodeTitle;
        this.trackingInWebBtn = trackingInWebBtn;
        this.trackingInWebBtnText = trackingInWebBtnText;
        // The aliases are assigned last, from the constructor arguments: container and rootView
        // take root, and contentLayout takes orderRoot.
        this.container = root;
        this.contentLayout = orderRoot;
        // loadingView takes the loading argument, so showing or hiding one shows or hides the
        // other.
        this.loadingView = loading;
        this.rootView = root;
    }

}
