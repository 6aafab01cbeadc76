/*
 * Handles the pay button on the gateway screen by branching on the selected gateway string. The
 * wallet branch checks that the wallet is active and that the balance covers the price. It then
 * builds and shows a themed confirmation dialog whose two buttons both hand a
 * GatewayPurchaseListener to the dialog helpers. Two branches ask the OnlineDAO to create a
 * pending purchase with a gateway-specific id and listener. Two others set the DAO's shared
 * pendingPurchaseListener and then enqueue a raw Purchase request. The empty, "off" and
 * unrecognised cases each end in showGatewayError with a different message.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.PageResponseCallback;
import app.data.PrimaryResultCallback;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.theme.DialogDismissListener;
import app.theme.DismissWithCallbackClick;
import app.util.AppUtils;
import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

/**
 * Starts a payment with the gateway named in activity.selectedGateway. Branches that stop early clear
 * isPaying and hide the progress layout, so the user can tap pay again.
 */
public class GatewayPayClickListener2 extends DebouncedClickListener {

    /**
     * Source of all payment state read here: selected gateway, wallet status, balance, price,
     * purchase type, type id, coupon code and gateway config.
     */
    public final GatewayActivity activity;

    public GatewayPayClickListener2(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The switch compares with String equality, so names must match these lowercase literals
        // exactly; a null selectedGateway makes the switch throw NullPointerException.
        switch (activity.selectedGateway) {
            // An empty selectedGateway means no gateway was chosen.
            case "":
                activity.isPaying = false;
                activity.views.progressLayout.setVisibility(View.GONE);
                activity.showGatewayError(activity.strings.getNoGatewayIsSelected());
                break;
            case "wallet":
                // An inactive wallet re-enables the pay button and also clears the progress layout
                // and the paying flag, so the user can pay again.
                if (!activity.walletActive) {
                    AppUtils.showSnackbar(activity.settings, activity.hostActivity, activity.views.rootLayout, activity.strings.getGatewayIsOfflineAndYouCantPurchase());
                    activity.setPayButtonEnabled(true);
                    activity.views.progressLayout.setVisibility(View.GONE);
                    activity.isPaying = false;
                } else {
                    // Only a strictly smaller balance blocks payment; a balance equal to the
                    // price, for example 500 against 500, goes on to the confirmation dialog.
                    if (activity.balance < activity.price) {
                        AppUtils.showThemedSnackbar(0, activity.settings, activity.hostActivity, activity.views.rootLayout, activity.strings.getWalletBalanceIsNotEnough());
                        activity.setPayButtonEnabled(true);
                        activity.views.progressLayout.setVisibility(View.GONE);
                        activity.isPaying = false;
                    } else {
                        // The dialog is themed from the DialogBuilder's data source, font manager
                        // and dark-mode flag rather than from the activity's own settings.
                        DialogBuilder dialogBuilder = new DialogBuilder(activity.session, activity.container, activity.views.rootLayout, activity.hostActivity);
                        String balance = String.valueOf(activity.balance);
                        String price = String.valueOf(activity.price);
                        GatewayPurchaseListener purchaseListener = new GatewayPurchaseListener(activity);
                        // Settings and strings are fetched once here and reused for every view set
                        // up below.
                        AppSettings settings = dialogBuilder.dataSource.getAppConfig();
                        StringResources strings = dialogBuilder.dataSource.getAppText();
                        // The dialog type decides the container: "bottom" gives a bottom sheet,
                        // and any other value gives a plain Dialog.
                        String dialogStyle = settings.getDialogType();
                        int theme = AppUtils.getDialogTheme(dialogStyle, dialogBuilder.darkMode);
                        // The layout is inflated with no parent; the dialog's content view then
                        // supplies its layout params.
                        View dialogView = View.inflate(dialogBuilder.activity, R.layout.dialog_confirm_wallet_pay, null);
                        Dialog dialog;
                        if (dialogStyle.equals("bottom")) {
                            dialog = new BottomSheetDialog(dialogBuilder.activity, theme);
                        } else {
                            dialog = new Dialog(dialogBuilder.activity, theme);
                        }
                        dialog.setContentView(dialogView);
                        dialog.setCancelable(true);
                        // Keeps the soft keyboard hidden when the dialog opens.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        if (!dialogStyle.equals("bottom")) {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a
                            // height that fits the content; bottom sheets keep their own sizing.
                            dialog.getWindow().setLayout(-1, -2);
                        }
                        LinearLayout background = (LinearLayout) dialogView.findViewById(R.id.dialog_background);
                        IconicsImageView walletIcon = (IconicsImageView) dialogView.findViewById(R.id.wallet_icon);
                        TextView okText = (TextView) dialogView.findViewById(R.id.ok_btn_text);
                        TextView cancelText = (TextView) dialogView.findViewById(R.id.cancel_btn_text);
                        CardView okButton = (CardView) dialogView.findViewById(R.id.ok_btn);
                        CardView cancelButton = (CardView) dialogView.findViewById(R.id.cancel_btn);
                        TextView description = (TextView) dialogView.findViewById(R.id.desc);
                        TextView walletText = (TextView) dialogView.findViewById(R.id.wallet_text);
                        TextView walletBalance = (TextView) dialogView.findViewById(R.id.wallet_balance);
                        ImageView amountCurrencySymbol = (ImageView) dialogView.findViewById(R.id.amount_currency_symbol);
                        TextView toPayText = (TextView) dialogView.findViewById(R.id.to_pay_text);
                        TextView toPayAmount = (TextView) dialogView.findViewById(R.id.to_pay_amount);
                        ImageView toPayCurrencySymbol = (ImageView) dialogView.findViewById(R.id.to_pay_currency_symbol);
                        background.setBackground(AppUtils.getDialogBackground(dialogBuilder.activity, dialogBuilder.darkMode, settings));
                        walletIcon.setIcon(AppUtils.getIcon(settings.getWalletIcon()));
                        walletIcon.setColorFilter(AppUtils.parseColor(settings.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                        okText.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), true));
                        cancelText.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), false));
                        description.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), false));
                        walletText.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), false));
                        walletBalance.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), true));
                        toPayText.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), false));
                        toPayAmount.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontName(), true));
                        // Both currency symbols get the same icon and the same themed tint as the
                        // amount texts beside them.
                        amountCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(settings.getCurrency()));
                        amountCurrencySymbol.setColorFilter(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5), PorterDuff.Mode.SRC_IN);
                        toPayCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(settings.getCurrency()));
                        toPayCurrencySymbol.setColorFilter(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5), PorterDuff.Mode.SRC_IN);
                        walletText.setText(strings.getWalletBalance());
                        toPayText.setText(strings.getNewAmountToPay());
                        // The raw numbers are turned into strings with String.valueOf and then
                        // formatted by AppUtils.formatPrice using the app settings.
                        walletBalance.setText(AppUtils.formatPrice(settings, balance));
                        toPayAmount.setText(AppUtils.formatPrice(settings, price));
                        description.setText(strings.getAreYouSureUWantToPayThisBillByWallet());
                        description.setTextColor(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 4));
                        walletText.setTextColor(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5));
                        walletBalance.setTextColor(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5));
                        toPayText.setTextColor(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5));
                        toPayAmount.setTextColor(AppUtils.getThemedColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getDialogTextColor(), 5));
                        okButton.setCardBackgroundColor(AppUtils.parseColor(settings.getDialogPositiveBtnColor()));
                        cancelButton.setCardBackgroundColor(AppUtils.parseColor(settings.getDialogNegativeBtnColor()));
                        // The corner radius comes from a settings string, converted to an int and
                        // then from dp to pixels.
                        okButton.setRadius(AppUtils.dpToPx(AppUtils.toInt(settings.getAppEnvironmentCardRadius())));
                        cancelButton.setRadius(AppUtils.dpToPx(AppUtils.toInt(settings.getAppEnvironmentCardRadius())));
                        okText.setTextColor(AppUtils.parseColor(settings.getButtonTextColor()));
                        cancelText.setTextColor(AppUtils.parseColor(settings.getButtonTextColor()));
                        okText.setText(strings.getPayNow());
                        cancelText.setText(strings.getCancel());
                        // The listeners are attached to the text views. OK dismisses with the
                        // purchase listener as its callback, and cancel dismisses through
                        // DialogDismissListener with the same listener.
                        okText.setOnClickListener(new DismissWithCallbackClick(dialogBuilder, dialog, purchaseListener));
                        cancelText.setOnClickListener(new DialogDismissListener(dialogBuilder, dialog, purchaseListener));
                        if (dialog.getWindow() != null) {
                            // The decor view's direction follows the layoutDirection setting:
                            // "rtl" gives right-to-left, and any other value gives left-to-right.
                            if (settings.getLayoutDirection().equals("rtl")) {
                                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            } else {
                                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            }
                        }
                        // This branch does not reset isPaying or the progress layout before
                        // showing the dialog.
                        dialog.show();
                    }
                }
                break;
            case "cafebazaar":
                // Progress is shown before the asynchronous call; GatewayPurchaseListener4
                // receives the result of creating a pending purchase with the matching id from
                // gatewayConfig.
                activity.showProgress();
                activity.onlineDAO.createPendingPurchase(activity.session.getUserId(), activity.purchaseType, activity.typeId, activity.gatewayConfig.cafebazaarId, new GatewayPurchaseListener4(activity));
                break;
            case "myket":
                activity.showProgress();
                // Same flow as the previous case, with its own id from gatewayConfig and its own
                // listener.
                activity.onlineDAO.createPendingPurchase(activity.session.getUserId(), activity.purchaseType, activity.typeId, activity.gatewayConfig.myketId, new MyketPurchaseListener(activity));
                break;
            case "zarinpal": {
                activity.showProgress();
                OnlineDAO onlineDAO = activity.onlineDAO;
                String userId = activity.session.getUserId();
                String purchaseType = activity.purchaseType;
                String typeId = activity.typeId;
                String couponCode = activity.couponCode;
                // The result listener is stored in a field of the shared OnlineDAO rather than
                // passed with the request; setting it again, as the next case does with another
                // class, replaces the previous one.
                onlineDAO.pendingPurchaseListener = new GatewayPaymentCallback2(activity);
                // The request body is a raw HashMap: a fixed package name, the user id, type id
                // and purchase type, the coupon code as the activity holds it, the device model
                // and a device id from AppUtils.
                HashMap params = new HashMap();
                params.put("packagename", "com.example.shopapp");
                params.put("user_id", userId);
                params.put("type_id", typeId);
                params.put("purchase_type", purchaseType);
                params.put("coupon_code", couponCode);
                params.put("device_name", Build.MODEL);
                params.put("device_id", AppUtils.getDeviceId(onlineDAO.context));
                // The call goes out through the API service's getAppInfo with this gateway's
                // remote method name and is enqueued, so the click handler returns at once.
                FunctionCall request = new FunctionCall(onlineDAO.appKey, "Purchase", "create_pending_purchase_zarinpal", params);
                // Here the response is handled by PrimaryResultCallback, while the next case uses
                // PageResponseCallback.
                onlineDAO.apiService.getAppInfo(request).enqueue(new PrimaryResultCallback(onlineDAO));
                break;
            }
            case "payping": {
                activity.showProgress();
                OnlineDAO onlineDAO = activity.onlineDAO;
                String userId = activity.session.getUserId();
                String purchaseType = activity.purchaseType;
                String typeId = activity.typeId;
                String couponCode = activity.couponCode;
                // Mirrors the previous case, differing only in its listener class, remote method
                // name and response callback.
                onlineDAO.pendingPurchaseListener = new GatewayPaymentCallback(activity);
                HashMap params = new HashMap();
                params.put("packagename", "com.example.shopapp");
                params.put("user_id", userId);
                params.put("type_id", typeId);
                params.put("purchase_type", purchaseType);
                params.put("coupon_code", couponCode);
                params.put("device_name", Build.MODEL);
                params.put("device_id", AppUtils.getDeviceId(onlineDAO.context));
                FunctionCall request = new FunctionCall(onlineDAO.appKey, "Purchase", "create_pending_purchase_payping", params);
                onlineDAO.apiService.getAppInfo(request).enqueue(new PageResponseCallback(onlineDAO));
                break;
            }
            // An "off" gateway is refused with the offline message.
            case "off":
                activity.isPaying = false;
                activity.views.progressLayout.setVisibility(View.GONE);
                activity.showGatewayError(activity.strings.getGatewayIsOfflineAndYouCantPurchase());
                break;
            // Any other name not matched above gets the not-supported message.
            default:
                activity.isPaying = false;
                activity.views.progressLayout.setVisibility(View.GONE);
                activity.showGatewayError(activity.strings.getSelectedGatewayIsNotSupportedInThisVersion());
        }
    }
}
