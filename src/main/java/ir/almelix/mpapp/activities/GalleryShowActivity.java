/*
 * Shows image paths received in the launching Intent as swipeable pages, with optional save and
 * share buttons. onCreate first settles the dark theme from the app settings unless the user
 * changed it, then colors the status and navigation bars, sets the secure and keep-screen-on
 * window flags and the layout direction. After that it inflates the layout, checks every required
 * view and builds the binding, then reads the "data", "pos" and "save_option" extras. The
 * adapter's callback, the page-change listener and both click listeners are handed this activity,
 * so they can reach its public fields such as position, imagePaths and binding. onDestroy closes
 * the database connection that onCreate opened.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.GalleryShowBinding;
import app.listeners.GalleryPageChangeListener;
import app.listeners.GalleryShowCallback;
import app.listeners.ImageActionClickListener;
import app.listeners.ShareImageClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.ui.adapter.GalleryPagerAdapter;

import app.style.StyleUtils;
import app.util.AppUtils;


import ir.almelix.mpapp.libraries.StringParser;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryShowActivity extends AppCompatActivity {
    public Context context;
    public CacheDao database;
    public FontManager fontManager;
    public AppCompatActivity activity;
    public AppBootstrap appComponent;
    public AppSettings settings;
    public StringResources strings;
    public ThemePreferences preferences;
    public boolean isDarkTheme;
    public GalleryShowBinding binding;
    public GalleryPagerAdapter adapter;
    /**
     * Replaced by the "data" extra when one is present; otherwise it stays empty and the pager has
     * no pages.
     */
    public ArrayList<String> imagePaths;
    /**
     * Page to show, taken from the "pos" extra; defaults to 0.
     */
    public int position = 0;
    public boolean isDownloading = false;
    /**
     * Keeps the "pos" value as received, while position may move on; it stays 0 when there is no
     * "pos" extra.
     */
    public int startPosition = 0;

    // 0 = فقط نمایش (بدون دکمه ذخیره/اشتراک)، 1 = قابلیت ذخیره و اشتراک فعال
    public int saveOption = 1;

    /**
     * The order of steps matters: window colors and flags are set before setContentView, and the
     * extras are read before the adapter is built so setCurrentItem can use the requested page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        database = new CacheDao(context);
        preferences = new ThemePreferences(context);
        fontManager = new FontManager(context);

        appComponent = database.getRootConfig();
        settings = appComponent.getAppConfig();
        strings = appComponent.getAppText();

        LayoutInflater inflater = activity.getLayoutInflater();

        new StringParser();


        /** @Apply Theme @Start */

        // The configured dark theme mode only applies while the user has not changed it himself
        ThemePreferences themePreferences = StyleUtils.themePreferencesOf(activity, activity);
        // A missing key reads as the default, so both "no key" and "0" count as the user never
        // having chosen a theme, and only then does the configured mode overwrite the stored
        // choice.
        String darkThemeChangedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String darkThemeMode = settings.getDarkThemeMode();
            // On API 29 and above, both "depend_on_device" modes follow the system night mode.
            // Below 29 the dark state falls back to the suffix: dark for "_but_yes", light for
            // "_but_no". "yes" forces dark, and any other value forces light.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemThemeAndIsNight(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowingSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemThemeAndIsNight(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowingSystemTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setFollowingSystemTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowingSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }

        // This is only a first value; the system night-mode check below may overwrite it.
        isDarkTheme = preferences.isDarkTheme();

        // Follow the device night mode when the theme depends on the system
        AppCompatActivity nightActivity = this.activity;
        ThemePreferences nightPreferences = new ThemePreferences(nightActivity);
        boolean dark = isDarkTheme;
        // When the theme is set to follow the OS on API 29+, the current device night mode wins
        // over the stored value and is written back, so later reads agree with what is shown.
        if (Build.VERSION.SDK_INT >= 29 && nightPreferences.isDarkThemeByOS()) {
            if (StyleUtils.isNightMode(nightActivity, R.string.night_mode, "night")) {
                nightPreferences.setDarkTheme(true);
                dark = true;
            } else {
                nightPreferences.setDarkTheme(false);
                dark = false;
            }
        }
        isDarkTheme = dark;

        // Status bar and navigation bar colors
        Activity barActivity = this.activity;
        Window themedWindow = barActivity.getWindow();
        ThemePreferences barPreferences = new ThemePreferences(barActivity);
        int sdk = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23. Below that, a "white" status
        // bar is drawn light gray (#E3E3E3) instead of white, because its icons stay white.
        if (sdk < 23) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, themedWindow);
            } else if (settings.getWhiteStatusBar().equals("1")) {
                themedWindow.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, themedWindow);
            }
        } else if (sdk >= 23) {
            if (barPreferences.isDarkTheme()) {
                View decorView = themedWindow.getDecorView();
                // Clearing the light-status-bar bit makes the icons draw light on the dark bar
                // before the dark color is applied.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, themedWindow);
            } else if (settings.getWhiteStatusBar().equals("1")) {
                View decorView = themedWindow.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // -1 is 0xFFFFFFFF, opaque white; the light flag set just above keeps the icons
                // dark and readable on it.
                themedWindow.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(settings, themedWindow);
            }
        }
        // Below API 27 this uses the same gray fallback as the status bar instead of the light
        // navigation bar flag.
        if (sdk < 27) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, themedWindow);
            } else if (settings.getWhiteNavigationBar().equals("1")) {
                themedWindow.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, themedWindow);
            }
        } else if (sdk >= 27) {
            if (barPreferences.isDarkTheme()) {
                View decorView = themedWindow.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, themedWindow);
            } else if (settings.getWhiteNavigationBar().equals("1")) {
                View decorView = themedWindow.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                themedWindow.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(settings, themedWindow);
            }
        }
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays. It is
        // cleared explicitly otherwise, so the window state always matches the setting.
        if (StyleUtils.isSecureFlagEnabled(settings, "1")) {
            themedWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            themedWindow.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (barPreferences.isKeepScreenOn()) {
            themedWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            themedWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        /** @Apply Layout Direction @Start */

        new OrientationController(activity, settings);

        // This local shadows the field of the same name but holds the same object.
        AppCompatActivity activity = this.activity;

        if (settings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        /** @Apply Layout Direction @End */

        View rootView = inflater.inflate(R.layout.activity_gallery_show, null, false);
        // findViewById returns null for an id that is not in the inflated layout; the checks below
        // turn that into an explicit error.
        TextView error = (TextView) rootView.findViewById(R.id.error);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        IconicsImageView saveIc = (IconicsImageView) rootView.findViewById(R.id.save_ic);
        LinearLayout saveLayout = (LinearLayout) rootView.findViewById(R.id.save_layout);
        AVLoadingIndicatorView saveLoading = (AVLoadingIndicatorView) rootView.findViewById(R.id.save_loading);
        TextView saveTv = (TextView) rootView.findViewById(R.id.save_tv);
        IconicsImageView shareIc = (IconicsImageView) rootView.findViewById(R.id.share_ic);
        LinearLayout shareLayout = (LinearLayout) rootView.findViewById(R.id.share_layout);
        AVLoadingIndicatorView shareLoading = (AVLoadingIndicatorView) rootView.findViewById(R.id.share_loading);
        TextView shareTv = (TextView) rootView.findViewById(R.id.share_tv);
        LinearLayout toolbar = (LinearLayout) rootView.findViewById(R.id.toolbar);

        // The first view that is missing from the layout is reported
        int missingId = 0;
        if (error == null) {
            missingId = R.id.error;
        } else if (pager == null) {
            missingId = R.id.pager;
        } else if (saveIc == null) {
            missingId = R.id.save_ic;
        } else if (saveLayout == null) {
            missingId = R.id.save_layout;
        } else if (saveLoading == null) {
            missingId = R.id.save_loading;
        } else if (saveTv == null) {
            missingId = R.id.save_tv;
        } else if (shareIc == null) {
            missingId = R.id.share_ic;
        } else if (shareLayout == null) {
            missingId = R.id.share_layout;
        } else if (shareLoading == null) {
            missingId = R.id.share_loading;
        } else if (shareTv == null) {
            missingId = R.id.share_tv;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The layout root must be a FrameLayout, or this cast throws. The same root is passed
        // twice to the binding.
        FrameLayout root = (FrameLayout) rootView;
        binding = new GalleryShowBinding(root, error, pager, root, saveIc, saveLayout, saveLoading,
                saveTv, shareIc, shareLayout, shareLoading, shareTv, toolbar);
        setContentView(root);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent m = getIntent();

        imagePaths = new ArrayList<>();
        // If the extra is not an ArrayList the cast throws, and the empty catch leaves imagePaths
        // as the empty list created above.
        if (m.hasExtra("data")) {
            try {
                Serializable inList = m.getSerializableExtra("data");
                imagePaths = (ArrayList<String>) inList;
            } catch (Exception e) {
            }
        }

        position = 0;
        if (m.hasExtra("pos")) {
            // There is no range check here; ViewPager.setCurrentItem clamps an index outside
            // 0..count-1 to the nearest valid page.
            position = m.getIntExtra("pos", 0);
            startPosition = position;
        }

        // گرفتن گزینه ذخیره/اشتراک از Intent
        saveOption = 1; // پیش‌فرض: فعال
        if (m.hasExtra("save_option")) {
            // The default of 1 applies both when the extra is absent and inside getIntExtra. Only
            // 0 hides the toolbar below; any other value, such as 2, keeps it visible.
            saveOption = m.getIntExtra("save_option", 1);
        }

        // Rounded card background for the toolbar; its corner radius and fill come from the
        // settings and the current theme.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(StyleUtils.getCornerRadius(settings));
        StyleUtils.applyCardBackground(settings, settings, context, isDarkTheme, 5, drawable);
        binding.toolbar.setBackground(drawable);

        binding.saveIc.setIcon(AppUtils.iconFromName(settings.getGallerActivitySaveIcon()));

        // SRC_IN keeps the icon's shape and alpha but replaces its color with the themed text
        // color, so the save and share icons match the labels.
        binding.saveIc.setColorFilter(AppUtils.resolveTextColor(context, isDarkTheme, settings.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);

        binding.shareIc.setIcon(AppUtils.iconFromName(settings.getGallerActivityShareIcon()));

        binding.shareIc.setColorFilter(AppUtils.resolveTextColor(context, isDarkTheme, settings.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);

        StyleUtils.applyFont(settings, fontManager, false, binding.saveTv);
        binding.saveTv.setText(strings.getSaveToGallery());
        StyleUtils.applyTextColor(settings, context, isDarkTheme, 4, binding.saveTv);

        StyleUtils.applyFont(settings, fontManager, false, binding.shareTv);
        binding.shareTv.setText(strings.getShare());
        StyleUtils.applyTextColor(settings, context, isDarkTheme, 4, binding.shareTv);

        binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, isDarkTheme, settings.getAppEnvironmentMainBackgroundColor(), 3));

        /** @apply Loading Color @Start */

        binding.saveLoading.setIndicator(settings.getLoadingModel());
        StyleUtils.applyLoadingColor(settings, binding.saveLoading);

        binding.shareLoading.setIndicator(settings.getLoadingModel());
        StyleUtils.applyLoadingColor(settings, binding.shareLoading);

        /** @apply Loading Color @End */

        binding.error.setText(strings.getNothingFound());
        binding.error.setTextColor(AppUtils.resolveTextColor(context, isDarkTheme, settings.getNothingFoundTextColor(), 3));
        StyleUtils.applyFont(settings, fontManager, false, binding.error);
        // The "nothing found" message is styled up front but starts hidden; nothing in onCreate
        // makes it visible.
        binding.error.setVisibility(View.GONE);

        // اگر ذخیره/اشتراک غیرفعال است، کلاً تولبار را پنهان کن
        if (saveOption == 0) {
            binding.toolbar.setVisibility(View.GONE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }

        // START::Gallery Preview

        adapter = new GalleryPagerAdapter(context, imagePaths);
        // The adapter has to be attached before setCurrentItem, because ViewPager ignores a page
        // change while it has no adapter or no items.
        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(this.position);

        // The callback is attached after the adapter has already been given to the pager; it holds
        // this activity.
        adapter.listener = new GalleryShowCallback(this);

        // The listener holds this activity, so page changes can update its public fields such as
        // position.
        binding.pager.addOnPageChangeListener(new GalleryPageChangeListener(this));

        // STOP::Gallery Preview

        binding.shareLayout.setOnClickListener(new ShareImageClickListener(this));
        // Both buttons are wired even when saveOption is 0; they are then simply unreachable
        // because the toolbar is gone.
        binding.saveLayout.setOnClickListener(new ImageActionClickListener(this));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // database is assigned right after super.onCreate, so it is null only if onCreate failed
        // before that point; the check avoids a second crash while tearing down.
        if (database != null) {
            database.db.close();
        }
    }
}
