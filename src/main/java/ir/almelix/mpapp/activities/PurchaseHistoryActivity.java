/*
 * Shows the signed-in user's purchase history screen. onCreate first settles the dark theme from
 * the stored preference and the app config, then styles the status and navigation bars and sets
 * the window flags. It then inflates and checks the layout, styles the views through the binding,
 * and creates an OnlineDAO. When the DAO reports completion, its listener either sends a remote
 * "Purchase"/"get_all_purchases" call for the stored login, or shows a login dialog. onDestroy
 * closes the cache that CacheDao holds.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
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

import app.data.CacheDao;
import app.data.FilteredListResponseCallback;
import app.data.ThemePreferences;
import app.databinding.ItemListBinding;
import app.style.StyleUtils;
import app.listeners.PurchaseHistoryCallback;
import app.listeners.PurchaseHistoryCallback2;
import app.listeners.PurchaseHistoryCloseListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import java.util.HashMap;

/**
 * نمایش تاریخچه پرداخت
 */
public class PurchaseHistoryActivity extends AppCompatActivity {

    /**
     * Every field is set in onCreate and stays null until it runs, which is why onDestroy
     * null-checks sessionManager.
     */
    public Context context;
    public AppCompatActivity activity;
    public AppBootstrap appComponent;
    public AppSettings appSettings;
    public FontManager fontManager;
    public CacheDao sessionManager;
    public StringResources labels;
    public ThemePreferences preferenceStore;
    public OnlineDAO onlineDao;
    /**
     * Resolved dark-theme flag passed to every styling helper below; it may differ from the stored
     * preference when the OS theme is followed.
     */
    public boolean nightMode;
    /**
     * Assigned only after every required view has been found, so it is never built around a null
     * view.
     */
    public ItemListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // CacheDao must come first: appComponent, and through it appSettings and labels, are read
        // from it, and the theme code below needs appSettings.
        sessionManager = new CacheDao(this);
        preferenceStore = new ThemePreferences(context);
        fontManager = new FontManager(context);
        appComponent = sessionManager.getRootConfig();
        appSettings = appComponent.getAppConfig();
        labels = appComponent.getAppText();
        activity.getLayoutInflater();
        new StringParser();

