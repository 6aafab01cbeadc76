/*
 * Lists the logged-in user's orders, fetched from an online API. onCreate loads configuration and
 * labels from CacheDao and applies theme and window options and the view binding with the same
 * steps as the other screens. It then creates an OnlineDAO whose completion listener drives the
 * rest. When the DAO is ready and login data exists, it shows the loading indicator and sends a
 * "get_all_orders" request, handled through OrdersLoadCallback. Without login data it shows a
 * warning dialog with login and cancel buttons instead. onActivityResult hands results to a shared
 * helper together with the theme preferences, and onDestroy closes the cache database.
 */
package ir.almelix.mpapp.activities;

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

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.OrdersListCallback;
import app.listeners.OrdersLoadCallback;
import app.listeners.OrdersBackClickListener;
import app.databinding.ActivityOrdersListBinding;
import app.data.ListResponseCallback2;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;

import java.util.HashMap;
import app.style.StyleUtils;

public class OrdersListActivity extends AppCompatActivity {

    public StringResources labels;
    public AppCompatActivity activity;
    public Context context;
    public AppSettings appSettings;
    public boolean isDarkMode;
    public ThemePreferences sessionManager;
    public AppBootstrap repository;
    public FontManager fontManager;
    public CacheDao databaseHelper;
    /**
     * Assigned in onCreate. Its appKey, apiService and context are used only inside its completion
     * listener.
     */
    public OnlineDAO onlineDao;
    public ActivityOrdersListBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This depends on sessionManager, which onCreate assigns before any result can arrive.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, sessionManager, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        databaseHelper = new CacheDao(this);
        sessionManager = new ThemePreferences(context);
        fontManager = new FontManager(context);
        repository = databaseHelper.getRootConfig();
        appSettings = repository.getAppConfig();
        labels = repository.getAppText();
        activity.getLayoutInflater();
        new StringParser();

