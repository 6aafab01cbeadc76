/*
 * Shows a PDF named by the "url" intent extra, downloading it first when no cached copy exists.
 * onCreate applies the theme, system bar colors and window flags from the stored app settings,
 * binds the views by hand and then calls loadPdf. loadPdf shows a file already in filesDir/pdf at
 * once. Otherwise it downloads into filesDir/TEMP, and on completion cutAndPastePDF copies the
 * file into the pdf folder, deletes the temp copy and hands it to showPdf. Failures switch to an
 * error panel with a retry button, and onDestroy releases the cache, the page bitmaps, the
 * renderer and any running download.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;


import app.util.AppUtils;
import app.style.StyleUtils;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.SimpleBitmapPool;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivityPdfViewBinding;
import app.listeners.PdfRefreshListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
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
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.libraries.StringParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFViewActivity extends AppCompatActivity {

    /**
     * Both activity and context hold this same instance; they are set at the top of onCreate,
     * before any helper uses them.
     */
    public AppCompatActivity activity;
    public Context context;
    public AppSettings appSettings;
    public AppBootstrap appComponent;
    public FontManager fontManager;
    /**
     * Theme preferences used to pick nightMode. Later in onCreate a local variable named prefs
     * shadows this field for the system bar code.
     */
    public ThemePreferences prefs;
    public CacheDao dbHelper;
    public StringResources strings;
    /**
     * Chosen once in onCreate from the stored dark-theme flag. On Android 10+ the OS night setting
     * overrides it when following the OS is on. Every color lookup below takes this value.
     */
    public boolean nightMode;
    /**
     * Built by hand in onCreate only after every required view is found. It is null before that,
     * so showError, showPdf and loadPdf must not run earlier.
     */
    public ActivityPdfViewBinding views;

    public static final int DEFAULT_ID = 0;
    /**
     * Stays DEFAULT_ID (0) until downloader.start returns a real id. onDestroy and cutAndPastePDF
     * query PRDownloader with whatever value it holds.
     */
    public int downloadId = DEFAULT_ID;
    /**
     * Taken from the pager in onCreate and replaced by a new adapter each time showPdf runs.
     * onDestroy frees its bitmap pool and renderer.
     */
    public PDFPagerAdapter pdfAdapter;
    /**
     * Source address from the intent extra. loadPdf rewrites spaces in this field to %20, and both
     * loadPdf and cutAndPastePDF derive the cached file name from it.
     */
    public String url;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.recreate();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = PDFViewActivity.this;
        context = PDFViewActivity.this;

        // Init Variables
        dbHelper = new CacheDao(PDFViewActivity.this);
        prefs = new ThemePreferences(context);
        fontManager = new FontManager(context);
        appComponent = dbHelper.getRootConfig();

        // Get Settings of App
        appSettings = appComponent.getAppConfig();
        strings = appComponent.getAppText();


        LayoutInflater layoutInflater = activity.getLayoutInflater();

        StringParser stringHelper = new StringParser();
        //Theme
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // If is not "0" Or "" So User Clicked on Dark Theme
        if (themePreferences.preferences.getString("DarkThemeChangedByUser", "").equals("") || themePreferences.preferences.getString("DarkThemeChangedByUser", "").equals("0")) {
            // if is "0" Or "" So User not used from Dark Theme, auto detect
            switch (appSettings.getAppStartWithDarkTheme()) {
                case "no":
                default:
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(false);

                    break;
                case "yes":
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(true);

                    break;
                case "depend_on_device_but_no":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (StyleUtils.checkNightModeByOs(themePreferences, true, activity, R.string.night_mode, "night")) {
                            themePreferences.setDarkTheme(true);
                        } else {
                            themePreferences.setDarkTheme(false);
                        }
                    } else {
                        themePreferences.setDarkThemeByOS(false);
                        themePreferences.setDarkTheme(false);
                    }
                    break;
                case "depend_on_device_but_yes":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (StyleUtils.checkNightModeByOs(themePreferences, true, activity, R.string.night_mode, "night")) {
                            themePreferences.setDarkTheme(true);
                        } else {
                            themePreferences.setDarkTheme(false);
                        }
                    } else {
                        themePreferences.setDarkThemeByOS(false);
                        themePreferences.setDarkTheme(true);
                    }
                    break;
            }
        }

        nightMode = prefs.isDarkTheme();
        ThemePreferences osThemePreferences = new ThemePreferences(activity);

        // On Android 10+ with follow-OS on, the OS night resource overrides the stored flag and is
        // written back, so nightMode and the stored theme agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && osThemePreferences.isDarkThemeByOS()) {
            if (StyleUtils.isResourceString(activity, R.string.night_mode, "night")) {
                nightMode = true;

                osThemePreferences.setDarkTheme(true);
            } else {
                nightMode = false;

                osThemePreferences.setDarkTheme(false);
            }
        }

        Window window = activity.getWindow();
        // This local prefs shadows the field for the rest of onCreate and re-reads the dark-theme
        // flag that was just stored above.
        ThemePreferences prefs = new ThemePreferences(activity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Older versions cannot
        // switch to dark icons, so a light status bar there uses gray #E3E3E3 instead of white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (prefs.isDarkTheme()) {
                StyleUtils.setDarkStatusBarColor(appSettings, window);
            } else {
                if (appSettings.getNotificationbarLightMode().equals("1")) {
                    window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.setStatusBarColor(appSettings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (prefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // The light-status-bar bit is cleared from the current flags before they are
                // handed on, so dark mode keeps light icons.
                StyleUtils.setDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else {
                if (appSettings.getNotificationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    StyleUtils.setStatusBarColor(appSettings, window);
                }
            }
        }

        // This follows the same pattern for the navigation bar. From API 27 (O_MR1) a light bar is
        // white with the light-navigation-bar flag; below that it is gray #E3E3E3.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (prefs.isDarkTheme()) {
                StyleUtils.setDarkNavigationBarColor(appSettings, window);
            } else {
                if (appSettings.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.setNavigationBarColor(appSettings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (prefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else {
                if (appSettings.getNavigationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    StyleUtils.setNavigationBarColor(appSettings, window);
                }
            }
        }

        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view. Both
        // branches set the flag explicitly, so the window follows the current setting either way.
        if (StyleUtils.isSecureScreen(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            //clear FLAG_SECURE
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keeps the screen awake while this activity is in front, but only when the user
        // preference asks for it.
        if (prefs.isKeepLight()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            //clear FLAG_KEEP_SCREEN_ON
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        new OrientationController(activity, appSettings);

        // Set Layout Right-To-Left Or Left-To-Right
        if (appSettings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(PDFViewActivity.this, 1);

        } else {
            StyleUtils.setLayoutDirection(PDFViewActivity.this, 0);
        }

        // Inflated with no parent, and the root must be a FrameLayout because it is cast to one
        // below.
        View rootView = layoutInflater.inflate(R.layout.activity_pdf_view, null, false);
        // id always holds the last ID looked up. When a lookup returns null, the nesting falls
        // through to the end of onCreate, which names that ID in the exception.
        int id;
        id = R.id.control_bar;
        LinearLayout controlBar = rootView.findViewById(id);
        if (controlBar != null) {
            id = R.id.down_arrow;
            IconicsImageView downArrow = rootView.findViewById(id);
            if (downArrow != null) {
                id = R.id.download_progress;
                ProgressBar downloadProgress = rootView.findViewById(id);
                if (downloadProgress != null) {
                    id = R.id.error_text;
                    TextView errorText = rootView.findViewById(id);
                    if (errorText != null) {
                        id = R.id.loading;
                        AVLoadingIndicatorView loading = rootView.findViewById(id);
                        if (loading != null) {
                            id = R.id.loading_layout;
                            LinearLayout loadingLayout = rootView.findViewById(id);
                            if (loadingLayout != null) {
                                id = R.id.page_num_text;
                                TextView pageNumText = rootView.findViewById(id);
                                if (pageNumText != null) {
                                    id = R.id.pdfViewPager;
                                    VerticalPdfViewPager pdfViewPager = rootView.findViewById(id);
                                    if (pdfViewPager != null) {
                                        id = R.id.retry;
                                        TextView retry = rootView.findViewById(id);
                                        if (retry != null) {
                                            // fmPdf is passed to the binding twice, once as its
                                            // root and once as the fmPdf field.
                                            FrameLayout fmPdf = (FrameLayout) rootView;
                                            id = R.id.size_text;
                                            TextView sizeText = rootView.findViewById(id);
                                            if (sizeText != null) {
                                                id = R.id.up_arrow;
                                                IconicsImageView upArrow = rootView.findViewById(id);
                                                if (upArrow != null) {
                                                    views = new ActivityPdfViewBinding(fmPdf,
                                                            controlBar, downArrow,
                                                            downloadProgress, errorText,
                                                            loading, loadingLayout,
                                                            pageNumText, pdfViewPager,
                                                            retry, fmPdf, sizeText, upArrow);
                                                    setContentView(fmPdf);

                                                    Intent intent = getIntent();
                                                    this.url = "";
                                                    if (intent.hasExtra("url")) {
                                                        this.url = intent.getStringExtra("url");
                                                    } else {
                                                        AppUtils.showSnackbar(appSettings, activity, views.fmPdf, "There is no URL for download pdf");
                                                        finish();
                                                    }

                                                    // The number passed after each color seems to select
                                                    // a shade level inside AppUtils/StyleUtils; the same
                                                    // level 5 is used for the control bar and all its
                                                    // texts and arrows.
                                                    views.fmPdf.setBackgroundColor(AppUtils.resolveBackgroundColor(
                                                            appSettings, context, nightMode,
                                                            appSettings.getAppEnvironmentMainBackgroundColor(), 3));

                                                    views.downloadProgress.getProgressDrawable().setColorFilter(AppUtils.parseColor(appSettings.getMainAppElementsColor()),
                                                            PorterDuff.Mode.SRC_IN);
                                                    views.loading.setIndicator(appSettings.getLoadingModel());
                                                    views.loading.setIndicatorColor(AppUtils.resolveTextColor(context, nightMode,
                                                            appSettings.getLoadingColor(), 4));
                                                    // The bar runs from 0 to 100 as a percentage;
                                                    // onProgress maps downloaded bytes into this range.
                                                    views.downloadProgress.setMax(100);
                                                    views.downloadProgress.setProgress(0);

                                                    StyleUtils.applyFont(appSettings, fontManager, false, views.errorText);
                                                    StyleUtils.applyTextColor(appSettings, context, nightMode, 5, views.errorText);

                                                    // The control bar, with the page counter and arrows,
                                                    // stays hidden until showPdf has a document to page
                                                    // through.
                                                    views.controlBar.setVisibility(View.GONE);
                                                    views.controlBar.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings,
                                                            context, nightMode,
                                                            appSettings.getAppEnvironmentMainBackgroundColor(), 5));

                                                    StyleUtils.applyFont(appSettings, fontManager, false, views.pageNumText);
                                                    StyleUtils.applyTextColor(appSettings, context, nightMode, 5, views.pageNumText);

                                                    views.upArrow.setColorFilter(AppUtils.resolveTextColor(context, nightMode,
                                                            appSettings.getAppEnvironmentTextColor(), 5),
                                                            PorterDuff.Mode.SRC_IN);

                                                    views.downArrow.setColorFilter(AppUtils.resolveTextColor(context, nightMode,
                                                            appSettings.getAppEnvironmentTextColor(), 5),
                                                            PorterDuff.Mode.SRC_IN);

                                                    StyleUtils.applyFont(appSettings, fontManager, false, views.sizeText);
                                                    StyleUtils.applyTextColor(appSettings, context, nightMode, 5, views.sizeText);

                                                    // errorText and retry stay hidden until a failure.
                                                    // sizeText is INVISIBLE rather than GONE, so it
                                                    // keeps its space before the first progress update.
                                                    views.errorText.setVisibility(View.GONE);
                                                    views.sizeText.setVisibility(View.INVISIBLE);

                                                    // The retry button background is a rounded rectangle
                                                    // with the configured corner radius and background
                                                    // color.
                                                    GradientDrawable tryAgainBg = new GradientDrawable();
                                                    tryAgainBg.setCornerRadius(StyleUtils.getCornerRadius(appSettings));
                                                    StyleUtils.applyBackgroundColor(appSettings, tryAgainBg);
                                                    views.retry.setBackground(tryAgainBg);
                                                    views.retry.setText(strings.getTryAgain());
                                                    StyleUtils.applyButtonTextColor(appSettings, views.retry);
                                                    StyleUtils.applyFont(appSettings, fontManager, false, views.retry);
                                                    views.retry.setVisibility(View.GONE);

                                                    // This is whatever adapter the pager holds at this
                                                    // point; showPdf replaces it with one built for the
                                                    // loaded file.
                                                    this.pdfAdapter = (PDFPagerAdapter) views.pdfViewPager.getAdapter();
                                                    loadPdf();

                                                    // The retry button's handler receives this activity.
                                                    views.retry.setOnClickListener(new PdfRefreshListener(this));

                                                    // Returning here skips the throw below, which runs
                                                    // only when some lookup above returned null.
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
        // getResourceName turns the failing numeric ID into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dbHelper != null)
            dbHelper.cache.close();

        if (pdfAdapter != null) {
            if (pdfAdapter.bitmapContainer != null) {
                // The cast requires the adapter's bitmap container to be a SimpleBitmapPool.
                SimpleBitmapPool pageCacheTwoLevel = (SimpleBitmapPool) pdfAdapter.bitmapContainer;

                // Only the first poolSize slots are visited. Each is set to null after recycle(), so a
                // slot is never recycled twice.
                for (int i = 0; i < pageCacheTwoLevel.poolSize; i++) {
                    if (pageCacheTwoLevel.bitmaps[i] != null) {
                        pageCacheTwoLevel.bitmaps[i].recycle();
                        pageCacheTwoLevel.bitmaps[i] = null;
                    }
                }
            }

            // The renderer is closed only after the cached bitmaps have been recycled.
            if (pdfAdapter.renderer != null)
                pdfAdapter.renderer.close();
        }


        // pause is called only when getStatus reports RUNNING for downloadId.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
            PRDownloader.pause(downloadId);
        }
    }

    /**
     * Switches to the error panel: the loading layout stays visible but now holds only the message
     * and the retry button. The localized previous-post text is appended on a new line, so
     * "CutError2: x" becomes "CutError2: x", a line break, then that text.
     */
    public final void showError(String message) {
        views.loadingLayout.setVisibility(View.VISIBLE);
        views.loading.setVisibility(View.GONE);
        views.downloadProgress.setVisibility(View.GONE);
        views.errorText.setVisibility(View.VISIBLE);
        views.retry.setVisibility(View.VISIBLE);
        views.pdfViewPager.setVisibility(View.GONE);
        message = message + "\n" + strings.getPreviousPost();
        views.errorText.setText(message);
    }

    /**
     * Builds a fresh adapter for the file, shows it in the pager and wires up the page counter and
     * arrow buttons. pageCount is fixed here and captured by every listener below.
     */
    public final void showPdf(final File file) {
        pdfAdapter = new PDFPagerAdapter(PDFViewActivity.this, file.getPath());

        views.pdfViewPager.setAdapter(pdfAdapter);
        final int pageCount = pdfAdapter.getCount();

        // The counter is 1-based, so a 10-page file starts at "1 / 10".
        views.pageNumText.setText("1 / " + pageCount);
        views.controlBar.setVisibility(View.VISIBLE);

        views.pdfViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so index 2 of a 10-page file shows "3 / 10".
                views.pageNumText.setText((position + 1) + " / " + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        views.upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back. From index 0, nextIndex becomes pageCount (10 for a 10-page
                // file), which ViewPager clamps to the last index, 9.
                int currentIndex = views.pdfViewPager.getCurrentItem();
                int nextIndex = currentIndex - 1;
                if (nextIndex < 0) {
                    nextIndex = pageCount;
                }
                views.pdfViewPager.setCurrentItem(nextIndex);
            }
        });

        views.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward and wraps from the last page to the first. With 10 pages,
                // index 9 gives 10, which is >= 10 and becomes 0.
                int currentIndex = views.pdfViewPager.getCurrentItem();
                int nextIndex = currentIndex + 1;
                if (nextIndex >= pageCount) {
                    nextIndex = 0;
                }
                views.pdfViewPager.setCurrentItem(nextIndex);
            }
        });
    }

    /**
     * Shows the loading state, then either displays a cached copy or starts a download. The cache
     * key is the name URLUtil.guessFileName derives from url, so ".../docs/guide.pdf" maps to
     * "guide.pdf", and two URLs ending in the same file name share one cached copy.
     */
    public final void loadPdf() {
        views.loadingLayout.setVisibility(View.VISIBLE);
        views.loading.setVisibility(View.VISIBLE);
        views.downloadProgress.setVisibility(View.VISIBLE);
        views.pdfViewPager.setVisibility(View.GONE);
        views.errorText.setVisibility(View.GONE);
        views.retry.setVisibility(View.GONE);
        views.sizeText.setVisibility(View.INVISIBLE);

        String fileName = URLUtil.guessFileName(url, null, null);

        // Cached copies live in filesDir/pdf, and only cutAndPastePDF writes there, after a
        // download completes.
        File file = new File(activity.getFilesDir() + File.separator + "pdf" + File.separator, fileName);

        if (file.exists()) {

            views.loadingLayout.setVisibility(View.GONE);
            views.loading.setVisibility(View.GONE);
            views.downloadProgress.setVisibility(View.GONE);
            views.errorText.setVisibility(View.GONE);
            views.retry.setVisibility(View.GONE);
            views.sizeText.setVisibility(View.GONE);
            views.pdfViewPager.setVisibility(View.VISIBLE);
            showPdf(file);

        } else {

            // Downloads land in filesDir/TEMP under the same name. tempFile therefore matches the
            // dirPath and fileName given to the request below.
            final File tempFile = new File(activity.getFilesDir() + File.separator + "TEMP" + File.separator, fileName);

            String dirPath = activity.getFilesDir() + File.separator + "TEMP";

            // Spaces are encoded in the url field itself, so later calls see the encoded form.
            // fileName above was computed before this change.
            url = url.replaceAll(" ", "%20");
            String downloadUrl = AppUtils.fixHttpsUrl(url);
            DownloadRequestBuilder request = new DownloadRequestBuilder(downloadUrl, dirPath, fileName);
            DownloadRequest downloader = new DownloadRequest(request);

            // The start, pause and cancel callbacks are set but empty; only progress, completion
            // and error drive the UI.
            downloader.onStartOrResumeListener = new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                }
            };
            downloader.onPauseListener = new OnPauseListener() {
                @Override
                public void onPause() {
                }
            };
            downloader.onCancelListener = new OnCancelListener() {
                @Override
                public void onCancel() {
                }
            };
            downloader.onProgressListener = new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Both byte counts become doubles so the division keeps its fraction. For
                    // example, 5242880 of 10485760 bytes shows about 5 MB of 10 MB (each divided
                    // by 1048576) and sets progress to 50.
                    double downloaded = progress.currentBytes;
                    double total = progress.totalBytes;

                    views.sizeText.setVisibility(View.VISIBLE);
                    // bytes to megabytes
                    views.sizeText.setText(AppUtils.roundTo((downloaded / 1048576.0), 1) + "MB / " + AppUtils.roundTo((total / 1048576.0), 1) + "MB");

                    views.downloadProgress.setProgress((int) (downloaded / total * 100));
                }
            };
            // start returns the id kept in downloadId, which onDestroy and cutAndPastePDF use to
            // pause or cancel this request.
            downloadId = downloader.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // The pager is made visible before the copy runs; if the copy fails, showError
                    // hides it again.
                    views.downloadProgress.setProgress(100);
                    views.loadingLayout.setVisibility(View.GONE);
                    views.loading.setVisibility(View.GONE);
                    views.downloadProgress.setVisibility(View.GONE);
                    views.errorText.setVisibility(View.GONE);
                    views.retry.setVisibility(View.GONE);
                    views.pdfViewPager.setVisibility(View.VISIBLE);

                    PDFViewActivity.this.cutAndPastePDF(tempFile.getPath());
                }

                @Override
                public void onError(Error error) {
                    // This is the same panel as showError, built inline so it can show the
                    // downloader's own message.
                    views.loadingLayout.setVisibility(View.VISIBLE);
                    views.loading.setVisibility(View.GONE);
                    views.downloadProgress.setVisibility(View.GONE);
                    views.errorText.setVisibility(View.VISIBLE);
                    views.retry.setVisibility(View.VISIBLE);
                    views.pdfViewPager.setVisibility(View.GONE);

                    String errorMsg;
                    // The message comes in order: the exception's message for a connection error,
                    // else the server's message for a server error, else the fixed text.
                    if (error.isConnectionError()) {
                        errorMsg = error.getConnectionException().getMessage();
                    } else if (error.isServerError()) {
                        errorMsg = error.getServerErrorMessage();
                    } else {
                        errorMsg = "Unknown PrDownloader Error";
                    }

                    // Appends the previous-post text on a new line, as showError does.
                    errorMsg = StyleUtils.newStringBuilder(errorMsg, "\n").append(strings.getPreviousPost()).toString();
                    views.errorText.setText(errorMsg);
                }
            });
        }
    }

    /**
     * Moves a finished download from TEMP into the pdf cache by copying it in 1024-byte chunks and
     * deleting the source. It then ends the download request and shows the cached file. Nothing
     * happens when the temp file is absent. Failures go to showError, tagged CutError1 when a file
     * cannot be opened and CutError2 otherwise.
     */
    private void cutAndPastePDF(String tempFileAddress) {
        File tempFile = new File(tempFileAddress);
        if (tempFile.exists()) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(tempFileAddress);

                // The target name is recomputed from url, so it has to match the name loadPdf
                // checks for a cache hit.
                String filename = URLUtil.guessFileName(url, null, null);
                String dirPath = activity.getFilesDir() + File.separator + "pdf" + File.separator;
                File pdfFolder = new File(dirPath);

                String filePath = activity.getFilesDir() + File.separator + "pdf" + File.separator + filename;
                File pdfFile = new File(filePath);

                // mkdirs creates filesDir/pdf on the first download; later calls find the folder
                // already present.
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }

                // createNewFile leaves an existing file alone, and FileOutputStream then truncates
                // it, so a stale copy is overwritten.
                pdfFile.createNewFile();
                out = new FileOutputStream(pdfFile);

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream. Only len bytes of each chunk are written,
                // since the last chunk is usually shorter than 1024.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();

                // The temp copy is deleted only after the output has been flushed and closed.
                if (tempFile.exists())
                    tempFile.delete();

                // The request is paused if it is still running and then cancelled by its id before
                // the file is shown.
                if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
                    PRDownloader.pause(downloadId);
                }
                PRDownloader.cancel(downloadId);

                showPdf(pdfFile);


            } catch (FileNotFoundException e) {
                showError("CutError1: " + e.getMessage());
            } catch (Exception e) {
                showError("CutError2: " + e.getMessage());
            } finally {
                // These also run on success, after both streams were already closed above. On
                // failure they release whichever stream was opened.
                AppUtils.closeQuietly(in);
                AppUtils.closeQuietly(out);
            }
        }
    }

}
