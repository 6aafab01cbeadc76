/*
 * Runs the intro slider screen. onCreate reads the cached app configuration and texts through
 * CacheDao, settles whether night mode is on, and styles the window's bars and flags from those
 * settings. It then inflates the layout, looks up its required views and wires a ViewPager2 of
 * intro slides to a dots indicator and to skip and next buttons. The computed isNightMode and the
 * settings feed every color choice, so the theme steps must run before the views are styled. The
 * public fields keep this state on the activity instance that is handed to the skip and next click
 * listeners, and onDestroy closes the database opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.almelix.tameshk.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.style.StyleUtils;
import app.util.AppUtils;

import app.ui.adapter.IntroSliderAdapter;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.mobile.core.databinding.ActivityIntroBinding;
import app.listeners.IntroNextClickListener;
import app.listeners.IntroSkipClick;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.IntroItem;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.OrientationController;

import java.util.List;

public class IntroActivity extends AppCompatActivity {
    public Context context;
    public AppCompatActivity activity;
    /**
     * Opened in onCreate, passed to the slide adapter, and closed through its db handle in
     * onDestroy.
     */
    public CacheDao database;
    public AppSettings settings;
    public StringResources strings;
    public ActivityIntroBinding binding;
    public AppBootstrap dataManager;
    public ThemePreferences preferences;
    public FontManager typefaceHelper;
    public List<IntroItem> slides;
    /**
     * Position of the final slide, set to slides.size() - 1: with 5 slides it is 4, and with an
     * empty list it is -1, which no page position ever matches.
     */
    public int lastIndex = 0;
    /**
     * Final night mode decision from onCreate, used for every background and text color lookup and
     * passed to the slide adapter.
     */
    public boolean isNightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The root configuration, settings and texts below all come from this DAO, so it must
        // exist before anything reads them.
        database = new CacheDao(this);
        preferences = new ThemePreferences(context);
        typefaceHelper = new FontManager(context);
        dataManager = database.getRootConfig();
        settings = dataManager.getAppConfig();
        strings = dataManager.getAppText();

        activity.getLayoutInflater();
        // Apply the night mode style from the settings unless the user has chosen one
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" value means the user never switched themes by hand, so the configured
        // start style may overwrite the stored choice.
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String nightModeStyle = settings.getAppStartWithDarkTheme();
            // On API 29 and later, both device-dependent styles let followSystemAndMatches decide;
            // below 29 the suffix fixes the result, dark here, and following the system is turned
            // off.
            if (nightModeStyle.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (nightModeStyle.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (nightModeStyle.equals("yes")) {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // Starts from the stored dark flag; on API 29+ with follow-system on, comparing the
        // night_mode string resource with "night" overrides it and is written back, so the stored
        // flag and isNightMode agree.
        isNightMode = preferences.isDarkTheme();
        ThemePreferences systemPreferences = new ThemePreferences(activity);
        boolean nightMode = isNightMode;
        if (Build.VERSION.SDK_INT >= 29 && systemPreferences.isFollowSystemTheme()) {
            if (StyleUtils.stringMatches(activity, R.string.night_mode, "night")) {
                systemPreferences.setDarkTheme(true);
                nightMode = true;
            } else {
                systemPreferences.setDarkTheme(false);
                nightMode = false;
            }
        }
        isNightMode = nightMode;

        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // Status bar colors
        if (sdk < 23) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else if (sdk >= 23) {
            // Clearing the light flag keeps icons light over the dark bar; the light branch below
            // sets it so icons are drawn dark.
            if (windowPreferences.isDarkTheme()) {
                View windowDecorView = window.getDecorView();
                StyleUtils.setUiFlagsAndDarkStatusBarColor(windowDecorView,
                        windowDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View windowDecorView = window.getDecorView();
                windowDecorView.setSystemUiVisibility(windowDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // Navigation bar colors
        if (sdk < 27) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else if (sdk >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View windowDecorView = window.getDecorView();
                StyleUtils.setUiFlagsAndDarkNavigationBarColor(windowDecorView,
                        windowDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View windowDecorView = window.getDecorView();
                windowDecorView.setSystemUiVisibility(windowDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // Each flag is either added or cleared, so the window always follows the current setting;
        // FLAG_SECURE keeps the content out of screenshots and non-secure displays.
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        new OrientationController(activity, settings);
        // 1 is passed for "rtl" and 0 for every other value.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }
        // Inflated without a parent; the layout root must be a FrameLayout, or the cast below
        // throws ClassCastException.
        final View decorView = getLayoutInflater().inflate(R.layout.activity_intro, null, false);

        // i holds the ID currently being looked up, so a missing view falls through to the throw
        // naming that ID; a missing pager, for example, leaves i at R.id.pager.
        int i = R.id.indicator;
        SpringDotsIndicator indicator = decorView.findViewById(R.id.indicator);
        if (indicator != null) {
            i = R.id.intro_navigation_bar;

            LinearLayout introNavigationBar = decorView.findViewById(R.id.intro_navigation_bar);
            if (introNavigationBar != null) {
                i = R.id.next;
                TextView next =  decorView.findViewById(R.id.next);
                if (next != null) {
                    i = R.id.pager;
                    ViewPager2 pager =  decorView.findViewById(R.id.pager);
                    if (pager != null) {
                        FrameLayout root = (FrameLayout) decorView;

                        TextView skip =  decorView.findViewById(R.id.skip);
                        if (skip != null) {

                            binding = new ActivityIntroBinding(root ,indicator, introNavigationBar, next, pager,root, skip);

                            setContentView(root);
                            // The intro is marked as watched as soon as the screen is shown, not
                            // when the user leaves it.
                            StyleUtils.savePreference(preferences.preferences,"IsUserWatchedIntro","1");
                            binding.navigationBar.
                                    setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,isNightMode,
                                            settings.getAppIntroNavigationColor(),3));
                            StyleUtils.applyTypeface(settings, typefaceHelper,true,
                                    binding.skipButton);

                            binding.skipButton.
                                    setTextColor(AppUtils.resolveTextColor(context,isNightMode,
                                            settings.getAppIntroTextColor(),5));
                            StyleUtils.applyTypeface(settings, typefaceHelper,true,
                                    binding.nextButton);
                            binding.nextButton.
                                    setTextColor(AppUtils.resolveTextColor(context,isNightMode,
                                            settings.getAppIntroTextColor(),5));
                            binding.skipButton.setText(strings.getSkip());
                            binding.nextButton.setText(strings.getNext());
                            // Skip shows only for the exact value "1" after trimming.
                            if (settings.getAppIntroUserCanSkip().trim().equals("1")) {
                                binding.skipButton.setVisibility(View.VISIBLE);
                            } else {
                                binding.skipButton.setVisibility(View.GONE);
                            }
                            binding.skipButton.setOnClickListener(new IntroSkipClick(this));
                            binding.nextButton.setOnClickListener(new IntroNextClickListener(this));
                            slides = dataManager.getIntroItems();
                            lastIndex = slides.size()-1;

                            binding.pager.setAdapter( new IntroSliderAdapter(
                                    database,binding.introLayout,
                                    dataManager.getIntroItems(),typefaceHelper,
                                    activity,isNightMode));
                            binding.dotsIndicator.setDotIndicatorColor(AppUtils.parseColor(settings.getAppIndicatorSelectedColor()));
                            binding.dotsIndicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(settings.getAppIndicatorColor()));
                            binding.dotsIndicator.setViewPager2(binding.pager);
                            // Keeps up to three pages on each side of the current one alive.
                            binding.pager.setOffscreenPageLimit(3);
                            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    // Reaching the last slide turns next into the enter-app button
                                    // and hides skip; leaving it restores the next text and shows
                                    // skip again only when skipping is allowed. With 4 slides,
                                    // selecting position 3 swaps the texts.
                                    if (lastIndex == position) {
                                        binding.nextButton.setText(strings.getEnterToApp());
                                        binding.skipButton.setVisibility(View.GONE);
                                    }else {
                                        binding.nextButton.setText(strings.getNext());
                                        if (settings.getAppIntroUserCanSkip().trim().equals("1")) {
                                            binding.skipButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });

                            // Only a missing view gets past this point.
                            return;
                        }
                        i = R.id.skip;
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view's ID.
        String missingId = decorView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // database is null only if onCreate stopped before creating it.
        if (database != null) {
            database.db.close();
        }
    }
}
