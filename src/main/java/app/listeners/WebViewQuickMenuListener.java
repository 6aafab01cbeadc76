/*
 * Builds and shows a quick-menu dialog for the web view screen with refresh, copy and open
 * entries. The layout is inflated and each required view is looked up in turn; the first one
 * missing ends in a NullPointerException naming it. When all views are present, the dialog is a
 * bottom sheet or a plain Dialog depending on the dialog type setting. It is styled from app
 * settings, stored in the activity's dialog field, wired to three click listeners and shown.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import ir.almelix.mpapp.activities.WebViewActivity;

public class WebViewQuickMenuListener extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewQuickMenuListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The dialog type string picks the theme and, when it is "bottom", the dialog class and
        // corner shape.
        String dialogType = activity._settings.getDialogType();
        int dialogTheme = AppUtils.dialogStyleRes(dialogType, activity.darkMode);
        // Inflating without a parent drops the root's layout attributes; the plain dialog gets its
        // window size set later instead.
        View dialogViewBinding = activity.getLayoutInflater().inflate(R.layout.activity_webview_quickmenu_dialog, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.copy;
        // The casts expect these exact view types; a view of another type throws
        // ClassCastException instead of reaching the missing-view message.
        LinearLayout copy = (LinearLayout) dialogViewBinding.findViewById(R.id.copy);
        if (copy != null) {
            // Each step sets missingId to the id it is about to look up, so when a null stops the
            // chain, missingId names that view. For example, if copy_tv is absent, the exception
            // reports copy_tv's resource name.
            missingId = R.id.copy_ic;
            ImageView copyIcon = (IconicsImageView) dialogViewBinding.findViewById(R.id.copy_ic);
            if (copyIcon != null) {
                missingId = R.id.copy_tv;
                TextView copyText = (TextView) dialogViewBinding.findViewById(R.id.copy_tv);
                if (copyText != null) {
                    missingId = R.id.open_chrome;
                    LinearLayout openChrome = (LinearLayout) dialogViewBinding.findViewById(R.id.open_chrome);
                    if (openChrome != null) {
                        missingId = R.id.open_chrome_ic;
                        ImageView openChromeIcon = (IconicsImageView) dialogViewBinding.findViewById(R.id.open_chrome_ic);
                        if (openChromeIcon != null) {
                            missingId = R.id.open_chrome_tv;
                            TextView openChromeText = (TextView) dialogViewBinding.findViewById(R.id.open_chrome_tv);
                            if (openChromeText != null) {
                                missingId = R.id.refresh;
                                LinearLayout refresh = (LinearLayout) dialogViewBinding.findViewById(R.id.refresh);
                                if (refresh != null) {
                                    missingId = R.id.refresh_ic;
                                    ImageView refreshIcon = (IconicsImageView) dialogViewBinding.findViewById(R.id.refresh_ic);
                                    if (refreshIcon != null) {
                                        missingId = R.id.refresh_tv;
                                        TextView refreshText = (TextView) dialogViewBinding.findViewById(R.id.refresh_tv);
                                        if (refreshText != null) {
                                            // The inflated root becomes the dialog content and
                                            // must be a LinearLayout for this cast.
                                            LinearLayout contentDialog = (LinearLayout) dialogViewBinding;
                                            // Only the exact string "bottom" gives a
                                            // BottomSheetDialog; any other value, including a
                                            // different letter case, gives a plain Dialog.
                                            if (dialogType.equals("bottom")) {
                                                activity.dialog = new BottomSheetDialog(activity.activity,  dialogTheme);
                                            }
                                            else {
                                                activity.dialog = new Dialog(activity.activity, dialogTheme);
                                            }
                                            activity.dialog.setContentView(contentDialog);
                                            // Cancelable lets the back key dismiss the menu.
                                            activity.dialog.setCancelable(true);
                                            // The soft keyboard stays hidden when the dialog
                                            // window opens.
                                            activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                            if (!dialogType.equals("bottom")) {
                                                // Only the plain dialog is stretched to full width
                                                // with content height; the bottom sheet keeps its
                                                // own sizing.
                                                activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            }
                                            refreshText.setTypeface(activity.fontManager.getTypeface(activity._settings.getFontOfAppEnvironment(), false));
                                            copyText.setTypeface(activity.fontManager.getTypeface(activity._settings.getFontOfAppEnvironment(), false));
                                            openChromeText.setTypeface(activity.fontManager.getTypeface(activity._settings.getFontOfAppEnvironment(), false));

                                            refreshText.setText(activity._strings.getRefresh());
                                            copyText.setText(activity._strings.getCopyLink());
                                            openChromeText.setText(activity._strings.getOpenInChrome());

                                            // Text and icon colors come from the floating-settings
                                            // colors resolved against dark mode. SRC_IN tinting
                                            // keeps each icon's shape and replaces its color.
                                            int textColor = AppUtils.resolveTextColor(activity.context, activity.darkMode, activity._settings.getFloatingSettingsTextColor(), 5);
                                            int iconsColor = AppUtils.resolveTextColor(activity.context, activity.darkMode, activity._settings.getFloatingSettingsIconsColor(), 3);
                                            refreshText.setTextColor(textColor);
                                            copyText.setTextColor(textColor);
                                            openChromeText.setTextColor(textColor);
                                            openChromeIcon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
                                            copyIcon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
                                            refreshIcon.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
                                            // Only the exact value "rtl" makes the menu
                                            // right-to-left; anything else gives left-to-right.
                                            if (activity._settings.getAppLayoutsDirection().equals("rtl")) {
                                                contentDialog.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            }
                                            else {
                                                contentDialog.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                            }

                                            GradientDrawable drawable = new GradientDrawable();
                                            // setCornerRadii takes x and y radii for top-left,
                                            // top-right, bottom-right and bottom-left, in that
                                            // order. The four set values round only the bottom
                                            // sheet's top corners, and the zeros leave its bottom
                                            // corners square. For example, a setting of 12 gives
                                            // 12 dp top radii, converted to pixels.
                                            if (dialogType.equals("bottom")) {
                                                drawable.setCornerRadii(new float[]{AppUtils.dpToPx(AppUtils.parseIntOr(activity._settings.getDialogCornerRadius(), 10)),
                                                        AppUtils.dpToPx(AppUtils.parseIntOr(activity._settings.getDialogCornerRadius(), 10)),
                                                        AppUtils.dpToPx(AppUtils.parseIntOr(activity._settings.getDialogCornerRadius(), 10)),
                                                        AppUtils.dpToPx(AppUtils.parseIntOr(activity._settings.getDialogCornerRadius(), 10)), 0, 0, 0, 0});
                                            }
                                            else {
                                                // The plain dialog gets the same radius on all four
                                                // corners.
                                                drawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOr(activity._settings.getDialogCornerRadius(), 10)));
                                            }

                                            // The background fill comes from the floating-settings
                                            // background color, resolved for dark mode.
                                            drawable.setColor(AppUtils.resolveBackgroundColor(activity._settings, activity.activity, activity.darkMode, activity._settings.getFloatingSettingsBackgroundColor(), 4));
                                            contentDialog.setBackground(drawable);
                                            openChrome.setOnClickListener(new ConfirmDialogListener(activity));
                                            copy.setOnClickListener(new WebViewCopyListener(activity));
                                            refresh.setOnClickListener(new WebViewReloadListener(activity));
                                            activity.dialog.show();
                                            // Returning here skips the throw below, which runs
                                            // only when some lookup came back null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the exception message.
        String resourceName = dialogViewBinding.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
