/*
 * Shows a logout dialog that the user cannot dismiss. onCreate loads cached settings and texts,
 * applies the same night mode, bar color and window flag steps as IntroActivity, and inflates the
 * dialog layout with a loading message and spinner. It then creates an OnlineDAO whose completion
 * listener sends the logout request. When login data is cached, a User
 * delete_session_with_device_id call carrying the user id and the device's Android ID is enqueued,
 * and its outcome is routed through a LogOutCallback given this activity; without login data the
 * dialog shows a toast and finishes with RESULT_OK. An onError report shows the message and
 * finishes.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;
import app.util.AppUtils;

import app.data.CacheDao;
import app.data.ResultResponseCallback;
import app.data.ThemePreferences;
import app.mobile.core.databinding.ActivityLogoutDialogBinding;
import app.listeners.LogOutCallback;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class LogOutDialogActivity extends AppCompatActivity {
    public CacheDao database;
    public Context context;
    public AppCompatActivity activity;
    public AppSettings settings;
    public StringResources strings;
    public ActivityLogoutDialogBinding binding;
    public AppBootstrap dataManager;
    public ThemePreferences preferences;
    public FontManager typefaceHelper;
    /**
     * Created at the end of onCreate; the completion listener uses its appKey and apiService to
     * send the request.
     */
    public OnlineDAO onlineDao;
    public boolean isNightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        database = new CacheDao(this);
        preferences = new ThemePreferences(context);
        typefaceHelper = new FontManager(context);
        dataManager = database.getRootConfig();
        settings = dataManager.getAppConfig();
        strings = dataManager.getAppText();

        activity.getLayoutInflater();
        // Apply the night mode style from the settings unless the user has chosen one
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        // A stored value of "" or "0" means no manual theme choice, so the configured style
        // decides.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String nightModeStyle = settings.getAppStartWithDarkTheme();
            if (nightModeStyle.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Below API 29 the device-dependent styles become fixed: _yes forces dark, _no
                    // forces light, and following the system is turned off.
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
                // Any other configured value gives light, without following the system.
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // On API 29+ with follow-system on, the night_mode resource check overrides the stored
        // flag and is saved back.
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
        // Both flags are added or cleared explicitly to match the current settings.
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
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }
        // The layout root must be a FrameLayout, or the cast below throws ClassCastException.
        final View decorView = getLayoutInflater().inflate(R.layout.activity_logout_dialog, null, false);

        // i tracks the ID being looked up, so the exception at the end names whichever required
        // view is missing.
        int i = R.id.desc_text;
        TextView descText =  decorView.findViewById(R.id.desc_text);
        if (descText != null) {
            i = R.id.loading;

            AVLoadingIndicatorView loading =  decorView.findViewById(R.id.loading);
            if (loading != null) {
                i = R.id.loading_layout;


                LinearLayout loadingLayout = decorView.findViewById(R.id.loading_layout);
                if (loadingLayout != null) {


                    FrameLayout root = (FrameLayout) decorView;
                    binding = new ActivityLogoutDialogBinding(root, descText, loading, loadingLayout,root);


                    setContentView(root);
                    // Together with the empty onBackPressed, this stops the user from closing the
                    // dialog while logout runs.
                    setFinishOnTouchOutside(false);

                    binding.dialogLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,isNightMode,
                            settings.getAppEnvironmentMainBackgroundColor(),3));
                    StyleUtils.applyTypeface(settings, typefaceHelper,false,
                            binding.descText);
                    StyleUtils.applyTextColor(settings, context,isNightMode,5,binding.descText);
                    binding.descText.setVisibility(View.VISIBLE);
                    binding.descText.setText(strings.getLoggingOutPleaseWait());

                    // The spinner's style and color come from the settings, with the color
                    // resolved for the current night mode.
                    binding.loadingView.setIndicator(settings.getLoadingModel());
                    binding.loadingView.setIndicatorColor(AppUtils.resolveTextColor(context,isNightMode, settings.getLoadingColor(),4));
                    binding.loadingView.setVisibility(View.VISIBLE);

                    onlineDao = new OnlineDAO(strings,settings,context,new OnlineDAO.CompletionListener() {
                        @Override
                        public void onComplete() {
                            // Only cached login data leads to the server call; the userId from
                            // getLoginData and the device's Android ID end up in params as id and
                            // device_id, beside packagename.
                            if (database.hasLoginData() == true) {
                                String userId = database.getLoginData();
                                String deviceId = AppUtils.getAndroidId(context);
                                // Set before the call is enqueued; the response comes back through
                                // a ResultResponseCallback built on this same onlineDao.
                                onlineDao.miscListener = new LogOutCallback(LogOutDialogActivity.this);
                                HashMap<String, String> params = StyleUtils.
                                        buildParamMap("packagename", "com.example.app",
                                                "id",
                                                userId
                                        );
                                params.put("device_id", deviceId);
                                FunctionCall functionCall = new FunctionCall(onlineDao.appKey,
                                        "User",
                                        "delete_session_with_device_id",
                                        params);
                                // The call is enqueued rather than run on this thread, so onCreate
                                // returns while the request is pending.
                                onlineDao.apiService.getAppInfo( functionCall).
                                        enqueue(new ResultResponseCallback(onlineDao));
                            } else {
                                // There is no session to delete, yet RESULT_OK is still returned
                                // to the caller.
                                Toast.makeText(getApplicationContext(), strings.getYouAreNotLoggedInYet(), Toast.LENGTH_LONG).show();
                                activity.setResult(RESULT_OK);
                                activity.finish();
                            }

                        }

                        @Override
                        public void onError(String s) {
                            // No result is set on this path, so the caller receives the default
                            // RESULT_CANCELED.
                            StyleUtils.showError("Error: ", s, context);
                            activity.finish();
                        }
                    });

                    return;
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

    /**
     * Left empty without calling super, so the back button does nothing while this dialog is open.
     */
    @Override
    public void onBackPressed() {
    }
}
