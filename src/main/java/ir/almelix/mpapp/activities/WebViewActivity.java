/*
 * Shows one web page or HTML snippet full screen, styled from app settings read from a local
 * cache. onCreate loads those settings, settles the dark-theme choice, colors the system bars and
 * sets window flags, then inflates the layout by hand, checks that each required view exists and
 * hands them to setUpViews. setUpViews reads the "url" intent extra, styles the optional action
 * bar, error text and retry button, and calls loadPage. loadPage renders the value as HTML at
 * once, or for http and https addresses shows a spinner for one second before loading with a cache
 * mode chosen from network state. The back key steps back through WebView history before leaving.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import app.style.StyleUtils;
import icons.IconDrawable;

import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.WebViewRefreshListener;
import app.listeners.WebViewNavClient;
import app.listeners.WebViewProgressClient;
import app.listeners.WebViewBackClickListener;
import app.listeners.WebViewQuickMenuListener;
import app.listeners.WebViewCloseListener;
import app.databinding.ActivityWebViewBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.FontManager;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.AppBootstrap;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Opened in onCreate to read the root config; its cache is closed in onDestroy.
     */
    public CacheDao databaseHelper;
    public AppSettings _settings;
    public StringResources _strings;
    public FontManager fontManager;
    public ThemePreferences themePrefs;

    public static final int defaultFlags = 0;
    public AppCompatActivity activity;
    public Context context;
    public String url;

    public Dialog dialog;

    public AppBootstrap settingsProvider;
    public ClipboardManager clipboardManager;

    /**
     * Final dark-theme decision from onCreate; setUpViews uses it for icon, text, action bar and
     * background colors.
     */
    public boolean darkMode;

    /**
     * Set once by setUpViews; every lifecycle method and loadPage reach the views through it, so
     * none of them may run before onCreate has completed.
     */
    public ActivityWebViewBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = this;
        this.databaseHelper = new CacheDao(WebViewActivity.this);
        this.themePrefs = new ThemePreferences(this.context);
        this.fontManager = new FontManager(this.context);

        // Settings and strings come from one root config object, so both fields reflect the same
        // cached snapshot.
        this.settingsProvider = this.databaseHelper.getRootConfig();
        this._settings = this.settingsProvider.getAppConfig();
        this._strings = this.settingsProvider.getAppText();

        this.activity.getLayoutInflater();
        new StringParser();
        AppCompatActivity a1 = activity;
        AppSettings appSettings = this._settings;

        // apply the configured default theme unless the user has changed it
        ThemePreferences prefs = StyleUtils.newThemePreferences(a1, a1);
        // An empty value means the flag was never stored and "0" means the user has not overridden
        // it; in both cases the configured start mode below is written into the preferences, so a
        // user's own choice survives later launches.
        String changedByUser = prefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = appSettings.getAppStartWithDarkTheme();
            // On API 29 and up this mode and "depend_on_device_but_no" behave the same, taking the
            // device setting; they differ only on older devices, where this one forces dark and
            // the other forces light.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(prefs, true, a1, R.string.night_mode, "night")) {
                        prefs.setDarkTheme(true);
                    } else {
                        prefs.setDarkTheme(false);
                    }
                } else {
                    prefs.setFollowSystem(false);
                    prefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(prefs, true, a1, R.string.night_mode, "night")) {
                        prefs.setDarkTheme(true);
                    } else {
                        prefs.setDarkTheme(false);
                    }
                } else {
                    prefs.setFollowSystem(false);
                    prefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                prefs.setFollowSystem(false);
                prefs.setDarkTheme(true);
            } else {
                prefs.setFollowSystem(false);
                prefs.setDarkTheme(false);
            }
        }
        // Reads the stored flag back through the separate themePrefs instance created earlier.
        this.darkMode = this.themePrefs.isDarkTheme();

        // follow the system night mode when enabled
        ThemePreferences systemPrefs = new ThemePreferences(a1);
        boolean followedDarkMode = this.darkMode;
        // With follow-system enabled on API 29 and up, the night_mode resource is checked again on
        // every launch and overrides the stored flag, so a device switch to night mode takes
        // effect even if the earlier block was skipped.
        if (Build.VERSION.SDK_INT >= 29 && systemPrefs.isFollowSystem()) {
            if (StyleUtils.resourceStringEquals(a1, R.string.night_mode, "night")) {
                systemPrefs.setDarkTheme(true);
                followedDarkMode = true;
            } else {
                systemPrefs.setDarkTheme(false);
                followedDarkMode = false;
            }
        }
        this.darkMode = followedDarkMode;

        Window window = a1.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(a1);
        int sdkInt = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices get a light
        // gray bar (#E3E3E3) instead of white, which keeps the white status icons readable.
        if (sdkInt < 23) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing the light-status-bar bit while keeping all other visibility bits gives
                // light icons on the dark bar color.
                StyleUtils.setUiVisibilityAndDarkStatusBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // -1 is the color int 0xFFFFFFFF, opaque white; the light flag set just before
                // makes the icons dark so they remain visible.
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        }
        // Below API 27 the light navigation bar is approximated with the same gray, the same way
        // as the status bar above.
        if (sdkInt < 27) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setUiVisibilityAndDarkNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        }
        // FLAG_SECURE keeps window content out of screenshots and non-secure displays; clearing it
        // in the other branch sets the flag explicitly either way rather than relying on a
        // default.
        if (StyleUtils.secureScreenEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from the user preferences, not from the app settings.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Created only for what its constructor does with the activity and settings; the instance
        // is not kept.
        new OrientationController(this.activity, this._settings);
        // Passes 1 for "rtl" and 0 for anything else, matching View.LAYOUT_DIRECTION_RTL and
        // LAYOUT_DIRECTION_LTR.
        if (this._settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(this.activity, 1);
        } else {
            StyleUtils.setLayoutDirection(this.activity, 0);
        }

        // Inflated with no parent; the root must be a LinearLayout because it is cast to one
        // below.
        final View rootView = this.getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        // id always holds the view being looked up, so when a lookup fails the exception below
        // names that exact view; for example, a layout without back_icon leaves id at
        // R.id.back_icon.
        int id = R.id.actionbar;
        final LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
        if (actionbar != null) {
            id = R.id.actionbar_exit;
            final IconicsImageView actionbarExit = rootView.findViewById(R.id.actionbar_exit);
            if (actionbarExit != null) {
                id = R.id.actionbar_option;
                final IconicsImageView actionbarOption = rootView.findViewById(R.id.actionbar_option);
                if (actionbarOption != null) {
                    id = R.id.address_tv;
                    final TextView addressTv = rootView.findViewById(R.id.address_tv);
                    if (addressTv != null) {
                        id = R.id.addressbar_background;
                        final LinearLayout addressbarBackground = rootView.findViewById(R.id.addressbar_background);
                        if (addressbarBackground != null) {
                            id = R.id.back_icon;
                            final IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
                            if (backIcon != null) {
                                id = R.id.error_text;
                                final TextView errorText = rootView.findViewById(R.id.error_text);
                                if (errorText != null) {
                                    id = R.id.http_icon;
                                    final IconicsImageView httpIcon = rootView.findViewById(R.id.http_icon);
                                    if (httpIcon != null) {
                                        id = R.id.loading;
                                        final AVLoadingIndicatorView loading = rootView.findViewById(R.id.loading);
                                        if (loading != null) {
                                            id = R.id.loading_layout;
                                            final LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
                                            if (loadingLayout != null) {
                                                id = R.id.retry;
                                                final TextView retry = rootView.findViewById(R.id.retry);
                                                if (retry != null) {
                                                    final LinearLayout linearLayout = (LinearLayout) rootView;
                                                    final WebView webView = rootView.findViewById(R.id.webView);
                                                    if (webView != null) {
                                                        // Only when all fourteen lookups succeed is the
                                                        // binding built and setup continued; the root layout
                                                        // fills two of its slots.
                                                        setUpViews(new ActivityWebViewBinding(linearLayout, actionbar, actionbarExit, actionbarOption, addressTv, addressbarBackground, backIcon, errorText, httpIcon, loading, loadingLayout, retry, linearLayout, webView));
                                                        return;
                                                    }
                                                    // Set only after the webView lookup fails, because
                                                    // that view is checked last.
                                                    id = R.id.webView;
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
        // getResourceName returns the "package:id/name" form, so the message identifies the
        // missing view.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setUpViews(ActivityWebViewBinding inflatedBinding) {
        binding = inflatedBinding;
        // The content view must be set here, before any binding views are styled or shown.
        this.setContentView(binding.root);
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);

        final Intent intent = this.getIntent();
        url = "";
        // The extra is trimmed and passed through AppUtils.fixHttpsUrl; a null extra becomes an
        // empty string so the later startsWith checks cannot throw.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            if (url != null) {
                url = url.trim();
                url = AppUtils.fixHttpsUrl(url);
            } else {
                url = "";
            }
        } else {
            AppUtils.showSnackbar(this._settings, this.activity, binding.root, "There is no URL for webview");
            // finish() only schedules closing, so setup still runs with url empty, and loadPage
            // then renders that empty string as HTML.
            this.finish();
        }

        // The action bar is shown only when the setting trims to exactly "1"; any other value
        // hides it.
        if (this._settings.getWebviewOptionsActionbar().trim().equals("1")) {
            this.binding.actionbar.setVisibility(View.VISIBLE);
            this.binding.backIcon.setIcon(AppUtils.iconFromName(this._settings.getBackArrowIconCode()));
            this.binding.addressTv.setText(this.url);
            StyleUtils.applyFont(this._settings, this.fontManager, false, this.binding.addressTv);
            if (this._settings.getLightActionBar().equals("1")) {
                // A light action bar gets dark "#202020" icons and address text, resolved against
                // dark mode by AppUtils.resolveTextColor; otherwise all of them are plain white.
                this.binding.backIcon.setColorFilter(AppUtils.resolveTextColor(this.context, this.darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                this.binding.actionbarOption.setColorFilter(AppUtils.resolveTextColor(this.context, this.darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                this.binding.actionbarExit.setColorFilter(AppUtils.resolveTextColor(this.context, this.darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                this.binding.httpIcon.setColorFilter(AppUtils.resolveTextColor(this.context, this.darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                this.binding.addressTv.setTextColor(AppUtils.resolveTextColor(this.context, this.darkMode, "#202020", 5));
            } else {
                this.binding.backIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                this.binding.actionbarOption.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                this.binding.actionbarExit.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                this.binding.httpIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                this.binding.addressTv.setTextColor(AppUtils.parseColor("#ffffff"));
            }
            // The lock icon appears for any url beginning with "https", the alert icon for
            // everything else, including plain http and HTML content.
            if (this.url.trim().startsWith("https")) {
                this.binding.httpIcon.setIcon(new IconDrawable(this.activity, MaterialDesignIcon.Icon.mdi_lock));
            } else {
                this.binding.httpIcon.setIcon(new IconDrawable(this.activity, MaterialDesignIcon.Icon.mdi_alert));
            }
            // Dark mode takes its action bar color from a separate dark-theme setting rather than
            // the normal action bar color.
            if (this.darkMode) {
                this.binding.actionbar.setBackgroundColor(AppUtils.parseColor(this._settings.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                this.binding.actionbar.setBackgroundColor(AppUtils.parseColor(this._settings.getActionBarColor()));
            }
            // Each listener receives the activity so it can act on this screen's state.
            this.binding.backIcon.setOnClickListener(new WebViewBackClickListener(this));
            this.binding.actionbarOption.setOnClickListener(new WebViewQuickMenuListener(this));
            this.binding.actionbarExit.setOnClickListener(new WebViewCloseListener(this));
            // The address bar background is rounded with the same corner radius used for the retry
            // button below.
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(StyleUtils.cornerRadius(this._settings));
            gradientDrawable.setColor(ContextCompat.getColor(this.context, R.color.transer_blue));
            this.binding.addressbarBackground.setBackground(gradientDrawable);
        } else {
            this.binding.actionbar.setVisibility(View.GONE);
        }


        // Applied whether or not the action bar is shown, so the screen background always follows
        // the theme.
        this.binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(this._settings, this.context, this.darkMode, this._settings.getAppEnvironmentMainBackgroundColor(), 3));

        StyleUtils.applyFont(this._settings, this.fontManager, false, this.binding.errorText);
        StyleUtils.applyTextColor(this._settings, this.context, this.darkMode, 5, this.binding.errorText);
        this.binding.errorText.setVisibility(View.GONE);
        this.binding.loading.setIndicator(this._settings.getLoadingModel());
        this.binding.loading.setIndicatorColor(AppUtils.resolveTextColor(this.context, this.darkMode, this._settings.getLoadingColor(), 4));

        final GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(StyleUtils.cornerRadius(this._settings));
        StyleUtils.applyButtonColor(this._settings, gradientDrawable2);
        this.binding.retry.setBackground(gradientDrawable2);
        this.binding.retry.setText(this._strings.getTryAgain());
        StyleUtils.applyButtonTextColor(this._settings, this.binding.retry);
        StyleUtils.applyFont(this._settings, this.fontManager, false, this.binding.retry);

        // Retry and the spinner start hidden; loadPage decides what to show.
        this.binding.retry.setVisibility(View.GONE);
        this.binding.loading.setVisibility(View.GONE);
        loadPage();
        // The retry listener is attached after the first load has been started.
        this.binding.retry.setOnClickListener(new WebViewRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView paused in onStop.
        binding.webView.onResume();
    }

    @Override
    public void onStop() {
        // Pauses the WebView whenever the activity is no longer visible.
        binding.webView.onPause();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; after this any call into
        // binding.webView is invalid, which is why loadPage's delayed task checks isDestroyed
        // first.
        binding.webView.destroy();
        super.onDestroy();
        if (databaseHelper != null) {
            // Closes the cache opened through CacheDao in onCreate.
            databaseHelper.cache.close();
        }
    }

    /**
     * Hides the error UI and installs fresh navigation and progress clients, each given the
     * activity; loadPage calls this after every network load.
     */
    public static void configureWebView(WebViewActivity activity) {
        activity.binding.errorText.setVisibility(View.GONE);
        activity.binding.retry.setVisibility(View.GONE);
        activity.binding.webView.setWebViewClient(new WebViewNavClient(activity));
        activity.binding.webView.setWebChromeClient(new WebViewProgressClient(activity));
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPage() {
        if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
            // not a web address: render the value as HTML
            this.binding.actionbar.setVisibility(View.GONE);
            // With a null base URL the markup has no origin of its own, and the action bar is
            // hidden because there is no address to show.
            this.binding.webView.loadDataWithBaseURL(null, this.url, "text/html", "UTF-8", null);
            this.binding.webView.getSettings().setJavaScriptEnabled(true);
            this.binding.webView.getSettings().setDomStorageEnabled(true);
        } else {
            // While waiting, only the spinner layout is visible and the WebView is hidden.
            this.binding.loading.setVisibility(View.VISIBLE);
            this.binding.loadingLayout.setVisibility(View.VISIBLE);
            this.binding.errorText.setVisibility(View.GONE);
            this.binding.retry.setVisibility(View.GONE);
            this.binding.webView.setVisibility(View.GONE);
            final String url = this.url;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed during the delay, and its WebView with it, so
                    // the task then does nothing.
                    if (!WebViewActivity.this.activity.isDestroyed()) {
                        WebViewActivity.this.binding.loading.setVisibility(View.GONE);
                        WebViewActivity.this.binding.loadingLayout.setVisibility(View.GONE);
                        WebViewActivity.this.binding.errorText.setVisibility(View.GONE);
                        WebViewActivity.this.binding.retry.setVisibility(View.GONE);
                        WebViewActivity.this.binding.webView.setVisibility(View.VISIBLE);
                        if (AppUtils.isNetworkAvailable(WebViewActivity.this.context)) {
                            WebViewActivity.this.binding.webView.loadUrl(url);
                            WebViewActivity.this.binding.webView.getSettings().setJavaScriptEnabled(true);
                            WebViewActivity.this.binding.webView.getSettings().setDomStorageEnabled(true);
                            WebViewActivity.this.binding.webView.getSettings().setAppCacheEnabled(true);
                            // 2 is WebSettings.LOAD_NO_CACHE: with a network, every resource is
                            // fetched fresh.
                            WebViewActivity.this.binding.webView.getSettings().setCacheMode(2);
                            configureWebView(WebViewActivity.this);
                        } else {
                            WebViewActivity.this.binding.webView.loadUrl(url);
                            WebViewActivity.this.binding.webView.getSettings().setJavaScriptEnabled(true);
                            WebViewActivity.this.binding.webView.getSettings().setDomStorageEnabled(true);
                            // 3 is WebSettings.LOAD_CACHE_ONLY: without a network, the page can
                            // only be shown from what an earlier visit left in the cache.
                            WebViewActivity.this.binding.webView.getSettings().setCacheMode(3);
                            configureWebView(WebViewActivity.this);
                        }
                    }
                }
            }, 1000L);
        }
    }


    @Override
    public void onBackPressed() {
        this.goBackOrExit();
    }

    public final void goBackOrExit() {
        // Steps back one page in WebView history while there is one; only on the first page does
        // the back press go to the dispatcher, which runs any registered callbacks or the default
        // back handling.
        if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

}
