/*
 * Builds a contact form screen. On creation it loads the stored configuration and text, settles
 * dark or light theme, styles the system bars and window flags, then inflates the layout, binds
 * its views by hand and styles and labels each one. The theme outcome lands in the nightMode
 * field, which every later color call reads, so theme work must finish before any styling. Two
 * random numbers are drawn, kept in public fields and shown through a translated template beside
 * an input. The submit card gets its click listener only from the OnlineDAO completion callback,
 * and onDestroy closes the cache of the CacheDao opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.ContactSubmitClickListener;
import app.listeners.ContactUsCloseClickListener;
import app.databinding.ActivityContactUsBinding;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.data.CacheDao;
import app.model.StringResources;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.theme.FontManager;

/**
 * Every field is public, so any code holding this activity, such as the listeners given `this`
 * below, can reach the binding, the numbers and the data objects directly.
 */
public class ContactUsActivity extends AppCompatActivity {
    public OnlineDAO onlineDao;
    public CacheDao storage;
    public AppBootstrap appContainer;

    public AppSettings settings;
    public StringResources translations;
    public Context context;
    public AppCompatActivity activity;
    public FontManager fontManager;
    public ActivityContactUsBinding binding;
    /**
     * Set once per onCreate from AppUtils.randomInRange and then formatted into captchaTv; a
     * recreated activity draws a new pair.
     */
    public int captchaFirst;
    public int captchaSecond;
    public ThemePreferences prefs;
    /**
     * Starts from prefs.isDarkTheme() after theme detection and may be overwritten by the device
     * night-mode check on Android Q and later; every color call after that reads this value.
     */
    public boolean nightMode;