        // ---- Apply the app's default dark mode unless the user picked one ----
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // Only an empty value or "0" (no user choice) lets the app defaults below overwrite the
        // stored dark-theme flags.
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkModeSetting = appSettings.getAppStartWithDarkTheme();
            // Below API 29, "_but_yes" forces dark and "_but_no" forces light. On 29 and later,
            // both follow the night_mode check. Any other value than these and "yes" means light.
            if (darkModeSetting.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkModeSetting.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkModeSetting.equals("yes")) {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(false);
            }
        }

        // ---- Set dark or light mode! ----
        isDarkMode = sessionManager.isDarkTheme();
        // Unlike a direct read of the default shared preferences, the OS-follow state is read and
        // written here through ThemePreferences, so the stored dark flag is updated through that
        // same class. Build.VERSION_CODES.Q is API 29.
        ThemePreferences osThemePreferences = new ThemePreferences(activity);
        boolean darkTheme = isDarkMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (osThemePreferences.isDarkThemeByOS()) {
                if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                    osThemePreferences.setDarkTheme(true);
                    darkTheme = true;
                } else {
                    osThemePreferences.setDarkTheme(false);
                    darkTheme = false;
                }
            }
        }
        isDarkMode = darkTheme;
        // ----

        // -------- Set Status Bar --------
        Window window = activity.getWindow();
        ThemePreferences barPreferences = new ThemePreferences(activity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions get the fixed
        // grey #E3E3E3 for a light bar.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        } else if (sdkInt >= 23) {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                        appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // -1 is opaque white (0xFFFFFFFF), readable because the light-status-bar flag was
                // just set.
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        }

        // -------- Set Navigation Bar --------
        if (sdkInt < 27) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        } else if (sdkInt >= 27) {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
                        appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        }

        // -------- Block screenshots --------
        if (StyleUtils.secureScreenEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // -------- Keep screen on --------
        if (barPreferences.isKeepLight()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The instance is discarded, so its work happens during construction.
        new OrientationController(activity, appSettings);

        // -------- Set layout direction --------
        if (appSettings.getAppDirection().equals("rtl")) {
            // 1 and 0 match View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR.
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        // Sets main view (ContentView)
        View view = getLayoutInflater().inflate(R.layout.activity_orders_list, null, false);
        // missingId is advanced before each lookup, so the exception below names the first view
        // the layout lacks.
        int missingId = R.id.actionbar;
        ActivityOrdersListBinding inflatedBinding = null;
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
                                        // The root must be a LinearLayout. It serves both as the
                                        // binding root and as mainLayout.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        inflatedBinding = new ActivityOrdersListBinding(rootLayout, actionbar,
                                                actionbarTitle, backIcon, loading, nothingFoundIcon, nothingFoundText,
                                                nothingFoundView, recyclerview, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The binding is null only when a lookup failed. The thrown message includes that view's
        // resource name.
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        setContentView(view);
        binding.actionbarTitle.setText(labels.getOrders());

        AppUtils.bindIconRow(
                context, appSettings, fontManager, isDarkMode, binding.backIcon,
                binding.actionbarTitle, binding.actionbar
        );

        binding.backIcon.setOnClickListener(new OrdersBackClickListener(this));

        binding.mainLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, isDarkMode, appSettings.getAccountBackgroundColor(), 5));

        // The indicator style and color come from settings. It stays invisible until an order
        // request is actually sent.
        binding.loading.setIndicator(appSettings.getLoadingModel());
        StyleUtils.applyLoadingColor(appSettings, binding.loading);

        binding.nothingFoundIcon.setIcon(AppUtils.iconFromName(appSettings.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, isDarkMode, appSettings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(labels.getNoOrderYetSubmitted());
        binding.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appSettings.getNothingFoundTextColor(), 2));
        StyleUtils.applyFont(appSettings, fontManager, false, binding.nothingFoundText);

        // The empty-state views start hidden. This method never shows them again, so their later
        // visibility is left to the callbacks.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);

        // The request is only built in onComplete, after the DAO reports ready, because it uses
        // onlineDao.appKey and onlineDao.apiService.
        onlineDao = new OnlineDAO(labels, appSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Login is checked only once the DAO is ready, not when onCreate runs.
                if (databaseHelper.hasLoginData()) {
                    binding.loading.setVisibility(View.VISIBLE);
                    // Request all orders of the logged-in user
                    String loginData = databaseHelper.getLoginData();
                    // Set before the request is enqueued, so it is already in place when
                    // ListResponseCallback2, which receives onlineDao, handles the reply.
                    onlineDao.shareHolder = new OrdersLoadCallback(OrdersListActivity.this);
                    // The request body holds the package name, the stored login data as "id", the
                    // device name and the Android ID.
                    HashMap map = StyleUtils.mapOf("packagename", "com.example.app",
                            "id", loginData);
                    map.put("device_name", AppUtils.getDeviceName());
                    map.put("device_id", AppUtils.getAndroidId(onlineDao.context));
                    // The call targets "get_all_orders" under "Order" on the server, authenticated
                    // with the DAO's app key.
                    FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Order", "get_all_orders",
                            map);
                    onlineDao.apiService.getAppInfo(functionCall).enqueue(new ListResponseCallback2(onlineDao));
                } else {
                    // Without login data no request is sent and the loading indicator stays
                    // hidden. OrdersListCallback receives the dialog choice.
                    new DialogBuilder(databaseHelper, repository, binding.mainLayout, activity)
                            .showCustomDialog(false, labels.getWarning(), labels.getPaymentMethod2(), labels.getLogin(), labels.getCancel(), "", new OrdersListCallback(OrdersListActivity.this));
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failure while the DAO is being set up only shows a toast. No request is made
                // and the indicator stays hidden.
                StyleUtils.showErrorToast("Error: ", errorMsg, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cache database. The null check covers an onCreate that failed before
        // assigning it.
        if (databaseHelper != null) {
            databaseHelper.cache.close();
        }
    }

}
