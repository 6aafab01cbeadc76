/*
 * Builds and shows themed dialogs on the activity given to the constructor, all from the
 * dialog_simple layout. Styling comes from the AppSettings returned by dataSource.getAppConfig(),
 * and captions come from its StringResources. The dialog type picks a BottomSheetDialog for
 * "bottom" and a full-width plain Dialog for anything else. darkMode, read once at construction,
 * selects the style resource and the text colours. Each show method inflates a new view, looks up
 * the same child views, hides the parts it doesn't use, wires handlers that dismiss the dialog,
 * sets the layout direction, and then calls show(). The separate listener classes in this package
 * read the public fields to finish the activity or route actions.
 */
package app.theme;

import app.util.AppUtils;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.App;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Category;
import app.model.Province;
import app.model.StringResources;
import app.data.ThemePreferences;
import app.quiz.view.click.DebouncedClickListener;
import app.ui.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import app.style.StyleUtils;

public class DialogBuilder {

    /**
     * Created in the constructor from the activity. It supplies the typefaces for buttons, titles
     * and description text in every dialog.
     */
    public FontManager fontManager;
    public DismissListener dismissListener;
    public ActionListener actionListener;
    public CacheDao cacheDao;
    public AppBootstrap dataSource;
    /**
     * Captured once from ThemePreferences when the builder is created, so a theme change made
     * later isn't seen by this instance.
     */
    public boolean darkMode;
    public ThemePreferences themeHelper;
    /**
     * Hosts every dialog built here. The click listeners in this package finish this activity or
     * its task through this field.
     */
    public AppCompatActivity activity;
    /**
     * Passed on to IntentRouter whenever a button triggers a routed action.
     */
    public ViewGroup container;
    public SpinnerAdapter callback = null;
    public List<Province> items;
    public List<String> messages = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    /**
     * Only prefix gets an initial value (empty); the other strings declared here start as null.
     */
    public String title, message, positiveLabel, negativeLabel, neutralLabel,
            iconName, prefix = "";

    public DialogBuilder(CacheDao cacheDao,
                         AppBootstrap dataSource,
                         ViewGroup rootView,
                         AppCompatActivity context) {
        this.container = rootView;
        this.activity = context;
        // themeHelper has to be created before darkMode is read from it two lines below.
        this.themeHelper = new ThemePreferences(context);
        this.cacheDao = cacheDao;
        this.dataSource = dataSource;
        this.darkMode = themeHelper.isDarkTheme();
        this.fontManager = new FontManager(activity);
    }

    /**
     * Shows a non-cancelable dialog whose title and positive caption both come from getLogin(),
     * with msg as the body. The positive text routes action "105" through a new IntentRouter and
     * leaves the dialog showing. The cancel text dismisses the dialog.
     */
    public void showDialog(String msg, boolean finish) {
        AppSettings ui = dataSource.getAppConfig();
        StringResources t = dataSource.getAppText();
        String type = ui.getDialogType();
        // The style resource is chosen by AppUtils from both the dialog type and the dark-mode
        // flag.
        int resId = AppUtils.dialogStyleRes(type, darkMode);

        final View dialogView = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog alertDialog;
        // Only the exact, case-sensitive string "bottom" yields a bottom sheet. getDialogType()
        // must not be null, because equals is called on it.
        if (type.equals("bottom")) {
            alertDialog = new BottomSheetDialog(activity, resId);
        } else {
            alertDialog = new Dialog(activity, resId);
        }
        alertDialog.setContentView(dialogView);
        // Back press and outside taps can't close it, so the cancel caption is the only way to
        // dismiss this dialog.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. Bottom sheets skip this call
            // and keep their own sizing.
            alertDialog.getWindow().setLayout(-1, -2);
        }

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeButton = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView descriptionView = dialogView.findViewById(R.id.desc);

        dialogBackground.setBackground(AppUtils.buildBackground(activity, darkMode, ui));

