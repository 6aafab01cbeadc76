/*
 * Shows the account screen. onCreate loads configuration and text through a CacheDao and settles
 * the dark theme from stored flags, the configured mode and the device's night mode. It then
 * styles the status bar, navigation bar and window flags, and inflates the layout, checking every
 * required view. Depending on whether login data is stored, it shows either the logged-in fragment
 * or the login fragment. replaceFragment swaps fragments into the account_fragment container; back
 * presses go through finishOrConfirm; onDestroy closes the cache the CacheDao opened.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.login.LoginFragment;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ItemMenuBinding;
import app.listeners.AccountBackClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.style.StyleUtils;
import app.util.AppUtils;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class AccountActivity extends AppCompatActivity {

    public static final int defaultCode = 0;
    public AppSettings userSettings;
    /**
     * Starts as null, so onDestroy can tell whether onCreate got as far as creating it.
     */
    public CacheDao sessionManager = null;
    public AppCompatActivity activity;
    public Context context;
    public ThemePreferences themePrefs;
    public FontManager fontManager;
    public ItemMenuBinding binding;
    public StringResources stringProvider;
    /**
     * While true, back presses show a message instead of closing the screen.
     */
    public boolean pendingExit = false;
    /**
     * Final dark-theme choice made in onCreate and used for the toolbar icon row and the
     * background colour.
     */
    public boolean nightMode;
    public AppBootstrap appSettings;


    /**
     * Replaces whatever occupies account_fragment with a fade transition. The tag lets the
     * fragment be found again by name, and commit schedules the change rather than running it at
     * once.
     */
    public static void replaceFragment(AppCompatActivity act, Fragment frag, String tag) {
        FragmentManager fm = act.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        trans.replace(R.id.account_fragment, frag, tag);
        trans.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses themePrefs and activity, which only exist once onCreate has run.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, themePrefs, activity);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so pendingExit is honoured.
        finishOrConfirm();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        // Must come first: appSettings, userSettings and stringProvider below are all read through
        // it.
        sessionManager = new CacheDao(this);
        appSettings = sessionManager.getRootConfig();
        themePrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);

        userSettings = appSettings.getAppConfig();
        stringProvider = appSettings.getAppText();
        activity.getLayoutInflater();

        // Startup theme, applied only while the user has not picked one
        ThemePreferences startupPrefs = StyleUtils.createThemePreferences(activity, activity);
        // A missing key gives "", so both "" and "0" mean the user never chose a theme and the
        // configured mode applies.
        String changedByUser = startupPrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = userSettings.getDarkThemeMode();
            // On API 29 and up the device's night mode decides. Below 29 the default is dark for
            // this mode and light for the next.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatch(startupPrefs, true, activity, R.string.night_mode, "night")) {
                        startupPrefs.setDarkTheme(true);
                    } else {
                        startupPrefs.setDarkTheme(false);
                    }
                } else {
                    startupPrefs.setFollowSystem(false);
                    startupPrefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatch(startupPrefs, true, activity, R.string.night_mode, "night")) {
                        startupPrefs.setDarkTheme(true);
                    } else {
                        startupPrefs.setDarkTheme(false);
                    }
                } else {
                    startupPrefs.setFollowSystem(false);
                    startupPrefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                startupPrefs.setFollowSystem(false);
                startupPrefs.setDarkTheme(true);
            } else {
                startupPrefs.setFollowSystem(false);
                startupPrefs.setDarkTheme(false);
            }
        }
        nightMode = themePrefs.isDarkTheme();

        // Follow the system night mode when requested
        ThemePreferences systemPrefs = new ThemePreferences(activity);
        boolean darkTheme = nightMode;
        // Applies only on API 29+ when the stored preferences say to follow the OS. The matched
        // result replaces the stored choice in nightMode.
        if (Build.VERSION.SDK_INT >= 29 && systemPrefs.isDarkThemeByOS()) {
            if (StyleUtils.stringEquals(activity, R.string.night_mode, "night")) {
                systemPrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemPrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        // Status bar, navigation bar and window flags
        Window window = activity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23, a light status bar gets grey #E3E3E3 instead of dark icons; the else-if
        // below always holds when reached.
        if (sdk < 23) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkStatusBarColor(userSettings, window);
            } else if (userSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setStatusBarColor(userSettings, window);
            }
        } else if (sdk >= 23) {
            // 0x2000: light status bar icons
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing the light bit makes the icons light so they show over the dark bar.
                StyleUtils.setVisibilityWithDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~0x2000, userSettings, window);
            } else if (userSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                // -1 is 0xFFFFFFFF, opaque white.
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.setStatusBarColor(userSettings, window);
            }
        }
        // Below API 27 the navigation bar follows the same pattern: grey instead of a light-icon
        // flag.
        if (sdk < 27) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkNavigationBarColor(userSettings, window);
            } else if (userSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setNavigationBarColor(userSettings, window);
            }
        } else if (sdk >= 27) {
            // 0x10: light navigation bar icons
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setVisibilityWithDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~0x10, userSettings, window);
            } else if (userSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.setNavigationBarColor(userSettings, window);
            }
        }
        // 8192: secure window
        if (StyleUtils.secureFlagEquals(userSettings, "1")) {
            // FLAG_SECURE blocks screenshots and shows the window blank in screen recordings and
            // recent-apps previews.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // 128: keep screen on
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The instance is not kept; it is created only for whatever its constructor does with the
        // activity and settings.
        new OrientationController(activity, userSettings);
        // Only the exact value "rtl" selects 1; anything else selects 0.
        if (userSettings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }
        AppUtils.setResultIfChanged(themePrefs, activity);

        // No parent is given, so the root's layout params are not resolved against one.
        View view = getLayoutInflater().inflate(R.layout.activity_account, null, false);
        // rid always holds the ID being checked next. When a lookup fails, it names the first
        // missing view: for example, if the action bar is absent, rid is R.id.actionbar and the
        // exception message carries that resource name.
        int rid = R.id.account_fragment;
        FrameLayout ll1 = view.findViewById(R.id.account_fragment);
        if (ll1 != null) {
            rid = R.id.account_root;
            LinearLayout ll2 = view.findViewById(R.id.account_root);
            if (ll2 != null) {
                rid = R.id.actionbar;
                LinearLayout ll3 = view.findViewById(R.id.actionbar);
                if (ll3 != null) {
                    rid = R.id.actionbar_title;
                    TextView tv = view.findViewById(R.id.actionbar_title);
                    if (tv != null) {
                        rid = R.id.back_icon;
                        IconicsImageView piv = view.findViewById(R.id.back_icon);
                        if (piv != null) {
                            // The root must be a LinearLayout, or these casts throw
                            // ClassCastException.
                            binding = new ItemMenuBinding((LinearLayout) view, ll1, ll2, ll3, tv, piv);
                            setContentView((LinearLayout) view);
                            binding.labelText.setText(stringProvider.getAccount());
                            AppUtils.bindIconRow(context, userSettings, fontManager, nightMode, binding.iconImage, binding.labelText, binding.rightLayout);
                            binding.iconImage.setOnClickListener(new AccountBackClickListener(this));
                            // The account background colour is resolved with the night-mode choice
                            // made above.
                            binding.leftLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(userSettings, context, nightMode, userSettings.getAccountBackgroundColor(), 5));
                            // Stored login data decides the first fragment; each tag matches its
                            // fragment's class name.
                            if (sessionManager.hasLoginData()) {
                                replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
                            } else {
                                replaceFragment(activity, new LoginFragment(), "LoginFragment");
                            }
                            // Returning here skips the missing-view exception, which is reached
                            // only when a lookup failed.
                            return;
                        }
                    }
                }
            }
        }
        String pn = view.getResources().getResourceName(rid);
        throw new NullPointerException("Missing required view with ID: ".concat(pn));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate created the CacheDao.
        if (sessionManager != null) sessionManager.cache.close();
    }

    /**
     * When pendingExit is true, finish is not called; a snackbar tells the user to keep the page
     * open until a response arrives.
     */
    public final void finishOrConfirm() {
        if (pendingExit) {
            AppUtils.showSnackbar(userSettings, activity, binding.leftLayout, stringProvider.getDontCloseThisPageUntilGetResponse());
        } else {
            finish();
        }
    }
}
