/*
 * Turns values read from AppSettings into styling for views, windows and dialogs: colours are
 * parsed or resolved through AppUtils, radii are converted from dp with AppUtils.dpToPx, and fonts
 * are fetched from a FontManager. Each group has one method that does the work, followed by names
 * that only pass their arguments on to it. Many of these are overloads of a shared name, told
 * apart only by their parameter lists, such as the four applyTextStyle forms. The class has no
 * fields, and every call rereads the settings it is given. Apart from the views, windows, lists
 * and maps it is handed, it writes only to SharedPreferences and ThemePreferences.
 */
package app.style;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

import app.data.ThemePreferences;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ProductInfo;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;

/**
 * Small steps that the screens repeat: fonts and colours from AppSettings, bar colours, layout
 * direction, the night-mode checks, dialog setup, preferences, request maps and strings. Each
 * step is written once; the other names it is called by hand on to it.
 */
public class StyleUtils {

    // ---- Fonts ----

    public static void applyFont(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) {
        // The bold flag goes to FontManager together with the app-environment font name, so one
        // font setting serves both weights. The typeface set here replaces any typeface the view
        // had before.
        textView.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(), bold));
    }

    /**
     * Each name in this group forwards to applyFont unchanged. The EditText forms below reach the
     * same code, because an EditText is a TextView.
     */
    public static void applyTypeface(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    public static void applyFontToView(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    public static void applyFontStyle(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    public static void styleTextView(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    public static void applyTextFont(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    public static void fontForTextView(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    /**
     * applyTextStyle with this parameter list sets the font. The same name with other parameter
     * lists sets a text colour, a button colour or a like count, and the compiler picks the form
     * from the argument types.
     */
    public static void applyTextStyle(AppSettings settings, FontManager fontManager, boolean bold, TextView textView) { applyFont(settings, fontManager, bold, textView); }
    /**
     * The EditText forms differ from the TextView ones only in their declared parameter type, and
     * all of them end in applyFont.
     */
    public static void applyInputFont(AppSettings settings, FontManager fontManager, boolean bold, EditText editText) { applyFont(settings, fontManager, bold, editText); }
    public static void applyFontToEditText(AppSettings settings, FontManager fontManager, boolean bold, EditText editText) { applyFont(settings, fontManager, bold, editText); }
    public static void styleEditText(AppSettings settings, FontManager fontManager, boolean bold, EditText editText) { applyFont(settings, fontManager, bold, editText); }
    public static void applyFontToInput(AppSettings settings, FontManager fontManager, boolean bold, EditText editText) { applyFont(settings, fontManager, bold, editText); }
    public static void applyEditTextTypeface(AppSettings settings, FontManager fontManager, boolean bold, EditText editText) { applyFont(settings, fontManager, bold, editText); }

    // ---- Text colours: level is the shade used by the dark theme ----

    public static void applyTextColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) {
        // The app-environment text colour string, the dark flag and the level go to
        // AppUtils.resolveTextColor. The colour int it returns is what the view gets.
        textView.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTextColor(), level));
    }

    /**
     * These six forward unchanged to applyTextColor, so applySubTextColor and applyHighlightColor
     * give the same colour as applyTextColor. Only applySecondaryTextColor and applyColor read
     * other settings.
     */
    public static void applyTextStyle(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }
    public static void applyTextLevel(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }
    public static void applyActivityTextColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }
    public static void applySubTextColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }
    public static void applyHighlightColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }
    public static void applyColorStyle(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyTextColor(settings, context, darkMode, level, textView); }

    public static void applySecondaryTextColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) {
        // Takes the same path as applyTextColor but starts from the transparent text colour
        // setting. With the same darkMode and level, the two methods differ only in that source
        // string.
        textView.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTransparentTextColor(), level));
    }

    /**
     * All four forward to applySecondaryTextColor. This includes applyAccentColor, which therefore
     * reads no accent setting.
     */
    public static void applyHintTextLevel(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applySecondaryTextColor(settings, context, darkMode, level, textView); }
    public static void applyActivityDateColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applySecondaryTextColor(settings, context, darkMode, level, textView); }
    public static void applyAccentColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applySecondaryTextColor(settings, context, darkMode, level, textView); }
    public static void applyTextStyleColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applySecondaryTextColor(settings, context, darkMode, level, textView); }

    // Item titles in the lists
    public static void applyColor(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) {
        // Reads the in-list title colour setting instead of the app-environment one.
        textView.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getInlistTitleTextColor(), level));
    }

    /**
     * applyTheme here changes only this TextView's colour, through applyColor.
     */
    public static void applyTextLayout(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyColor(settings, context, darkMode, level, textView); }
    public static void applyTheme(AppSettings settings, Context context, boolean darkMode, int level, TextView textView) { applyColor(settings, context, darkMode, level, textView); }

    // ---- Buttons ----

    public static void applyButtonTextColor(AppSettings settings, TextView textView) {
        // Parses the on-button text colour string and sets it with no dark-mode step, so this
        // colour is the same in both themes.
        textView.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
    }

    /**
     * Every name in this group forwards to applyButtonTextColor. applyTextSize and applyFontSize
     * therefore set the colour and leave the text size unchanged.
     */
    public static void applyButtonTextStyle(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyClickableTextColor(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyButtonStyle(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyPlainText(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyCallToActionStyle(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyTextStyle(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyTextSize(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }
    public static void applyFontSize(AppSettings settings, TextView textView) { applyButtonTextColor(settings, textView); }

    public static void applyButtonBackground(AppSettings settings, CardView cardView) {
        // The card fill comes from the main elements colour, the same setting applyButtonDrawable
        // uses, so cards and drawable buttons match.
        cardView.setCardBackgroundColor(AppUtils.parseColor(settings.getMainAppElementsColor()));
    }

    /**
     * applyCardBackground and applyButtonColor also exist with other parameter lists. These
     * CardView forms all reach applyButtonBackground.
     */
    public static void applyCardStyle(AppSettings settings, CardView cardView) { applyButtonBackground(settings, cardView); }
    public static void applyButtonColor(AppSettings settings, CardView cardView) { applyButtonBackground(settings, cardView); }
    public static void setCardStyle(AppSettings settings, CardView cardView) { applyButtonBackground(settings, cardView); }
    public static void applyElementsColor(AppSettings settings, CardView cardView) { applyButtonBackground(settings, cardView); }
    public static void applyCardBackground(AppSettings settings, CardView cardView) { applyButtonBackground(settings, cardView); }

    public static void applyButtonDrawable(AppSettings settings, GradientDrawable drawable) {
        // GradientDrawable.setColor sets a solid fill, which replaces any gradient colours set
        // before.
        drawable.setColor(AppUtils.parseColor(settings.getMainAppElementsColor()));
    }

    public static void applyBackgroundColor(AppSettings settings, GradientDrawable drawable) { applyButtonDrawable(settings, drawable); }
    public static void applyButtonColor(AppSettings settings, GradientDrawable drawable) { applyButtonDrawable(settings, drawable); }
    public static void applyDefaultBackground(AppSettings settings, GradientDrawable drawable) { applyButtonDrawable(settings, drawable); }
    /**
     * applyStrokeColor forwards to applyButtonDrawable, so it sets the fill and leaves the stroke
     * as it was.
     */
    public static void applyStrokeColor(AppSettings settings, GradientDrawable drawable) { applyButtonDrawable(settings, drawable); }

    // Sets the card's radius and returns the radius from the settings for the next card
    public static int applyCardRadius(CardView cardView, float radius, AppSettings settings) {
        // The card gets the caller's radius, while the returned value is computed from the
        // settings alone. Example: a card radius setting of "12" returns dpToPx(12), whatever
        // radius was passed in.
        cardView.setRadius(radius);
        return AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius()));
    }

    // ---- Backgrounds ----

    public static void applyBackgroundColor(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) {
        // Two AppSettings are taken. settings goes to resolveBackgroundColor as it is, while
        // colors only supplies the boxes background colour; a caller may pass one object for both.
        drawable.setColor(AppUtils.resolveBackgroundColor(settings, context, darkMode, colors.getAppEnvironmentBoxesBackgroundColor(), level));
    }

    /**
     * These five forward unchanged. applyCardBackground with this parameter list fills a drawable,
     * unlike its CardView overload.
     */
    public static void applyBackgroundDrawable(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) { applyBackgroundColor(settings, colors, context, darkMode, level, drawable); }
    public static void applyInputBackground(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) { applyBackgroundColor(settings, colors, context, darkMode, level, drawable); }
    public static void setBackgroundStyle(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) { applyBackgroundColor(settings, colors, context, darkMode, level, drawable); }
    public static void applyCardBackground(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) { applyBackgroundColor(settings, colors, context, darkMode, level, drawable); }
    public static void applyBorderBackground(AppSettings settings, AppSettings colors, Context context, boolean darkMode, int level, GradientDrawable drawable) { applyBackgroundColor(settings, colors, context, darkMode, level, drawable); }

    // The icon is tinted; the caller sets the radius and colour of the returned background
    public static GradientDrawable createTintedDrawable(ImageView imageView, int color, PorterDuff.Mode mode) {
        // The tint is set on the ImageView itself. The returned GradientDrawable is new on each
        // call and attached to nothing until the caller uses it.
        imageView.setColorFilter(color, mode);
        return new GradientDrawable();
    }

    /**
     * All five names forward here. createRoundedDrawable therefore also tints the icon and returns
     * a drawable with no radius set.
     */
    public static GradientDrawable tintIcon(ImageView imageView, int color, PorterDuff.Mode mode) { return createTintedDrawable(imageView, color, mode); }
    public static GradientDrawable tintIconAndCreateBackground(ImageView imageView, int color, PorterDuff.Mode mode) { return createTintedDrawable(imageView, color, mode); }
    public static GradientDrawable tintDrawable(ImageView imageView, int color, PorterDuff.Mode mode) { return createTintedDrawable(imageView, color, mode); }
    public static GradientDrawable tintIconDrawable(ImageView imageView, int color, PorterDuff.Mode mode) { return createTintedDrawable(imageView, color, mode); }
    public static GradientDrawable createRoundedDrawable(ImageView imageView, int color, PorterDuff.Mode mode) { return createTintedDrawable(imageView, color, mode); }

    // ---- Corner radius ----

    public static float getCornerRadius(AppSettings settings) {
        // The int from dpToPx widens to float. Example: a card radius setting of "8" gives
        // dpToPx(8).
        return AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius()));
    }

    /**
     * Buttons, fields, cards and inputs all share this one card radius setting through these
     * names.
     */
    public static float cornerRadius(AppSettings settings) { return getCornerRadius(settings); }
    public static float getButtonRadius(AppSettings settings) { return getCornerRadius(settings); }
    public static float fieldCornerRadius(AppSettings settings) { return getCornerRadius(settings); }
    public static float getCardRadius(AppSettings settings) { return getCornerRadius(settings); }
    public static float inputCornerRadius(AppSettings settings) { return getCornerRadius(settings); }

    public static float dialogCornerRadius(AppSettings settings, int defaultValue) {
        // parseIntOr reads the dialog radius setting, with defaultValue passed for it to return
        // instead, and dpToPx converts whichever number comes back.
        return AppUtils.dpToPx(AppUtils.parseIntOr(settings.getDialogCornerRadius(), defaultValue));
    }

    public static float scaledRadius(AppSettings settings, int defaultValue) { return dialogCornerRadius(settings, defaultValue); }
    /**
     * dpToFloat and getScaledDimension also read the dialog radius setting; they do not convert an
     * arbitrary dp value.
     */
    public static float dpToFloat(AppSettings settings, int defaultValue) { return dialogCornerRadius(settings, defaultValue); }
    public static float getScaledDimension(AppSettings settings, int defaultValue) { return dialogCornerRadius(settings, defaultValue); }

    // ---- Other views ----

    public static void applyLoadingColor(AppSettings settings, AVLoadingIndicatorView loadingView) {
        // The loading colour setting is parsed and set as the indicator colour, with no dark-mode
        // step.
        loadingView.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));
    }

    /**
     * All four names forward to applyLoadingColor.
     */
    public static void applyIndicatorColor(AppSettings settings, AVLoadingIndicatorView loadingView) { applyLoadingColor(settings, loadingView); }
    public static void applyLoaderColor(AppSettings settings, AVLoadingIndicatorView loadingView) { applyLoadingColor(settings, loadingView); }
    public static void setLoadingColor(AppSettings settings, AVLoadingIndicatorView loadingView) { applyLoadingColor(settings, loadingView); }
    public static void tintLoadingIndicator(AppSettings settings, AVLoadingIndicatorView loadingView) { applyLoadingColor(settings, loadingView); }

    public static void applyCurrencySymbol(AppSettings settings, ImageView imageView) {
        // currencyIconRes maps the currency symbol setting to a drawable resource id, which
        // replaces the image. No tint is applied, so applyImageTint only swaps the image.
        imageView.setImageResource(AppUtils.currencyIconRes(settings.getCurrencySymbol()));
    }

    public static void applyImageStyle(AppSettings settings, ImageView imageView) { applyCurrencySymbol(settings, imageView); }
    public static void applyImageTint(AppSettings settings, ImageView imageView) { applyCurrencySymbol(settings, imageView); }
    public static void applyCurrencyIconStyle(AppSettings settings, ImageView imageView) { applyCurrencySymbol(settings, imageView); }

    /**
     * Formats the like counter with the app's number settings. applyViewCount and the ProductInfo
     * form of applyTextStyle write this same like count.
     */
    public static void bindLikeCount(ProductInfo item, AppSettings settings, TextView textView) {
        textView.setText(AppUtils.formatNumber(settings, item.getLikeCounter()));
    }

    public static void applyViewCount(ProductInfo item, AppSettings settings, TextView textView) { bindLikeCount(item, settings, textView); }
    public static void applyProductStyle(ProductInfo item, AppSettings settings, TextView textView) { bindLikeCount(item, settings, textView); }
    public static void setLikeCount(ProductInfo item, AppSettings settings, TextView textView) { bindLikeCount(item, settings, textView); }
    public static void applyTextStyle(ProductInfo item, AppSettings settings, TextView textView) { bindLikeCount(item, settings, textView); }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        // A new DefaultItemAnimator is set on each call, replacing any animator the list had.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * fixFor_RTL forwards here, so it only sets the item animator.
     */
    public static void fixFor_RTL(RecyclerView recyclerView) { configureRecyclerView(recyclerView); }

    public static String textOf(TextView textView) {
        // Leading and trailing whitespace is trimmed. Example: "  12 " reads as "12", and a field
        // of only spaces reads as an empty string.
        return textView.getText().toString().trim();
    }

    public static String getText(TextView textView) { return textOf(textView); }
    public static String getTrimmedText(TextView textView) { return textOf(textView); }

    public static void addColorRes(Context context, int colorRes, List<Integer> colors) {
        // ContextCompat.getColor resolves the colour resource against the context's theme, and the
        // resulting int is appended. An unknown id throws Resources.NotFoundException.
        colors.add(ContextCompat.getColor(context, colorRes));
    }

    // ---- Status and navigation bars ----

    public static void applyStatusBarColor(AppSettings settings, Window window) {
        // The colour is parsed from the action bar setting. This call changes only the colour and
        // leaves the system UI flags alone.
        window.setStatusBarColor(AppUtils.parseColor(settings.getActionBarColor()));
    }

    public static void setStatusBarColor(AppSettings settings, Window window) { applyStatusBarColor(settings, window); }
    public static void applyStatusBarDefault(AppSettings settings, Window window) { applyStatusBarColor(settings, window); }
    public static void setStatusBarDefault(AppSettings settings, Window window) { applyStatusBarColor(settings, window); }
    public static void setDefaultStatusBar(AppSettings settings, Window window) { applyStatusBarColor(settings, window); }
    public static void applyDefaultStatusBar(AppSettings settings, Window window) { applyStatusBarColor(settings, window); }

    public static void applyNavigationBarColor(AppSettings settings, Window window) {
        // Uses the navigation bar setting, which is separate from the action bar colour used for
        // the status bar.
        window.setNavigationBarColor(AppUtils.parseColor(settings.getNavigationbarColor()));
    }

    /**
     * These five names only forward to applyNavigationBarColor.
     */
    public static void setNavigationBarColor(AppSettings settings, Window window) { applyNavigationBarColor(settings, window); }
    public static void applyNavBarDefault(AppSettings settings, Window window) { applyNavigationBarColor(settings, window); }
    public static void setNavBarDefault(AppSettings settings, Window window) { applyNavigationBarColor(settings, window); }
    public static void setDefaultNavigationBar(AppSettings settings, Window window) { applyNavigationBarColor(settings, window); }
    public static void applyDefaultNavBar(AppSettings settings, Window window) { applyNavigationBarColor(settings, window); }

    public static void applyDarkStatusBarColor(AppSettings settings, Window window) {
        // In the dark theme both bars take the dark action bar background setting, so the status
        // bar and the navigation bar end up the same colour.
        window.setStatusBarColor(AppUtils.parseColor(settings.getDarkThemeMainActionbarBackgroundColor()));
    }

    public static void setDarkStatusBarColor(AppSettings settings, Window window) { applyDarkStatusBarColor(settings, window); }
    public static void applyDarkStatusBar(AppSettings settings, Window window) { applyDarkStatusBarColor(settings, window); }
    public static void setDarkStatusBar(AppSettings settings, Window window) { applyDarkStatusBarColor(settings, window); }
    public static void applyStatusBarNight(AppSettings settings, Window window) { applyDarkStatusBarColor(settings, window); }
    public static void setStatusBarForDark(AppSettings settings, Window window) { applyDarkStatusBarColor(settings, window); }

    public static void applyDarkNavigationBarColor(AppSettings settings, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(settings.getDarkThemeMainActionbarBackgroundColor()));
    }

    public static void setDarkNavigationBarColor(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }
    public static void applyDarkNavigationBar(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }
    public static void setDarkNavigationBar(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }
    public static void applyDarkNavBar(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }
    public static void applyNavBarNight(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }
    public static void setNavBarForDark(AppSettings settings, Window window) { applyDarkNavigationBarColor(settings, window); }

    // flags: the decor view's flags with the light-bar bit cleared
    public static void applyDarkStatusBar(View decorView, int flags, AppSettings settings, Window window) {
        // setSystemUiVisibility replaces every system UI flag with the given value, so flags must
        // carry any bits that should stay set. The colour is applied after the flags.
        decorView.setSystemUiVisibility(flags);
        applyDarkStatusBarColor(settings, window);
    }

    /**
     * setDarkStatusBar and applyDarkStatusBar also exist with only settings and a window. These
     * four-argument forms set the flags as well.
     */
    public static void setDarkStatusBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void applyStatusBarFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void setSystemUiAndDarkStatusBarColor(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void setUiVisibilityAndDarkStatusBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void setUiFlagsAndDarkStatusBarColor(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void applyDarkStatusBarFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void setDarkStatusBarWithFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }
    public static void setVisibilityWithDarkStatusBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkStatusBar(decorView, flags, settings, window); }

    public static void applyDarkNavigationBar(View decorView, int flags, AppSettings settings, Window window) {
        // Does the same two steps for the navigation bar: the flags first, then the dark colour.
        decorView.setSystemUiVisibility(flags);
        applyDarkNavigationBarColor(settings, window);
    }

    public static void setDarkNavigationBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void applyNavBarFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void setSystemUiAndDarkNavigationBarColor(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void setUiVisibilityAndDarkNavigationBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void setUiFlagsAndDarkNavigationBarColor(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void applyDarkNavigationBarFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void setDarkNavigationBarWithFlags(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }
    public static void setVisibilityWithDarkNavigationBar(View decorView, int flags, AppSettings settings, Window window) { applyDarkNavigationBar(decorView, flags, settings, window); }

    // ---- Screen flags ----

    public static boolean secureScreenEquals(AppSettings settings, String value) {
        // Compares the setting with value exactly, case included; a null value gives false.
        return settings.getPreventTakeScreenshotAndScreenRecord().equals(value);
    }

    /**
     * All ten names forward to secureScreenEquals, and none of them sets any window flag.
     */
    public static boolean isSecureScreen(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isSecureFlagEnabled(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean screenSecurityEquals(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isScreenshotDisabled(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isScreenshotProtected(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isSecureFlagSet(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isSecureWindow(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isSecureWindowEnabled(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean isSecureScreenEnabled(AppSettings settings, String value) { return secureScreenEquals(settings, value); }
    public static boolean secureFlagEquals(AppSettings settings, String value) { return secureScreenEquals(settings, value); }

    // ---- Layout direction: 1 is RTL, 0 is LTR ----

    public static void setLayoutDirection(Activity activity, int direction) {
        // The direction is set on the whole decor view, so child views that inherit their
        // direction take it.
        activity.getWindow().getDecorView().setLayoutDirection(direction);
    }

    /**
     * setLayoutDirection also has a Dialog overload below, and the compiler picks the form by
     * argument type.
     */
    public static void applyLayoutDirection(Activity activity, int direction) { setLayoutDirection(activity, direction); }
    public static void setActivityLayoutDirection(Activity activity, int direction) { setLayoutDirection(activity, direction); }

    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        // The dialog's window must exist at this point. Its decor view takes the direction the
        // same way an activity's does.
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }

    public static void setLayoutDirection(Dialog dialog, int direction) { setDialogLayoutDirection(dialog, direction); }
    public static void setDialogDirection(Dialog dialog, int direction) { setDialogLayoutDirection(dialog, direction); }
    public static void setDirection(Dialog dialog, int direction) { setDialogLayoutDirection(dialog, direction); }

    // ---- Theme and night mode ----

    public static ThemePreferences createThemePreferences(AppCompatActivity activity, Context context) {
        // A new ThemePreferences is built from context on each call.
        return new ThemePreferences(context);
    }

    /**
     * All five names build a new ThemePreferences through createThemePreferences.
     */
    public static ThemePreferences newThemePreferences(AppCompatActivity activity, Context context) { return createThemePreferences(activity, context); }
    public static ThemePreferences getThemePreferences(AppCompatActivity activity, Context context) { return createThemePreferences(activity, context); }
    public static ThemePreferences themePreferencesOf(AppCompatActivity activity, Context context) { return createThemePreferences(activity, context); }
    public static ThemePreferences preferencesFor(AppCompatActivity activity, Context context) { return createThemePreferences(activity, context); }
    public static ThemePreferences newThemePrefs(AppCompatActivity activity, Context context) { return createThemePreferences(activity, context); }

    // With R.string.night_mode and "night": true when the resources in use are the night ones
    public static boolean resourceStringEquals(Context context, int resId, String value) {
        // getString returns the text for the configuration in use, so the answer follows the
        // resource qualifiers active now. An unknown resId throws Resources.NotFoundException.
        return context.getString(resId).equals(value);
    }

    /**
     * These thirteen names only forward. isNightMode and isDeviceNightMode also have overloads
     * below that take ThemePreferences and also store a preference.
     */
    public static boolean isNightMode(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isDeviceNightMode(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean stringResourceEquals(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isSystemNightMode(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean checkNightMode(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean stringMatches(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isNightModeActive(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isResourceString(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isStringResourceEqual(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean resolveNightMode(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean hasNightModeOnDevice(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean isSystemNight(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }
    public static boolean stringEquals(Context context, int resId, String value) { return resourceStringEquals(context, resId, value); }

    // Stores whether the theme follows the OS, then checks the night resources as above
    public static boolean followSystemAndMatches(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) {
        // The preference is written before the check. The result does not depend on byOs, only on
        // the resources in use at call time.
        preferences.setDarkThemeByOS(byOs);
        return resourceStringEquals(context, resId, value);
    }

    public static boolean checkNightModeByOs(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemAndIsNight(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean setAutoDarkModeAndCheck(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    /**
     * isNightMode and isDeviceNightMode, when called with ThemePreferences first, take this path,
     * so they write the preference as well.
     */
    public static boolean isNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean isDeviceNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean isDeviceNightModeForPrefs(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean enableDarkThemeByOSAndCheckNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean enableDeviceThemeAndCheck(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean enableSystemThemeAndCheckNight(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followsOsNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemAndCheck(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean setFollowSystemAndMatch(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean resolveNightModeWithPrefs(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean setOsThemeAndCheckNightMode(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemThemeAndIsNight(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemAndCheckNight(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }
    public static boolean followSystemAndMatch(ThemePreferences preferences, boolean byOs, Context context, int resId, String value) { return followSystemAndMatches(preferences, byOs, context, resId, value); }

    // ---- Dialogs ----

    public static void setupDialog(Dialog dialog, LinearLayout root, boolean cancelable, int softInputMode) {
        // Sets the content first, then cancelable, then the soft input mode. The soft input mode
        // takes WindowManager.LayoutParams SOFT_INPUT_ values.
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setSoftInputMode(softInputMode);
    }

    /**
     * Both names run the same three steps as setupDialog.
     */
    public static void prepareDialog(Dialog dialog, LinearLayout root, boolean cancelable, int softInputMode) { setupDialog(dialog, root, cancelable, softInputMode); }
    public static void setupDialogContent(Dialog dialog, LinearLayout root, boolean cancelable, int softInputMode) { setupDialog(dialog, root, cancelable, softInputMode); }

    // With "" this is true when no close icon is set, and the dialog hides its close button
    public static boolean closeIconEquals(AppSettings settings, String value) {
        // Compares the close icon code setting with value exactly; a null value gives false.
        return settings.getDialogCloseIconCode().equals(value);
    }

    /**
     * Both names forward to closeIconEquals unchanged.
     */
    public static boolean dialogCloseIconEquals(AppSettings settings, String value) { return closeIconEquals(settings, value); }
    public static boolean shouldHideCloseIcon(AppSettings settings, String value) { return closeIconEquals(settings, value); }

    public static void showErrorToast(String prefix, String message, Context context) {
        // prefix and message are joined with no separator. Example: "Error: " and "timeout" show
        // "Error: timeout", and a null message shows "Error: null".
        Toast.makeText(context, prefix + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * All five names show the same short toast.
     */
    public static void showToast(String prefix, String message, Context context) { showErrorToast(prefix, message, context); }
    public static void showMessage(String prefix, String message, Context context) { showErrorToast(prefix, message, context); }
    public static void showError(String prefix, String message, Context context) { showErrorToast(prefix, message, context); }
    public static void showErrorMessage(String prefix, String message, Context context) { showErrorToast(prefix, message, context); }
    public static void showPrefixedToast(String prefix, String message, Context context) { showErrorToast(prefix, message, context); }

    // ---- Preferences, maps and strings ----

    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * All three names write through putString, and so through apply().
     */
    public static void putPreference(SharedPreferences preferences, String key, String value) { putString(preferences, key, value); }
    public static void savePreference(SharedPreferences preferences, String key, String value) { putString(preferences, key, value); }
    public static void saveStringPref(SharedPreferences preferences, String key, String value) { putString(preferences, key, value); }

    public static ContentValues contentValuesOf(String key, String value) {
        // Returns a new ContentValues holding one string pair on each call.
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    public static <V> HashMap<String, V> mapOf(String key1, V value1, String key2, V value2) {
        // The keys are put in order, so equal keys leave one entry holding value2. Example: ("a",
        // 1, "a", 2) gives a map with the single entry a=2.
        HashMap<String, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * All five names build the same two-entry map through mapOf.
     */
    public static <V> HashMap<String, V> hashMapOf(String key1, V value1, String key2, V value2) { return mapOf(key1, value1, key2, value2); }
    public static <V> HashMap<String, V> createMap(String key1, V value1, String key2, V value2) { return mapOf(key1, value1, key2, value2); }
    public static <V> HashMap<String, V> buildParamMap(String key1, V value1, String key2, V value2) { return mapOf(key1, value1, key2, value2); }
    public static <V> HashMap<String, V> newHashMap(String key1, V value1, String key2, V value2) { return mapOf(key1, value1, key2, value2); }
    public static <V> HashMap<String, V> paramsOf(String key1, V value1, String key2, V value2) { return mapOf(key1, value1, key2, value2); }

    /**
     * The two pairs go into the caller's map, with the same rule for equal keys as mapOf. The
     * returned device name comes from AppUtils and does not depend on the map.
     */
    public static String putPairsAndGetDeviceName(HashMap<String, String> map, String key1, String value1, String key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
        return AppUtils.getDeviceName();
    }

    public static StringBuilder builderOf(String text) {
        // new StringBuilder(String) throws NullPointerException when text is null.
        return new StringBuilder(text);
    }

    /**
     * All three names forward to builderOf, so they throw in the same way on null.
     */
    public static StringBuilder newStringBuilder(String text) { return builderOf(text); }
    public static StringBuilder startBuilder(String text) { return builderOf(text); }
    public static StringBuilder newBuilder(String text) { return builderOf(text); }

    public static StringBuilder newStringBuilder(String first, String second) {
        // append(null) adds the four characters "null". Example: ("a", null) gives "anull".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newStringBuilderOf(String first, String second) { return newStringBuilder(first, second); }

    public static StringBuilder newStringBuilder(String first, String second, String third) {
        // The parts are appended in argument order, so ("a", "b", "c") gives "abc".
        return new StringBuilder(first).append(second).append(third);
    }

    // Ends a "<field> " line with the "is required" text and the separator
    public static String finishLine(StringResources strings, StringBuilder builder, String separator) {
        // The builder is changed in place and also returned as text. Example: a builder holding
        // "Name " with separator "\n" becomes "Name " plus the is-required text plus a newline.
        return builder.append(strings.getIsRequired()).append(separator).toString();
    }

    public static String concat(String first, String second) {
        // A null part becomes "null" in the result, as Java string concatenation does.
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String buildMessage(String first, int number, String second) {
        // The int is written in decimal between the two strings. Example: ("Max ", 3, " items")
        // gives "Max 3 items".
        return first + number + second;
    }

    public static int calcItemTotal(CartItem item, int quantity) {
        // Reads only the price field. Example: price "2500" and quantity 3 give 7500.
        return quantity * AppUtils.parseIntOrZero(item.getPrice());
    }

    /**
     * Forwards to calcItemTotal unchanged.
     */
    public static int getTotalPrice(CartItem item, int quantity) { return calcItemTotal(item, quantity); }

    public static <T> T parseJson(String json, Class<T> type) {
        // A new Gson is made on each call. Null or empty json returns null, and malformed json
        // throws JsonSyntaxException.
        return new Gson().fromJson(json, type);
    }
}
