/*
 * Plays one video whose address comes from the launching intent's "url" extra. onCreate does all
 * the work in one pass: it reads the stored app configuration, applies dark theme, layout
 * direction, screenshot blocking and keep-screen-on to the window, inflates the layout, then picks
 * the playback source. When the cache setting is "1" it plays a saved file directly or routes the
 * stream through a local caching proxy kept on the App object, so later instances reuse it;
 * otherwise it streams the raw url. onStop pauses the player, and onDestroy releases it and closes
 * the database.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumAspectRatio;
import com.potyvideo.library.globalEnums.EnumResizeMode;

import app.style.StyleUtils;
import app.util.AppUtils;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.libraries.StringParser;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivityVideoStreamBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class VideoStreamActivity extends AppCompatActivity {

    /**
     * Points at the proxy held on the App object; it is set in onCreate before any playback source
     * is chosen.
     */
    public HttpProxyCacheServer proxyServer;
    public Context context;
    public CacheDao dbHelper;
    public AppSettings settings;
    public StringResources adHelper;
    public AppCompatActivity activity;
    /**
     * Stays empty when the intent carries no "url" extra.
     */
    public String url = "";
    public AppBootstrap dependencies;
    public ThemePreferences preferenceManager;
    public ActivityVideoStreamBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        this.context = this;
        dbHelper = new CacheDao(this);
        preferenceManager = new ThemePreferences(context);

        Typeface.createFromAsset(this.context.getAssets(), "fonts/vazir.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/vazirb.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/shabnam.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/shabnamb.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/sahel.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/sahelb.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/yekan.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/yekanb.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/sans.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/sansb.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/dana.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/danab.ttf");


        // The root config supplies both the settings read throughout onCreate and the text shown
        // in the offline snackbar.
        dependencies = dbHelper.getRootConfig();
        settings = dependencies.getAppConfig();
        adHelper = dependencies.getAppText();


        LayoutInflater inf = this.activity.getLayoutInflater();
        new StringParser();
        /*sets app theme*/
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        SharedPreferences preferences = themePreferences.preferences;
        String changedByUser = preferences.getString("DarkThemeChangedByUser", "");
        // the configured theme applies only while the user hasn't picked one
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // The mode string picks the theme: "depend_on_device_but_yes" and
            // "depend_on_device_but_no" follow the system night mode on API 29 and up, and below
            // 29 they fall back to dark and light respectively. "yes" forces dark, and any other
            // value, including an unknown one, forces light.
            String darkThemeMode = settings.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.isNightMode(themePreferences, true, activity, R.string.night_mode, "night"))
                        themePreferences.setDarkTheme(true);
                    else
                        themePreferences.setDarkTheme(false);
                } else {
                    themePreferences.setDependOnDevice(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.isNightMode(themePreferences, true, activity, R.string.night_mode, "night"))
                        themePreferences.setDarkTheme(true);
                    else
                        themePreferences.setDarkTheme(false);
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

        preferenceManager.isDarkTheme();

        /*app layout direction*/
        StyleUtils.setLayoutDirection(activity, settings.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        /*blocks screenshots when enabled*/
        Window window = activity.getWindow();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is cleared
        // otherwise so a flag left on the window does not linger.
        if (StyleUtils.secureScreenEquals(settings, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        /*sets keep light on*/
        if (preferenceManager.isKeepLight())
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The view is inflated without a parent and then set as the content, so its root must be
        // the LinearLayout that the cast below expects.
        View view = inf.inflate(R.layout.activity_video_stream, null, false);
        AndExoPlayerView playerView = (AndExoPlayerView) view.findViewById(R.id.andExoPlayerView);
        // A layout without the player view fails at once, with the resource name in the message,
        // instead of failing later at the first player call.
        if (playerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.andExoPlayerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout layout = (LinearLayout) view;
        binding = new ActivityVideoStreamBinding(layout, playerView, layout);
        setContentView(layout);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            url = AppUtils.fixHttpsUrl(url);
        } else {
            url = "";
            AppUtils.showToast(activity, "no url defined for play video");
            finish();
        }

        //🔥 use proxy server
        App app = (App) context.getApplicationContext();
        // Every activity instance shares one proxy server through the App object; only the first
        // caller builds it.
        HttpProxyCacheServer server = app.proxy;
        // builds the shared caching proxy on first use
        if (server == null) {
            DatabaseSourceInfoStorage sourceInfoStorage = new DatabaseSourceInfoStorage(app);
            String externalStorageState = "";
            try {
                externalStorageState = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
                // treated as no external storage
            }
            File cacheDir;
            // Cache directory choice runs in order: the external Android/data/<package>/cache
            // folder when storage is mounted and the folder exists or can be created, then the
            // app's internal cache dir, then a fixed path under /data/data.
            if ("mounted".equals(externalStorageState)) {
                File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                cacheDir = new File(new File(dataDir, app.getPackageName()), "cache");
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    StorageUtils.LOG.warn("Unable to create external cache directory");
                    cacheDir = null;
                }
            } else {
                cacheDir = null;
            }
            if (cacheDir == null) {
                cacheDir = app.getCacheDir();
            }
            if (cacheDir == null) {
                String cacheDirPath = "/data/data/" + app.getPackageName() + "/cache/";
                StorageUtils.LOG.warn("Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
                cacheDir = new File(cacheDirPath);
            }
            File videoCacheDir = new File(cacheDir, "video-cache");
            // TotalSizeLruDiskUsage caps the combined size of cached files at 536870912 bytes (512
            // MiB) and evicts the least recently used files once the total goes over.
            TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(536870912L);
            // Each cached file is named by the MD5 of its source url, which is how the saved-file
            // check below finds a video again from its url alone.
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            EmptyHeadersInjector headerInjector = new EmptyHeadersInjector();
            // The config is built on the video-cache folder, and a null filesDir fails here.
            File filesDir = app.getFilesDir();
            Objects.requireNonNull(filesDir);
            // All cached videos land in the "video-cache" subfolder of the chosen directory.
            Config config = new Config(videoCacheDir, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector);
            server = app.proxy = new HttpProxyCacheServer(config);
        }
        proxyServer = server;

        // check internet connection and if not connected, display a message to user
        if (!AppUtils.isNetworkAvailable(context) && settings.getSaveVideoOnCacheFolder().trim().equals("0"))
            AppUtils.showSnackbar(settings, activity, binding.container, adHelper.getIn());

        //save video on cache folder is enabled ?
        if (settings.getSaveVideoOnCacheFolder().trim().equals("1")) {
            String proxyUrl = url;
            Objects.requireNonNull(proxyUrl, "Url can't be null!");
            Config cacheConfig = proxyServer.config;
            //saved ?
            if (new File(cacheConfig.cacheRoot, cacheConfig.fileNameGenerator.generate(proxyUrl)).exists()) {
                File cachedFile = new File(proxyServer.config.cacheRoot, proxyServer.config.fileNameGenerator.generate(proxyUrl));
                LruDiskUsage cacheDiskUsage = (LruDiskUsage) proxyServer.config.diskUsage;
                // Touching the file marks it as recently used, so LRU eviction removes other
                // videos before this one.
                cacheDiskUsage.touch(cachedFile);
                proxyUrl = Uri.fromFile(cachedFile).toString();
            } else if (proxyServer.isAlive()) {
                String encodedUrl;
                try {
                    encodedUrl = URLEncoder.encode(proxyUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Error encoding url", e);
                }
                proxyUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxyServer.port, encodedUrl);
            }

            HashMap<String, String> headers = new HashMap<>();
            // Both branches send the same header map with the source.
            headers.put("Video", "STREAM");
            // stream video from cache
            binding.andExoPlayerView.setSource(proxyUrl, headers);
        } else {
            // stream video without caching
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Video", "STREAM");
            binding.andExoPlayerView.setSource(url, headers);
        }

        binding.andExoPlayerView.requestFocus();

        binding.andExoPlayerView.setResizeMode(EnumResizeMode.UNDEFINE);

        binding.andExoPlayerView.setAspectRatio(EnumAspectRatio.ASPECT_MATCH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The database is owned by this activity's CacheDao and is closed here, so it must not be
        // used after destruction.
        if (dbHelper != null)
            dbHelper.db.close();

        // Releasing the player frees its decoder and network resources; pausePlayer in onStop only
        // halts playback.
        if (binding.andExoPlayerView != null)
            binding.andExoPlayerView.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here stops playback whenever the activity leaves the screen, while the player
        // stays alive in case it comes back.
        binding.andExoPlayerView.pausePlayer();
    }
}
