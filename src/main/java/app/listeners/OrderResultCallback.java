/*
 * Reacts to the server's answer for the order held by an OrderActivity. On success it hides the
 * loading view and compares the returned cart with the cart of the order it was built with. An
 * unchanged cart starts the gateway screen for the item total plus shipping. A cart that now
 * parses to nothing gets only a snackbar. Any other change opens a styled dialog listing kept
 * items with their quantity, price and variant changes and removed items faded, with the new
 * amount to pay and buttons that hand off to an OrderPaymentCallback built on the returned order.
 * Both callbacks do nothing if the host activity is already destroyed.
 */
package app.listeners;

import app.util.AppUtils;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import app.databinding.OrderItemViewBinding;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ErrorResponse;
import app.model.Order;
import app.model.StringResources;
import app.theme.BottomSheetShowListener;
import app.theme.DialogBuilder;
import app.theme.DismissAndNotifyAction;
import app.theme.DismissDialogAction;
import app.theme.DismissWithCallbackAction;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;
import app.style.StyleUtils;

public class OrderResultCallback implements OnlineDAO.ProfileListener {
    public final OrderActivity activity;
    /**
     * The order as the activity knew it; every comparison in onSuccess treats it as the old state
     * and the server's order as the new one.
     */
    public final Order currentOrder;

    public OrderResultCallback(OrderActivity orderActivity, Order order) {
        this.activity = orderActivity;
        this.currentOrder = order;
    }

