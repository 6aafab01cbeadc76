/*
 * Plays video content in a full-screen WebView and lets the user switch between portrait and
 * landscape. onCreate applies the same stored dark-theme rule as other screens, sets the window
 * flags and layout direction, binds views and reads the "url" extra. It then configures the
 * WebView and loads that string as HTML markup. The fullscreen flag mirrors landscape orientation:
 * onCreate sets it from the current orientation, onConfigurationChanged updates it and
 * onBackPressed reads it. onResume, onStop and onDestroy forward lifecycle events to the WebView.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;

import app.util.AppUtils;
import com.mikepenz.iconics.IconicsDrawable;

import ir.almelix.mpapp.libraries.StringParser;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.VideoViewHolder;
import app.listeners.VideoOrientationClick;
import app.listeners.VideoWebViewClient;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.style.StyleUtils;

public class VideoAparatStreamActivity extends AppCompatActivity {

    public VideoViewHolder views;

    /**
     * True while in landscape. It also picks the fullscreen icon: exit icon when true, enter icon
     * when false.
     */
    public boolean fullscreen;
    /**
     * Empty string until the intent extra is read; stays empty when the extra is absent.
     */
    public String videoUrl;
    public AppCompatActivity hostActivity;
    public Context appContext;
    public AppBootstrap appConfig;
    public CacheDao database;
    public ThemePreferences themePrefs;
    public AppSettings settings;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // Back in landscape requests portrait instead of leaving, so leaving fullscreen takes one
        // back press and leaving the screen takes another.
        if (fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    // Update the fullscreen icon when the orientation changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave the flag and icon unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreen = true;
            views.fullscreenIcon.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.Icon.mdi_fullscreen_exit));
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreen = false;
            views.fullscreenIcon.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.Icon.mdi_fullscreen));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = VideoAparatStreamActivity.this;
        appContext = VideoAparatStreamActivity.this;
        database = new CacheDao(hostActivity);
        themePrefs = new ThemePreferences(appContext);
        // Each call reads a font file from the app's assets; a missing file makes createFromAsset
        // throw and ends onCreate.
        Typeface rightfaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/vazir.ttf");
        Typeface rightfboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/vazirb.ttf");
        Typeface lightfaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/shabnam.ttf");
        Typeface lightfboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/shabnamb.ttf");
        Typeface sahelfaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/sahel.ttf");
        Typeface sahelfboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/sahelb.ttf");
        Typeface zainfaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/yekan.ttf");
        Typeface zainfboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/yekanb.ttf");
        Typeface compafaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/sans.ttf");
        Typeface compafboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/sansb.ttf");
        Typeface isalefaregularfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/dana.ttf");
        Typeface isalefboldfont = Typeface.createFromAsset(appContext.getAssets(), "fonts/danab.ttf");
        appConfig = database.getRootConfig();
        settings = appConfig.getAppConfig();
        StringResources localData = appConfig.getAppText();
        LayoutInflater inflater = hostActivity.getLayoutInflater();
        StringParser parser = new StringParser();

        // Check for dark theme
        ThemePreferences userThemePrefs = StyleUtils.createThemePreferences(hostActivity, hostActivity);
        String changedByUser = userThemePrefs.preferences.getString("DarkThemeChangedByUser", "");
        // Same rule as elsewhere: the server setting applies only while the user's stored choice
        // is "" or "0". Below Q, "but_yes" means dark and "but_no" means light.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeSetting = settings.getDarkModeSetting();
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
        themePrefs.isDarkTheme();

        // Disable screenshots and keep screen on
        Window window = hostActivity.getWindow();
        // FLAG_SECURE is set only for the value "1", and is cleared otherwise so the window
        // matches the current setting.
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (themePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Check for layout direction
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(hostActivity, 1);
        } else {
            StyleUtils.setLayoutDirection(hostActivity, 0);
        }

        // Layout setup
        View rootView = getLayoutInflater().inflate(R.layout.activity_video_aparat_stream, null, false);
        int id;
        // Each id is stored before its null check, so a break leaves id naming the missing view
        // for the exception after the block.
        bind:
        {
            id = R.id.fullscreen_icon;
            IconicsImageView fullscreenIcon = rootView.findViewById(id);
            if (fullscreenIcon == null) break bind;
            FrameLayout mainLayout = (FrameLayout) rootView;
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) break bind;

            // The root is passed as both the holder's root and its mainLayout.
            views = new VideoViewHolder(mainLayout, fullscreenIcon, mainLayout, webView);

            setContentView(mainLayout);

            // Both flags are added after the content is set and are never cleared here.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Get url
            Intent intent = getIntent();
            videoUrl = "";

            // finish() does not end onCreate, so setup continues and the WebView loads the empty
            // string.
            if (intent.hasExtra("url")) {
                videoUrl = intent.getStringExtra("url");
            } else {
                AppUtils.showSnackbar(settings, hostActivity, views.mainLayout, "no url defined");
                finish();
            }

            final WebSettings webSettings = views.webView.getSettings();
            views.webView.setWebChromeClient(new WebChromeClient());
            // JavaScript, DOM storage, app cache and database storage are enabled for the loaded
            // page.
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptEnabled(true);
            views.webView.getSettings().setDomStorageEnabled(true);
            views.webView.getSettings().setAppCacheEnabled(true);
            // The cache lives under the app's private files directory, in a "cache" subfolder.
            views.webView.getSettings().setAppCachePath(hostActivity.getFilesDir().getAbsolutePath() + "/cache");
            views.webView.getSettings().setDatabaseEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            views.webView.setWebViewClient(new VideoWebViewClient(VideoAparatStreamActivity.this));
            // loadData renders the string itself as HTML rather than navigating to it, so the
            // extra has to hold markup.
            views.webView.loadData(videoUrl, "text/html", "utf-8");

            // Only portrait counts as not fullscreen; every other orientation starts with the
            // exit-fullscreen icon.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullscreen = false;
                views.fullscreenIcon.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.Icon.mdi_fullscreen));
            } else {
                fullscreen = true;
                views.fullscreenIcon.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIcon.Icon.mdi_fullscreen_exit));
            }
            views.fullscreenIcon.setOnClickListener(new VideoOrientationClick(VideoAparatStreamActivity.this));
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView that onStop paused.
        views.webView.onResume();
    }

    @Override
    public void onStop() {
        // The WebView is paused before super.onStop and resumed in onResume.
        views.webView.onPause();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the cache is closed last, only if it
        // was created.
        views.webView.destroy();
        super.onDestroy();
        if (database != null) {
            database.cache.close();
        }
    }

}
