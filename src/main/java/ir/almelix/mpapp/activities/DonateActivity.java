/*
 * Shows the donation screen. It reads the cached root config for settings, texts and the donation
 * list. It then works out dark or light theme from the user's stored choice, the app setting and,
 * on newer devices, the system night mode, and styles the status bar, navigation bar and window
 * flags to match. Finally it inflates the layout and adds one styled card per donation, each with
 * a buy button that gets its own click listener. The DAO opened in onCreate is closed again in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;

import app.util.AppUtils;

import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.DonateCloseListener;
import app.listeners.DonateGatewayClickListener;
import app.databinding.DonateViews;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Donation;

import java.util.List;

public class DonateActivity extends AppCompatActivity {
    public Context context;
    public AppCompatActivity activity;
    public LayoutInflater inflater;
    public DonateViews views;
    public CacheDao database;
    public FontManager fontProvider;
    public ThemePreferences preferences;

    public AppSettings settings;
    public AppBootstrap repository;
    public StringResources strings;

    /**
     * Final dark-theme decision for this screen, passed to every color helper below. It starts
     * from the stored dark flag and, on API 29+, is replaced by the device night mode when the
     * theme follows the OS.
     */
    public boolean nightMode;

    @Override
    public void onCreate(Bundle b) {
        // Android requires super.onCreate to run before any window or content setup.
        super.onCreate(b);
        activity = this;
        context = this;
        //get app setting and elements text
        this.database = new CacheDao(this);
        this.preferences = new ThemePreferences(context);
        this.fontProvider = new FontManager(context);
        // Settings, texts and donations all come from this one cached root config. The DAO must
        // exist before this call, and every later step depends on settings and strings being
        // filled here.
        repository = this.database.getRootConfig();
        settings = repository.getAppConfig();
        strings = repository.getAppText();
        inflater = activity.getLayoutInflater();
        new StringParser();

        //set theme
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // A missing key falls back to "". Both "" and "0" mean the user never picked a theme, so
        // only then does the app setting decide.
        String darkThemeChangedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        //only follow the app setting when the user has not picked a theme
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String darkThemeMode = settings.getDarkThemeMode();
            // On API 29+ the theme follows the system night mode. Older devices take the "yes"
            // fallback and turn OS following off. For example, on API 28 this ends with byOS false
            // and dark true.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.setOsThemeAndCheckNightMode(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.setOsThemeAndCheckNightMode(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(false);
            }
        }

        //give variable nightMode a value
        nightMode = preferences.isDarkTheme();
        ThemePreferences sharedPref = new ThemePreferences(activity);
        // Only on API 29+ and only while the theme follows the OS does the current device night
        // mode override nightMode. The result is also written back as the stored dark flag.
        if (Build.VERSION.SDK_INT >= 29) {
            //Change nightMode Variable
            if (sharedPref.isDarkThemeByOS() == true) {
                if (StyleUtils.hasNightModeOnDevice(activity, R.string.night_mode, "night")) {
                    nightMode = true;
                    sharedPref.setDarkTheme(true);
                } else {
                    nightMode = false;
                    sharedPref.setDarkTheme(false);
                }
            }
        }

        //set status bar and navigation bar
        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices cannot get
        // dark status icons. In light mode they get the gray #E3E3E3 instead of white.
        if (sdkInt < 23) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else if (sdkInt >= 23) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // The AND with the inverted flag clears only the light-status-bar bit, so icons
                // draw light on a dark bar. The other UI flags are kept and passed on.
                StyleUtils.applyDarkStatusBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // The OR sets the light-status-bar bit while keeping the other flags, which gives
                // dark icons on a white bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // The light navigation bar flag is used here only from API 27. Below that, the same gray
        // fallback as the status bar applies.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // Each flag is added or cleared explicitly, so the window always matches the current
        // settings. FLAG_SECURE blocks screenshots and screen recording of this window.
        if (StyleUtils.isSecureScreenEnabled(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The instance is not kept, so any effect comes from its constructor.
        new OrientationController(activity, settings);
        // Only the exact value "rtl" gives direction 1; anything else gives 0.
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.applyLayoutDirection(activity, 1);
        } else {
            StyleUtils.applyLayoutDirection(activity, 0);
        }

        // The layout is inflated with no parent. Its root must be a LinearLayout because of the
        // cast below, and any required id that is missing throws at once.
        View rootView = getLayoutInflater().inflate(R.layout.activity_donates, null, false);
        LinearLayout actionBar = requireView(rootView, R.id.actionbar);
        TextView titleView = requireView(rootView, R.id.actionbar_title);
        IconicsImageView backIcon = requireView(rootView, R.id.back_icon);
        LinearLayout donatesRoot = requireView(rootView, R.id.donates_root);
        AVLoadingIndicatorView loadingView = requireView(rootView, R.id.loading);
        IconicsImageView nothingFoundIcon = requireView(rootView, R.id.nothing_found_icon);
        TextView nothingFoundText = requireView(rootView, R.id.nothing_found_text);
        LinearLayout nothingFoundView = requireView(rootView, R.id.nothing_found_view);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // The same root LinearLayout is passed both as the first and as the last argument.
        views = new DonateViews(rootLayout, actionBar, titleView, backIcon, donatesRoot, loadingView,
                nothingFoundIcon, nothingFoundText, nothingFoundView, rootLayout);

        setContentView(rootLayout);

        //set content of views
        views.titleView.setText(strings.getDonate());
        // nightMode is passed so the back icon, title and action bar colors match the theme chosen
        // above.
        AppUtils.bindIconRow(context, settings, fontProvider, nightMode, views.backIcon, views.titleView, views.actionBar);

        //listener of close button
        views.backIcon.setOnClickListener(new DonateCloseListener(this));

        //change color of background
        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentMainBackgroundColor(), 5));

        //set loader
        views.loadingView.setIndicator(settings.getLoadingModel());
        StyleUtils.applyLoaderColor(settings, views.loadingView);

        //set nothingFoundIcon
        views.nothingFoundIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        views.nothingFoundText.setText(strings.getNoDonateHasFound());
        views.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundTextColor(), 2));
        StyleUtils.applyFontStyle(settings, fontProvider, false, views.nothingFoundText);
        // The empty-state views and the loader all start hidden. The list is built synchronously
        // below, so the loader is never shown by this method.
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);
        views.loadingView.setVisibility(View.GONE);

        //get donates
        List<Donation> donates = repository.getDonates();
        // An empty list shows the empty-state views and hides the container. A null list would
        // throw here.
        if (donates.size()<1){
            views.nothingFoundView.setVisibility(View.VISIBLE);
            views.nothingFoundIcon.setVisibility(View.VISIBLE);
            views.nothingFoundText.setVisibility(View.VISIBLE);
            views.donatesRoot.setVisibility(View.GONE);
        }
        else {
            views.donatesRoot.setVisibility(View.VISIBLE);
            //foreach donates and add one view per each item
            for (int i=0;i< donates.size();i++){
                final Donation donate = donates.get(i);
                View itemView = inflater.inflate(R.layout.item_donate_for_purchase, null, false);

                final CardView buyBtnCard = requireView(itemView, R.id.buy_btn_card);
                final IconicsImageView buy_btn_icon = requireView(itemView, R.id.buy_btn_icon);
                TextView buy_btn_text = requireView(itemView, R.id.buy_btn_text);
                CardView card = requireView(itemView, R.id.card);
                ImageView currencySymbol = requireView(itemView, R.id.currency_symbol);
                IconicsImageView icon = requireView(itemView, R.id.icon);
                TextView price = requireView(itemView, R.id.price);
                LinearLayout itemViewaa = (LinearLayout) itemView;
                TextView title = requireView(itemView, R.id.title);
                // Item cards use the boxes background color, while the screen uses the main
                // background color.
                card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
                card.setRadius(StyleUtils.getCardRadius(settings));
                price.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(),false));
                price.setVisibility(View.VISIBLE);
                StyleUtils.applyFontStyle(settings, fontProvider, true, price);
                StyleUtils.applyFontSize(settings, price);
                // The price string is turned into an int and then formatted according to the
                // settings.
                price.setText(AppUtils.formatNumber(settings, AppUtils.parseIntOrZero(donate.getPrice())));
                StyleUtils.applyCurrencyIconStyle(settings, currencySymbol);
                // The currency symbol, the buy icon and the button text settings all share the
                // on-button text color, so they read on the buy button color.
                currencySymbol.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()),
                        PorterDuff.Mode.SRC_IN);
                //make buying button
                buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(settings.getBuyBtnColor()));
                buyBtnCard.setRadius(StyleUtils.getCardRadius(settings));
                buy_btn_icon.setIcon(AppUtils.iconFromName(settings.getBuyBtnIcon()));
                buy_btn_icon.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()),
                        PorterDuff.Mode.SRC_IN);
                StyleUtils.applyFontStyle(settings, fontProvider, false, buy_btn_text);

                buy_btn_text.setText(strings.getPayDonate());
                // An empty icon code hides the icon view. The setIcon and color calls below still
                // run on the hidden view.
                if (settings.getDonateIcon().equals("")){
                    //hide icon if there is no icon code
                    icon.setVisibility(View.GONE);
                }
                icon.setIcon(AppUtils.iconFromName(settings.getDonateIcon()));
                icon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
                StyleUtils.applyFontStyle(settings, fontProvider, false, title);
                StyleUtils.applyTextStyle(settings, context, nightMode, 5, title);

                // The donation name goes through the settings-based localizer before it is shown.
                title.setText(AppUtils.localizeString(settings, donate.getName()));


                // The listener gets the whole list and this item's index rather than the item
                // itself. Each iteration builds a new listener, so every button keeps its own
                // index.
                buyBtnCard.setOnClickListener(new DonateGatewayClickListener(this, donates, i));
                views.donatesRoot.addView(itemViewaa);
            }
        }
    }

    //find a view of the layout or fail with the name of the missing id
    private static <T extends View> T requireView(View parent, int id) {
        // The generic return type is inferred from the caller's variable. A view of a different
        // class fails with ClassCastException at the call site, not here.
        T view = parent.findViewById(id);
        if (view == null) {
            // getResourceName gives the full "package:type/entry" name, so the error says which id
            // is missing.
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate failed before the DAO was created.
        // Otherwise the DAO's database is closed when the activity is destroyed.
        if (database!=null)
            database.db.close();
    }
}