    /**
     * Receives the server's version of the order and picks one of three outcomes: gateway,
     * snackbar, or change dialog.
     */
    @Override
    public void onSuccess(final Order order) {
        // The request may finish after the screen is gone, so no view is touched once the host
        // activity is destroyed.
        if (!activity.hostActivity.isDestroyed()) {
            activity.views.loadingView.setVisibility(View.GONE);
            activity.views.contentLayout.setVisibility(View.VISIBLE);
            // Raw cart strings are compared, so any textual difference in the returned cart leads
            // to the change branch rather than to payment.
            if (order.getCartData().equals(currentOrder.getCartData())) {
                Intent intent = new Intent(activity.hostActivity, GatewayActivity.class);
                intent.putExtra("purchase_type", "order");
                intent.putExtra("type_id", String.valueOf(activity.orderId));
                // Amount sent to the gateway is calcTotal of the known order plus its shipping
                // cost, e.g. items 120000 and shipping "15000" give "135000".
                intent.putExtra("order_price", String.valueOf(AppUtils.calcTotal(currentOrder) + AppUtils.parseIntOrZero(currentOrder.getShippingMethodCost())));
                // No discount is passed along on this path.
                intent.putExtra("order_price_off", "0");
                int launchState = App.defaultValue;
                // 2611 is the request code the activity's result will come back with.
                activity.startActivityForResult(intent, 2611);
            } else {
                Order newOrder = order;
                // The returned cart is parsed to decide whether anything is left to confirm.
                List<CartItem> newCart = CartItem.fromJson(newOrder.getCartData());
                if (newCart == null || newCart.size() == 0) {
                    // Null or empty cart means every item is gone: only a snackbar shows, with no
                    // dialog and no gateway.
                    AppUtils.showThemedSnackbar(0, activity.settings, activity.hostActivity, activity.views.rootLayout, activity.strings.getAllOrderItemsAreRemovedDueToUnavailability());
                } else {
                    // The builder supplies the activity, dark-mode flag, font manager and data
                    // source that all styling below reads from.
                    final DialogBuilder builder = new DialogBuilder(activity.userSession, activity.dataComponent, activity.views.rootLayout, activity.hostActivity);
                    // Callbacks are bound to the server's order, not to currentOrder, so
                    // confirming continues with the changed order.
                    OrderPaymentCallback callbacks = new OrderPaymentCallback(activity, order);
                    AppSettings settings = builder.dataSource.getSettings();
                    StringResources strings = builder.dataSource.getStrings();
                    String type = settings.getDialogType();
                    // Theme resource depends on both the dialog type from settings and dark mode.
                    int styleRes = AppUtils.dialogStyleRes(type, builder.darkMode);

                    // Inflated with no parent; the root is cast to LinearLayout below, so the
                    // layout's root must be one.
                    View content = builder.activity.getLayoutInflater().inflate(R.layout.dialog_order_changes_notifier, null, false);
                    LinearLayout bottomBar = content.findViewById(R.id.bottom_bar);
                    CardView cancelBtn = content.findViewById(R.id.cancel_btn);
                    TextView cancelBtnText = content.findViewById(R.id.cancel_btn_text);
                    LinearLayout compareRoot = content.findViewById(R.id.cart_compare_items_root);
                    IconicsImageView close = content.findViewById(R.id.close);
                    TextView desc = content.findViewById(R.id.desc);
                    LinearLayout dialogRoot = (LinearLayout) content;
                    ImageView finalCurrency = content.findViewById(R.id.final_amount_currency_symbol);
                    TextView finalPrice = content.findViewById(R.id.final_amount_price);
                    LinearLayout finalRoot = content.findViewById(R.id.final_amount_root);
                    TextView finalText = content.findViewById(R.id.final_amount_text);
                    LinearLayout headerBox = content.findViewById(R.id.header_box);
                    CardView okBtn = content.findViewById(R.id.ok_btn);
                    TextView okBtnText = content.findViewById(R.id.ok_btn_text);
                    TextView title = content.findViewById(R.id.title);

                    // Every view of the layout is required; report the first one that is missing
                    int missingId = 0;
                    if (bottomBar == null) {
                        missingId = R.id.bottom_bar;
                    } else if (cancelBtn == null) {
                        missingId = R.id.cancel_btn;
                    } else if (cancelBtnText == null) {
                        missingId = R.id.cancel_btn_text;
                    } else if (compareRoot == null) {
                        missingId = R.id.cart_compare_items_root;
                    } else if (close == null) {
                        missingId = R.id.close;
                    } else if (desc == null) {
                        missingId = R.id.desc;
                    } else if (finalCurrency == null) {
                        missingId = R.id.final_amount_currency_symbol;
                    } else if (finalPrice == null) {
                        missingId = R.id.final_amount_price;
                    } else if (finalRoot == null) {
                        missingId = R.id.final_amount_root;
                    } else if (finalText == null) {
                        missingId = R.id.final_amount_text;
                    } else if (headerBox == null) {
                        missingId = R.id.header_box;
                    } else if (okBtn == null) {
                        missingId = R.id.ok_btn;
                    } else if (okBtnText == null) {
                        missingId = R.id.ok_btn_text;
                    } else if (title == null) {
                        missingId = R.id.title;
                    }
                    if (missingId != 0) {
                        // getResourceName yields the full package:type/entry name, so the
                        // exception message names the missing view exactly.
                        String resourceName = content.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }

                    Dialog dialog = null;
                    // Only the value "bottom" gives a bottom sheet; any other type string gives a
                    // plain Dialog.
                    if (type.equals("bottom")) {
                        dialog = new BottomSheetDialog(builder.activity, styleRes);
                    } else {
                        dialog = new Dialog(builder.activity, styleRes);
                    }
                    final Dialog finalDialog = dialog;
                    StyleUtils.setupDialog(dialog, dialogRoot, true, 2);
                    if (!type.equals("bottom")) {
                        // Plain dialogs are stretched to full width with height wrapping the
                        // content; bottom sheets keep their own sizing.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    if (type.equals("bottom")) {
                        // The show listener is attached only to bottom sheets.
                        dialog.setOnShowListener(new BottomSheetShowListener(builder));
                    }
                    dialogRoot.setBackground(AppUtils.buildBackground(builder.activity, builder.darkMode, settings));
                    StyleUtils.applyFont(settings, builder.fontManager, true, title);
                    title.setTextColor(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentHeaderTextsColor(), 5));
                    title.setText(strings.getConfirmOrderChanges());

                    StyleUtils.applyFont(settings, builder.fontManager, true, okBtnText);
                    cancelBtnText.setTypeface(builder.fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));

                    okBtn.setCardBackgroundColor(AppUtils.parseColor(settings.getBuyBtnColor()));
                    cancelBtn.setCardBackgroundColor(AppUtils.parseColor(settings.getDialogNeutralBtnColor()));
                    // Card radius comes from settings in dp and is converted to pixels before use.
                    float cardRadius = AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius()));
                    // The radius actually applied to the OK card is returned and reused for
                    // Cancel, so both buttons get the same corners.
                    float radClose = StyleUtils.applyCardRadius(okBtn, cardRadius, settings);
                    cancelBtn.setRadius(radClose);

