/*
 * Builds the order confirmation step of checkout as a fragment inside CartActivity. onCreate loads
 * settings, localized strings and the dark-theme flag from local stores. onCreateView then binds
 * and styles every view and turns the activity's cart items into bill rows. While doing so it sums
 * the cart total, the savings and the amount paid, then adds shipping from the activity's cart
 * info to get the final payment, which is shown in two places. It also shows the stored shipping
 * address, an optional order note and coupon hint, wires the continue card, and creates an
 * OnlineDAO whose completion callback builds a NativeStringParser.
 */
package app.checkout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.shop.core.data.CartStore;
import app.shop.core.databinding.BillItemBinding;
import app.shop.core.databinding.FragmentCartVerifyBinding;
import app.data.ThemePreferences;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ShippingAddress;
import app.model.StringResources;
import app.theme.FontManager;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.style.StyleUtils;
import app.util.AppUtils;

/**
 * Reads cart state from its host, which must be a CartActivity, and writes back the activity's
 * currentStep. The four totals are filled only by onCreateView.
 */
public class CartVerifyFragment extends Fragment {

    /**
     * Host activity, cast in onCreate. Source of cartItems, cartInfo and combineMode, and also
     * used as a Context when colouring the order note and payment views.
     */
    public CartActivity cartActivity;
    /**
     * Same object as cartActivity, kept under the Context type for the style helpers.
     */
    public Context context;
    /**
     * Assigned at the end of onCreateView; its callbacks read it back to build the parser.
     */
    public OnlineDAO onlineDao;
    /**
     * Built over the host activity in onCreate. Supplies the bootstrap settings and, later, the
     * shipping address.
     */
    public CartStore cartStore;
    public ThemePreferences themePrefs;
    /**
     * Holds both appStyle and stringResources, which are taken from it once in onCreate.
     */
    public AppBootstrap rootConfig;
    public AppSettings appStyle;
    public StringResources stringResources;
    public FontManager typefaceHelper;

    public LayoutInflater layoutInflater;
    /**
     * Binding built by hand in onCreateView; every later view access goes through it.
     */
    public FragmentCartVerifyBinding views;

    /**
     * Read once in onCreate, so a theme change is only seen when the fragment is created again.
     */
    public boolean darkMode;

    /**
     * Sum of StyleUtils.getTotalPrice over all bill rows, shown as the raw cart total. Starts at
     * zero with the instance.
     */
    public int subtotal = 0;
    /**
     * Amount actually charged for items: the discounted line total for items with priceOff,
     * otherwise the full line total. Final payment is this plus shippingCost.
     */
    public int discountTotal = 0;
    /**
     * Sum over discounted items of quantity times (price minus priceOff). Items without a discount
     * add nothing.
     */
    public int savingsTotal = 0;
    /**
     * Stays 0 unless the shipping row is shown and cartInfo exists.
     */
    public int shippingCost = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Every field set below is needed by onCreateView, which the fragment lifecycle runs after
        // this method.
        super.onCreate(savedInstanceState);

        // Throws ClassCastException if the fragment is hosted by any other activity type.
        cartActivity = (CartActivity) getActivity();
        context = getActivity();
        cartStore = new CartStore(getActivity());
        themePrefs = new ThemePreferences(context);
        typefaceHelper = new FontManager(context);

        // Bill rows are inflated with the activity's inflater rather than the one passed to
        // onCreateView.
        layoutInflater = cartActivity.getLayoutInflater();

        // Style and text both come from this one settings object, so they stay consistent for the
        // whole screen.
        rootConfig = cartStore.getSettings();
        appStyle = rootConfig.getAppConfig();
        stringResources = rootConfig.getAppText();

