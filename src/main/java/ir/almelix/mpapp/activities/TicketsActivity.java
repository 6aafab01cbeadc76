/*
 * Shows the signed-in user's support tickets as a list and refreshes it on demand. onCreate
 * settles the dark-theme choice from the user's stored choice and the server settings, then styles
 * the system bars, window flags and layout direction. It then binds the views and builds an
 * OnlineDAO. Only once that DAO reports completion does it create the parser, attach the
 * swipe-refresh listener and call loadTickets. loadTickets installs a fresh result holder on the
 * shared DAO and sends a "get_tickets" call; the holder switches the screen between list, empty
 * state and error dialog. Listener classes receive this activity instance and act on its public
 * fields.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.util.AppUtils;

import app.ui.adapter.TicketAdapter;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.data.TicketListCallback;
import app.databinding.TicketsViewHolder;
import app.listeners.CloseClickListener;
import app.listeners.TicketCreateClick;
import app.listeners.TicketsListCallback;
import app.listeners.TicketsRefreshListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.ErrorResponse;
import app.model.StringResources;
import app.model.Ticket;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.HashMap;
import java.util.List;
import app.style.StyleUtils;

public class TicketsActivity extends AppCompatActivity {

    public static final int zeroInt = 0;
    public TicketsViewHolder views;
    public int currentPage = 1;
    public int pageCount;
    public int itemCount;
    /**
     * Assigned in onCreate before any request can run; each loadTickets call replaces its
     * sessionHolder.
     */
    public OnlineDAO onlineDAO;
    public AppCompatActivity hostActivity;
    public StringResources labels;
    public AppBootstrap appConfig;
    public CacheDao database;
    public FontManager fontManager;
    public LayoutInflater inflater;
    public Context appContext;
    public AppSettings settings;
    public ThemePreferences themePrefs;
    /**
     * Final value comes from the OS-follow check in onCreate, not only the stored preference; it
     * is passed to every color resolver and to the adapter.
     */
    public boolean darkMode;
    /**
     * Null until the DAO's onComplete runs, so nothing may use it earlier.
     */
    public NativeStringParser parser;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Reloads only when request 111 returns RESULT_OK (-1); any other result skips the reload.
        if (i == 111 && i2 == -1) {
            loadTickets();
        }
        // Runs for every request and result code, after any reload has been started.
        AppUtils.recreateOnActivityResult(i, i2, themePrefs, hostActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity serves as both host and context for all helpers below.
        hostActivity = TicketsActivity.this;
        appContext = TicketsActivity.this;
        database = new CacheDao(hostActivity);
        themePrefs = new ThemePreferences(appContext);
        fontManager = new FontManager(appContext);
        // settings and labels both come from this cached root config, and the theme logic below
        // reads settings, so these must be set first.
        appConfig = database.getRootConfig();
        settings = appConfig.getAppConfig();
        labels = appConfig.getAppText();
        inflater = hostActivity.getLayoutInflater();

        // Check for dark theme
        ThemePreferences userThemePrefs = StyleUtils.createThemePreferences(hostActivity, hostActivity);
        // The server setting decides only while the user has not picked a theme: the key is
        // missing (default "") or "0". Any other stored value leaves the earlier choice untouched.
        String changedByUser = userThemePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeSetting = settings.getDarkModeSetting();
            // On Android 10 (Q) and later, both "depend_on_device" values follow the system night
            // mode. Below Q, "but_yes" falls back to dark and "but_no" to light; for example, on
            // API 28 "but_yes" stores dark=true and OS-follow=false.
            if (darkThemeSetting.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemAndMatches(userThemePrefs, true, hostActivity, R.string.night_mode, "night")) {
                        userThemePrefs.setDarkTheme(true);
                    } else {
                        userThemePrefs.setDarkTheme(false);
                    }
                } else {
                    userThemePrefs.setDarkThemeByOS(false);
                    userThemePrefs.setDarkTheme(true);
                }
            } else if (darkThemeSetting.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemAndMatches(userThemePrefs, true, hostActivity, R.string.night_mode, "night")) {
                        userThemePrefs.setDarkTheme(true);
                    } else {
                        userThemePrefs.setDarkTheme(false);
                    }
                } else {
                    userThemePrefs.setDarkThemeByOS(false);
                    userThemePrefs.setDarkTheme(false);
                }
            } else if (darkThemeSetting.equals("yes")) {
                userThemePrefs.setDarkThemeByOS(false);
                userThemePrefs.setDarkTheme(true);
            } else {
                userThemePrefs.setDarkThemeByOS(false);
                userThemePrefs.setDarkTheme(false);
            }
        }
        // Read after the writes above, but it can still be overridden by the OS-follow check just
        // below.
        darkMode = themePrefs.isDarkTheme();
        ThemePreferences osThemePrefs = new ThemePreferences(hostActivity);
        boolean osDarkMode = darkMode;
        // On Q+ with the OS-follow flag set, the night_mode resource equal to "night" decides both
        // the stored flag and darkMode. Otherwise darkMode keeps the stored value.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && osThemePrefs.isDarkThemeByOS()) {
            if (StyleUtils.resourceStringEquals(hostActivity, R.string.night_mode, "night")) {
                osThemePrefs.setDarkTheme(true);
                osDarkMode = true;
            } else {
                osThemePrefs.setDarkTheme(false);
                osDarkMode = false;
            }
        }
        darkMode = osDarkMode;

        // Set StatusBar and NavigationBar Colors
        Window window = hostActivity.getWindow();
        ThemePreferences windowThemePrefs = new ThemePreferences(hostActivity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Below it, a light theme
        // gets a grey #E3E3E3 bar instead of white, because dark icons cannot be requested.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            if (windowThemePrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else {
            if (windowThemePrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing the light-status-bar bit keeps the icons light on the dark bar; the
                // other visibility bits are kept.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // OR-ing keeps the other visibility flags while asking for dark icons on the white
                // bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // Same scheme for the navigation bar, with the version cut at O_MR1 (API 27).
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (windowThemePrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else {
            if (windowThemePrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }

        // Disable screenshots and keep screen on
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowThemePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Check for orientation
        new OrientationController(hostActivity, settings);

        // Check for layout direction
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(hostActivity, 1);
        } else {
            StyleUtils.setLayoutDirection(hostActivity, 0);
        }

        AppUtils.setResultIfChanged(themePrefs, hostActivity);

        // Layout setup
        View rootView = getLayoutInflater().inflate(R.layout.activity_tickets, null, false);
        int id;
        // Each lookup stores its id before checking for null. A break therefore leaves id naming
        // the missing view for the exception after the block; for example, a layout without
        // R.id.loading throws with that resource's name.
        bind:
        {
            id = R.id.actionbar;
            LinearLayout actionbar = rootView.findViewById(id);
            if (actionbar == null) break bind;
            id = R.id.actionbar_title;
            TextView actionbarTitle = rootView.findViewById(id);
            if (actionbarTitle == null) break bind;
            id = R.id.back_icon;
            IconicsImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) break bind;
            id = R.id.coor;
            CoordinatorLayout coor = rootView.findViewById(id);
            if (coor == null) break bind;
            id = R.id.loading;
            AVLoadingIndicatorView loading = rootView.findViewById(id);
            if (loading == null) break bind;
            id = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = rootView.findViewById(id);
            if (nothingFoundIcon == null) break bind;
            id = R.id.nothing_found_text;
            TextView nothingFoundText = rootView.findViewById(id);
            if (nothingFoundText == null) break bind;
            id = R.id.nothing_found_text2;
            TextView nothingFoundText2 = rootView.findViewById(id);
            if (nothingFoundText2 == null) break bind;
            id = R.id.nothing_found_view;
            LinearLayout nothingFoundView = rootView.findViewById(id);
            if (nothingFoundView == null) break bind;
            id = R.id.recyclerview;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break bind;
            // The root serves as both the holder's root and its mainLayout argument.
            LinearLayout mainLayout = (LinearLayout) rootView;
            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) break bind;
            id = R.id.write_new;
            IconicsImageView writeNew = rootView.findViewById(id);
            if (writeNew == null) break bind;

            views = new TicketsViewHolder(mainLayout, actionbar, actionbarTitle, backIcon, coor, loading,
                    nothingFoundIcon, nothingFoundText, nothingFoundText2, nothingFoundView, recyclerView,
                    mainLayout, swipeLayout, writeNew);

            // Content is set only after every required view has been found.
            setContentView(mainLayout);

            views.actionbarTitle.setText(labels.getTickets());
            AppUtils.bindIconRow(appContext, settings, fontManager, darkMode, views.backIcon, views.actionbarTitle, views.actionbar);
            views.backIcon.setOnClickListener(new CloseClickListener(TicketsActivity.this));
            views.mainLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, appContext, darkMode, settings.getAppEnvironmentMainBackgroundColor(), 3));
            views.loading.setIndicator(settings.getLoadingModel());
            StyleUtils.applyLoadingColor(settings, views.loading);

            // Set nothing found screen
            views.nothingFoundIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
            views.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
            views.nothingFoundText.setText(labels.getNoTicketHasFounded());
            views.nothingFoundText.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, settings.getNothingFoundTextColor(), 3));
            StyleUtils.applyFont(settings, fontManager, false, views.nothingFoundText);
            views.nothingFoundText2.setText(labels.getWithPlusButtonCreateFirstTicket());
            views.nothingFoundText2.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, settings.getNothingFoundTextColor(), 2));
            StyleUtils.applyFont(settings, fontManager, false, views.nothingFoundText2);
            // The whole empty-state group starts hidden; only a load result makes it visible.
            views.nothingFoundView.setVisibility(View.GONE);

            // Initially hide nothing found view
            views.nothingFoundIcon.setVisibility(View.GONE);
            views.nothingFoundText.setVisibility(View.GONE);
            views.nothingFoundText2.setVisibility(View.GONE);

            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 40dp radius on the button background rounds the create button.
            gradientDrawable.setCornerRadius(AppUtils.dpToPx(40));
            gradientDrawable.setColor(AppUtils.resolveBackgroundColor(settings, appContext, darkMode, settings.getMainAppElementsColor(), 1));
            views.writeNew.setBackground(gradientDrawable);
            views.writeNew.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
            views.writeNew.setIcon(AppUtils.iconFromName(settings.getCreateNewTicketIconCode()));
            views.writeNew.setOnClickListener(new TicketCreateClick(TicketsActivity.this));

            // Load tickets
            onlineDAO = new OnlineDAO(labels, settings, appContext, new OnlineDAO.CompletionListener() {
                @Override
                public void onComplete() {
                    parser = new NativeStringParser(TicketsActivity.this.hostActivity, TicketsActivity.this.onlineDAO);

                    // Setup SwipeRefreshLayout
                    views.swipeLayout.setOnRefreshListener(new TicketsRefreshListener(TicketsActivity.this));

                    loadTickets();
                }

                @Override
                public void onError(String error) {
                    StyleUtils.showErrorToast("Error: ", error, appContext);
                }
            });
            // Skips the missing-view exception below, which is reached only through a break.
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cache handle opened by the CacheDao created in onCreate.
        if (database != null) {
            database.cache.close();
        }
    }

    /**
     * Needs views and onlineDAO to be set, which holds once onCreate's DAO callback has fired.
     * Without stored login data it shows a dialog instead of making a request.
     */
    public final void loadTickets() {
        if (database.hasLoginData()) {
            views.loading.setVisibility(View.VISIBLE);
            views.recyclerView.setVisibility(View.GONE);
            views.nothingFoundIcon.setVisibility(View.GONE);
            views.nothingFoundText.setVisibility(View.GONE);
            views.nothingFoundText2.setVisibility(View.GONE);
            views.nothingFoundView.setVisibility(View.GONE);
            // Get ticket list from the server
            OnlineDAO dao = onlineDAO;
            String userId = database.getLoginData();
            dao.sessionHolder = new OnlineDAO.ProfileHolder() {
                @Override
                public void onFailure(ErrorResponse error) {
                    // A response can arrive after the activity is gone; the check keeps it from
                    // touching destroyed views.
                    if (!hostActivity.isDestroyed()) {
                        views.swipeLayout.setRefreshing(false);
                        views.loading.setVisibility(View.GONE);
                        views.recyclerView.setVisibility(View.GONE);
                        // Error code 26404 shows the empty state with the server's message as the
                        // main text. Any other code opens an info dialog instead.
                        if (error.getErrorCode().intValue() == 26404) {
                            views.nothingFoundIcon.setVisibility(View.VISIBLE);
                            views.nothingFoundText.setText(error.getErrorMessage());
                            views.nothingFoundText.setVisibility(View.VISIBLE);
                            views.nothingFoundText2.setVisibility(View.VISIBLE);
                            views.nothingFoundText2.setText(labels.getWithPlusButtonCreateFirstTicket());
                            views.nothingFoundView.setVisibility(View.VISIBLE);
                        } else {
                            new DialogBuilder(database, appConfig, views.mainLayout, hostActivity).showInfoDialog(labels.getOrder2(), error.getErrorMessage(), false);
                        }
                    }
                }

                @Override
                public void onSuccess(List<Ticket> obj) {
                    if (!hostActivity.isDestroyed()) {
                        views.swipeLayout.setRefreshing(false);
                        views.loading.setVisibility(View.GONE);
                        // Made visible first, then hidden again below when the list is empty.
                        views.recyclerView.setVisibility(View.VISIBLE);

                        // Update UI
                        if (obj.size() > 0) {
                            // Show recyclerview and adapter
                            views.recyclerView.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on each load, replacing
                            // those from the previous load.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
                            views.recyclerView.setLayoutManager(layoutManager);
                            views.recyclerView.setItemAnimator(new DefaultItemAnimator());
                            TicketAdapter adapter = new TicketAdapter(obj, appConfig, fontManager, hostActivity, darkMode);
                            views.recyclerView.setAdapter(adapter);

                            // Item click event
                            adapter.listener = new TicketsListCallback(TicketsActivity.this, obj);
                        } else {
                            views.recyclerView.setVisibility(View.GONE);
                            views.nothingFoundIcon.setVisibility(View.VISIBLE);
                            views.nothingFoundText.setVisibility(View.VISIBLE);
                            views.nothingFoundText2.setVisibility(View.VISIBLE);
                            views.nothingFoundView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            // The request sends the package name, the stored login value as user_id, the device
            // name and the Android ID to the "Ticket" / "get_tickets" function.
            HashMap map = StyleUtils.mapOf("packagename", "com.example.app", "user_id", userId);
            map.put("device_name", AppUtils.getDeviceName());
            map.put("device_id", AppUtils.getAndroidId(dao.context));
            FunctionCall functionCall = new FunctionCall(dao.appKey, "Ticket", "get_tickets", map);
            // enqueue runs the call off the main thread and returns at once; results arrive
            // through the holder set above.
            dao.apiService.getAppInfo(functionCall).enqueue(new TicketListCallback(dao));
        } else {
            new DialogBuilder(database, appConfig, views.mainLayout, hostActivity).showDialog(labels.getPaymentMethod2(), true);
        }
    }

}