                    StyleUtils.applyFont(settings, builder.fontManager, false, finalText);
                    finalText.setTextColor(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
                    finalText.setText(strings.getNewAmountToPay());
                    StyleUtils.applyFont(settings, builder.fontManager, true, finalPrice);
                    finalPrice.setTextColor(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getPriceTextColor(), 5));
                    finalCurrency.setImageResource(AppUtils.currencyIconRes(settings.getCurrencySymbol()));
                    finalCurrency.setColorFilter(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

                    okBtnText.setText(strings.getConfirmAndContinue());
                    okBtnText.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
                    cancelBtnText.setText(strings.getCancel());
                    cancelBtnText.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));

                    // A blank icon code after trimming hides the close icon; icon, tint and click
                    // handler are still assigned either way.
                    if (settings.getDialogCloseIconCode().trim().equals("")) {
                        close.setVisibility(View.GONE);
                    }
                    close.setIcon(AppUtils.iconFromName(settings.getDialogCloseIconCode()));
                    close.setColorFilter(AppUtils.parseColor(settings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                    // Close uses DismissDialogAction, which, unlike the two buttons, receives no
                    // callbacks object.
                    close.setOnClickListener(new DismissDialogAction(builder, finalDialog));

                    StyleUtils.applyFont(settings, builder.fontManager, false, desc);
                    desc.setTextColor(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentTextColor(), 4));
                    desc.setText(strings.getOrderHasChangedDesc());

                    // Both carts are parsed again from the same strings; newCart1 comes from the
                    // cart already checked non-empty above.
                    List<CartItem> newCart1 = CartItem.fromJson(order.getCartData());
                    List<CartItem> oldCart1 = CartItem.fromJson(currentOrder.getCartData());

                    // Items still in the order, marked with what changed since it was placed
                    for (int n = 0; n < newCart1.size(); n++) {
                        CartItem newItem = newCart1.get(n);
                        String productId = newItem.getProductId();
                        String variableId = newItem.getVariableId();
                        CartItem oldItem = null;
                        // Items are matched on the pair of product id and variable id, and the
                        // first match wins; a new item with no old match gets no row in this loop.
                        for (int o = 0; o < oldCart1.size(); o++) {
                            CartItem tempOldItem = oldCart1.get(o);
                            if (tempOldItem.getProductId().equals(productId) && tempOldItem.getVariableId().equals(variableId)) {
                                oldItem = tempOldItem;
                                break;
                            }
                        }

                        if (oldItem != null) {
                            OrderItemViewBinding binder = OrderItemViewBinding.inflate(builder.activity.getLayoutInflater());
                            AppUtils.loadImage(builder.activity, newItem.getProductImage(), binder.productImage, settings, builder.darkMode);
                            // Title shows the name with the quantity in parentheses, e.g. a name
                            // followed by " (2)".
                            binder.titleText.setText(newItem.getProductName() + " (" + String.valueOf(newItem.getQuantity()) + ")");
                            // An empty variant name hides the variant line.
                            if (newItem.getVariableName().equals("")) {
                                binder.variantText.setVisibility(View.GONE);
                            }
                            binder.variantText.setText(newItem.getVariableName());

                            StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 5, binder.titleText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.titleText);
                            StyleUtils.applySecondaryTextColor(settings, builder.activity, builder.darkMode, 3, binder.variantText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.variantText);
                            StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 4, binder.priceText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.priceText);
                            StyleUtils.applySecondaryTextColor(settings, builder.activity, builder.darkMode, 2, binder.oldPriceText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.oldPriceText);
                            // The old price is drawn struck through, next to the current price.
                            binder.oldPriceText.setPaintFlags(binder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            // Without a discount ("" or "0") the row shows calcItemTotal for the
                            // quantity and hides the old price.
                            if (newItem.getPriceOff().equals("") || newItem.getPriceOff().equals("0")) {
                                int price = StyleUtils.calcItemTotal(newItem, newItem.getQuantity());
                                binder.priceText.setText(AppUtils.formatNumber(settings, price));
                                binder.oldPriceText.setVisibility(View.GONE);
                            } else {
                                // With a discount the shown price is quantity times the discounted
                                // unit price, e.g. 3 × "8000" = 24000, while the struck-through
                                // price shows calcItemTotal.
                                int off = newItem.getQuantity() * AppUtils.parseIntOrZero(newItem.getPriceOff());
                                int price = StyleUtils.calcItemTotal(newItem, newItem.getQuantity());
                                int priceOff = AppUtils.parseIntOrZero(newItem.getPrice()) - AppUtils.parseIntOrZero(newItem.getPriceOff());
                                binder.priceText.setText(AppUtils.formatNumber(settings, off));
                                binder.oldPriceText.setText(AppUtils.formatNumber(settings, price));
                            }

                            StyleUtils.applyCurrencySymbol(settings, binder.currencyIcon);
                            binder.currencyIcon.setColorFilter(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);

                            // All three status labels start hidden and are revealed only for the
                            // changes detected below.
                            binder.quantityStatusText.setVisibility(View.GONE);
                            binder.variantStatusText.setVisibility(View.GONE);
                            binder.priceStatusText.setVisibility(View.GONE);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.quantityStatusText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.variantStatusText);
                            StyleUtils.applyFont(settings, builder.fontManager, false, binder.priceStatusText);
                            StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 5, binder.quantityStatusText);
                            StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 5, binder.variantStatusText);
                            binder.priceStatusText.setTextColor(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentTextColor(), 5));
                            // Three backgrounds for the labels: boxWarning takes its radius from
                            // getCornerRadius, the other two from the card radius in pixels.
                            GradientDrawable boxWarning = new GradientDrawable();
                            GradientDrawable btnOff = new GradientDrawable();
                            GradientDrawable btnOffUsed = new GradientDrawable();
                            boxWarning.setCornerRadius(StyleUtils.getCornerRadius(settings));
                            boxWarning.setColor(AppUtils.parseColor("#E6BE0042"));
                            btnOff.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
                            btnOff.setColor(AppUtils.parseColor("#CC00002B"));
                            btnOffUsed.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
                            btnOffUsed.setColor(AppUtils.parseColor("#0AB7002B"));

                            // The quantity label's format receives the old quantity first and the
                            // new one second, each with digits localized through settings, e.g. 3
                            // then 1.
                            if (oldItem.getQuantity() != newItem.getQuantity()) {
                                binder.quantityStatusText.setVisibility(View.VISIBLE);
                                String qty0 = AppUtils.localizeDigits(settings, oldItem.getQuantity());
                                String qty1 = AppUtils.localizeDigits(settings, newItem.getQuantity());
                                binder.quantityStatusText.setText(String.format(strings.getItemQuantityIsDecreasedFromXToY(), qty0, qty1));
                                binder.quantityStatusText.setBackground(boxWarning);
                            }

                            // The effective unit price is priceOff when set, else price, for both
                            // sides. Example: old price "10000" with priceOff "8000" gives 8000;
                            // new price "10000" with priceOff "" gives 10000.
                            int pricePast = oldItem.getPriceOff().equals("0") || oldItem.getPriceOff().equals("") ? AppUtils.parseIntOrZero(oldItem.getPrice()) : AppUtils.parseIntOrZero(oldItem.getPriceOff());
                            int priceNow = newItem.getPriceOff().equals("0") || newItem.getPriceOff().equals("") ? AppUtils.parseIntOrZero(newItem.getPrice()) : AppUtils.parseIntOrZero(newItem.getPriceOff());
                            if (pricePast != priceNow) {
                                binder.priceStatusText.setVisibility(View.VISIBLE);
                                // Continuing that example, off = 8000 - 10000 = -2000, so the
                                // increase branch shows 2000 on the btnOff background.
                                int off = pricePast - priceNow;
                                // pricePast differs from priceNow here, so a non-negative off is
                                // always a real reduction.
                                if (off >= 0) {
                                    binder.priceStatusText.setText(String.format(strings.getItemPriceIsReducedByX(), AppUtils.formatNumber(settings, off)));
                                    binder.priceStatusText.setBackground(btnOffUsed);
                                } else {
                                    off = Math.abs(off);
                                    binder.priceStatusText.setText(String.format(strings.getItemPriceIsIncreasedByX(), AppUtils.formatNumber(settings, off)));
                                    binder.priceStatusText.setBackground(btnOff);
                                }
                            }

                            // A differing variant name shows the variant label on the warning
                            // background.
                            if (!oldItem.getVariableName().equals(newItem.getVariableName())) {
                                binder.variantStatusText.setVisibility(View.VISIBLE);
                                binder.variantStatusText.setText("");
                                binder.variantStatusText.setBackground(boxWarning);
                            }
                            // Kept items are appended in the order of the new cart.
                            compareRoot.addView(binder.root);
                        }
                    }
                    // Items that are no longer in the order are shown faded
                    if (!oldCart1.isEmpty()) {
                        for (int n = 0; n < oldCart1.size(); n++) {
                            CartItem oldItem = oldCart1.get(n);
                            String productId = oldItem.getProductId();
                            String variableId = oldItem.getVariableId();
                            // An old item counts as removed when no new item has the same product
                            // and variable id pair.
                            boolean isDeleted = true;
                            for (int o = 0; o < newCart1.size(); o++) {
                                CartItem tempNewItem = newCart1.get(o);
                                if (tempNewItem.getProductId().equals(productId) && tempNewItem.getVariableId().equals(variableId)) {
                                    isDeleted = false;
                                    break;
                                }
                            }
                            if (isDeleted) {
                                OrderItemViewBinding binder = OrderItemViewBinding.inflate(builder.activity.getLayoutInflater());
                                AppUtils.loadImage(builder.activity, oldItem.getProductImage(), binder.productImage, settings, builder.darkMode);
                                binder.titleText.setText(oldItem.getProductName() + " (" + String.valueOf(oldItem.getQuantity()) + ")");
                                if (oldItem.getVariableName().equals("")) {
                                    binder.variantText.setVisibility(View.GONE);
                                }
                                binder.variantText.setText(oldItem.getVariableName());

                                StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 5, binder.titleText);
                                StyleUtils.applyFont(settings, builder.fontManager, false, binder.titleText);
                                StyleUtils.applySecondaryTextColor(settings, builder.activity, builder.darkMode, 3, binder.variantText);
                                StyleUtils.applyFont(settings, builder.fontManager, false, binder.variantText);
                                StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 4, binder.priceText);
                                StyleUtils.applyFont(settings, builder.fontManager, false, binder.priceText);
                                StyleUtils.applySecondaryTextColor(settings, builder.activity, builder.darkMode, 2, binder.oldPriceText);
                                StyleUtils.applyFont(settings, builder.fontManager, false, binder.oldPriceText);
                                binder.oldPriceText.setPaintFlags(binder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                // Same price display rule as for kept items, applied to the old
                                // item's values.
                                if (oldItem.getPriceOff().equals("") || oldItem.getPriceOff().equals("0")) {
                                    int price = StyleUtils.calcItemTotal(oldItem, oldItem.getQuantity());
                                    binder.priceText.setText(AppUtils.formatNumber(settings, price));
                                    binder.oldPriceText.setVisibility(View.GONE);
                                } else {
                                    int off = oldItem.getQuantity() * AppUtils.parseIntOrZero(oldItem.getPriceOff());
                                    int price = StyleUtils.calcItemTotal(oldItem, oldItem.getQuantity());
                                    int priceOff = AppUtils.parseIntOrZero(oldItem.getPrice()) - AppUtils.parseIntOrZero(oldItem.getPriceOff());
                                    binder.priceText.setText(AppUtils.formatNumber(settings, off));
                                    binder.oldPriceText.setText(AppUtils.formatNumber(settings, price));
                                }

                                StyleUtils.applyCurrencySymbol(settings, binder.currencyIcon);
                                binder.currencyIcon.setColorFilter(AppUtils.resolveTextColor(builder.activity, builder.darkMode, settings.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);

                                // Removed rows show only the quantity label, which carries the
                                // removal message instead of a quantity change.
                                binder.quantityStatusText.setVisibility(View.VISIBLE);
                                binder.variantStatusText.setVisibility(View.GONE);
                                binder.priceStatusText.setVisibility(View.GONE);
                                StyleUtils.applyFont(settings, builder.fontManager, false, binder.quantityStatusText);
                                StyleUtils.applyTextColor(settings, builder.activity, builder.darkMode, 5, binder.quantityStatusText);

                                // The whole item body is faded to 40% opacity to set removed items
                                // apart from kept ones.
                                binder.itemBody.setAlpha(0.4f);

                                GradientDrawable box2 = new GradientDrawable();
                                box2.setCornerRadius(StyleUtils.getCornerRadius(settings));
                                box2.setColor(AppUtils.parseColor("#CC00002B"));
                                binder.quantityStatusText.setText(strings.getItemIsRemovedDueToUnavailability());
                                binder.quantityStatusText.setBackground(box2);
                                compareRoot.addView(binder.root);
                            }
                        }
                    }

                    // The new amount is computed from the server's order plus its own shipping
                    // cost, e.g. 95000 + "15000" shows 110000.
                    int total = AppUtils.calcTotal(order);
                    finalPrice.setText(AppUtils.formatNumber(settings, total + AppUtils.parseIntOrZero(order.getShippingMethodCost())));
                    // Both buttons dismiss the dialog through the same callbacks object, which is
                    // bound to the server's order: OK goes on to its onOk, Cancel to its onCancel.
                    okBtnText.setOnClickListener(new DismissWithCallbackAction(builder, finalDialog, callbacks));
                    cancelBtnText.setOnClickListener(new DismissAndNotifyAction(builder, finalDialog, callbacks));
                    // "rtl" selects direction 1; any other value selects 0.
                    if (finalDialog.getWindow() != null) {
                        if (settings.getAppDirection().equals("rtl")) {
                            StyleUtils.setDialogLayoutDirection(finalDialog, 1);
                        } else {
                            StyleUtils.setDialogLayoutDirection(finalDialog, 0);
                        }
                    }
                    // Shown only after every row, style and listener is in place.
                    finalDialog.show();
                }
            }
        }
    }

    /**
     * Failure path: the same destroyed-activity guard, then the content comes back into view and
     * the server's message shows in a snackbar; neither the gateway nor the dialog opens.
     */
    @Override
    public void onError3(ErrorResponse error) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.views.loadingView.setVisibility(View.GONE);
            activity.views.contentLayout.setVisibility(View.VISIBLE);
            AppUtils.showThemedSnackbar(0, activity.settings, activity.hostActivity, activity.views.rootLayout, error.getErrorMessage());
        }
    }
}