        iconView.setIcon(AppUtils.iconFromName(ui.getDialogIconCode()));
        iconView.setColorFilter(AppUtils.parseColor(ui.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // The close icon stays hidden, in line with the non-cancelable setting above.
        closeButton.setVisibility(View.GONE);

        // Buttons use the regular weight and the title uses bold, both through
        // StyleUtils.applyFont. The description instead gets the environment font directly from
        // fontManager.
        StyleUtils.applyFont(ui, fontManager, false, okButtonText);
        StyleUtils.applyFont(ui, fontManager, false, cancelButtonText);
        StyleUtils.applyFont(ui, fontManager, false, neutralButtonText);
        StyleUtils.applyFont(ui, fontManager, true, titleView);
        descriptionView.setTypeface(fontManager.getTypeface(ui.getFontOfAppEnvironment(), false));

        titleView.setText(t.getLogin());
        descriptionView.setText(msg);

        titleView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogHeaderColor(), 5));
        descriptionView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogTextColor(), 4));

        okButtonText.setText(t.getLogin());

        cancelButtonText.setText(t.getCancel());

        okButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNeutralBtnColor()));

        // The configured radius is parsed by parseIntOrZero, converted from dp to pixels, then
        // passed through applyCardRadius for ok and then for cancel. The neutral card takes
        // whatever the second call returns, so all three cards end up sharing that last value.
        int r = AppUtils.dpToPx(AppUtils.parseIntOrZero(ui.getAppEnvironmentCardRadius()));
        r = StyleUtils.applyCardRadius(okButton, r, ui);
        r = StyleUtils.applyCardRadius(cancelButton, r, ui);
        neutralButton.setRadius(r);

        okButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));

        // Only ok and cancel are shown here, and the neutral caption gets no click handler.
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);

        // Handlers are attached to the caption TextViews rather than the CardViews. This one
        // doesn't dismiss, so the routed action starts while the dialog is still open.
        okButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter router = new IntentRouter(dataSource, cacheDao, activity, container);
                router.handleAction("105", "");
            }
        });

        cancelButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // When finish is true, the dialog is dismissed and then the activity is finished.
                if (finish) {
                    alertDialog.dismiss();
                    activity.finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        // The direction is RTL only for the exact value "rtl". Any other value, including an empty
        // string, gives LTR.
        if (alertDialog.getWindow() != null) {
            if (ui.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        alertDialog.show();

    }


    /**
     * Shows a dialog with a fixed look that ignores AppSettings: the NormalDialog style, a white
     * rounded background, dark grey text, a single "OK" caption and RTL layout. OK dismisses the
     * dialog and then calls dialogCallback.onOk() when a callback was given. When cancelable is
     * false, OK is the only way to close it.
     */
    public void showMessageDialog(String title, String message, boolean cancelable, DialogCallback dialogCallback) {
        final View dialogView = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog alertDialog = new Dialog(activity, R.style.NormalDialog);
        alertDialog.setContentView(dialogView);
        alertDialog.setCancelable(cancelable);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        alertDialog.getWindow().setLayout(-1, -2);
        LinearLayout dialogBackground = (LinearLayout) dialogView.findViewById(R.id.dialog_background);
        ImageView iconView = (IconicsImageView) dialogView.findViewById(R.id.icon);
        ImageView closeButton = (IconicsImageView) dialogView.findViewById(R.id.close);
        TextView okButtonText = (TextView) dialogView.findViewById(R.id.ok_btn_text);
        CardView okButton = (CardView) dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = (CardView) dialogView.findViewById(R.id.cancel_btn);
        FrameLayout neutralButton = (CardView) dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = (TextView) dialogView.findViewById(R.id.title);
        TextView descriptionView = (TextView) dialogView.findViewById(R.id.desc);

        GradientDrawable shapeDrawable = new GradientDrawable();
        // The corner radius is fixed at 10 dp, converted to pixels.
        shapeDrawable.setCornerRadius(AppUtils.dpToPx(10));
        int color = App.defaultValue;
        shapeDrawable.setColor(AppUtils.parseColor("#ffffff"));
        dialogBackground.setBackground(shapeDrawable);
        iconView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        titleView.setText(title);
        descriptionView.setText(message);
        titleView.setTextColor(AppUtils.parseColor("#303030"));
        descriptionView.setTextColor(AppUtils.parseColor("#303030"));
        okButtonText.setText("OK");
        okButton.setCardBackgroundColor(AppUtils.parseColor("#D31D80E3"));
        // Icon, close, neutral and cancel are all hidden, leaving OK as the only control.
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        okButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onOk();
                }
            }
        });
        // The direction is set straight on the decor view and is always RTL, whatever
        // getAppLayoutsDirection() says.
        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertDialog.show();

    }

    /**
     * A general-purpose dialog in which each of ok, cancel and neutral appears only when its
     * caption is non-empty. Each handler dismisses the dialog and then calls the matching
     * DialogCallback method; dialogCallback may be null. For example, oKText "Yes", cancelText
     * "No" and neutralText "" give two buttons: Yes calls onOk() and No calls onCancel(). None of
     * the string arguments may be null, because each is trimmed or compared with equals.
     */
    public void showCustomDialog(boolean cancelable, String title, String message, String oKText,
                                 String cancelText, String neutralText, DialogCallback dialogCallback) {
        AppSettings ui = dataSource.getAppConfig();
        StringResources t = dataSource.getAppText();
        String type = ui.getDialogType();
        int resId = AppUtils.dialogStyleRes(type, darkMode);

        final View dialogView = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog alertDialog;
        if (type.equals("bottom")) {
            alertDialog = new BottomSheetDialog(activity, resId);
        } else {
            alertDialog = new Dialog(activity, resId);
        }
        alertDialog.setContentView(dialogView);
        alertDialog.setCancelable(cancelable);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            alertDialog.getWindow().setLayout(-1, -2);
        }

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeButton = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView descriptionView = dialogView.findViewById(R.id.desc);

        dialogBackground.setBackground(AppUtils.buildBackground(activity, darkMode, ui));

        iconView.setIcon(AppUtils.iconFromName(ui.getDialogIconCode()));
        iconView.setColorFilter(AppUtils.parseColor(ui.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // The close icon is wired only for cancelable dialogs. Tapping it dismisses the dialog
        // without calling any DialogCallback method.
        if (cancelable) {
            // When closeIconEquals is true the close icon is hidden, but its icon, tint and handler are still
            // set below.
            if (StyleUtils.closeIconEquals(ui, "")) {
                closeButton.setVisibility(View.GONE);
            }
            closeButton.setIcon(AppUtils.iconFromName(ui.getDialogCloseIconCode()));
            closeButton.setColorFilter(AppUtils.parseColor(ui.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            closeButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        StyleUtils.applyFont(ui, fontManager, false, okButtonText);
        StyleUtils.applyFont(ui, fontManager, false, cancelButtonText);
        StyleUtils.applyFont(ui, fontManager, false, neutralButtonText);
        StyleUtils.applyFont(ui, fontManager, true, titleView);
        descriptionView.setTypeface(fontManager.getTypeface(ui.getFontOfAppEnvironment(), false));


        // The title is trimmed, so a title of only spaces counts as blank and hides the icon along
        // with the title.
        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        descriptionView.setText(message);

        titleView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogHeaderColor(), 5));
        descriptionView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogTextColor(), 4));

        okButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNeutralBtnColor()));

        int r = AppUtils.dpToPx(AppUtils.parseIntOrZero(ui.getAppEnvironmentCardRadius()));
        r = StyleUtils.applyCardRadius(okButton, r, ui);
        r = StyleUtils.applyCardRadius(cancelButton, r, ui);
        neutralButton.setRadius(r);

        okButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));


        // Button captions are compared untrimmed, so a caption of " " still shows a button, just
        // with blank text, unlike the trimmed title check.
        if (oKText.equals("")) {
            okButton.setVisibility(View.GONE);
        } else {
            okButtonText.setText(oKText);
        }
        // The message is also checked untrimmed: "" hides the description, while " " keeps it
        // visible.
        if (message.equals("")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        if (cancelText.equals("")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButtonText.setText(cancelText);
        }
        if (neutralText.equals("")) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButtonText.setText(neutralText);
        }
        // Each handler requests dismiss() before it calls the callback, and it skips the callback
        // when none was given.
        okButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onOk();
                }
            }
        });
        cancelButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
            }
        });
        neutralButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onNeutral();
                }
            }
        });


        if (alertDialog.getWindow() != null) {
            if (ui.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        alertDialog.show();

    }

    /**
     * Shows a single-button dialog. OK only dismisses.
     */
    public void showInfoDialog(String title, String message, boolean cancelable) {
        // Built the same way as showCustomDialog, except that the caption comes from getOk(),
        // cancel and neutral are always hidden, and OK only dismisses.
        AppSettings ui = dataSource.getAppConfig();
        StringResources t = dataSource.getAppText();
        String type = ui.getDialogType();
        int resId = AppUtils.dialogStyleRes(type, darkMode);

        final View dialogView = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog alertDialog;
        if (type.equals("bottom")) {
            alertDialog = new BottomSheetDialog(activity, resId);
        } else {
            alertDialog = new Dialog(activity, resId);
        }
        alertDialog.setContentView(dialogView);
        alertDialog.setCancelable(cancelable);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            alertDialog.getWindow().setLayout(-1, -2);
        }

        LinearLayout dialogBackground = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeButton = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView descriptionView = dialogView.findViewById(R.id.desc);

        dialogBackground.setBackground(AppUtils.buildBackground(activity, darkMode, ui));

        iconView.setIcon(AppUtils.iconFromName(ui.getDialogIconCode()));
        iconView.setColorFilter(AppUtils.parseColor(ui.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        if (cancelable) {
            if (StyleUtils.closeIconEquals(ui, "")) {
                closeButton.setVisibility(View.GONE);
            }
            closeButton.setIcon(AppUtils.iconFromName(ui.getDialogCloseIconCode()));
            closeButton.setColorFilter(AppUtils.parseColor(ui.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            closeButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        StyleUtils.applyFont(ui, fontManager, false, okButtonText);
        StyleUtils.applyFont(ui, fontManager, false, cancelButtonText);
        StyleUtils.applyFont(ui, fontManager, false, neutralButtonText);
        StyleUtils.applyFont(ui, fontManager, true, titleView);
        descriptionView.setTypeface(fontManager.getTypeface(ui.getFontOfAppEnvironment(), false));


        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        descriptionView.setText(message);

        // Here the message is trimmed before the emptiness check, so text made only of whitespace
        // hides the description. showCustomDialog does not trim it.
        if (message.trim().equals("")) {
            descriptionView.setVisibility(View.GONE);
        }

        titleView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogHeaderColor(), 5));
        descriptionView.setTextColor(AppUtils.resolveTextColor(activity, darkMode, ui.getDialogTextColor(), 4));

        okButtonText.setText(t.getOk());

        okButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtils.parseColor(ui.getDialogNeutralBtnColor()));

        int r = AppUtils.dpToPx(AppUtils.parseIntOrZero(ui.getAppEnvironmentCardRadius()));
        r = StyleUtils.applyCardRadius(okButton, r, ui);
        r = StyleUtils.applyCardRadius(cancelButton, r, ui);
        neutralButton.setRadius(r);

        okButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtils.parseColor(ui.getAppOnButtonTextColor()));

        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        okButtonText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (alertDialog.getWindow() != null) {
            if (ui.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(alertDialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        alertDialog.show();
    }

    /**
     * Scans the list in order and returns the id of the first Category whose name equals name
     * exactly. When nothing matches, or the list is empty, it returns 1, the same value a category
     * with id 1 would give. A null list throws.
     */
    public final int findValueByName(List<Category> b, String name) {
        for (Category item : b) {
            if (item.getName().equals(name)) {
                return item.getId();
            }
        }
        return 1;
    }

    /**
     * Receives the button the user chose: all three methods from showCustomDialog, and onOk only
     * from showMessageDialog. Each method runs after dismiss() has been called.
     */
    public interface DialogCallback {
        void onOk();

        void onCancel();

        void onNeutral();
    }

    /**
     * Declares no methods; it only gives the field of the same name its type.
     */
    public interface DismissListener {

    }

    /**
     * Declares no methods; it only gives the field of the same name its type.
     */
    public interface ActionListener {

    }

    public interface ShowListener {

    }

    public interface StateListener {

    }

    public interface UpdateCallback {

    }

}
