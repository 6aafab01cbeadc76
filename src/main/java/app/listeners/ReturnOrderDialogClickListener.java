/*
 * Builds and shows the order-return request dialog by hand. A DialogBuilder made from the order
 * activity supplies app settings, texts, fonts and the dark-mode flag. The layout is inflated and
 * each required child view is looked up in turn. Only when all nine are found is a view holder
 * made, the dialog styled, and its buttons wired to return and cancel listeners that share one
 * OrderActivityListener. If a view is missing, the id of the first missing one is turned into a
 * resource name and a NullPointerException is thrown.
 */
package app.listeners;

import app.util.AppUtils;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.databinding.ReturnOrderViewHolder;
import app.model.AppSettings;
import app.model.StringResources;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.CancelReturnClickListener;
import app.theme.DialogBuilder;
import app.theme.DismissOnlyAction;
import app.theme.ReturnOrderClickListener;
import ir.almelix.mpapp.activities.OrderActivity;
import app.style.StyleUtils;

/** Click listener showing the return order request dialog */
public class ReturnOrderDialogClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final OrderActivity activity;

    /** Constructor assigns values */
    public ReturnOrderDialogClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    /** Builds and shows the return order request dialog */
    @Override public void onDebouncedClick(View v) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity.userSession, activity.dataComponent,
                activity.views.contentLayout, activity.hostActivity);
        // One listener instance is shared by the submit and cancel handlers, so both report to the
        // same activity.
        OrderActivityListener listener = new OrderActivityListener(activity);
        AppSettings appSettings = dialogBuilder.dataSource.getAppConfig();
        StringResources strings = dialogBuilder.dataSource.getAppText();
        // The dialog type string decides both the theme below and whether a bottom sheet or a
        // plain dialog is built.
        String dialogStyle = appSettings.getDialogType();
        int theme = AppUtils.dialogStyleRes(dialogStyle, dialogBuilder.darkMode);
        // Inflated without a parent and not attached anywhere; the root is handed to the dialog
        // further down.
        View root = dialogBuilder.activity.getLayoutInflater().inflate(R.layout.dialog_return_order_req, null, false);
        CardView cancelButton = (CardView) root.findViewById(R.id.cancel_btn);
        // Set by the first lookup that fails and used only to name that view in the thrown error.
        int missingId;
        // Lookups nest in a fixed order: cancel button, its text, close icon, description, icon,
        // OK button, its text, reason field, title. The first null stops the chain.
        if (cancelButton != null) {
            TextView cancelButtonText = (TextView) root.findViewById(R.id.cancel_btn_text);
            if (cancelButtonText != null) {
                IconicsImageView closeIcon = (IconicsImageView) root.findViewById(R.id.close);
                if (closeIcon != null) {
                    TextView descText = (TextView) root.findViewById(R.id.desc);
                    if (descText != null) {
                        // The root is cast to LinearLayout without a check, so the layout's top
                        // element must be one; it fills both the holder's root slot and a child
                        // slot.
                        LinearLayout rootLayout = (LinearLayout) root;
                        IconicsImageView icon = (IconicsImageView) root.findViewById(R.id.icon);
                        if (icon != null) {
                            CardView okButton = (CardView) root.findViewById(R.id.ok_btn);
                            if (okButton != null) {
                                TextView okButtonText = (TextView) root.findViewById(R.id.ok_btn_text);
                                if (okButtonText != null) {
                                    EditText reasonInput = (EditText) root.findViewById(R.id.reason);
                                    if (reasonInput != null) {
                                        TextView titleText = (TextView) root.findViewById(R.id.title);
                                        if (titleText != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // same LinearLayout is passed as the first and sixth
                                            // constructor arguments.
                                            ReturnOrderViewHolder binding = new ReturnOrderViewHolder(rootLayout,
                                                    cancelButton, cancelButtonText, closeIcon, descText, rootLayout,
                                                    icon, okButton, okButtonText, reasonInput, titleText);
                                            Dialog dialog;
                                            // The type "bottom" gives a Material bottom sheet, and
                                            // any other value gives a plain Dialog; both use the
                                            // same theme.
                                            if (dialogStyle.equals("bottom")) {
                                                dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(dialogBuilder.activity, theme);
                                            } else {
                                                dialog = new Dialog(dialogBuilder.activity, theme);
                                            }
                                            StyleUtils.setupDialog(dialog, rootLayout, true, 2);
                                            // Only non-bottom dialogs get their window set to
                                            // MATCH_PARENT (-1) width and WRAP_CONTENT (-2)
                                            // height.
                                            if (!dialogStyle.equals("bottom")) {
                                                dialog.getWindow().setLayout(-1, -2);
                                            }
                                            rootLayout.setBackground(AppUtils.buildBackground(dialogBuilder.activity,
                                                    dialogBuilder.darkMode, appSettings));
                                            icon.setIcon(AppUtils.iconFromName(appSettings.getDialogIconCode()));
                                            icon.setColorFilter(AppUtils.parseColor(appSettings.getDialogIconColor()),
                                                    PorterDuff.Mode.SRC_IN);
                                            // A blank close-icon name hides the icon, but it still
                                            // gets an icon, colour and dismiss listener below,
                                            // which stay invisible.
                                            if (appSettings.getDialogCloseIcon().trim().equals("")) {
                                                closeIcon.setVisibility(View.GONE);
                                            }
                                            closeIcon.setIcon(AppUtils.iconFromName(appSettings.getDialogCloseIcon()));
                                            closeIcon.setColorFilter(AppUtils.parseColor(appSettings.getDialogCloseIconColor()),
                                                    PorterDuff.Mode.SRC_IN);
                                            // The close icon's listener is given the builder and
                                            // dialog but not the shared OrderActivityListener.
                                            closeIcon.setOnClickListener(new DismissOnlyAction(dialogBuilder, dialog));
                                            // Only the title is passed true for the font flag; the
                                            // reason field's typeface is fetched directly with
                                            // false, like the other texts.
                                            StyleUtils.applyFont(appSettings, dialogBuilder.fontManager, false, okButtonText);
                                            StyleUtils.applyFont(appSettings, dialogBuilder.fontManager, false, cancelButtonText);
                                            StyleUtils.applyFont(appSettings, dialogBuilder.fontManager, true, titleText);
                                            StyleUtils.applyFont(appSettings, dialogBuilder.fontManager, false, descText);
                                            reasonInput.setTypeface(dialogBuilder.fontManager
                                                    .getTypeface(appSettings.getFontName(), false));
                                            titleText.setText(strings.getRequestReturnTheOrder());
                                            descText.setText(strings.getReturnRequestExplain());
                                            // The title takes the dialog text colour with last
                                            // argument 5, while the reason field and the
                                            // description use 4.
                                            titleText.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity,
                                                    dialogBuilder.darkMode, appSettings.getDialogTextColor(), 5));
                                            StyleUtils.applyTextColor(appSettings, dialogBuilder.activity, dialogBuilder.darkMode, 4,
                                                    descText);
                                            reasonInput.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity,
                                                    dialogBuilder.darkMode, appSettings.getDialogTextColor(), 4));
                                            // A rounded outline 2 dp wide, with its radius from
                                            // settings and a stroke colour resolved from settings,
                                            // dark mode and "#eeeeee", replaces the reason field's
                                            // background.
                                            GradientDrawable drawable = new GradientDrawable();
                                            drawable.setCornerRadius(StyleUtils.getCornerRadius(appSettings));
                                            drawable.setStroke(AppUtils.dpToPx(2),
                                                    AppUtils.resolveBackgroundColor(appSettings, dialogBuilder.activity,
                                                            dialogBuilder.darkMode, "#eeeeee", 3));
                                            reasonInput.setBackground(drawable);
                                            // The explanation text serves both as the description
                                            // and as the field's hint.
                                            reasonInput.setHint(strings.getReturnRequestExplain());
                                            okButton.setCardBackgroundColor(
                                                    AppUtils.parseColor(appSettings.getDialogPositiveBtnColor()));
                                            cancelButton.setCardBackgroundColor(
                                                    AppUtils.parseColor(appSettings.getDialogNegativeBtnColor()));
                                            // Only the cancel card's radius is set here, from what
                                            // applyCardRadius returns for the OK card and the
                                            // configured corner radius converted from dp to
                                            // pixels.
                                            cancelButton.setRadius(StyleUtils.applyCardRadius(okButton,
                                                    AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())),
                                                    appSettings));
                                            okButtonText.setText(strings.getSubmitReturnRequest());
                                            okButtonText.setTextColor(AppUtils.parseColor(appSettings.getButtonTextColor()));
                                            cancelButtonText.setText(strings.getCancel());
                                            cancelButtonText.setTextColor(AppUtils.parseColor(appSettings.getButtonTextColor()));
                                            // Click listeners are attached to the button texts,
                                            // not to the CardViews around them. The submit
                                            // listener gets the holder, dialog, settings, texts,
                                            // style, theme and shared listener.
                                            okButtonText.setOnClickListener(new ReturnOrderClickListener(dialogBuilder,
                                                    binding, appSettings, dialog, strings, dialogStyle, theme, listener));
                                            cancelButtonText.setOnClickListener(
                                                    new CancelReturnClickListener(dialogBuilder, dialog, listener));
                                            // Layout direction is set only when the dialog has a
                                            // window: "rtl" gives direction 1, and any other value
                                            // gives 0.
                                            if (dialog.getWindow() != null) {
                                                if (appSettings.getAppLayoutsDirection().equals("rtl")) {
                                                    StyleUtils.setDialogLayoutDirection(dialog, 1);
                                                } else {
                                                    StyleUtils.setDialogLayoutDirection(dialog, 0);
                                                }
                                            }
                                            // Showing the dialog ends the method, so the code
                                            // below runs only when a view was missing.
                                            dialog.show();
                                            return;
                                        }
                                        missingId = R.id.title;
                                    } else {
                                        missingId = R.id.reason;
                                    }
                                } else {
                                    missingId = R.id.ok_btn_text;
                                }
                            } else {
                                missingId = R.id.ok_btn;
                            }
                        } else {
                            missingId = R.id.icon;
                        }
                    } else {
                        missingId = R.id.desc;
                    }
                } else {
                    missingId = R.id.close;
                }
            } else {
                missingId = R.id.cancel_btn_text;
            }
        } else {
            missingId = R.id.cancel_btn;
        }
        // getResourceName gives the full package:type/entry name for the missing id.
        String resourceName = root.getResources().getResourceName(missingId);
        // Thrown out of onDebouncedClick to its caller instead of showing any dialog.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