    /**
     * All setup happens here, in a fixed order: data objects, theme, system bars, window flags,
     * orientation and direction, then view binding and styling. On success it returns early; if
     * any required view is absent it ends in the NullPointerException at the bottom.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity and context are both this same instance, kept in fields so helpers needing an
        // Activity, AppCompatActivity or Context can all be given one.
        activity = this;

        this.context = this;
        storage = new CacheDao(this);
        prefs = new ThemePreferences(this.context);
        fontManager = new FontManager(this.context);
        // settings and translations are both read from this object on the next lines, so
        // getRootConfig must return non-null or onCreate fails there.
        appContainer = storage.getRootConfig();

        settings = appContainer.getAppConfig();
        translations = appContainer.getAppText();

        getLayoutInflater();
        new StringParser();

        //! Theme Detection
        {
            //! Theme Detection relative to OS Theme
            ThemePreferences detector =
                    StyleUtils.getThemePreferences(activity, activity);

            //! Detect Theme
            boolean isSelectedThemeChangedByUser;
            // Reads the raw stored flag through the detector's preferences; an absent key yields
            // the default empty string.
            String rr = detector.preferences.getString("DarkThemeChangedByUser", "");
            // Only a non-empty value other than "0" counts as a user choice: "" or "0" give false,
            // "1" gives true, and then the stored theme is left untouched.
            isSelectedThemeChangedByUser = (!rr.equals("") && !rr.equals("0"));

            // With no user choice, the app setting decides. "depend_on_device_but_yes" and
            // "depend_on_device_but_no" follow the device on Q and later and differ only in the
            // fallback on older devices; "yes" forces dark; any other value forces light.
            if (!isSelectedThemeChangedByUser) {
                //! Theme from app settings
                String theme = settings.getAppStartWithDarkTheme();
                if (theme.equals("depend_on_device_but_yes")) {
                    // The device night-mode query is used only from Android Q (API 29); older
                    // releases take the fixed fallback in the else branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        boolean isDeviceNightMode = StyleUtils.isDeviceNightModeForPrefs(
                                detector, true, activity, R.string.night_mode, "night");
                        if (isDeviceNightMode) {
                            detector.setDarkTheme(true);
                        } else {
                            detector.setDarkTheme(false);
                        }
                    } else {
                        // Below Q the choice is marked as not coming from the OS, then dark is
                        // stored as this option's fallback.
                        detector.setDarkThemeByOS(false);
                        detector.setDarkTheme(true);
                    }
                } else if (theme.equals("depend_on_device_but_no")) {
                    // Same device query as the branch above; only the pre-Q fallback, light
                    // instead of dark, is different.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        boolean isDeviceNightMode = StyleUtils.isDeviceNightModeForPrefs(
                                detector, true, activity, R.string.night_mode, "night");
                        if (isDeviceNightMode) {
                            detector.setDarkTheme(true);
                        } else {
                            detector.setDarkTheme(false);
                        }
                    } else {
                        detector.setDarkThemeByOS(false);
                        detector.setDarkTheme(false);
                    }
                } else if (theme.equals("yes")) {
                    detector.setDarkThemeByOS(false);
                    detector.setDarkTheme(true);
                } else {
                    // Catch-all for every unlisted value: light theme, not tied to the OS.
                    detector.setDarkThemeByOS(false);
                    detector.setDarkTheme(false);
                }
            }
        }

        //! Preferences
        nightMode = prefs.isDarkTheme();

        //! Follow the device night mode when the theme is set by the OS
        androidx.appcompat.app.AppCompatActivity activityLocal = activity;
        {
            // A fresh ThemePreferences is read after detection. On Q and later, when the theme is
            // marked as OS-driven, the device night mode overrides both the stored dark flag and
            // the nightMode field; below Q nightMode keeps the value read just above.
            ThemePreferences preferencesV1 = new ThemePreferences(activityLocal);

            //! Detect Theme
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (preferencesV1.isDarkThemeByOS()) {
                    boolean isDeviceNightMode = StyleUtils.isDeviceNightMode(
                            activityLocal, R.string.night_mode, "night");
                    if (isDeviceNightMode) {
                        preferencesV1.setDarkTheme(true);
                        // Updating the field as well as the preference matters because all later
                        // styling calls take nightMode, not the stored flag.
                        nightMode = true;
                    } else {
                        preferencesV1.setDarkTheme(false);
                        nightMode = false;
                    }
                }
            }
        }

        // System bars
        Activity mActivity = activity;
        AppSettings appSettings = settings;
        // Cached once for the status and navigation branches below, which split on API level.
        int sdkInt = Build.VERSION.SDK_INT;
        Window mWindow = mActivity.getWindow();

        //! Preferences
        ThemePreferences preferenceService =
                new ThemePreferences(mActivity);

        //! Status
        if (sdkInt < android.os.Build.VERSION_CODES.M) {
            // Below Android M (API 23) the light-status-bar flag is unavailable, so this branch
            // only chooses colors: the dark helper, a fixed light grey when the light-mode setting
            // is "1", or the default helper.
            if (preferenceService.isDarkTheme()) {
                StyleUtils.applyDarkStatusBar(appSettings, mWindow);
            } else {
                // The setting is compared to the exact string "1"; any other value, including
                // "true", takes the default status bar.
                if (appSettings.getNotificationbarLightMode().equals("1")) {
                    mWindow.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyDefaultStatusBar(appSettings, mWindow);
                }
            }
        } else if (sdkInt >= android.os.Build.VERSION_CODES.M) {
            // From M on, the dark theme reads the current decor flags so that only the
            // light-status-bar bit changes and other system UI bits stay as they were.
            if (preferenceService.isDarkTheme()) {
                // Flags
                View decorView = mWindow.getDecorView();
                // Starting from the existing flags keeps bits set elsewhere; building a value from
                // zero would drop them.
                int systemUiFlags = decorView.getSystemUiVisibility();

                // Clear Light Mode
                systemUiFlags = systemUiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // The bit is cleared with and-not, which leaves it off whether or not it was set,
                // then the flags go to the helper together with the settings and window.
                StyleUtils.applyStatusBarFlags(decorView, systemUiFlags, appSettings, mWindow);
            } else {
                // Light theme with light mode "1" sets the light-status-bar bit, asking the system
                // to draw dark icons on a light bar, which the white color below provides.
                if (appSettings.getNotificationbarLightMode().equals("1")) {
                    // Flags
                    View decorView = mWindow.getDecorView();
                    int systemUiFlags = decorView.getSystemUiVisibility();

                    // Set Light Mode
                    systemUiFlags = systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                    // Set Status Bar to Light Mode
                    decorView.setSystemUiVisibility(systemUiFlags);
                    // White matches the light flag set just above; the pre-M path uses #E3E3E3
                    // because it cannot switch the icons to dark.
                    mWindow.setStatusBarColor(Color.WHITE);
                } else {
                    StyleUtils.applyDefaultStatusBar(appSettings, mWindow);
                }
            }
        }

        //! Navigation
        if (sdkInt < android.os.Build.VERSION_CODES.O_MR1) {
            // Navigation bar follows the same pattern as the status bar, but the split is at O_MR1
            // (API 27): below it only colors are chosen.
            if (preferenceService.isDarkTheme()) {
                StyleUtils.applyDarkNavBar(appSettings, mWindow);
            } else {
                // Same exact "1" comparison as for the status bar, here on the navigation-bar
                // light-mode setting.
                if (appSettings.getNavigationbarLightMode().equals("1")) {
                    mWindow.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyDefaultNavBar(appSettings, mWindow);
                }
            }
        } else if (sdkInt >= android.os.Build.VERSION_CODES.O_MR1) {
            // Dark theme on O_MR1 and later clears only the light-navigation-bar bit from the
            // current flags, keeping the status-bar bits set above.
            if (preferenceService.isDarkTheme()) {
                // Flags
                View decorView = mWindow.getDecorView();
                int systemUiFlags = decorView.getSystemUiVisibility();

                // Clear Light Mode
                systemUiFlags = systemUiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                // Flags are handed to the helper rather than applied here, matching the status-bar
                // dark path.
                StyleUtils.applyNavBarFlags(decorView, systemUiFlags, appSettings, mWindow);
            } else {
                if (appSettings.getNavigationbarLightMode().equals("1")) {
                    // Flags
                    View decorView = mWindow.getDecorView();
                    int systemUiFlags = decorView.getSystemUiVisibility();

                    // Set Light Mode
                    systemUiFlags = systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                    // Set Navigation Bar to Light Mode
                    decorView.setSystemUiVisibility(systemUiFlags);
                    // Paired with the light navigation flag set just above so dark buttons sit on
                    // a white bar.
                    mWindow.setNavigationBarColor(Color.WHITE);
                } else {
                    StyleUtils.applyDefaultNavBar(appSettings, mWindow);
                }
            }
        }

        // Screenshots & keep screen on
        if (StyleUtils.isSecureWindowEnabled(appSettings, "1")) {
            // FLAG_SECURE is both added and cleared, so the window always matches the current
            // setting rather than keeping a flag left from before; while set, the window content
            // is blocked from screenshots and non-secure displays.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Same add-or-clear pattern for keeping the screen on, driven by the stored isKeepLight
        // preference rather than by app settings.
        if (preferenceService.isKeepLight()) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //! Orientation
        new OrientationController(activity, settings);

        //! RTL, LTR
        AppCompatActivity aActivity = activity;
        // Only the exact string "rtl" selects right-to-left; every other value, including "RTL",
        // gives left-to-right.
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.applyLayoutDirection(aActivity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.applyLayoutDirection(aActivity, View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent and not attached, so the root's own layout parameters apply
        // once it is passed to setContentView.
        View view = this.getLayoutInflater().inflate(R.layout.activity_contact_us, null, false);
        // id always holds the view being looked up, so when a lookup returns null the throw after
        // the nest names exactly that view; for example, a missing header_tv leaves id at
        // R.id.header_tv.
        int id = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) view.findViewById(R.id.actionbar);
        // Each required view is fetched and null-checked in turn, and the next lookup runs only
        // when all earlier ones succeeded. All fifteen views must exist for the binding to be
        // built.
        if (actionbar != null) {
            id = R.id.actionbar_title;
            TextView actionbar_title = (TextView) view.findViewById(R.id.actionbar_title);
            if (actionbar_title != null) {
                id = R.id.back_icon;
                IconicsImageView back_icon = (IconicsImageView) view.findViewById(R.id.back_icon);
                if (back_icon != null) {
                    id = R.id.captcha_et;
                    EditText captcha_et = (EditText) view.findViewById(R.id.captcha_et);
                    if (captcha_et != null) {
                        id = R.id.captcha_tv;
                        TextView captha_tv = (TextView) view.findViewById(R.id.captcha_tv);
                        if (captha_tv != null) {
                            id = R.id.header_tv;
                            TextView header_tv = (TextView) view.findViewById(R.id.header_tv);
                            if (header_tv != null) {
                                id = R.id.loading;
                                AVLoadingIndicatorView loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                                if (loading != null) {
                                    id = R.id.phone_email_et;
                                    EditText phone_email_et = (EditText) view.findViewById(R.id.phone_email_et);
                                    if (phone_email_et != null) {
                                        id = R.id.phone_email_tv;
                                        TextView phone_email_tv = (TextView) view.findViewById(R.id.phone_email_tv);
                                        if (phone_email_tv != null) {
                                            // The root is cast to LinearLayout; a layout whose
                                            // root is another type fails here with
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            LinearLayout rootLayout = (LinearLayout) view;
                                            id = R.id.subject_et;
                                            EditText subject_et = (EditText) view.findViewById(R.id.subject_et);
                                            if (subject_et != null) {
                                                id = R.id.subject_tv;
                                                TextView subject_tv = (TextView) view.findViewById(R.id.subject_tv);
                                                if (subject_tv != null) {
                                                    id = R.id.submit_card;
                                                    CardView submit_card = (CardView) view.findViewById(R.id.submit_card);
                                                    if (submit_card != null) {
                                                        id = R.id.submit_text;
                                                        TextView submit_text = (TextView) view.findViewById(R.id.submit_text);
                                                        if (submit_text != null) {
                                                            id = R.id.text_et;
                                                            EditText text_et = (EditText) view.findViewById(R.id.text_et);
                                                            if (text_et != null) {
                                                                id = R.id.text_tv;
                                                                TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
                                                                if (text_tv != null) {
                                                                    // rootLayout is passed twice, once as the binding's
                                                                    // root and once as its rootLayout argument; the rest
                                                                    // are the views just found, in the constructor's
                                                                    // order.
                                                                    binding = new ActivityContactUsBinding(rootLayout, actionbar, actionbar_title, back_icon, captcha_et, captha_tv, header_tv, loading, phone_email_et, phone_email_tv, rootLayout, subject_et, subject_tv, submit_card, submit_text, text_et, text_tv);
                                                                    // The content view is set before any styling, and
                                                                    // every later call goes through binding fields.
                                                                    setContentView(rootLayout);

                                                                    // Title text comes from the loaded translations, not
                                                                    // from layout resources.
                                                                    binding.actionbarTitle.setText(translations.getContactUs());

                                                                    // Style the action bar
                                                                    Context iconContext = context;
                                                                    AppSettings iconSettings = settings;
                                                                    FontManager iconFontManager = fontManager;
                                                                    boolean iconNightMode = nightMode;
                                                                    ActivityContactUsBinding iconBinding = binding;
                                                                    // One helper receives the back icon, the title and
                                                                    // the action bar together with the theme state, so
                                                                    // the three are styled as a row.
                                                                    AppUtils.bindIconRow(iconContext, iconSettings, iconFontManager, iconNightMode, iconBinding.backIcon, iconBinding.actionbarTitle, iconBinding.actionBar);

                                                                    //! Action Bar
                                                                    binding.backIcon.setOnClickListener(new ContactUsCloseClickListener(this));

                                                                    //! Bg Color
                                                                    binding.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode,
                                                                            settings.getAppEnvironmentMainBackgroundColor(), 3));

                                                                    // Loading
                                                                    binding.loading.setIndicator(
                                                                            settings.getLoadingModel());
                                                                    // Indicator type and color come from settings; the
                                                                    // view is then hidden on the next lines until shown
                                                                    // elsewhere.
                                                                    AVLoadingIndicatorView loadingView = binding.loading;
                                                                    StyleUtils.applyLoaderColor(settings, loadingView);
                                                                    // Display Gone
                                                                    int goneVisibility = View.GONE;
                                                                    // GONE rather than INVISIBLE, so the hidden
                                                                    // indicator takes no space in the layout.
                                                                    binding.loading.setVisibility(goneVisibility);

                                                                    // Common Background Style
                                                                    GradientDrawable storedDrawable =
                                                                            new GradientDrawable();
                                                                    // The same corner radius source is used for both
                                                                    // field backgrounds and the submit card, so all
                                                                    // corners match.
                                                                    storedDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
                                                                    // Fills in the shared drawable's styling using the
                                                                    // theme state; the arguments, including 5, are
                                                                    // passed as they stand.
                                                                    StyleUtils.setBackgroundStyle(settings, settings, context, nightMode, 5, storedDrawable);

                                                                    // Header
                                                                    TextView headerTv = binding.headerTv;
                                                                    FontManager headerFont = fontManager;
                                                                    // Each label gets font then color through the same
                                                                    // two calls with the same arguments; only the view
                                                                    // and its translated text differ between blocks.
                                                                    StyleUtils.applyFontToView(settings, headerFont, false, headerTv);
                                                                    TextView headerTv1 = binding.headerTv;
                                                                    StyleUtils.applyTextColor(settings, activity, nightMode, 2, headerTv1);
                                                                    binding.headerTv.setText(translations.getContactUsNote());

                                                                    // Phone Email Tv
                                                                    TextView phoneEmailTv = binding.phoneEmailTv;
                                                                    FontManager phoneEmailFont = fontManager;
                                                                    StyleUtils.applyFontToView(settings, phoneEmailFont, false, phoneEmailTv);
                                                                    TextView phoneEmailTv1 = binding.phoneEmailTv;
                                                                    StyleUtils.applyTextColor(settings, activity, nightMode, 2, phoneEmailTv1);
                                                                    binding.phoneEmailTv.setText(translations.getEmailOrPhone());

                                                                    // Subject Tv
                                                                    TextView subjectTv = binding.subjectTv;
                                                                    FontManager subjectFont = fontManager;
                                                                    StyleUtils.applyFontToView(settings, subjectFont, false, subjectTv);
                                                                    TextView subjectTv1 = binding.subjectTv;
                                                                    StyleUtils.applyTextColor(settings, activity, nightMode, 2, subjectTv1);
                                                                    binding.subjectTv.setText(translations.getSubject());

                                                                    // Text
                                                                    TextView textTv = binding.textTv;
                                                                    FontManager textFont = fontManager;
                                                                    StyleUtils.applyFontToView(settings, textFont, false, textTv);
                                                                    TextView textTv1 = binding.textTv;
                                                                    StyleUtils.applyTextColor(settings, activity, nightMode, 2, textTv1);
                                                                    binding.textTv.setText(translations.getMessageText());

                                                                    //! Captcha numbers
                                                                    captchaFirst = AppUtils.randomInRange(2, 5);
                                                                    // Drawn before captchaTv is set, because the text
                                                                    // below formats these two numbers into the template.
                                                                    captchaSecond = AppUtils.randomInRange(1, 7);

                                                                    // Captcha Tv
                                                                    TextView captchaTv = binding.captchaTv;
                                                                    FontManager captchaTvFont = fontManager;
                                                                    StyleUtils.applyFontToView(settings, captchaTvFont, false, captchaTv);
                                                                    TextView captchaTv1 = binding.captchaTv;
                                                                    StyleUtils.applyTextColor(settings, activity, nightMode, 2, captchaTv1);
                                                                    // The template's first two format specifiers receive
                                                                    // captchaFirst then captchaSecond; with 3 and 6 the
                                                                    // values appear in that order. A template asking for
                                                                    // a third argument would throw
                                                                    // MissingFormatArgumentException.
                                                                    String capText = String.format(translations.getMultiplyXInXIs(), captchaFirst, captchaSecond);
                                                                    // The formatted text passes through localizeString
                                                                    // with settings before being shown.
                                                                    binding.captchaTv.setText(AppUtils.localizeString(settings, capText));

                                                                    // Captcha Et
                                                                    EditText captchaEt = binding.captchaEt;
                                                                    FontManager captchaEtFont = fontManager;
                                                                    StyleUtils.applyFontToEditText(settings, captchaEtFont, false, captchaEt);
                                                                    binding.captchaEt.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4));
                                                                    // This one GradientDrawable instance is also set on
                                                                    // phoneEmailEt and subjectEt below, so any later
                                                                    // change to it shows on all three fields.
                                                                    binding.captchaEt.setBackground(storedDrawable);

                                                                    // Phone Email Et
                                                                    EditText phoneEmailEt = binding.phoneEmailEt;
                                                                    FontManager phoneEmailEtFont = fontManager;
                                                                    StyleUtils.applyFontToEditText(settings, phoneEmailEtFont, false, phoneEmailEt);
                                                                    binding.phoneEmailEt.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4));
                                                                    // Same font, text color and shared background as
                                                                    // captchaEt.
                                                                    binding.phoneEmailEt.setBackground(storedDrawable);

                                                                    // Subject Et
                                                                    EditText subjectEt = binding.subjectEt;
                                                                    FontManager subjectEtFont = fontManager;
                                                                    StyleUtils.applyFontToEditText(settings, subjectEtFont, false, subjectEt);
                                                                    binding.subjectEt.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4));
                                                                    binding.subjectEt.setBackground(storedDrawable);

                                                                    //! Text Background Style
                                                                    GradientDrawable textDrawable =
                                                                            new GradientDrawable();
                                                                    // The multi-line text field gets its own drawable,
                                                                    // styled with the same radius and arguments, so it
                                                                    // can be changed without touching the other three
                                                                    // fields.
                                                                    textDrawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
                                                                    StyleUtils.setBackgroundStyle(settings, settings, context, nightMode, 5, textDrawable);

                                                                    // Text Et
                                                                    EditText textEt = binding.textEt;
                                                                    FontManager textEtFont = fontManager;
                                                                    StyleUtils.applyFontToEditText(settings, textEtFont, false, textEt);
                                                                    binding.textEt.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4));
                                                                    // Only this field uses textDrawable; the three
                                                                    // single-line fields keep the shared storedDrawable.
                                                                    binding.textEt.setBackground(textDrawable);

                                                                    // Send Message
                                                                    TextView submitText = binding.submitText;
                                                                    FontManager submitFont = fontManager;
                                                                    // The true flag is the one difference from the label
                                                                    // font calls, which all pass false.
                                                                    StyleUtils.applyFontToView(settings, submitFont, true, submitText);
                                                                    binding.submitText.setText(translations.getSendMessage());
                                                                    TextView submitText2 = binding.submitText;
                                                                    // The button text takes the clickable color from
                                                                    // settings rather than the theme text color used for
                                                                    // labels.
                                                                    StyleUtils.applyClickableTextColor(settings, submitText2);

                                                                    // Submit Card
                                                                    CardView submitCard = binding.submitCard;
                                                                    StyleUtils.applyCardStyle(settings, submitCard);
                                                                    // Radius is set after the card style helper runs, so
                                                                    // this value is the one the card ends up with.
                                                                    binding.submitCard.setRadius(StyleUtils.getCornerRadius(settings));

                                                                    //! App Dao Listeners
                                                                    onlineDao = new OnlineDAO(translations, settings, context, new OnlineDAO.CompletionListener() {
                                                                        // Only here does the submit card get its click
                                                                        // listener, so before completion, and for good after
                                                                        // an error, tapping it does nothing.
                                                                        @Override
                                                                        public void onComplete() {
                                                                            binding.submitCard.setOnClickListener(new ContactSubmitClickListener(ContactUsActivity.this));
                                                                        }

                                                                        // On failure the message goes to a toast prefixed
                                                                        // with "Error: ", and no submit listener is
                                                                        // attached.
                                                                        @Override
                                                                        public void onError(String errorMessage) {
                                                                            String strLog = "Error: ";
                                                                            StyleUtils.showErrorToast(strLog, errorMessage, context);
                                                                        }
                                                                    });
                                                                    // The early return is what keeps the success path
                                                                    // away from the throw below.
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message gives the resource name of
        // that view, taken from id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Paired with onCreate: the CacheDao created there keeps a cache that is closed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (storage != null) {
            // The null check skips the close when storage was never assigned.
            storage.cache.close();
        }
    }
}