        darkMode = themePrefs.isDarkTheme();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_cart_verify, container, false);

        // bind views; a missing one fails with its resource name
        LinearLayout billItemsHolder = requireView(v, R.id.bill_items_holder);
        TextView couponNote = requireView(v, R.id.coupon_note);
        TextView deliverToData = requireView(v, R.id.deliver_to_data);
        TextView deliverToHeader = requireView(v, R.id.deliver_to_header);
        IconicsImageView deliverToIcon = requireView(v, R.id.deliver_to_icon);
        LinearLayout deliverToRow = requireView(v, R.id.deliver_to_row);
        TextView deliverToTitle = requireView(v, R.id.deliver_to_title);
        LinearLayout fullCartView = requireView(v, R.id.full_cart_view);
        CardView gotoNextCard = requireView(v, R.id.goto_next_card);
        AVLoadingIndicatorView gotoNextLoading = requireView(v, R.id.goto_next_loading);
        TextView gotoNextText = requireView(v, R.id.goto_next_text);
        EditText orderNoteEt = requireView(v, R.id.order_note_et);
        IconicsImageView orderNoteIcon = requireView(v, R.id.order_note_icon);
        LinearLayout orderNoteRow = requireView(v, R.id.order_note_row);
        TextView orderNoteTitle = requireView(v, R.id.order_note_title);
        View overlay = requireView(v, R.id.overlay);
        // The layout's root is used directly, so it must be a LinearLayout or this cast throws.
        LinearLayout rootLayout = (LinearLayout) v;
        ScrollView scrollview = requireView(v, R.id.scrollview);
        ImageView shippingTotalCurrencySymbol = requireView(v, R.id.shipping_total_currency_symbol);
        IconicsImageView shippingTotalIcon = requireView(v, R.id.shipping_total_icon);
        TextView shippingTotalPrice = requireView(v, R.id.shipping_total_price);
        LinearLayout shippingTotalRow = requireView(v, R.id.shipping_total_row);
        TextView shippingTotalText = requireView(v, R.id.shipping_total_text);
        IconicsImageView summeryIcon = requireView(v, R.id.summery_icon);
        TextView summeryTitle = requireView(v, R.id.summery_title);
        ImageView totalDiscountCurrencySymbol = requireView(v, R.id.total_discount_currency_symbol);
        IconicsImageView totalDiscountIcon = requireView(v, R.id.total_discount_icon);
        TextView totalDiscountPrice = requireView(v, R.id.total_discount_price);
        LinearLayout totalDiscountRow = requireView(v, R.id.total_discount_row);
        TextView totalDiscountText = requireView(v, R.id.total_discount_text);
        LinearLayout totalItemsHolder = requireView(v, R.id.total_items_holder);
        LinearLayout totalLayoutBackground = requireView(v, R.id.total_layout_background);
        ImageView totalPaymentCurrencySymbol = requireView(v, R.id.total_payment_currency_symbol);
        ImageView totalPaymentCurrencySymbol2 = requireView(v, R.id.total_payment_currency_symbol2);
        TextView totalPaymentHeader = requireView(v, R.id.total_payment_header);
        IconicsImageView totalPaymentIcon = requireView(v, R.id.total_payment_icon);
        TextView totalPaymentPrice = requireView(v, R.id.total_payment_price);
        TextView totalPaymentPrice2 = requireView(v, R.id.total_payment_price2);
        LinearLayout totalPaymentRow = requireView(v, R.id.total_payment_row);
        TextView totalPaymentText = requireView(v, R.id.total_payment_text);
        ImageView totalPriceRawCurrencySymbol = requireView(v, R.id.total_price_raw_currency_symbol);
        IconicsImageView totalPriceRawIcon = requireView(v, R.id.total_price_raw_icon);
        TextView totalPriceRawPrice = requireView(v, R.id.total_price_raw_price);
        LinearLayout totalPriceRawRow = requireView(v, R.id.total_price_raw_row);
        TextView totalPriceRawText = requireView(v, R.id.total_price_raw_text);

        // Groups all bound views into one object; its rootView is what this method returns.
        views = new FragmentCartVerifyBinding(rootLayout, billItemsHolder, couponNote, deliverToData,
                deliverToHeader, deliverToIcon, deliverToRow, deliverToTitle, fullCartView,
                gotoNextCard, gotoNextLoading, gotoNextText, orderNoteEt, orderNoteIcon,
                orderNoteRow, orderNoteTitle, overlay, rootLayout,
                scrollview, shippingTotalCurrencySymbol, shippingTotalIcon, shippingTotalPrice, shippingTotalRow,
                shippingTotalText, summeryIcon, summeryTitle, totalDiscountCurrencySymbol, totalDiscountIcon,
                totalDiscountPrice, totalDiscountRow, totalDiscountText, totalItemsHolder,
                totalLayoutBackground, totalPaymentCurrencySymbol, totalPaymentCurrencySymbol2, totalPaymentHeader, totalPaymentIcon,
                totalPaymentPrice, totalPaymentPrice2, totalPaymentRow, totalPaymentText, totalPriceRawCurrencySymbol,
                totalPriceRawIcon, totalPriceRawPrice, totalPriceRawRow, totalPriceRawText);

        // Records on the host which checkout step is showing.
        cartActivity.currentStep = "verify";
        cartActivity.setTitle(stringResources.getConfirmOrder());

        // apply style:

        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appStyle, context, darkMode, "#ffffff", 4));
        // Uses the same arguments as the root background, so the totals area matches it.
        views.totalLayoutBackground.setBackgroundColor(AppUtils.resolveBackgroundColor(appStyle, context, darkMode, "#ffffff", 4));

        StyleUtils.applyCardBackground(appStyle, views.gotoNextCard);
        // The continue card's corners follow the same radius setting used for the order note
        // border below.
        views.gotoNextCard.setRadius(StyleUtils.getCornerRadius(appStyle));

        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.gotoNextText);
        StyleUtils.applyButtonTextColor(appStyle, views.gotoNextText);
        views.gotoNextText.setText(stringResources.getConfirmOrderAndSubmitBilling());

        // The loading indicator's colour and style come from settings; this method only configures
        // it and never shows or hides it.
        views.gotoNextLoading.setIndicatorColor(AppUtils.parseColor(appStyle.getLoadingColor()));
        views.gotoNextLoading.setIndicator(appStyle.getLoadingIndicator());

        // summary
        views.summeryIcon.setIcon(AppUtils.iconFromName(appStyle.getCartSummeryHeaderIcon()));
        views.summeryIcon.setColorFilter(AppUtils.parseColor(appStyle.getCartSummeryHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        views.summeryTitle.setText(stringResources.getOrderSummary());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.summeryTitle);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.summeryTitle);


        // load bill items
        if (cartActivity.cartItems != null) {

            for (int i = 0; i < cartActivity.cartItems.size(); i++) {

                CartItem item = cartActivity.cartItems.get(i);

                // Each item gets a freshly inflated row that is styled, filled and appended to
                // billItemsHolder in list order.
                final BillItemBinding v2 = BillItemBinding.inflate(layoutInflater);
                AppUtils.loadImage(context, item.getProductImage(), v2.itemImage, appStyle, darkMode);
                // Title shows the quantity in brackets, e.g. a name followed by "(3)".
                v2.itemTitle.setText(item.getProductName() + " (" + item.getQuantity() + ")");

                // An empty variant name hides the variant line. Its text is still set afterwards,
                // so it would show if made visible later.
                if (item.getVariableName().equals("")) {
                    v2.itemVariant.setVisibility(View.GONE);
                }
                v2.itemVariant.setText(item.getVariableName());


                // title
                StyleUtils.applyTextColor(appStyle, context, darkMode, 5, v2.itemTitle);
                StyleUtils.applyTypeface(appStyle, typefaceHelper, false, v2.itemTitle);
                // variant
                StyleUtils.applySecondaryTextColor(appStyle, context, darkMode, 3, v2.itemVariant);
                StyleUtils.applyTypeface(appStyle, typefaceHelper, false, v2.itemVariant);
                // price
                StyleUtils.applyTextColor(appStyle, context, darkMode, 4, v2.itemPrice);
                StyleUtils.applyTypeface(appStyle, typefaceHelper, false, v2.itemPrice);
                // old price
                StyleUtils.applySecondaryTextColor(appStyle, context, darkMode, 2, v2.itemOldPrice);
                StyleUtils.applyTypeface(appStyle, typefaceHelper, false, v2.itemOldPrice);
                // Strike-through is added to every row; rows without a discount hide the old price
                // in the else branch.
                v2.itemOldPrice.setPaintFlags(v2.itemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // if product is in discount
                if (!item.getPriceOff().equals("") && !item.getPriceOff().equals("0")) {
                    int totalOldPrice = StyleUtils.getTotalPrice(item, item.getQuantity());
                    int totalNewPrice = item.getQuantity() * AppUtils.parseIntOrZero(item.getPriceOff());
                    int unitSaving = AppUtils.parseIntOrZero(item.getPrice()) - AppUtils.parseIntOrZero(item.getPriceOff());
                    int totalSavings = item.getQuantity() * unitSaving;
                    v2.itemPrice.setText(AppUtils.formatNumber(appStyle, totalNewPrice));
                    v2.itemOldPrice.setText(AppUtils.formatNumber(appStyle, totalOldPrice));

                    // Charged amount uses the new price, while the raw total still counts the old
                    // one, so the gap between them shows as savings.
                    discountTotal += totalNewPrice;
                    subtotal += totalOldPrice;
                    savingsTotal += totalSavings;
                } else {

                    // No discount: the same line total feeds both the charged amount and the raw
                    // total, and savings are unchanged.
                    int totalOldPrice = StyleUtils.getTotalPrice(item, item.getQuantity());

                    v2.itemPrice.setText(AppUtils.formatNumber(appStyle, totalOldPrice));
                    v2.itemOldPrice.setVisibility(View.GONE);

                    discountTotal += totalOldPrice;
                    subtotal += totalOldPrice;
                }

                StyleUtils.applyCurrencySymbol(appStyle, v2.itemCurrencySymbol);
                // Item currency symbol uses the same tint as the price text level, so both read
                // alike.
                v2.itemCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getTextColor(), 4), PorterDuff.Mode.SRC_IN);

                views.billItemsHolder.addView(v2.rootView);
            }

        }


        // raw total price
        views.totalPriceRawIcon.setIcon(AppUtils.iconFromName(appStyle.getCartTotalPriceMiniIcon()));
        views.totalPriceRawIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);
        views.totalPriceRawText.setText(stringResources.getCartTotal());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.totalPriceRawText);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.totalPriceRawText);

        StyleUtils.applyTextColor(appStyle, context, darkMode, 4, views.totalPriceRawPrice);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.totalPriceRawPrice);

        StyleUtils.applyCurrencySymbol(appStyle, views.totalPriceRawCurrencySymbol);
        views.totalPriceRawCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getTextColor(), 4), PorterDuff.Mode.SRC_IN);
        // Must run after the bill loop, which is what fills subtotal.
        views.totalPriceRawPrice.setText(AppUtils.formatNumber(appStyle, subtotal));

        // total discount
        views.totalDiscountIcon.setIcon(AppUtils.iconFromName(appStyle.getCartTotalDiscountMiniIcon()));
        views.totalDiscountIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);

        views.totalDiscountText.setText(stringResources.getTotalCartDiscount());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.totalDiscountText);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.totalDiscountText);

        StyleUtils.applyTextColor(appStyle, context, darkMode, 4, views.totalDiscountPrice);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.totalDiscountPrice);


        StyleUtils.applyCurrencySymbol(appStyle, views.totalDiscountCurrencySymbol);
        views.totalDiscountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getTextColor(), 4), PorterDuff.Mode.SRC_IN);

        // A discount whose priceOff exceeds price makes unitSaving negative, so savingsTotal can
        // drop to zero or below. The next check hides the row in that case.
        views.totalDiscountPrice.setText(AppUtils.formatNumber(appStyle, savingsTotal));

        if (savingsTotal <= 0) {
            views.totalDiscountRow.setVisibility(View.GONE);
        }


        // shipping total
        views.shippingTotalIcon.setIcon(AppUtils.iconFromName(appStyle.getCartShippingMiniIcon()));
        views.shippingTotalIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);

        views.shippingTotalText.setText(stringResources.getShippingCost());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.shippingTotalText);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.shippingTotalText);

        StyleUtils.applyTextColor(appStyle, context, darkMode, 4, views.shippingTotalPrice);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.shippingTotalPrice);

        StyleUtils.applyCurrencySymbol(appStyle, views.shippingTotalCurrencySymbol);
        views.shippingTotalCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getTextColor(), 4), PorterDuff.Mode.SRC_IN);

        // shipping cost
        if (AppUtils.isVisibleType(cartActivity.combineMode, appStyle)) {
            views.shippingTotalRow.setVisibility(View.GONE);
        } else {
            // Without cart info there is no shipping figure, so the row is hidden and nothing is
            // added to the payment.
            if (cartActivity.cartInfo == null) {
                views.shippingTotalRow.setVisibility(View.GONE);
            } else {
                // Parsed before the label check, so a cost of "0" adds nothing but still reaches
                // the branch below.
                shippingCost = AppUtils.parseIntOrZero(cartActivity.cartInfo.getShippingFinalCostAmount());

                // Only the exact string "0" shows the label text and hides the currency symbol.
                // Any other value, even "00", is shown as a formatted number.
                if (cartActivity.cartInfo.getShippingFinalCostAmount().equals("0")) {
                    views.shippingTotalPrice.setText(cartActivity.cartInfo.getShippingFinalCostLabel());
                    views.shippingTotalCurrencySymbol.setVisibility(View.GONE);
                } else {
                    views.shippingTotalPrice.setText(AppUtils.formatNumberString(appStyle, cartActivity.cartInfo.getShippingFinalCostAmount()));
                }
            }
        }

        // total payment
        views.totalPaymentIcon.setIcon(AppUtils.iconFromName(appStyle.getCartTotalPaymentMiniIcon()));
        views.totalPaymentIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);
        views.totalPaymentText.setText(stringResources.getFinalPaymentAmount());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.totalPaymentText);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.totalPaymentText);

        // total row
        views.totalPaymentPrice.setTextColor(AppUtils.resolveTextColor(context, darkMode, appStyle.getTotalPaymentColor(), 5));
        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.totalPaymentPrice);

        StyleUtils.applyCurrencySymbol(appStyle, views.totalPaymentCurrencySymbol);
        views.totalPaymentCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, appStyle.getTotalPaymentColor(), 5), PorterDuff.Mode.SRC_IN);

        // Example: items charged 2400 plus shipping 150 gives 2550. With shipping hidden, it is
        // just the item amount.
        int totalPayment = discountTotal + shippingCost;

        // The same amount goes to the summary row and to the second payment view.
        views.totalPaymentPrice.setText(AppUtils.formatNumber(appStyle, totalPayment));
        views.totalPaymentPrice2.setText(AppUtils.formatNumber(appStyle, totalPayment));


        // delivery address is hidden when delivery is disabled
        if (AppUtils.isVisibleType(cartActivity.combineMode, appStyle)) {
            views.deliverToRow.setVisibility(View.GONE);
        } else {

            // Shown explicitly here because the branch above may hide it.
            views.deliverToRow.setVisibility(View.VISIBLE);

            // select delivery address
            views.deliverToIcon.setIcon(AppUtils.iconFromName(appStyle.getCartDeliverHeaderIcon()));
            views.deliverToIcon.setColorFilter(AppUtils.parseColor(appStyle.getCartDeliverHeaderIconColor()), PorterDuff.Mode.SRC_IN);

            views.deliverToTitle.setText(stringResources.getAddressAndReceiver());
            StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.deliverToTitle);
            StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.deliverToTitle);

            // deliver to
            views.deliverToHeader.setText(stringResources.getThisOrderWillDeliverTo());
            StyleUtils.applySecondaryTextColor(appStyle, context, darkMode, 2, views.deliverToHeader);
            StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.deliverToHeader);

            // shipping address
            final ShippingAddress shipping = cartStore.getShippingAddress();

            // Text takes the form "city - province - postal code", a newline, then "address (
            // phone )". Only the phone is passed through localizeString.
            StringBuilder cityProvinceZipBuilder = StyleUtils.newBuilder("" + shipping.getShippingCity() + " - " + shipping.getShippingProvince() + " - " + shipping.getShippingPostalCode() + "\n");
            cityProvinceZipBuilder.append(shipping.getShippingAddress());
            cityProvinceZipBuilder.append(" ( ");
            cityProvinceZipBuilder.append(AppUtils.localizeString(appStyle, shipping.getShippingPhone()));
            cityProvinceZipBuilder.append(" )");

            views.deliverToData.setText(cityProvinceZipBuilder.toString());
            StyleUtils.applyTextColor(appStyle, context, darkMode, 4, views.deliverToData);
            StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.deliverToData);
        }


        // order note title
        views.orderNoteIcon.setIcon(AppUtils.iconFromName(appStyle.getCartOrderNoteHeaderIcon()));
        views.orderNoteIcon.setColorFilter(AppUtils.parseColor(appStyle.getCartOrderNoteHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        views.orderNoteTitle.setText(stringResources.getOrderNote());
        StyleUtils.applyTextColor(appStyle, context, darkMode, 5, views.orderNoteTitle);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.orderNoteTitle);

        // Coupon hint is hidden only for the exact value "0"; its text and style are still applied
        // either way.
        if (appStyle.getIsCouponActive().equals("0")) {
            views.couponNote.setVisibility(View.GONE);
        }

        views.couponNote.setText(stringResources.getCouponCanSubmitInNextStep());
        StyleUtils.applySecondaryTextColor(appStyle, context, darkMode, 1, views.couponNote);
        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.couponNote);

        // Order note row appears only for the exact value "1"; any other value, including empty,
        // hides it.
        if (appStyle.getCartIsOrderNoteActive().equals("1")) {
            views.orderNoteRow.setVisibility(View.VISIBLE);
        } else {
            views.orderNoteRow.setVisibility(View.GONE);
        }


        // order note design
        final GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(StyleUtils.getCornerRadius(appStyle));
        shape.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(appStyle, context, darkMode, appStyle.getEditProfileFieldsBgColor(), 3));

        StyleUtils.applyEditTextTypeface(appStyle, typefaceHelper, false, views.orderNoteEt);
        // cartActivity is the same object as context, so these colours resolve exactly as the ones
        // set with context.
        views.orderNoteEt.setTextColor(AppUtils.resolveTextColor(cartActivity, darkMode, appStyle.getTextColor(), 5));
        views.orderNoteEt.setBackground(shape);
        views.orderNoteEt.setHint(stringResources.getEnterOrderNotesHere());
        views.orderNoteEt.setHintTextColor(AppUtils.resolveTextColor(cartActivity, darkMode, appStyle.getSecondaryTextColor(), 1));


        StyleUtils.applyTypeface(appStyle, typefaceHelper, false, views.totalPaymentHeader);
        views.totalPaymentHeader.setTextColor(AppUtils.resolveTextColor(cartActivity, darkMode, appStyle.getSecondaryTextColor(), 2));
        // Same string as the summary row's label, with a colon appended for this header.
        views.totalPaymentHeader.setText(stringResources.getFinalPaymentAmount() + ":");


        StyleUtils.applyTypeface(appStyle, typefaceHelper, true, views.totalPaymentPrice2);
        // Coloured like totalPaymentPrice so both payment figures look the same.
        views.totalPaymentPrice2.setTextColor(AppUtils.resolveTextColor(cartActivity, darkMode, appStyle.getTotalPaymentColor(), 5));

        StyleUtils.applyCurrencySymbol(appStyle, views.totalPaymentCurrencySymbol2);
        views.totalPaymentCurrencySymbol2.setColorFilter(AppUtils.resolveTextColor(cartActivity, darkMode, appStyle.getTotalPaymentColor(), 5), PorterDuff.Mode.SRC_IN);


        // The listener receives this fragment, so it can reach the bound views and fields such as
        // the order note.
        views.gotoNextCard.setOnClickListener(new CheckoutClickListener2(this));

        // Created on every onCreateView, after all views are styled. Results come back only
        // through the two callbacks below.
        onlineDao = new OnlineDAO(stringResources, appStyle, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser receives the host activity and the DAO that just completed.
                NativeStringParser nativeParser = new NativeStringParser(cartActivity, onlineDao);
            }

            @Override
            public void onError(String error) {
                // Shows a toast built from an "Error: " prefix and the reported message.
                StyleUtils.showToast("Error: ", error, context);
            }
        });


        // Returns the binding's root, the same view inflated at the start.
        return views.rootView;
    }

    /**
     * The return type is inferred from the assignment target, so a wrong view type fails with
     * ClassCastException at the caller. A missing ID throws NullPointerException naming the
     * resource, and getResourceName throws Resources.NotFoundException if the ID is not a resource
     * at all.
     */
    private static <T extends View> T requireView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

}
