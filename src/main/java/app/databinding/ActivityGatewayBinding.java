/*
 * Gives the payment gateway screen one object that holds its views. inflate builds the
 * activity_gateway tree with no parent, and the private constructor then resolves each child by id
 * once and keeps it in a final field, so callers never repeat findViewById. The later group of
 * fields adds alias names, and each alias is only another reference to a view already found, so
 * reading an alias returns the very same object as its source field. No lookup is checked, so an
 * id absent from the inflated tree leaves its field null, and the failure surfaces only when a
 * caller touches that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the payment gateway screen, inflated from activity_gateway.
 */
public final class ActivityGatewayBinding {
    /**
     * Primary fields, each set exactly once in the constructor from a lookup by id; a null here
     * means that id was not found in the inflated layout.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final TextView actionbarTitle;
    public final LinearLayout progressLayout;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout retryLayout;
    public final TextView messageView;
    public final TextView retryButton;
    public final LinearLayout successLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout gatewayInfoLayout;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView descView;
    public final LinearLayout gatewayOptionsLayout;
    public final LinearLayout optionLayout;
    public final AppCompatCheckBox optionCheckBox;
    public final LinearLayout couponLayout;
    public final EditText couponInput;
    public final LinearLayout inputLayout;
    public final TextView couponCheckButton;
    public final AVLoadingIndicatorView progressBar;
    public final LinearLayout couponAppliedLayout;
    public final TextView couponStatusText;
    public final LinearLayout discountRow;
    public final TextView discountLabel;
    public final TextView discountText;
    public final TextView summaryDiscountText;
    public final TextView finalPriceText;
    public final AppCompatCheckBox termsCheckBox;
    public final TextView noteView;
    public final ImageView licence1Image;
    public final ImageView licence2Image;
    public final ImageView licence3Image;
    public final LinearLayout gatewayButtonsLayout;
    public final CardView payButton;
    public final TextView payButtonText;
    public final TextView cancelLayout;
    // The same views under the other names that callers read.
    public final LinearLayout rootView;
    public final LinearLayout appContainer;
    public final LinearLayout progressView;
    public final LinearLayout loadingView;
    public final LinearLayout loadingLayout;
    public final LinearLayout retryView;
    public final LinearLayout errorLayout;
    public final LinearLayout detailView;
    public final LinearLayout paymentDetails;
    public final LinearLayout paymentOptions;
    public final LinearLayout buttonView;
    public final LinearLayout actionLayout;
    public final LinearLayout payLayout;

    private ActivityGatewayBinding(View root) {
        // The layout root itself is the screen container; the cast throws ClassCastException if
        // the inflated root is not a LinearLayout.
        rootLayout = (LinearLayout) root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        progressLayout = root.findViewById(R.id.progress_layout);
        loading = root.findViewById(R.id.loading);
        retryLayout = root.findViewById(R.id.retry_layout);
        messageView = root.findViewById(R.id.message_text);
        retryButton = root.findViewById(R.id.retry_btn);
        successLayout = root.findViewById(R.id.success_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        gatewayInfoLayout = root.findViewById(R.id.info_layout);
        titleView = root.findViewById(R.id.title);
        priceView = root.findViewById(R.id.price_text);
        descView = root.findViewById(R.id.desc);
        gatewayOptionsLayout = root.findViewById(R.id.gateways_layout);
        optionLayout = root.findViewById(R.id.option_layout);
        optionCheckBox = root.findViewById(R.id.option_checkbox);
        couponLayout = root.findViewById(R.id.coupon_layout);
        couponInput = root.findViewById(R.id.coupon_input);
        inputLayout = root.findViewById(R.id.coupon_input_layout);
        couponCheckButton = root.findViewById(R.id.coupon_check_btn);
        // Despite its name, progressBar holds the indicator with id coupon_loading, the spinner of
        // the coupon area, not a whole-screen loading indicator.
        progressBar = root.findViewById(R.id.coupon_loading);
        couponAppliedLayout = root.findViewById(R.id.coupon_applied_layout);
        couponStatusText = root.findViewById(R.id.coupon_status_text);
        discountRow = root.findViewById(R.id.discount_row);
        discountLabel = root.findViewById(R.id.discount_label);
        discountText = root.findViewById(R.id.discount_text);
        summaryDiscountText = root.findViewById(R.id.summary_discount_text);
        finalPriceText = root.findViewById(R.id.final_price_text);
        termsCheckBox = root.findViewById(R.id.terms_checkbox);
        noteView = root.findViewById(R.id.note_text);
        licence1Image = root.findViewById(R.id.licence1_img);
        licence2Image = root.findViewById(R.id.licence2_img);
        licence3Image = root.findViewById(R.id.licence3_img);
        gatewayButtonsLayout = root.findViewById(R.id.buttons_layout);
        // The pay control is a CardView; its caption lives in the separate payButtonText view.
        payButton = root.findViewById(R.id.pay_btn);
        payButtonText = root.findViewById(R.id.pay_btn_text);
        // cancelLayout holds the TextView with id cancel_btn, not a layout.
        cancelLayout = root.findViewById(R.id.cancel_btn);
        // Aliases are assigned only after their sources because Java rejects reading a blank final
        // field before the constructor has assigned it, so these lines must stay below the
        // lookups.
        rootView = rootLayout;
        appContainer = rootLayout;
        // progressView, loadingView and loadingLayout all share the progress_layout view, so
        // hiding it through one name hides it under every name.
        progressView = progressLayout;
        loadingView = progressLayout;
        loadingLayout = progressLayout;
        retryView = retryLayout;
        errorLayout = retryLayout;
        detailView = contentLayout;
        paymentDetails = contentLayout;
        paymentOptions = gatewayOptionsLayout;
        // buttonView, actionLayout and payLayout all point at the buttons_layout view.
        buttonView = gatewayButtonsLayout;
        actionLayout = gatewayButtonsLayout;
        payLayout = gatewayButtonsLayout;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned tree is detached and the
     * caller must attach it, for example by passing rootLayout to setContentView; each call builds
     * a fresh tree and a fresh binding.
     */
    public static ActivityGatewayBinding inflate(LayoutInflater inflater) {
        return new ActivityGatewayBinding(inflater.inflate(R.layout.activity_gateway, null, false));
    }
}