        // Apply the configured dark theme unless the user has changed it manually
        ThemePreferences themePreferences = StyleUtils.newThemePreferences(activity, activity);
        // An empty value (never set) or "0" lets the app config decide the theme; any other value
        // leaves the user's stored choice untouched.
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = appSettings.getDarkThemeMode();
            // On API 29+ both "depend_on_device" modes call enableDeviceThemeAndCheck with the
            // same arguments; below 29 each falls back to a fixed theme, dark for "_but_yes" and
            // light for "_but_no".
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setDarkTheme(StyleUtils.enableDeviceThemeAndCheck(
                            themePreferences, true, activity, R.string.night_mode, "night"));
                } else {
                    themePreferences.setDependOnDevice(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setDarkTheme(StyleUtils.enableDeviceThemeAndCheck(
                            themePreferences, true, activity, R.string.night_mode, "night"));
                } else {
                    themePreferences.setDependOnDevice(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setDependOnDevice(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setDependOnDevice(false);
                themePreferences.setDarkTheme(false);
            }
        }

        nightMode = preferenceStore.isDarkTheme();
        // Follow the device theme when requested
        ThemePreferences deviceThemePreferences = new ThemePreferences(activity);
        boolean resolvedNightMode = nightMode;
        // Only when theme-following by the OS is set on API 29+: the night_mode string resource is
        // compared with "night". For example, on API 30 with that resource equal to "night",
        // nightMode becomes true whatever the stored flag says.
        if (Build.VERSION.SDK_INT >= 29 && deviceThemePreferences.isDarkThemeByOS()) {
            if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                deviceThemePreferences.setDarkTheme(true);
                resolvedNightMode = true;
            } else {
                deviceThemePreferences.setDarkTheme(false);
                resolvedNightMode = false;
            }
        }
        nightMode = resolvedNightMode;

        // Status bar, navigation bar and window flags
        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so below it the white status
        // bar option becomes the gray #E3E3E3 instead of pure white.
        if (sdkInt < 23) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBar(appSettings, window);
            } else if (appSettings.getWhiteStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        } else if (sdkInt >= 23) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing 0x2000 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) makes the status bar icons
                // light for the dark bar.
                StyleUtils.setUiVisibilityAndDarkStatusBar(decorView,
                        decorView.getSystemUiVisibility() & ~0x2000, appSettings, window);
            } else if (appSettings.getWhiteStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // Setting the light-status-bar flag draws dark icons, which stay visible on the
                // white bar; -1 is 0xFFFFFFFF, opaque white.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        }
        // Same scheme for the navigation bar, with API 27 as the cutoff and 0x10
        // (SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) as the flag.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBar(appSettings, window);
            } else if (appSettings.getWhiteNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setUiVisibilityAndDarkNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~0x10, appSettings, window);
            } else if (appSettings.getWhiteNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        }
        // With the setting "1", FLAG_SECURE keeps the window out of screenshots and non-secure
        // displays. Otherwise the flag is cleared explicitly.
        if (StyleUtils.screenSecurityEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The keep-screen-on flag is likewise added or cleared explicitly from the stored
        // preference.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Orientation Lock
        new OrientationController(activity, appSettings);

        // Layout Direction
        if (appSettings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.applyLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.applyLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // Inflate the layout and bind its views; every view is required.
        View rootView = getLayoutInflater().inflate(R.layout.activity_account_purchase_history, null, false);
        LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
        TextView actionbarTitle = rootView.findViewById(R.id.actionbar_title);
        IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
        AVLoadingIndicatorView loading = rootView.findViewById(R.id.loading);
        IconicsImageView nothingFoundIcon = rootView.findViewById(R.id.nothing_found_icon);
        TextView nothingFoundText = rootView.findViewById(R.id.nothing_found_text);
        LinearLayout nothingFoundView = rootView.findViewById(R.id.nothing_found_view);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        // The views are checked in a fixed order and only the first missing one is reported. 0
        // means all are present, which works because Android resource IDs are never 0.
        int missingId;
        if (actionbar == null) {
            missingId = R.id.actionbar;
        } else if (actionbarTitle == null) {
            missingId = R.id.actionbar_title;
        } else if (backIcon == null) {
            missingId = R.id.back_icon;
        } else if (loading == null) {
            missingId = R.id.loading;
        } else if (nothingFoundIcon == null) {
            missingId = R.id.nothing_found_icon;
        } else if (nothingFoundText == null) {
            missingId = R.id.nothing_found_text;
        } else if (nothingFoundView == null) {
            missingId = R.id.nothing_found_view;
        } else if (recyclerView == null) {
            missingId = R.id.recyclerview;
        } else {
            missingId = 0;
        }
        if (missingId != 0) {
            // getResourceName gives the qualified name, so the exception names the exact view ID
            // that is absent from the layout.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        // The arguments are positional and must follow ItemListBinding's constructor order;
        // rootLayout is passed twice, as the root and as the last view.
        binding = new ItemListBinding(rootLayout, actionbar, actionbarTitle, backIcon, loading,
                nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerView, rootLayout);
        setContentView(rootLayout);

        // Set the activity title using the language service.
        binding.titleText.setText(labels.getYourPurchaseHistory());

        // Style the action bar icon, title and container.
        AppUtils.bindIconRow(
                this.context,
                appSettings,
                fontManager,
                nightMode,
                binding.iconImage,
                binding.titleText,
                binding.contentLayout
        );


        // Clicks on the binding's icon go to PurchaseHistoryCloseListener, which is handed this
        // activity.
        binding.iconImage.setOnClickListener(new PurchaseHistoryCloseListener(this));

        // Set the background color of the root layout.
        binding.emptyLayout.setBackgroundColor(
                AppUtils.resolveBackgroundColor(appSettings, context, nightMode,
                        appSettings.getAccountBackgroundColor(),5));
        // Set progress bar color
        binding.loadingIndicator.setIndicator(appSettings.getLoadingModel());
        // Called after setIndicator, so the color is applied to the indicator model just chosen.
        StyleUtils.applyLoadingColor(appSettings, binding.loadingIndicator);

        // Handle visual behavior for empty state (icon, color, text, and typography).
        binding.arrowIcon
                .setIcon(AppUtils.iconFromName(appSettings.getNothingFoundIconCode()));
        // SRC_IN tints the icon's shape with the resolved color and keeps its transparency.
        binding.arrowIcon
                .setColorFilter(AppUtils
                        .resolveTextColor(context, nightMode, appSettings.getNothingFoundIconColor(),1),
                        PorterDuff.Mode.SRC_IN);

        binding.countText.setText(labels.getNoPurchaseHasFound());
        binding.countText
                .setTextColor(AppUtils
                        .resolveTextColor(context, nightMode, appSettings.getNothingFoundTextColor(),2));
        StyleUtils.applyTypeface(appSettings, fontManager, false, binding.countText);

        // Hide irrelevant views
        binding.footerLayout.setVisibility(View.GONE);
        // The empty-state icon and text are styled above but start hidden; nothing in this method
        // shows them again.
        binding.arrowIcon.setVisibility(View.GONE);
        binding.countText.setVisibility(View.GONE);
        // Initialize the OnlineDAO data access object
        onlineDao = new OnlineDAO(labels, appSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Without saved login data no request is sent, and the user is offered a login
                // dialog instead.
                if (sessionManager.hasLoginData()) {
                    // The loading indicator is shown just before the asynchronous request, and
                    // nothing in this method hides it.
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                    String loginData = sessionManager.getLoginData();
                    // The handler is placed on the DAO before the request is enqueued, so it is in
                    // place before any response can come back.
                    onlineDao.bookmarkHolder = new PurchaseHistoryCallback2(PurchaseHistoryActivity.this);
                    // The request map holds "packagename" and "id" (the stored login data), then
                    // device_name and device_id, making four entries in all.
                    HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.example.storeapp",
                            "id", loginData);
                    params.put("device_name", AppUtils.getDeviceName());
                    params.put("device_id", AppUtils.getDeviceId(onlineDao.context));
                    // Built from the DAO's appKey, naming the "Purchase" target and its
                    // "get_all_purchases" function, with the four parameters above.
                    FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Purchase",
                            "get_all_purchases", params);
                    // The response goes to a FilteredListResponseCallback that wraps this same
                    // DAO.
                    onlineDao.apiService.getAppInfo(functionCall)
                            .enqueue(new FilteredListResponseCallback(onlineDao));
                } else {
                    // The dialog uses the warning, message, login and cancel labels; the user's
                    // choice goes to PurchaseHistoryCallback for this activity.
                    new DialogBuilder(sessionManager, appComponent, binding.emptyLayout, activity)
                            .showCustomDialog(
                                    false,
                                    labels.getWarning(),
                                    labels.getPaymentMethod2(),
                                    labels.getLogin(),
                                    labels.getCancel(),
                                    "",
                                    new PurchaseHistoryCallback(PurchaseHistoryActivity.this));
                }
            }

            @Override
            public void onError(String message) {
                // Errors reported by the DAO only show a toast prefixed with "Error: "; the screen
                // stays as it is.
                StyleUtils.showErrorToast("Error: ", message, context);
            }
        });
    }

    // Release the cache resources and clean up.
    @Override
    public void onDestroy() {
        // super runs first, and the cache is closed afterwards.
        super.onDestroy();
        // sessionManager is null only if onCreate never got as far as creating it.
        if (sessionManager != null) {
            sessionManager.cache.close();
        }
    }

}
