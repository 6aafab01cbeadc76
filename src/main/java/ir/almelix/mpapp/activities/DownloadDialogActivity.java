/*
 * Shows a dialog-styled screen that downloads the file named by the intent's "url" extra and
 * reports its progress. onCreate applies the theme, bar colours, window flags and layout direction
 * from AppSettings, binds the views by hand, styles and labels them, then either starts the
 * download or asks for storage permissions, whose answer arrives in onRequestPermissionsResult.
 * startDownload first looks for the file in the public Downloads folder. If it is there, the
 * dialog shows the finished state. Otherwise PRDownloader fetches it into the app's own external
 * folder, and the completion callback copies it to the public folder and calls startDownload again
 * to reach the finished state. downloadId, fileName, fileUri and subFolder are fields shared by
 * these steps, and the click listener classes are constructed with this activity.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;


import app.style.StyleUtils;
import app.util.AppUtils;

import ir.almelix.mpapp.libraries.StringParser;
import lib.downloader.Error;
import lib.downloader.OnCancelListener;
import lib.downloader.OnDownloadListener;
import lib.downloader.OnPauseListener;
import lib.downloader.OnProgressListener;
import lib.downloader.OnStartOrResumeListener;
import lib.downloader.PRDownloader;
import lib.downloader.Progress;
import lib.downloader.Status;
import lib.downloader.request.DownloadRequest;
import lib.downloader.request.DownloadRequestBuilder;

import app.databinding.DownloadDialogBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.listeners.DownloadCancelListener;
import app.listeners.DownloadDialogCancelListener;
import app.listeners.DownloadDialogRetryListener;
import app.listeners.DownloadToggleListener;
import app.listeners.OpenFileClickListener;
import app.listeners.OpenFolderClickListener;
import app.listeners.StoragePermissions;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.AppSettingsNavigator;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadDialogActivity extends AppCompatActivity {
    // Region < Class Connections >
    public AppCompatActivity hostActivity;
    /**
     * Both hostActivity and context are set to this activity in onCreate, so they are two names
     * for the same object.
     */
    public Context context;
    /**
     * Created in onCreate and its cache closed in onDestroy; it is also handed to DialogBuilder
     * for the permission and folder error dialogs.
     */
    public CacheDao databaseHelper;
    public ThemePreferences themeManager;
    public FontManager fontManager;
    public StringResources textProvider;
    /**
     * Taken from appComponent in onCreate; every style, save location and button-visibility
     * decision below reads from it.
     */
    public AppSettings settings;
    public AppBootstrap appComponent;
    /**
     * Built by hand in onCreate; every method and callback below dereferences it, so none of them
     * may run before binding has finished.
     */
    public DownloadDialogBinding viewHolder;
    /**
     * Set only in startDownload's branch where the file already sits in the public folder: a
     * FileProvider content URI on Android N and later, a file URI before that.
     */
    public Uri fileUri;
    /**
     * Guessed from the URL in startDownload and reused by the completion callback as the name of
     * the public copy.
     */
    public String fileName;
    // End Region

    // Region < Data Variable >
    public boolean nightMode;
    /**
     * Read from the intent extra in onCreate; startDownload later replaces its spaces with %20 in
     * place, so a second call sees the encoded form.
     */
    public String url;
    /**
     * Holds DEFAULT_ID until start() returns the downloader's id; onBackPressed, onDestroy and the
     * completion callback act on whatever value it holds at that moment.
     */
    public int downloadId = DEFAULT_ID;
    /**
     * Folder path shown under the getSavedAt text in the finished state; startDownload rebuilds it
     * when a save location is set.
     */
    public String subFolder = "Downloads";

    // End Region

    // Region < Life Cycle Methods >
    @Override
    public void onBackPressed() {
        // Pausing rather than cancelling leaves the request with PRDownloader; any other status is
        // left alone.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
            PRDownloader.pause(downloadId);
        }
        // Dispatching afterwards keeps the normal back behaviour, so the activity still closes
        // after the pause.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Runs setup in a fixed order: settings are loaded first because theme, window and text
     * styling all read them, views are bound and styled before any download callback can touch
     * them, and the permission check comes last so startDownload only runs with a complete UI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = hostActivity;
        // call cache operations file
        databaseHelper = new CacheDao(hostActivity);
        // call themeManager class for handle user selected theme
        themeManager = new ThemePreferences(context);
        // call fontManager class for text styling
        fontManager = new FontManager(context);
        // define app global property
        appComponent = databaseHelper.getRootConfig();
        // appComponent must be loaded before these two lines; settings and textProvider feed every
        // later styling and label call.
        settings = appComponent.getAppConfig();
        textProvider = appComponent.getAppText();
        // call layoutInflater for use custom UI
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        new StringParser();

        // Region < Set User Choice theme mode >
        ThemePreferences userThemePreferences = StyleUtils.createThemePreferences(hostActivity, hostActivity);
        // Region < Normalize App Dark Mode >
        String darkThemeChangedByUser = userThemePreferences.preferences.getString("DarkThemeChangedByUser", "");
        // An empty or "0" value means the user never picked a theme inside the app, so the app
        // setting below decides; any other value leaves the stored choice untouched.
        boolean UserHasNotManuallySelectedThemeOrDarkMode = darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0");
        if (UserHasNotManuallySelectedThemeOrDarkMode) { // user has not changed by himself the application theme so we body app dark mode on the properties settings
            // Four cases: both depend_on_device values follow the OS night mode on Android Q and
            // later and fall back to dark (but_yes) or light (but_no) below Q; "yes" forces dark
            // and any other value forces light.
            String startWithDarkTheme = settings.getAppStartWithDarkTheme();
            if (startWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followsOsNightMode(userThemePreferences, true, hostActivity, R.string.night_mode, "night")) {
                        userThemePreferences.setDarkTheme(true);
                    } else {
                        userThemePreferences.setDarkTheme(false);
                    }
                } else {
                    // Below Q there is no system dark mode to follow, so following the OS is
                    // switched off and the fixed fallback is stored.
                    userThemePreferences.setDarkThemeByOS(false);
                    userThemePreferences.setDarkTheme(true);
                }
            } else if (startWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followsOsNightMode(userThemePreferences, true, hostActivity, R.string.night_mode, "night")) {
                        userThemePreferences.setDarkTheme(true);
                    } else {
                        userThemePreferences.setDarkTheme(false);
                    }
                } else {
                    userThemePreferences.setDarkThemeByOS(false);
                    userThemePreferences.setDarkTheme(false);
                }
            } else if (startWithDarkTheme.equals("yes")) {
                userThemePreferences.setDarkThemeByOS(false);
                userThemePreferences.setDarkTheme(true);
            } else {//setting.getAppStartWithDarkTheme().equals("no")
                userThemePreferences.setDarkThemeByOS(false);
                userThemePreferences.setDarkTheme(false);
            }
        }
        // assign dark mode value to global dark mode variable
        nightMode = themeManager.isDarkTheme();

        //Region < Checking dark theme according to os dark mode >
        ThemePreferences tempThemeManager = new ThemePreferences(hostActivity);
        // On Q and later, when the stored preference says to follow the OS, the current night mode
        // overrides both the stored dark flag and nightMode, so a system theme change since the
        // last run is picked up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (tempThemeManager.isDarkThemeByOS()) {
                if (StyleUtils.isNightMode(hostActivity, R.string.night_mode, "night")) {
                    tempThemeManager.setDarkTheme(true);
                    nightMode = true;
                } else {
                    tempThemeManager.setDarkTheme(false);
                    nightMode = false;
                }
            }
        }
        // End Region
        // End Region

        // Region < colorise StatusBar And Navigation bar [ Manage Colorise StatusBar And Navigation Bar ]
        Activity activity = hostActivity;
        AppSettings setting = settings;
        Window window = activity.getWindow();
        ThemePreferences colorModeHelper = new ThemePreferences(activity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so before M a light theme
        // gets a grey #E3E3E3 bar instead of dark icons on a white bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (colorModeHelper.isDarkTheme()) {
                StyleUtils.applyDarkStatusBar(setting, window);
            } else {
                if (setting.getNotificationbarLightMode().equals("1")) {
                    // light icon
                    window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    // dark icon
                    StyleUtils.applyStatusBarColor(setting, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (colorModeHelper.isDarkTheme()) {
                View mDecorView = window.getDecorView();
                // Clearing the light-status-bar bit with & ~ keeps every other system UI flag as
                // it was.
                StyleUtils.applyDarkStatusBarFlags(mDecorView, mDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, setting, window);
            } else {
                if (setting.getNotificationbarLightMode().equals("1")) {
                    // light icon
                    View mDecorView = window.getDecorView();
                    // OR-ing the bit in asks for dark status icons, which is why the bar itself
                    // can be white.
                    mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    // dark icon
                    StyleUtils.applyStatusBarColor(setting, window);
                }
            }
        }

        // The navigation bar follows the same pattern with the split at O_MR1: before it a light
        // theme gets the grey bar, from it the light-navigation-bar flag and a white bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (colorModeHelper.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBar(setting, window);
            } else {
                if (setting.getNavigationbarLightMode().equals("1")) {
                    // light icon
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    // dark icon
                    StyleUtils.applyNavigationBarColor(setting, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (colorModeHelper.isDarkTheme()) {
                View mDecorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBarFlags(mDecorView, mDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, setting, window);
            } else {
                if (setting.getNavigationbarLightMode().equals("1")) {
                    // light icon
                    View mDecorView = window.getDecorView();
                    mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    // dark icon
                    StyleUtils.applyNavigationBarColor(setting, window);
                }
            }
        }
        // End Region

        // Region < Normalize Screen >
        // secure the window when this setting is turned on
        if (StyleUtils.isSecureScreen(setting, "1")) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings; the else
            // branch clears it so a disabled setting takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // End Region

        // Region < Keep Screen On >
        if (colorModeHelper.isKeepLight()) {
            // Keeping the screen on is read from the same ThemePreferences instance as the dark
            // flag used for the bars.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // End Region

        // Region < Orientation Of Native Screens >
        new OrientationController(hostActivity, settings);
        // End Region

        // Region < Check Direction and change them by chosen >
        AppCompatActivity activity1 = hostActivity;
        // body dir related to user choice and then
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            // Only the exact value "rtl" selects 1; any other value, including a different letter
            // case, selects 0.
            StyleUtils.setLayoutDirection(activity1, 1);
        } else {
            StyleUtils.setLayoutDirection(activity1, 0);
        }
        // End Region

        // Region < content resolver >
        context.getContentResolver();
        // End Region

        // Region < adjust custom ui >
        View rootView = layoutInflater.inflate(R.layout.activity_download_dialog, null, false);
        DownloadDialogBinding binding = null;
        int missingId;
        // Each lookup first stores its id in missingId, so a break leaves missingId naming the
        // view that was not found while binding stays null.
        bindViews:
        {
            missingId = R.id.cancel_card;
            CardView cancelCard = (CardView) rootView.findViewById(missingId);
            if (cancelCard == null) break bindViews;
            missingId = R.id.cancel_tv;
            TextView cancelTv = (TextView) rootView.findViewById(missingId);
            if (cancelTv == null) break bindViews;
            missingId = R.id.close;
            IconicsImageView closeIcon = (IconicsImageView) rootView.findViewById(missingId);
            if (closeIcon == null) break bindViews;
            missingId = R.id.download_progress;
            ProgressBar downloadProgress = (ProgressBar) rootView.findViewById(missingId);
            if (downloadProgress == null) break bindViews;
            missingId = R.id.error_details;
            TextView errorDetails = (TextView) rootView.findViewById(missingId);
            if (errorDetails == null) break bindViews;
            missingId = R.id.icon;
            IconicsImageView icon = (IconicsImageView) rootView.findViewById(missingId);
            if (icon == null) break bindViews;
            missingId = R.id.open_file_card;
            CardView openFileCard = (CardView) rootView.findViewById(missingId);
            if (openFileCard == null) break bindViews;
            missingId = R.id.open_file_tv;
            TextView openFileTv = (TextView) rootView.findViewById(missingId);
            if (openFileTv == null) break bindViews;
            missingId = R.id.open_folder_card;
            CardView openFolderCard = (CardView) rootView.findViewById(missingId);
            if (openFolderCard == null) break bindViews;
            missingId = R.id.open_folder_tv;
            TextView openFolderTv = (TextView) rootView.findViewById(missingId);
            if (openFolderTv == null) break bindViews;
            missingId = R.id.pause_card;
            CardView pauseCard = (CardView) rootView.findViewById(missingId);
            if (pauseCard == null) break bindViews;
            missingId = R.id.pause_tv;
            TextView pauseTv = (TextView) rootView.findViewById(missingId);
            if (pauseTv == null) break bindViews;
            missingId = R.id.percent;
            TextView percent = (TextView) rootView.findViewById(missingId);
            if (percent == null) break bindViews;
            missingId = R.id.retry_card;
            CardView retryCard = (CardView) rootView.findViewById(missingId);
            if (retryCard == null) break bindViews;
            missingId = R.id.retry_tv;
            TextView retryTv = (TextView) rootView.findViewById(missingId);
            if (retryTv == null) break bindViews;
            // rootView itself is the root layout, so it is passed to the binding constructor in
            // both the first and the seventeenth position.
            LinearLayout root = (LinearLayout) rootView;
            missingId = R.id.size;
            TextView size = (TextView) rootView.findViewById(missingId);
            if (size == null) break bindViews;
            missingId = R.id.status;
            TextView status = (TextView) rootView.findViewById(missingId);
            if (status == null) break bindViews;
            missingId = R.id.title;
            TextView title = (TextView) rootView.findViewById(missingId);
            if (title == null) break bindViews;
            missingId = R.id.url_tv;
            TextView urlTv = (TextView) rootView.findViewById(missingId);
            if (urlTv == null) break bindViews;
            binding = new DownloadDialogBinding(root, cancelCard, cancelTv, closeIcon, downloadProgress,
                    errorDetails, icon, openFileCard, openFileTv, openFolderCard,
                    openFolderTv, pauseCard, pauseTv, percent, retryCard,
                    retryTv, root, size, status, title,
                    urlTv);
        }
        // A missing view ends onCreate with a NullPointerException naming it, e.g. "Missing
        // required view with ID: " followed by the full resource name of url_tv when only that
        // view is absent.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        viewHolder = binding;
        // call setContentView for show the UI
        setContentView(viewHolder.root);

        /////////////////////////////////////////////////////////

        hostActivity.setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        // get Url
        url = "";
        // Without the extra, url stays an empty string and startDownload works with that.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        ///////////////////////////////////////////////////////////
        // body general background color
        viewHolder.root.setBackgroundColor(AppUtils.resolveBackgroundColor(
                settings,
                context,
                nightMode,
                settings.getAppEnvironmentBackgroundOfDialogs(),
                3));

        // body main title
        StyleUtils.applyFont(settings, fontManager, true, viewHolder.title);
        // body main title color
        viewHolder.title.setTextColor(
                AppUtils.resolveTextColor(
                        context,
                        nightMode,
                        settings.getAppEnvironmentHeaderTextsColor(),
                        5));
        // body dialog title
        viewHolder.title.setText(textProvider.getDownloading());

        //url text style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.urlTv);
        // url tv color
        StyleUtils.applyTextColor(settings, context, nightMode, 5, viewHolder.urlTv);
        viewHolder.urlTv.setText(url);
        viewHolder.urlTv.setSelected(true);
        // The link row is hidden only for the exact value "0" after trimming; any other value
        // keeps it visible.
        if (settings.getInternalDownloaderShowLink().trim().equals("0")) {
            viewHolder.urlTv.setVisibility(View.GONE);
        }

        //size style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.size);
        // size color
        StyleUtils.applySubTextColor(settings, context, nightMode, 5, viewHolder.size);
        // Size, status and error texts start empty and percent at 0% until the first progress
        // callback fills them.
        viewHolder.size.setText("");

        //percent style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.percent);
        // percent color
        StyleUtils.applySubTextColor(settings, context, nightMode, 5, viewHolder.percent);
        viewHolder.percent.setText("0%");

        //status style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.status);
        // status color
        StyleUtils.applySubTextColor(settings, context, nightMode, 5, viewHolder.status);
        viewHolder.status.setText("");

        //error detail tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.errorDetails);
        // error detail tv color
        StyleUtils.applyTextColor(settings, context, nightMode, 5, viewHolder.errorDetails);
        viewHolder.errorDetails.setText("");

        // body loading color
        viewHolder.downloadProgress.getProgressDrawable().setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        viewHolder.downloadProgress.setMax(100);
        viewHolder.downloadProgress.setProgress(0);

        // Region Paint Icon
        viewHolder.icon.setIcon(AppUtils.iconFromName(settings.getInternalDownloaderIconCode()));
        // Icon and progress bar share the main element colour, applied with SRC_IN so only the
        // drawn shape is tinted.
        viewHolder.icon.setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        // Region CloseIcon
        viewHolder.closeIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
        // Region < Apply Properties On Buttons >

        // body cancelButton bg color
        viewHolder.cancelCard.setRadius(StyleUtils.getButtonRadius(settings));
        // The five buttons are styled the same way: radius, background, font, text style, then a
        // label from textProvider.
        StyleUtils.applyButtonBackground(settings, viewHolder.cancelCard);
        // body cancelButton tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.cancelTv);
        // body cancelButton tv fontSize and color
        StyleUtils.applyButtonTextStyle(settings, viewHolder.cancelTv);
        // body cancelButton tv label
        viewHolder.cancelTv.setText(textProvider.getCancelDownload());

        // body pauseButton bg color
        viewHolder.pauseCard.setRadius(StyleUtils.getButtonRadius(settings));
        StyleUtils.applyButtonBackground(settings, viewHolder.pauseCard);
        // body pauseButton tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.pauseTv);
        // body pauseButton tv fontSize and color
        StyleUtils.applyButtonTextStyle(settings, viewHolder.pauseTv);
        // body pauseButton tv label
        viewHolder.pauseTv.setText(textProvider.getPauseDownload());

        // body retryButton bg color
        viewHolder.retryCard.setRadius(StyleUtils.getButtonRadius(settings));
        StyleUtils.applyButtonBackground(settings, viewHolder.retryCard);
        // body retryButton tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.retryTv);
        // body retryButton tv fontSize and color
        StyleUtils.applyButtonTextStyle(settings, viewHolder.retryTv);
        // body retryButton tv label
        viewHolder.retryTv.setText(textProvider.getRetry());

        // body openFileButton bg color
        viewHolder.openFileCard.setRadius(StyleUtils.getButtonRadius(settings));
        StyleUtils.applyButtonBackground(settings, viewHolder.openFileCard);
        // body openFileButton tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.openFileTv);
        // body openFileButton tv fontSize and color
        StyleUtils.applyButtonTextStyle(settings, viewHolder.openFileTv);
        // body openFileButton tv label
        viewHolder.openFileTv.setText(textProvider.getOpenFile());

        // body openFolderButton bg color
        viewHolder.openFolderCard.setRadius(StyleUtils.getButtonRadius(settings));
        StyleUtils.applyButtonBackground(settings, viewHolder.openFolderCard);
        // body openFolderButton tv style
        StyleUtils.applyFont(settings, fontManager, false, viewHolder.openFolderTv);
        // body openFolderButton tv fontSize and color
        StyleUtils.applyButtonTextStyle(settings, viewHolder.openFolderTv);
        // body openFolderButton tv label
        viewHolder.openFolderTv.setText(textProvider.getOpenFolder());
        // End Region < Apply Properties On Buttons >

        viewHolder.openFileCard.setVisibility(View.GONE);
        viewHolder.openFolderCard.setVisibility(View.GONE);
        viewHolder.retryCard.setVisibility(View.GONE);
        viewHolder.status.setVisibility(View.GONE);
        viewHolder.errorDetails.setVisibility(View.GONE);
        viewHolder.closeIcon.setVisibility(View.GONE);
        viewHolder.pauseCard.setVisibility(View.GONE);
        viewHolder.cancelCard.setVisibility(View.VISIBLE);

        // Region to respond to button actions
        viewHolder.openFolderCard.setOnClickListener(new OpenFolderClickListener(this));

        viewHolder.openFileCard.setOnClickListener(new OpenFileClickListener(this));

        viewHolder.retryCard.setOnClickListener(new DownloadDialogRetryListener(this));

        viewHolder.cancelCard.setOnClickListener(new DownloadDialogCancelListener(this));

        viewHolder.closeIcon.setOnClickListener(new DownloadCancelListener(this));

        viewHolder.pauseCard.setOnClickListener(new DownloadToggleListener(this));
        // End Region

        resetViews();

        // every permission that applies to this sdk level must be granted
        String[] permissions = StoragePermissions.permissions;
        // havePermissions starts true, so an empty permission array lets the download start at
        // once.
        boolean havePermissions = true;
        for (String perm : permissions) {
            // Only READ_EXTERNAL_STORAGE is tied to a minimum level, JELLY_BEAN; on an older
            // device its check is skipped, while every other permission is always checked.
            Integer iThis = Manifest.permission.READ_EXTERNAL_STORAGE.equals(perm) ? Build.VERSION_CODES.JELLY_BEAN : null;
            boolean b = iThis == null || Build.VERSION.SDK_INT >= iThis;
            if (b) {
                try {
                    // The loop stops at the first permission that is not granted, and a
                    // RuntimeException from the check counts as not granted.
                    boolean b1 = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
                    if (b1) {
                        havePermissions = true;
                    } else {
                        havePermissions = false;
                        break;
                    }
                }
                catch (RuntimeException e) {
                    havePermissions = false;
                    break;
                }
            }
        }
        if (havePermissions) {
            startDownload();
        } else {
            // Request code 0 is the one onRequestPermissionsResult handles; the download starts
            // from there once the user answers.
            ActivityCompat.requestPermissions(this, StoragePermissions.permissions, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cache held by databaseHelper once the activity ends, after super.onDestroy
        // has run.
        if (databaseHelper != null) {
            databaseHelper.cache.close();
        }
        // Same check as in onBackPressed. The download id is only acted on while its status is
        // Status.RUNNING.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
            PRDownloader.pause(downloadId);
        }
    }

    /**
     * Handles the answer to the storage request made in onCreate; any request code other than 0 is
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0: {
                final String[] permissions2 = StoragePermissions.permissions;
                // An empty grantResults, which Android delivers when a request is interrupted,
                // counts as denied; otherwise every entry must be PERMISSION_GRANTED.
                boolean grantResult = grantResults.length != 0;
                if (grantResult) {
                    for (int i : grantResults) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            grantResult = false;
                            break;
                        } else {
                            grantResult = true;
                        }
                    }
                }
                if (grantResult) {
                    startDownload();
                } else {
                    // Below API 23 showRationale stays false; from 23 it becomes true as soon as
                    // one permission should get a rationale.
                    boolean showRationale = false;
                    for (String x : permissions2) {
                        if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(x)) {
                            showRationale = true;
                            break;
                        }
                    }
                    // No rationale usually means the user chose not to be asked again, so a dialog
                    // offers the app settings page and the activity stays open behind it.
                    if (!showRationale) {
                        // permission permanently denied: offer to open the app settings
                        StringResources appText = appComponent.getAppText();
                        new DialogBuilder(databaseHelper, appComponent, viewHolder.root, hostActivity)
                                .showCustomDialog(true,
                                        appText.getOrder2(),
                                        appText.getPermissionDeniedPleaseGrantPermission(),
                                        appText.getGotoPermissionsSettings(),
                                        appText.getCancel(),
                                        "",
                                        new AppSettingsNavigator(hostActivity));
                    } else {
                        // When a rationale is possible the user only declined this time, so a
                        // snackbar explains and the activity finishes; a new launch asks again.
                        AppUtils.showSnackbar(settings, hostActivity, viewHolder.root, textProvider.getPermissionDeniedPleaseGrantPermission());
                        finish();
                    }
                }
            }
        }
    }
    // End Region

    // Region < Custom Methods >
    public final void showError(String error) {
        // Switches to the error state: close icon, status, details, retry and cancel are shown,
        // and the open buttons and pause are hidden; the copy step in onDownloadComplete calls it
        // with a "CutError:" message.
        viewHolder.title.setText(textProvider.getDownloadErrorPleaseTryAgain());
        viewHolder.closeIcon.setVisibility(View.VISIBLE);
        viewHolder.status.setVisibility(View.VISIBLE);
        viewHolder.status.setText(textProvider.getPreviousPost());
        viewHolder.errorDetails.setVisibility(View.VISIBLE);
        viewHolder.errorDetails.setText(error);
        viewHolder.retryCard.setVisibility(View.VISIBLE);
        viewHolder.cancelCard.setVisibility(View.VISIBLE);
        viewHolder.openFileCard.setVisibility(View.GONE);
        viewHolder.openFolderCard.setVisibility(View.GONE);
        viewHolder.pauseCard.setVisibility(View.GONE);
    }

    /**
     * Id used before any download starts; downloadId is initialised with it.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Restores the idle layout: only cancel is shown and the error text is cleared, and pause
     * stays hidden until the downloader reports a start or resume.
     */
    public final void resetViews() {
        viewHolder.errorDetails.setVisibility(View.GONE);
        viewHolder.errorDetails.setText("");
        viewHolder.openFileCard.setVisibility(View.GONE);
        viewHolder.openFolderCard.setVisibility(View.GONE);
        viewHolder.retryCard.setVisibility(View.GONE);
        viewHolder.status.setVisibility(View.GONE);
        viewHolder.closeIcon.setVisibility(View.GONE);
        viewHolder.cancelCard.setVisibility(View.VISIBLE);
        viewHolder.pauseCard.setVisibility(View.GONE);
    }

    /**
     * Resolves the target folder and file name, then either shows the finished state for a file
     * already in the public folder or starts a download into the app's own folder. It is called
     * from onCreate, from the permission answer, and again from onDownloadComplete after the copy.
     */
    public final void startDownload() {
        File destinationFolderFile;
        boolean normalSaveLocation = true;
        final String badSaveName = "Wrong Folder Name";
        String parentSaveLocationPart = "";
        String saveLocation = settings.getInternalDownloaderSaveLocation().trim();
        // An empty trimmed setting sends the file straight into the public Downloads folder.
        if (saveLocation.equals("") || saveLocation.length() < 1) {
            normalSaveLocation = false;
        }
        if (normalSaveLocation) {
            parentSaveLocationPart = saveLocation;
            // A location longer than 35 characters keeps its first 34, e.g. 40 characters become
            // 34, while exactly 35 characters are kept whole.
            if (saveLocation.length() > 35) {
                parentSaveLocationPart = saveLocation.substring(0, 34);
            }
            // Only letters, digits and spaces pass, e.g. "My Files" gives Downloads/My Files,
            // while "My-Files" shows the snackbar and falls back to Downloads itself.
            if (parentSaveLocationPart.matches("[a-zA-Z0-9 ]*")) {
                destinationFolderFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), parentSaveLocationPart);
            } else {
                AppUtils.showSnackbar(settings, hostActivity, viewHolder.root, badSaveName);
                parentSaveLocationPart = "";
                destinationFolderFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        } else {
            destinationFolderFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        // Final copy for the anonymous completion listener; it holds the truncated and validated
        // part, or an empty string.
        final String copySaveLocation = parentSaveLocationPart;
        // Region < Create App Folder
        if (!destinationFolderFile.exists()) {
            // An exception thrown while creating the folder is reported in an info dialog, and
            // startDownload carries on with the same path.
            try {
                destinationFolderFile.mkdirs();
            } catch (Exception e) {
                new DialogBuilder(databaseHelper, appComponent, viewHolder.root, hostActivity)
                        .showInfoDialog("Error", StyleUtils.newStringBuilder("Error create folder: ").append(e.getMessage()).toString(), true);
            }
        }
        // End Region

        //Region < Get FileName >
        fileName = URLUtil.guessFileName(url, null, null);
        // The name is guessed from the URL with no Content-Disposition or MIME type, and spaces
        // become underscores, e.g. a guessed "a b.pdf" becomes "a_b.pdf"; the same name serves for
        // the temporary file and the public copy.
        fileName = fileName.replaceAll(" ", "_");
        //End Region

        File newFile = new File(destinationFolderFile, fileName);

        // An existing file with this name counts as already downloaded, so no request is made;
        // this is also the branch the second call after the copy reaches.
        if (newFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(context, "com.almelix.tameshk.provider", newFile);
            } else {
                fileUri = Uri.fromFile(newFile);
            }

            // Region < Change Name saveLocation To SubFolder for display in txtStatus >
            if (!saveLocation.equals("")) {
                // Builds the display path, e.g. save location "Docs" gives Downloads/Docs/.
                String saveLocationPart = StyleUtils.newStringBuilder(saveLocation).append(File.separator).toString();
                subFolder = "Downloads" + File.separator + saveLocationPart;
            }
            // End Region
            viewHolder.downloadProgress.setProgress(100);
            viewHolder.percent.setText("100%");
            viewHolder.title.setText(textProvider.getDownloadComplete());
            viewHolder.closeIcon.setVisibility(View.INVISIBLE);
            viewHolder.closeIcon.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText(textProvider.getSavedAt() + "\n" + subFolder);
            viewHolder.retryCard.setVisibility(View.GONE);
            viewHolder.cancelCard.setVisibility(View.GONE);
            viewHolder.pauseCard.setVisibility(View.GONE);
            viewHolder.openFileCard.setVisibility(View.VISIBLE);

            // The open folder button is optional and appears only for the value "1", while open
            // file is always offered here.
            if (settings.getInternalDownloaderShowOpenFolderButton().trim().equals("1")) {
                viewHolder.openFolderCard.setVisibility(View.VISIBLE);
            }
        } else {
            // Region < sub folder suffix for the temporary download path >
            String tempSaveLocationPart = saveLocation != "" ? StyleUtils.concat(saveLocation, "/") : saveLocation;

            // The download goes first into the app-specific folder returned by
            // getExternalFilesDir, with the save location appended, and is copied to the public
            // folder when it completes.
            String dirPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + tempSaveLocationPart;
            File file = new File(dirPath, fileName);
            // Spaces are encoded only after the file name was guessed, so the guess above still
            // saw the raw spaces.
            url = url.replaceAll(" ", "%20");
            String downloadUrl = AppUtils.fixHttpsUrl(url);

            // Final reference to the temporary file so the completion callback can find it.
            final File targetFile = file;
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(downloadUrl, dirPath, fileName);
            // The listener fields are assigned before start() so they are in place when the
            // downloader begins reporting.
            DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);
            // download started or resumed
            downloadRequest.onStartOrResumeListener = new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    // Clears any paused message and shows pause and cancel; the pause label is
                    // reset because onPause swaps it for the resume text.
                    viewHolder.status.setText("");
                    viewHolder.status.setVisibility(View.GONE);
                    viewHolder.pauseTv.setText(textProvider.getPauseDownload());
                    viewHolder.size.setVisibility(View.VISIBLE);
                    viewHolder.percent.setVisibility(View.VISIBLE);
                    viewHolder.cancelCard.setVisibility(View.VISIBLE);
                    viewHolder.pauseCard.setVisibility(View.VISIBLE);
                }
            };
            downloadRequest.onPauseListener = new OnPauseListener() {
                @Override
                public void onPause() {
                    // The paused message is shown only when its text is not blank; the label
                    // switches to resume either way.
                    if (!textProvider.getDownloadPausedToResumeClickOnResume().trim().equals("")) {
                        viewHolder.status.setText(textProvider.getDownloadPausedToResumeClickOnResume());
                        viewHolder.status.setVisibility(View.VISIBLE);
                    }
                    viewHolder.pauseTv.setText(textProvider.getResumeDownload());
                }
            };
            downloadRequest.onCancelListener = new OnCancelListener() {
                @Override
                public void onCancel() {}
            };
            downloadRequest.onProgressListener = new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    double downloaded = progress.currentBytes;
                    double total = progress.totalBytes;
                    // 1.048576E06 below is 1024 × 1024, so sizes are in binary megabytes, e.g.
                    // 5,242,880 of 10,485,760 bytes gives 5 of 10 MB and a percentDone of 50.
                    int percentDone = (int) (downloaded / total * 100.0);
                    viewHolder.size.setVisibility(View.VISIBLE);
                    viewHolder.size.setText(AppUtils.formatDecimal(downloaded / 1.048576E06, 1) + "MB / "
                            + AppUtils.formatDecimal(total / 1.048576E06, 1) + "MB");
                    viewHolder.downloadProgress.setProgress(percentDone);
                    viewHolder.percent.setText(percentDone + "%");
                }
            };
            // start() returns the id used by the pause, status and cancel calls; until it returns,
            // downloadId still holds DEFAULT_ID.
            downloadId = downloadRequest
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {

                            // move the downloaded file into the public downloads folder
                            String newFileName = targetFile.getPath();
                            File file = new File(newFileName);
                            // If the temporary file is missing nothing happens, and the dialog
                            // stays in its download state.
                            if (file.exists()) {
                                String saveLocation = copySaveLocation;
                                String saveLocationPart = saveLocation;
                                // A non-empty location becomes e.g. "Docs/" for both the
                                // MediaStore relative path and the pre-Q file path.
                                if (!saveLocationPart.equals("")) {
                                    saveLocationPart = StyleUtils.newStringBuilder(saveLocationPart).append(File.separator).toString();
                                    subFolder = subFolder + File.separator + saveLocationPart;
                                }

                                InputStream input = null;
                                OutputStream out = null;
                                try {
                                    input = new FileInputStream(file);

                                    // From API 29 the public copy is written through
                                    // MediaStore.Downloads with DISPLAY_NAME and RELATIVE_PATH,
                                    // e.g. Download/Docs/; earlier versions create the file
                                    // directly in the public Downloads directory.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        ContentValues cv = new ContentValues();
                                        cv.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                                        cv.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + saveLocationPart);
                                        Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
                                        out = getContentResolver().openOutputStream(uri);
                                    } else {
                                        String outputFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + saveLocationPart + fileName;
                                        File outputFile = new File(outputFileName);
                                        outputFile.createNewFile();
                                        out = new FileOutputStream(outputFile);
                                    }

                                    // Copies in 1024-byte chunks until read returns -1. If an
                                    // exception is thrown here, the finally block below closes
                                    // both streams.
                                    byte[] buffer = new byte[1024];
                                    int len1;
                                    while ((len1 = input.read(buffer)) != -1) {
                                        out.write(buffer, 0, len1);
                                    }
                                    input.close();
                                    out.flush();
                                    out.close();


                                    // Once copied, the temporary file is deleted, the downloader's
                                    // entry for this id is cancelled and startDownload runs again;
                                    // it now finds the public file and shows the finished state
                                    // with the open buttons.
                                    if (file.exists()) {
                                        file.delete();
                                    }

                                    PRDownloader.cancel(downloadId);
                                    startDownload();
                                } catch (FileNotFoundException ex) {
                                    // Both catch branches show the exception message after the
                                    // "CutError:" prefix in the error layout, and the finally
                                    // block closes whichever streams were opened.
                                    showError(StyleUtils.newStringBuilder("CutError:").append(ex.getMessage()).toString());
                                } catch (Exception e) {
                                    showError(StyleUtils.newStringBuilder("CutError:").append(e.getMessage()).toString());
                                } finally {
                                    AppUtils.closeQuietly(input);
                                    AppUtils.closeQuietly(out);
                                }
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            // Sets the same layout as showError, but builds the details text from
                            // the Error below instead of taking a string.
                            viewHolder.title.setText(textProvider.getDownloadErrorPleaseTryAgain());
                            viewHolder.closeIcon.setVisibility(View.VISIBLE);
                            viewHolder.status.setVisibility(View.VISIBLE);
                            viewHolder.status.setText(textProvider.getPreviousPost());
                            viewHolder.errorDetails.setVisibility(View.VISIBLE);
                            viewHolder.retryCard.setVisibility(View.VISIBLE);
                            viewHolder.cancelCard.setVisibility(View.VISIBLE);
                            viewHolder.openFileCard.setVisibility(View.GONE);
                            viewHolder.openFolderCard.setVisibility(View.GONE);
                            viewHolder.pauseCard.setVisibility(View.GONE);
                            // The text depends on the flags: for a connection error, the message of
                            // its exception is used. Otherwise, for a server error, the server's
                            // message is used. Otherwise a fixed text is
                            // shown. The generic failure status text always goes on a second line.
                            String connectionError = error.isConnectionError() ? error.getConnectionException().getMessage() : error.isServerError() ? error.getServerErrorMessage() : "Unknown PrDownloader Error";
                            String errText = StyleUtils.newStringBuilderOf(connectionError, "\n").append(textProvider.getPreviousPost()).toString();
                            viewHolder.errorDetails.setText(errText);
                        }
                    });
        }
    }
    // End Region
}
