/*
 * Inflates fragment_cart_shipping and keeps its views in final fields. The constructor is private
 * and assigns each field once, so inflate is the only way to build a binding.
 */
package app.shop.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the cart's shipping step, inflated from fragment_cart_shipping.
 */
public final class FragmentCartShippingBinding {
    /**
     * Cast from the inflated view, so the layout's root must be a LinearLayout or construction
     * throws ClassCastException.
     */
    public final LinearLayout root;
    public final AVLoadingIndicatorView loadingView;
    public final LinearLayout formContainer;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView provinceText;
    public final TextView cityText;
    public final TextView addressText;
    public final TextView postalCodeText;
    public final TextView editAddressButton;
    public final TextView shippingMethodTitle;
    public final LinearLayout shippingMethodsHolder;
    public final TextView summaryText;
    public final CardView gotoNextCard;
    public final TextView gotoNextText;
    // The same view under the other name that callers read.
    public final LinearLayout rootLayout;

    /**
     * Each lookup is a plain findViewById with no check. An id that is absent from the layout
     * leaves its field null instead of failing here, and the caller only meets the null when it
     * uses that field.
     */
    private FragmentCartShippingBinding(View v) {
        root = (LinearLayout) v;
        loadingView = v.findViewById(R.id.loading);
        formContainer = v.findViewById(R.id.form_container);
        titleText = v.findViewById(R.id.title);
        nameText = v.findViewById(R.id.name_text);
        phoneText = v.findViewById(R.id.phone_text);
        provinceText = v.findViewById(R.id.province_text);
        cityText = v.findViewById(R.id.city_text);
        addressText = v.findViewById(R.id.address_text);
        postalCodeText = v.findViewById(R.id.postal_code_text);
        editAddressButton = v.findViewById(R.id.edit_address_btn);
        shippingMethodTitle = v.findViewById(R.id.shipping_method_title);
        shippingMethodsHolder = v.findViewById(R.id.shipping_methods_holder);
        summaryText = v.findViewById(R.id.summary_text);
        gotoNextCard = v.findViewById(R.id.goto_next_card);
        gotoNextText = v.findViewById(R.id.goto_next_text);
        // rootLayout and root are the same object, so code that reads either field gets the same
        // view.
        rootLayout = root;
    }

    /**
     * With attachToParent true, LayoutInflater adds the view to parent and returns parent itself,
     * and the constructor then treats that return value as the root. With false, parent only
     * supplies layout params.
     */
    public static FragmentCartShippingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCartShippingBinding(inflater.inflate(R.layout.fragment_cart_shipping, parent, attachToParent));
    }
}
