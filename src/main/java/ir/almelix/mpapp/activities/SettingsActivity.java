/*
 * Builds the settings screen where the user sets dark theme, following the system theme,
 * keep-screen-on, font, font size and line spacing. onCreate loads config and strings from the
 * cache DAO, then settles the effective dark mode: first the configured default, then the system
 * mode if the user chose to follow it. It then styles the status bar, navigation bar and window
 * flags, and binds the inflated layout into a SettingsViews holder through requireView. Finally it
 * colors the rows, hides the ones the config disallows, and seeds each switch and seek bar from
 * ThemePreferences before attaching listener objects that receive this activity. onDestroy closes
 * the cache.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.util.AppUtils;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.SettingsViews;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.listeners.FontLineSpaceSeekListener;
import app.listeners.SettingsCloseClick;
import app.listeners.SettingsClickListener;
import app.listeners.FontSelectedListener;
import app.listeners.SettingsClickListener2;
import app.listeners.SettingsCheckListener;
import app.listeners.SettingsToggleClick;
import app.listeners.DarkThemeSwitchListener;
import app.listeners.ToggleSettingClickListener;
import app.listeners.SettingsSwitchListener;
import app.listeners.FontSizeSeekBarListener;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.StringParser;

import java.util.ArrayList;
import app.style.StyleUtils;

public class SettingsActivity extends AppCompatActivity {


    /**
     * Effective dark mode for this screen. It starts from the stored preference and is replaced by
     * the system mode when following the OS on API 29 and up; every color choice after that reads
     * it, so it must be settled before any styling.
     */
    public boolean nightMode;
    /**
     * Both this field and activity hold this instance and are set first in onCreate, because later
     * helpers take either form and the listeners are built from this activity.
     */
    public Context context;
    public AppCompatActivity activity;


    public AppBootstrap appData;
    public AppSettings settings;
    public StringResources strings;
    public ThemePreferences prefs;
    /**
     * Created at the start of onCreate and handed to the font spinner; its cache is closed in
     * onDestroy.
     */
    public CacheDao dbHelper;

    public FontManager fontManager;

    /**
     * Holds every view of the layout, each found through requireView; it stays null until onCreate
     * reaches the binding step.
     */
    public SettingsViews views;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The DAO must exist before getRootConfig. settings and strings both come from that one
        // root object, so it has to be present here.
        dbHelper = new CacheDao(this);
        prefs = new ThemePreferences(context);
        fontManager = new FontManager(context);
        appData = dbHelper.getRootConfig();
        settings = appData.getAppConfig();
        strings = appData.getAppText();

        LayoutInflater inflater = activity.getLayoutInflater();
        StringParser stringParser = new StringParser();

        // Apply the configured default dark theme unless the user has already chosen one
        ThemePreferences themePrefs = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" marker means the user never picked a theme by hand, so the configured
        // default is written. Any other value leaves the stored choice untouched.
        String changedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeDefault = settings.getAppStartWithDarkTheme();
            // On API 29 and up, both "depend_on_device" values follow the system through
            // followSystemAndMatches. They differ only below 29: "_but_yes" forces dark and
            // "_but_no" forces light, each with following the OS switched off.
            if (darkThemeDefault.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeByOS(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (darkThemeDefault.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeByOS(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (darkThemeDefault.equals("yes")) {
                themePrefs.setDarkThemeByOS(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setDarkThemeByOS(false);
                themePrefs.setDarkTheme(false);
            }
        }
        nightMode = prefs.isDarkTheme();

        // Follow the system night mode when the user asked for it
        ThemePreferences osThemePrefs = new ThemePreferences(activity);
        boolean darkTheme = nightMode;
        // When the user chose to follow the OS, the system mode (the night_mode resource string
        // compared with "night") overrides the stored flag and is written back, so the toggle and
        // the colors agree. Below API 29 this block is skipped and the stored flag stands.
        if (Build.VERSION.SDK_INT >= 29 && osThemePrefs.isDarkThemeByOS()) {
            if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                osThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                osThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        Window window = activity.getWindow();
        ThemePreferences barPrefs = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices get only a bar
        // color in each of the three cases.
        if (sdk < 23) {
            if (barPrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else {
            if (barPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // The mask clears only the light-status-bar bit and keeps the others, so the icons
                // are drawn light. For example, flags 0x2010 become 0x0010, and the
                // light-navigation bit survives.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // Setting the bit makes the status bar icons dark so they stay visible on the
                // white bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // The navigation bar follows the same three-way scheme as the status bar, with API 27 as
        // the cutoff for using the light-navigation flag.
        if (sdk < 27) {
            if (barPrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else {
            if (barPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clears only SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR (0x10) and keeps every other
                // bit, so the navigation icons turn light on the dark bar.
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // Each branch sets the flag explicitly, so the window matches the current config either
        // way. FLAG_SECURE blocks screenshots and display on non-secure screens.
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored keep-light preference read through barPrefs.
        if (barPrefs.isKeepLight()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Built only for the work its constructor does; the instance is not kept.
        new OrientationController(activity, settings);

        // Only the exact, case-sensitive value "rtl" selects direction 1. Anything else, including
        // "RTL" or an empty string, gives 0.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        AppUtils.setResultIfChanged(prefs, activity);

        // Inflated without a parent because setContentView attaches it below. The root must be a
        // LinearLayout for the cast to rootLayout to succeed.
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Each lookup goes through requireView, so a missing id stops setup at once with that id's
        // resource name instead of failing later.
        LinearLayout actionbar = requireView(root, R.id.actionbar);
        TextView actionbarTitle = requireView(root, R.id.actionbar_title);
        IconicsImageView backIcon = requireView(root, R.id.back_icon);
        CoordinatorLayout coordinator = requireView(root, R.id.coor);
        IconicsImageView fontIcon = requireView(root, R.id.font_ic);
        LinearLayout fontLayout = requireView(root, R.id.font_layout);
        TextView fontTv = requireView(root, R.id.font_tv);
        TextView fontSizeCurrTv = requireView(root, R.id.fontsize_curr_tv);
        IconicsImageView fontSizeIcon = requireView(root, R.id.fontsize_ic);
        LinearLayout fontSizeLayout = requireView(root, R.id.fontsize_layout);
        TextView fontSizeTv = requireView(root, R.id.fontsize_tv);
        IconicsImageView keepLightIcon = requireView(root, R.id.keep_light_ic);
        SwitchCompat keepLightToggle = requireView(root, R.id.keep_light_toggle);
        TextView keepLightTv = requireView(root, R.id.keep_light_tv);
        LinearLayout keepLightLayout = requireView(root, R.id.keeplight_layout);
        TextView lineSpacingCurrTv = requireView(root, R.id.line_spacing_curr_tv);
        IconicsImageView lineSpacingIcon = requireView(root, R.id.line_spacing_ic);
        LinearLayout lineSpacingLayout = requireView(root, R.id.line_spacing_layout);
        AppCompatSeekBar lineSpacingSeek = requireView(root, R.id.line_spacing_seek);
        TextView lineSpacingTv = requireView(root, R.id.line_spacing_tv);
        IconicsImageView nightByOsIcon = requireView(root, R.id.night_by_os_ic);
        LinearLayout nightByOsLayout = requireView(root, R.id.night_by_os_layout);
        SwitchCompat nightByOsToggle = requireView(root, R.id.night_by_os_toggle);
        TextView nightByOsTv = requireView(root, R.id.night_by_os_tv);
        IconicsImageView nightIcon = requireView(root, R.id.night_ic);
        LinearLayout nightLayout = requireView(root, R.id.night_layout);
        SwitchCompat nightToggle = requireView(root, R.id.night_toggle);
        TextView nightTv = requireView(root, R.id.night_tv);
        LinearLayout rootLayout = (LinearLayout) root;
        AppCompatSeekBar fontSizeSeek = requireView(root, R.id.seek);
        AlmelixSpinner spinner = requireView(root, R.id.spinner);
        LinearLayout versionLayout = requireView(root, R.id.version_layout);
        TextView versionText = requireView(root, R.id.version_text);
        // rootLayout is passed twice, as the first and the thirtieth argument. Keep the argument
        // order matched to the SettingsViews constructor, because many neighbouring parameters
        // share a type and a swap would still compile.
        views = new SettingsViews(rootLayout, actionbar, actionbarTitle, backIcon,
                coordinator, fontIcon, fontLayout, fontTv, fontSizeCurrTv,
                fontSizeIcon, fontSizeLayout, fontSizeTv, keepLightIcon, keepLightToggle,
                keepLightTv, keepLightLayout, lineSpacingCurrTv, lineSpacingIcon, lineSpacingLayout,
                lineSpacingSeek, lineSpacingTv, nightByOsIcon, nightByOsLayout, nightByOsToggle,
                nightByOsTv, nightIcon, nightLayout, nightToggle,
                nightTv, rootLayout, fontSizeSeek, spinner, versionLayout,
                versionText);
        setContentView(rootLayout);

        views.actionbarTitle.setText(strings.getSettings());
        AppUtils.bindIconRow(context, settings, fontManager, nightMode,
                views.backIcon, views.actionbarTitle, views.actionbarLayout);
        // The back icon closes the screen through SettingsCloseClick, which receives this
        // activity.
        views.backIcon.setOnClickListener(new SettingsCloseClick(this));

        // The page background comes from the configured main background color, adjusted for
        // nightMode.
        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(
                settings, context, nightMode, settings.getAppEnvironmentMainBackgroundColor(), 3));

        // A single drawable instance backs all six rows. Any later change to its color or corner
        // radius shows on every row at once.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(StyleUtils.getCornerRadius(settings));
        StyleUtils.applyBackgroundColor(settings, settings, context, nightMode, 5, gd);

        views.nightByOsLayout.setBackground(gd);
        views.nightLayout.setBackground(gd);
        views.keepLightLayout.setBackground(gd);
        views.fontLayout.setBackground(gd);
        views.fontSizeLayout.setBackground(gd);
        views.lineSpacingLayout.setBackground(gd);

        StyleUtils.applyFont(settings, fontManager, false, views.fontTv);
        StyleUtils.applyFont(settings, fontManager, false, views.fontSizeTv);
        StyleUtils.applyFont(settings, fontManager, false, views.fontSizeCurrTv);
        StyleUtils.applyFont(settings, fontManager, false, views.keepLightTv);
        StyleUtils.applyFont(settings, fontManager, false, views.nightByOsTv);
        StyleUtils.applyFont(settings, fontManager, false, views.nightTv);
        StyleUtils.applyFont(settings, fontManager, false, views.lineSpacingTv);
        StyleUtils.applyFont(settings, fontManager, false, views.lineSpacingCurrTv);
        StyleUtils.applyFont(settings, fontManager, false, views.versionText);


        views.fontTv.setText(strings.getSelectFont());
        views.fontSizeTv.setText(strings.getTextSize());
        views.keepLightTv.setText(strings.getKeepLightOn());
        views.nightByOsTv.setText(strings.getDarkThemeByOs());
        views.nightTv.setText(strings.getDarkTheme());
        views.lineSpacingTv.setText(strings.getFontLineSpacing());
        views.versionText.setText("v1.0.3 (3)");



        // Labels and icons use separate configured colors, each resolved for the current
        // nightMode. The numeric arguments are passed through to resolveTextColor as they are.
        int textColor = AppUtils.resolveTextColor(context, nightMode,
                settings.getAppEnvironmentTextColor(), 5);
        int iconColor = AppUtils.resolveTextColor(context, nightMode,
                settings.getAppEnvironmentTransparentTextColor(), 1);

        views.fontTv.setTextColor(textColor);
        views.fontSizeTv.setTextColor(textColor);
        views.fontSizeCurrTv.setTextColor(textColor);
        views.keepLightTv.setTextColor(textColor);
        views.nightByOsTv.setTextColor(textColor);
        views.nightTv.setTextColor(textColor);
        views.lineSpacingTv.setTextColor(textColor);
        views.lineSpacingCurrTv.setTextColor(textColor);
        views.versionText.setTextColor(textColor);

        views.fontIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        views.fontSizeIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        views.lineSpacingIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        views.nightIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        views.nightByOsIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        views.keepLightIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        views.spinner.setTextColor(textColor);
        // The progress track and the thumb of both seek bars take the main elements color.
        views.lineSpacingSeek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(settings.getMainAppElementsColor())));
        views.lineSpacingSeek.getThumb().setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Line spacing progress equals the stored value, so this bar covers 0 to 14.
        views.lineSpacingSeek.setMax(14);
        views.fontSizeSeek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(settings.getMainAppElementsColor())));
        views.fontSizeSeek.getThumb().setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Font size is stored offset by 12, so progress 0 to 10 stands for sizes 12 to 22.
        views.fontSizeSeek.setMax(10);

        // The switch is seeded before SettingsCheckListener is attached further down, so setting
        // its state here does not fire that listener.
        if (nightMode) {
            views.nightToggle.setChecked(true);
            AppUtils.tintSwitch(context, views.nightToggle, true, settings.getMainAppElementsColor());
        } else {
            views.nightToggle.setChecked(false);
            AppUtils.tintSwitch(context, views.nightToggle, false, settings.getMainAppElementsColor());
        }

        // Only the exact value "1" lets the user change the theme. Otherwise both theme rows are
        // hidden, whatever the OS check below decides.
        if (!settings.getUserCanChangeDarkTheme().equals("1")) {
            views.nightLayout.setVisibility(View.GONE);
            views.nightByOsLayout.setVisibility(View.GONE);
        }
        // Following the system theme needs Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            views.nightByOsLayout.setVisibility(View.GONE);
        }

        // Font choice needs both flags to be "1". Otherwise the font and font size rows are hidden
        // together.
        if (settings.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1")
                && settings.getFontUserCanChangeFontAndSize().equals("1")) {

            // fontKeys and fontNames are parallel lists. Each active font adds its key and its
            // display name at the same index, in this fixed order, so a spinner index maps
            // straight back to a key.
            ArrayList<String> fontKeys = new ArrayList<>();
            ArrayList<String> fontNames = new ArrayList<>();

            if (settings.getFontVazirActive().equals("1")) {
                fontKeys.add("vazir");
                fontNames.add(AppUtils.getFontByName(strings, "vazir"));
            }
            if (settings.getFontShabnamActive().equals("1")) {
                fontKeys.add("shabnam");
                fontNames.add(AppUtils.getFontByName(strings, "shabnam"));
            }
            if (settings.getFontSahelActive().equals("1")) {
                fontKeys.add("sahel");
                fontNames.add(AppUtils.getFontByName(strings, "sahel"));
            }
            if (settings.getFontSansActive().equals("1")) {
                fontKeys.add("sans");
                fontNames.add(AppUtils.getFontByName(strings, "sans"));
            }
            if (settings.getFontYekanActive().equals("1")) {
                fontKeys.add("yekan");
                fontNames.add(AppUtils.getFontByName(strings, "yekan"));
            }
            if (settings.getFontDanaActive().equals("1")) {
                fontKeys.add("dana");
                fontNames.add(AppUtils.getFontByName(strings, "dana"));
            }
            views.spinner.setup(dbHelper, appData, views.rootLayout, activity, fontNames, strings.getSelectFont(), "", nightMode);

            views.spinner.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));

            // If the current font is not among the active keys, the first entry is selected. For
            // example, with vazir and sahel active and "sahel" current, index 1 is selected.
            String currentFontName = fontManager.getUserFontName(settings.getFontDefault());
            if (fontKeys.contains(currentFontName)) {
                views.spinner.setSelectedIndex(fontKeys.indexOf(currentFontName));
            } else {
                views.spinner.setSelectedIndex(0);
            }

            views.fontLayout.setOnClickListener(new SettingsClickListener(this));
            // FontSelectedListener gets fontKeys so it can turn the selected index back into a
            // font key.
            views.spinner.setOnSpinnerItemSelect(new FontSelectedListener(this, fontKeys));


        } else {
            views.fontLayout.setVisibility(View.GONE);
            views.fontSizeLayout.setVisibility(View.GONE);
        }

        // The value is trimmed, so " 0 " also hides the row. Any other value, including an empty
        // string, keeps line spacing visible.
        if (settings.getFontUserCanChangeFontLineSpacing().trim().equals("0")) {
            views.lineSpacingLayout.setVisibility(View.GONE);
        }

        views.nightLayout.setOnClickListener(new SettingsClickListener2(this));
        views.nightToggle.setOnCheckedChangeListener(new SettingsCheckListener(this));


        // This listener is attached before setChecked below. If the stored value differs from the
        // switch's current state, DarkThemeSwitchListener runs once during setup.
        views.nightByOsLayout.setOnClickListener(new SettingsToggleClick(this));
        views.nightByOsToggle.setOnCheckedChangeListener(new DarkThemeSwitchListener(this));
        if (prefs.isDarkThemeByOS()) {
            views.nightByOsToggle.setChecked(true);
            AppUtils.tintSwitch(context, views.nightByOsToggle, true, settings.getMainAppElementsColor());
        } else {
            views.nightByOsToggle.setChecked(false);
            AppUtils.tintSwitch(context, views.nightByOsToggle, false, settings.getMainAppElementsColor());
        }

        // The keep-light switch is seeded before SettingsSwitchListener is attached, so this
        // initial state does not fire it.
        if (prefs.isKeepLight()) {
            views.keepLightToggle.setChecked(true);
            AppUtils.tintSwitch(context, views.keepLightToggle, true, settings.getMainAppElementsColor());
        } else {
            views.keepLightToggle.setChecked(false);
            AppUtils.tintSwitch(context, views.keepLightToggle, false, settings.getMainAppElementsColor());
        }

        views.keepLightLayout.setOnClickListener(new ToggleSettingClickListener(this));
        views.keepLightToggle.setOnCheckedChangeListener(new SettingsSwitchListener(this));

        // The font size seek bar starts at size 12
        int i = prefs.getFontSize(this.settings.getFontDefaultSize());
        views.fontSizeCurrTv.setText(AppUtils.localizeDigits(settings, i));
        // Progress is the size minus 12. A stored size of 16 sets progress 4, and sizes outside 12
        // to 22 fall outside the bar's 0 to 10 range. The listener receives the starting size.
        views.fontSizeSeek.setProgress(i - 12);
        views.fontSizeSeek.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this, i));

        // Line spacing has no offset: a stored spacing of 5 sets progress 5, and the listener gets
        // that starting value.
        int i2 = prefs.getFontLineSpace(this.settings.getFontDefaultLineSpacing());
        views.lineSpacingCurrTv.setText(AppUtils.localizeDigits(settings, i2));
        views.lineSpacingSeek.setProgress(i2);
        views.lineSpacingSeek.setOnSeekBarChangeListener(new FontLineSpaceSeekListener(this, i2));


    }

    /**
     * Finds a view by id and throws NullPointerException naming the id's resource entry when it is
     * absent. The return type is inferred from the caller's variable, so a view of the wrong class
     * surfaces as ClassCastException at the call site.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dbHelper is null only if onCreate stopped before creating it. Its cache lives as long as
        // this activity, so it is closed here.
        if (dbHelper != null) {
            dbHelper.cache.close();
        }
    }
}
