/*
 * Shows a grid of images whose list, title and a "save" integer arrive as JSON in the launching
 * intent's "data" extra. onCreate applies the same cached theme, system bar, orientation and
 * layout-direction setup as the other screens, then binds the inflated layout view by view. It
 * then parses the extra and either fills a grid or shows the empty view. The column count is the
 * screen width in dp divided by a configured cell width. The adapter gets a GalleryListener
 * holding this activity, and onDestroy closes the cache database.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;

import app.util.AppUtils;

import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.FinishClickListener;
import app.listeners.GalleryListener;
import app.ui.adapter.GridImageAdapter;
import app.databinding.GalleryBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {
    public Context context;
    /**
     * This activity itself, passed to the theme, window, snackbar and orientation helpers.
     */
    public AppCompatActivity host;
    /**
     * The theme after the preference and OS night-mode checks in onCreate. It decides the toolbar,
     * background and empty-view colors.
     */
    public boolean darkMode;
    /**
     * Created first in onCreate, since the root config comes from it; its database is closed in
     * onDestroy.
     */
    public CacheDao appCache;
    public AppBootstrap rootCache;
    public ThemePreferences themePrefs;
    public AppSettings settings;
    public StringResources strings;
    public FontManager iconsFont;
    /**
     * Null until every required view has been found. A missing view throws before this is
     * assigned, so nothing after that point runs without it.
     */
    public GalleryBinding views;
    public GridImageAdapter adapter;
    /**
     * Image strings taken in order from the JSON "data" array. The same list instance is given to
     * the adapter.
     */
    public ArrayList<String> gridList;
    /**
     * The unparsed "data" extra. It is an empty string when the intent has no such extra.
     */
    public String rawData;
    /**
     * The JSON "title". If it is blank after trimming, the toolbar shows the no-name gallery text
     * instead.
     */
    public String title;
    /**
     * The integer under the JSON "save" key. It stays 0 when the extra is missing or when parsing
     * fails before that key is read.
     */
    public int saveButtonClickedCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = this;
        context = this;
        appCache = new CacheDao(this);
        rootCache=appCache.getRootConfig();
        themePrefs = new ThemePreferences(context);
        iconsFont = new FontManager(context);

        settings = rootCache.getAppConfig();
        strings = rootCache.getAppText();
        getLayoutInflater();
        new StringParser();

        // Apply the dark or light theme at first, unless the user changed it
        AppCompatActivity themeActivity = host;
        AppSettings themeSettings = settings;
        ThemePreferences prefs = StyleUtils.newThemePrefs(themeActivity, themeActivity);
        // The config theme is applied only if the user has never changed it, meaning the stored
        // marker is empty or "0".
        String changedByUser = prefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = themeSettings.getDarkThemeMode();
            // Both device-dependent modes hand the choice to the night_mode resource on API 29+.
            // On older versions "but_yes" means dark and "but_no" means light. Example:
            // "depend_on_device_but_yes" on API 26 disables auto mode and stores dark.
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
                // An explicit "yes" gives dark; anything else falls back to light, with auto mode
                // off either way.
                prefs.setAutoDarkMode(false);
                prefs.setDarkTheme(true);
            } else {
                prefs.setAutoDarkMode(false);
                prefs.setDarkTheme(false);
            }
        }

        // Read through themePrefs, a different preferences object from the one written above.
        darkMode = themePrefs.isDarkTheme();

        // Follow the OS dark mode where it is enabled
        AppCompatActivity osActivity = host;
        ThemePreferences osPrefs = new ThemePreferences(osActivity);
        boolean osDarkMode = darkMode;
        // With dark-by-OS on (API 29+), the night_mode resource decides the theme, and that choice
        // is also saved.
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
        Activity barsActivity = host;
        AppSettings barsSettings = settings;
        Window window = barsActivity.getWindow();
        ThemePreferences barsPrefs = new ThemePreferences(barsActivity);
        int sdk = Build.VERSION.SDK_INT;
        // Before API 23 only the color is set. From 23 on, a light bar sets the light-icon flag
        // and color -1, which is opaque white. Dark mode strips that flag before StyleUtils
        // applies its colors.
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
        // The navigation bar uses the same rules, with the flag-based path starting at API 27.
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while config
        // requests it.
        if (StyleUtils.isScreenshotDisabled(barsSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Follows the keep-screen-on preference each time the activity is created.
        if (barsPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Apply the orientation settings
        new OrientationController(host, settings);

        // Change layout direction
        AppCompatActivity directionActivity = host;
        // Only "rtl" gives direction 1; every other value gives 0.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(directionActivity, 1);
        } else {
            StyleUtils.setLayoutDirection(directionActivity, 0);
        }

        View view = getLayoutInflater().inflate(R.layout.activity_gallery, null, false);
        // missingId tracks the ID being searched for, so a null lookup anywhere in the chain falls
        // through to the throw naming that exact view. Example: with coor absent, missingId is
        // coor when the exception is built.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) view.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) view.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.bottombar_shadow;
                    View bottombarShadow = view.findViewById(R.id.bottombar_shadow);
                    if (bottombarShadow != null) {
                        missingId = R.id.cardInfo_appbar;
                        AppBarLayout cardInfoAppbar = (AppBarLayout) view.findViewById(R.id.cardInfo_appbar);
                        if (cardInfoAppbar != null) {
                            missingId = R.id.collapsing_toolbar;
                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
                            if (collapsingToolbar != null) {
                                missingId = R.id.coor;
                                CoordinatorLayout coordinator = (CoordinatorLayout) view.findViewById(R.id.coor);
                                if (coordinator != null) {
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
                                                        // The inflated root doubles as the binding root and
                                                        // main view.
                                                        LinearLayout rootLayout = (LinearLayout) view;
                                                        views = new GalleryBinding(rootLayout, actionbar, actionbarTitle, backIcon,
                                                                bottombarShadow, cardInfoAppbar, collapsingToolbar, coordinator,
                                                                loading, nothingFoundIcon, nothingFoundText, nothingFoundView,
                                                                recyclerview, rootLayout);
                                                        setContentView(rootLayout);
                                                        // Created before parsing, so it stays empty rather
                                                        // than null when the extra is missing or malformed.
                                                        gridList = new ArrayList<>();

                                                        Intent intent = getIntent();
                                                        // Defaults that survive when there is no extra, or
                                                        // when the JSON fails before these keys are read.
                                                        rawData="";
                                                        title="";

                                                        saveButtonClickedCount=0;
                                                        if (intent.hasExtra("data")) {
                                                            rawData = intent.getStringExtra("data");
                                                            try {
                                                                // Expects an object such as
                                                                // {"title":"Trip","save":2,"data":["a.jpg","b.jpg"]}.
                                                                // That example gives title "Trip", a count of 2, and
                                                                // two grid entries in the same order.
                                                                JSONObject rootObject = new JSONObject(rawData);
                                                                title=rootObject.getString("title");
                                                                saveButtonClickedCount=rootObject.getInt("save");
                                                                JSONArray imageArray= rootObject.getJSONArray("data");
                                                                for (int i = 0; i < imageArray.length(); i++) {
                                                                    gridList.add(imageArray.getString(i));
                                                                }

                                                            } catch (JSONException e) {
                                                                // Values read before the failure are kept. Example:
                                                                // a valid "title" with no "save" key keeps the
                                                                // title, leaves the count at 0 and the list empty,
                                                                // so the empty view appears below.
                                                                AppUtils.showSnackbar(settings, host, views.mainView, "Wrong JSON data");
                                                                e.printStackTrace();
                                                            }

                                                        } else {
                                                            AppUtils.showSnackbar(settings, host, views.mainView, "There is no Data for Gallery");
                                                            // finish() does not end onCreate. The remaining
                                                            // setup still runs with an empty title and list
                                                            // before the activity closes.
                                                            finish();
                                                        }
                                                        // Trimming first means a title made only of spaces
                                                        // also gets the no-name text.
                                                        if (title.trim().equals("")) {
                                                            views.actionbarTitle.setText(strings.getNoNameGallery());
                                                        } else {
                                                            views.actionbarTitle.setText(title.trim());
                                                        }

                                                        AppUtils.setToolbarStyle(context,settings,iconsFont, darkMode, views.backIcon, views.actionbarTitle, views.actionbar);
                                                        views.backIcon.setOnClickListener(new FinishClickListener(this));
                                                        // The value "0" pins the collapsing toolbar with
                                                        // SCROLL_FLAG_NO_SCROLL. Any other value leaves the
                                                        // scroll flags defined in the layout.
                                                        if ((this.settings.getGalleryActivityHidingActionbar().equals("0"))) {
                                                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) views.collapsingToolbar.getLayoutParams();
                                                            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                                                        }

                                                        views.mainView.setBackgroundColor(AppUtils.getBackgroundColor(settings, context, darkMode, settings.getAppEnvironmentMainBackgroundColor(), 3));
                                                        views.loading.setIndicator(settings.getLoadingModel());
                                                        StyleUtils.setLoadingColor(settings, views.loading);
                                                        views.nothingFoundIcon.setIcon(AppUtils.findIcon(settings.getNothingFoundIconCode()));
                                                        views.nothingFoundIcon.setColorFilter(AppUtils.getTextColor(context, darkMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
                                                        views.nothingFoundText.setText(strings.getGalleryIsEmpty());
                                                        views.nothingFoundText.setTextColor(AppUtils.getTextColor(context, darkMode, settings.getNothingFoundTextColor(), 3));
                                                        StyleUtils.fontForTextView(settings, iconsFont, false, views.nothingFoundText);
                                                        // Starts with the list visible and the empty view
                                                        // hidden; the size check below may reverse this.
                                                        views.nothingFoundIcon.setVisibility(View.GONE);
                                                        views.nothingFoundText.setVisibility(View.GONE);
                                                        views.nothingFoundView.setVisibility(View.GONE);
                                                        views.loading.setVisibility(View.GONE);
                                                        views.recyclerview.setVisibility(View.VISIBLE);

                                                        // Any non-empty list builds the grid; an empty one
                                                        // hides the list and shows the empty icon and
                                                        // gallery-is-empty text instead.
                                                        if (gridList.size() > 0) {
                                                            adapter = new GridImageAdapter(gridList, context);
                                                            // 110 is passed as the default alongside the
                                                            // configured width, in dp.
                                                            int imageWidth = 110;
                                                            imageWidth = AppUtils.getInt(settings.getGalleryActivityGridWidth(), imageWidth);
                                                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                                                            // Converts the pixel width to dp so it can be
                                                            // compared with the dp cell width. Example: 1080 px
                                                            // at density 3.0 gives 360 dp, and 360 / 110 is
                                                            // 3.27, which truncates to 3 columns.
                                                            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
                                                            int columnSize = (int) (dpWidth / imageWidth);

                                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnSize);
                                                            views.recyclerview.setLayoutManager(gridLayoutManager);
                                                            StyleUtils.fixFor_RTL(views.recyclerview);
                                                            views.recyclerview.setAdapter(adapter);
                                                            // Set after the adapter is attached to the
                                                            // RecyclerView; the listener receives this activity.
                                                            adapter.listener = new GalleryListener(this);
                                                        } else {
                                                            views.nothingFoundView.setVisibility(View.VISIBLE);
                                                            views.nothingFoundIcon.setVisibility(View.VISIBLE);
                                                            views.nothingFoundText.setVisibility(View.VISIBLE);
                                                            views.recyclerview.setVisibility(View.GONE);
                                                        }
                                                        // Returning skips the throw, which only runs when a
                                                        // required view lookup returned null.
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
        // Turns the numeric ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // appCache is null only if onCreate ended before assigning it, which the check covers.
        super.onDestroy();
        CacheDao appCache = this.appCache;
        if(appCache!=null){appCache.database.close();}
    }
}
