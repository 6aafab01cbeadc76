/*
 * Shows the signed-in user's saved favorites, either posts or products, fetched by a remote
 * function call. onCreate works out the theme from cached config and preferences, colors the
 * system bars, and binds the inflated layout view by view. It then builds an OnlineDAO whose
 * completion callback starts loadFavorites. loadFavorites either shows a login dialog or shows the
 * loading indicator and enqueues a "get_favs_list" request, with a FavoriteDataListener already
 * attached to the DAO to receive the results. The cache opened in onCreate has its database closed
 * in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;

import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.FavoriteBackClick;
import app.listeners.FavoriteDataListener;
import app.listeners.FavoriteDialogCallback;
import app.listeners.FavoriteRefreshListener;
import app.ui.adapter.ProductAdapter;
import app.databinding.FavoriteBinding;
import app.data.CacheDao;
import app.data.ListResponseCallback3;
import app.data.ThemePreferences;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;

import java.util.HashMap;

public class FavoriteActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public Context context;
    /**
     * The final theme choice, used to color the toolbar, background and empty-state views. It is
     * read from preferences and then overridden by the OS night setting when that option is on.
     */
    public boolean darkMode;
    /**
     * Created in onCreate, and its database is closed in onDestroy. Its login data decides whether
     * loadFavorites requests anything at all.
     */
    public CacheDao appCache;
    public AppBootstrap rootCache;
    public ThemePreferences themePrefs;
    public AppSettings settings;
    public StringResources strings;
    public FontManager iconsFont;
    /**
     * A binding built by hand from the inflated layout. It stays null until onCreate has found
     * every required view, and loadFavorites and the DAO callbacks rely on it being set.
     */
    public FavoriteBinding views;
    /**
     * Sent as "post_type". It stays "post" unless the launching intent carries a "for_products"
     * extra, which switches it to "product" and changes the toolbar title.
     */
    public String whichEndpoint = "post";
    public ProductAdapter productAdapter;
    /**
     * Created at the end of onCreate. loadFavorites reads its appKey and apiService and replaces
     * its postListListener on every call.
     */
    public OnlineDAO onlineDAO;

    /**
     * Reads all state through the activity passed in, so any holder of a reference can start a
     * reload; the DAO completion callback calls it with FavoriteActivity.this.
     */
    public static void loadFavorites(FavoriteActivity favoriteActivity) {

        // Without stored login data nothing is requested. A dialog with login and cancel labels is
        // shown instead, and FavoriteDialogCallback handles the user's choice.
        if(!favoriteActivity.appCache.hasLoginData())
        {
            new DialogBuilder(favoriteActivity.appCache, favoriteActivity.rootCache, favoriteActivity.views.mainView, favoriteActivity.activity)
                    .showCustomDialog(false, favoriteActivity.strings.getWarning(), favoriteActivity.strings.getPaymentMethod2(), favoriteActivity.strings.getLogin(), favoriteActivity.strings.getCancel(), "", new FavoriteDialogCallback(favoriteActivity));
        }else
        {
            // While the request is in flight only the loading indicator is visible, and the empty
            // view and list are hidden. Whatever receives the response decides what to show next.
            favoriteActivity.views.loading.setVisibility(View.VISIBLE);
            favoriteActivity.views.nothingFoundIcon.setVisibility(View.GONE);
            favoriteActivity.views.nothingFoundText.setVisibility(View.GONE);
            favoriteActivity.views.nothingFoundView.setVisibility(View.GONE);
            favoriteActivity.views.recyclerview.setVisibility(View.GONE);
            OnlineDAO dao = favoriteActivity.onlineDAO;
            String userID= favoriteActivity.appCache.getLoginData();
            String thisPostType = favoriteActivity.whichEndpoint;

            // The listener is set before the request is enqueued, so the response callback, which
            // is built from this DAO, finds it in place. Each reload replaces the previous
            // listener.
            dao.postListListener = new FavoriteDataListener(favoriteActivity);
            // For product favorites the map ends up as packagename, user_id set to the stored
            // login value, post_type set to "product", and order_by as an empty string.
            HashMap params = StyleUtils.paramsOf("packagename", "com.example.storefront", "user_id", userID);
            params.put("post_type", thisPostType);
            params.put("order_by", "");
            // Targets the function "get_favs_list" under "Post", keyed by the DAO's app key. The
            // response is handled by ListResponseCallback3 wrapping the same DAO.
            FunctionCall call = new FunctionCall(dao.appKey, "Post", "get_favs_list", params);
            dao.apiService.getAppInfo(call).enqueue(new ListResponseCallback3(dao));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode,resultCode,themePrefs, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        appCache = new CacheDao(this);
        themePrefs = new ThemePreferences(context);
        iconsFont = new FontManager(context);
        rootCache = appCache.getRootConfig();
        settings = rootCache.getAppConfig();
        strings = rootCache.getAppText();
        getLayoutInflater();
        new StringParser();

        // Apply the dark or light theme at first, unless the user changed it
        AppCompatActivity themeActivity = activity;
        AppSettings themeSettings = settings;
        ThemePreferences prefs = StyleUtils.newThemePrefs(themeActivity, themeActivity);
        // The theme from config is applied only when "DarkThemeChangedByUser" is empty or "0"; any
        // other stored value keeps the user's own choice untouched.
        String changedByUser = prefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = themeSettings.getDarkThemeMode();
            // On API 29 and up, both "depend_on_device" modes switch auto dark mode on and follow
            // the night_mode resource. Below 29, "but_yes" falls back to dark and "but_no" to
            // light. Example: "depend_on_device_but_no" on API 28 turns auto mode off and stores a
            // light theme.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.setAutoDarkModeAndCheck(prefs, true, themeActivity, R.string.night_mode, "night")) {
                        prefs.setDarkTheme(true);
                    } else {
                        prefs.setDarkTheme(false);
                    }
                } else {
                    prefs.setAutoDarkMode(false);
                    prefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.setAutoDarkModeAndCheck(prefs, true, themeActivity, R.string.night_mode, "night")) {
                        prefs.setDarkTheme(true);
                    } else {
                        prefs.setDarkTheme(false);
                    }
                } else {
                    prefs.setAutoDarkMode(false);
                    prefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                // "yes" forces dark. Every other value, including an unrecognised one, forces
                // light, and in both cases auto mode is switched off.
                prefs.setAutoDarkMode(false);
                prefs.setDarkTheme(true);
            } else {
                prefs.setAutoDarkMode(false);
                prefs.setDarkTheme(false);
            }
        }

        // Read through the activity's own preferences object, after the block above may have
        // written through a separate one.
        darkMode = themePrefs.isDarkTheme();

        // Follow the OS dark mode where it is enabled
        AppCompatActivity osActivity = activity;
        ThemePreferences osPrefs = new ThemePreferences(osActivity);
        boolean osDarkMode = darkMode;
        // When dark-by-OS is enabled on API 29+, the night_mode resource string overrides the
        // value just read, and that result is stored back as well.
        if (Build.VERSION.SDK_INT >= 29 && osPrefs.isDarkThemeByOS()) {
            if (StyleUtils.resourceStringEquals(osActivity, R.string.night_mode, "night")) {
                osPrefs.setDarkTheme(true);
                osDarkMode = true;
            } else {
                osPrefs.setDarkTheme(false);
                osDarkMode = false;
            }
        }
        darkMode = osDarkMode;

        // Status bar and navigation bar colors
        Activity barsActivity = activity;
        AppSettings barsSettings = settings;
        Window window = barsActivity.getWindow();
        ThemePreferences barsPrefs = new ThemePreferences(barsActivity);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23 only the status bar color can be set. From 23 on, a light bar adds the
        // light-icon flag with color -1, which as a color int is opaque white. Dark mode clears
        // that flag from the current visibility bits before handing them to StyleUtils.
        if (sdk < 23) {
            if (barsPrefs.isDarkTheme()) {
                StyleUtils.setDarkStatusBarColor(barsSettings, window);
            } else if (barsSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setStatusBarColor(barsSettings, window);
            }
        } else if (sdk >= 23) {
            if (barsPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, barsSettings, window);
            } else if (barsSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.setStatusBarColor(barsSettings, window);
            }
        }
        // The navigation bar follows the same scheme, except the flag-based branch starts at API
        // 27 instead of 23.
        if (sdk < 27) {
            if (barsPrefs.isDarkTheme()) {
                StyleUtils.setDarkNavigationBarColor(barsSettings, window);
            } else if (barsSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setNavigationBarColor(barsSettings, window);
            }
        } else if (sdk >= 27) {
            if (barsPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, barsSettings, window);
            } else if (barsSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.setNavigationBarColor(barsSettings, window);
            }
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window while the config
        // setting asks for it; otherwise the flag is cleared.
        if (StyleUtils.isScreenshotDisabled(barsSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while this window is visible if the preference is on, and clears
        // the flag otherwise.
        if (barsPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Apply the orientation settings
        new OrientationController(activity, settings);

        // Change layout direction
        AppCompatActivity directionActivity = activity;
        // Exactly "rtl" selects direction 1; any other value, including an empty one, selects
        // direction 0.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(directionActivity, 1);
        } else {
            StyleUtils.setLayoutDirection(directionActivity, 0);
        }

        // Runs only after the theme preferences above have been written, so the helper sees the
        // final values.
        AppUtils.recreateActivityIfExpected(themePrefs, activity);

        // Inflated without a parent; the root returned here is later handed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_favorite, null, false);
        // missingId always holds the ID currently being looked up, so the exception at the end
        // names the first absent view. Example: if every view is found except swipe_layout,
        // missingId becomes swipe_layout before control falls through to the throw.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) view.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) view.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                    if (loading != null) {
                        missingId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) view.findViewById(R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            missingId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) view.findViewById(R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                missingId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) view.findViewById(R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
                                    if (recyclerview != null) {
                                        // The root layout is passed twice, as both the binding
                                        // root and its main view.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
                                        if (swipeLayout != null) {
                                            views = new FavoriteBinding(rootLayout, actionbar, actionbarTitle, backIcon, loading,
                                                    nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview,
                                                    rootLayout, swipeLayout);
                                            setContentView(rootLayout);
                                            // Only the presence of the extra is checked, not its
                                            // value.
                                            if (getIntent().hasExtra("for_products")) {
                                                whichEndpoint = "product";
                                            }
                                            views.actionbarTitle.setText(strings.getFavorites());
                                            if(whichEndpoint.equals("product")){
                                                views.actionbarTitle.setText(strings.getProductFavorites());
                                            }
                                            AppUtils.setToolbarStyle(context,settings,iconsFont, darkMode, views.backIcon, views.actionbarTitle, views.actionbar);
                                            views.backIcon.setOnClickListener(new FavoriteBackClick(this));
                                            views.mainView.setBackgroundColor(AppUtils.getBackgroundColor(settings, context, darkMode, settings.getAppEnvironmentMainBackgroundColor(), 3));
                                            views.loading.setIndicator(settings.getLoadingModel());
                                            StyleUtils.setLoadingColor(settings, views.loading);
                                            views.nothingFoundIcon.setIcon(AppUtils.findIcon(settings.getNothingFoundIconCode()));
                                            views.nothingFoundIcon.setColorFilter(AppUtils.getTextColor(context, darkMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
                                            views.nothingFoundText.setText(strings.getYourFavoritesListIsEmpty());
                                            views.nothingFoundText.setTextColor(AppUtils.getTextColor(context, darkMode, settings.getNothingFoundTextColor(), 3));
                                            StyleUtils.fontForTextView(settings, iconsFont, false, views.nothingFoundText);
                                            // The initial state shows the list and hides the
                                            // loader and empty view. loadFavorites changes this
                                            // once the DAO reports completion.
                                            views.nothingFoundView.setVisibility(View.GONE);
                                            views.nothingFoundIcon.setVisibility(View.GONE);
                                            views.nothingFoundText.setVisibility(View.GONE);
                                            views.recyclerview.setVisibility(View.VISIBLE);
                                            views.loading.setVisibility(View.GONE);

                                            views.swipeLayout.setOnRefreshListener(new FavoriteRefreshListener(this));

                                            // On completion the favorites are requested. On error
                                            // the loader and list are hidden, and the message
                                            // replaces the empty-list text inside the visible
                                            // empty view.
                                            onlineDAO = new OnlineDAO(strings, settings,  context, new OnlineDAO.CompletionListener() {
                                                @Override
                                                public void onComplete() {
                                                    //Pull Data
                                                    loadFavorites(FavoriteActivity.this);
                                                }
                                                @Override
                                                public void onError(String errorMessage) {
                                                    views.loading.setVisibility(View.GONE);
                                                    views.recyclerview.setVisibility(View.GONE);
                                                    views.nothingFoundText.setText(errorMessage);
                                                    views.nothingFoundView.setVisibility(View.VISIBLE);
                                                    views.nothingFoundIcon.setVisibility(View.VISIBLE);
                                                    views.nothingFoundText.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            // Returning here skips the throw below, which is
                                            // reached only when a required view lookup returned
                                            // null.
                                            return;
                                        }
                                        missingId = R.id.swipe_layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its resource name so the exception message says which view is
        // missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate stopped before appCache was assigned.
        super.onDestroy();
        CacheDao appCache = this.appCache;
        if(appCache!=null){appCache.database.close();}
    }
}
