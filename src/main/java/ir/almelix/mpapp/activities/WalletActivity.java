/*
 * Shows a wallet top-up screen built from cached app settings and strings. onCreate first settles
 * the dark-theme choice, bar colors, window flags and layout direction. It then inflates and
 * checks the wallet layout, and either shows a login dialog or styles the balance header and
 * creates an OnlineDAO with a WalletLoadCallback. Finally it adds one card per wallet product,
 * each with a buy button bound to a WalletPurchaseClickListener. State lives in public fields, and
 * the listener and callback objects are each given this activity. onDestroy closes the cache
 * database, and onActivityResult hands off to AppUtils.recreateOnActivityResult.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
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

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.WalletCloseClickListener;
import app.listeners.WalletLoadCallback;
import app.listeners.WalletPurchaseClickListener;
import app.listeners.WalletResultCallback;
import app.databinding.WalletViews;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.model.ProductSummary;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.AppBootstrap;

import java.util.List;

public class WalletActivity extends AppCompatActivity
{
    /**
     * Both activity and context point at this instance; they are assigned at the start of
     * onCreate, before any helper that takes them is built.
     */
    public AppCompatActivity activity;
    public Context context;
    /**
     * Opened in onCreate and closed through its db field in onDestroy; every settings and strings
     * lookup below comes from this cache.
     */
    public CacheDao database;
    public AppBootstrap dataManager;
    public AppSettings settings;
    public StringResources strings;
    public ThemePreferences prefs;
    public LayoutInflater inflater;
    public FontManager fontHelper;
    /**
     * First taken from prefs, then possibly replaced by the system night-mode check on API 29 and
     * up; all color resolution later in onCreate passes this value.
     */
    public boolean nightMode;
    /**
     * Only assigned when login data exists, so it stays null on the login-dialog path.
     */
    public OnlineDAO onlineDao;
    /**
     * Assigned just before setContentView, so it is null until every required layout view has been
     * found.
     */
    public WalletViews views;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run before the window and content view are touched below.
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        database = new CacheDao(this);
        prefs = new ThemePreferences(context);
        fontHelper = new FontManager(context);
        // settings and strings are both read from this one root config, so the cache must already
        // hold it when the screen opens.
        dataManager = database.getRootConfig();
        settings = dataManager.getAppConfig();
        strings = dataManager.getAppText();
        inflater = activity.getLayoutInflater();
        new StringParser();

        // Apply the configured dark theme mode unless the user has changed it
        ThemePreferences themePrefs = StyleUtils.createThemePreferences(activity, activity);
        // An absent key gives the empty default, which is handled the same as "0", so the
        // configured mode applies until the user picks a theme.
        String changedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0"))
        {
            // Any value other than the three named modes falls to the final branch and forces
            // light theme with device-following turned off.
            String darkMode = settings.getDarkThemeMode();
            if (darkMode.equals("depend_on_device_but_yes"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    // On API 29 and up both device-dependent modes give the same result; the yes
                    // or no suffix only chooses the fixed fallback on older devices.
                    if (StyleUtils.isDeviceNightMode(themePrefs, true, activity, R.string.night_mode, "night"))
                    {
                        themePrefs.setDarkTheme(true);
                    }
                    else
                    {
                        themePrefs.setDarkTheme(false);
                    }
                }
                else
                {
                    // Example: mode depend_on_device_but_yes on API 26 stops following the device
                    // and fixes the theme to dark, while depend_on_device_but_no on the same
                    // device fixes it to light.
                    themePrefs.setFollowDeviceTheme(false);
                    themePrefs.setDarkTheme(true);
                }
            }
            else if (darkMode.equals("depend_on_device_but_no"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    if (StyleUtils.isDeviceNightMode(themePrefs, true, activity, R.string.night_mode, "night"))
                    {
                        themePrefs.setDarkTheme(true);
                    }
                    else
                    {
                        themePrefs.setDarkTheme(false);
                    }
                }
                else
                {
                    themePrefs.setFollowDeviceTheme(false);
                    themePrefs.setDarkTheme(false);
                }
            }
            else if (darkMode.equals("yes"))
            {
                themePrefs.setFollowDeviceTheme(false);
                themePrefs.setDarkTheme(true);
            }
            else
            {
                themePrefs.setFollowDeviceTheme(false);
                themePrefs.setDarkTheme(false);
            }
        }
        // Read through the prefs field rather than the themePrefs object written above.
        nightMode = prefs.isDarkTheme();

        // Follow the system night mode when the theme depends on the device
        ThemePreferences systemPrefs = new ThemePreferences(activity);
        boolean isNight = nightMode;
        // Only when the theme is marked as OS-driven on API 29 and up does the night_mode resource
        // string decide, and the result is written back; otherwise nightMode keeps the stored
        // value.
        if (Build.VERSION.SDK_INT >= 29 && systemPrefs.isDarkThemeByOS())
        {
            if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night"))
            {
                systemPrefs.setDarkTheme(true);
                isNight = true;
            }
            else
            {
                systemPrefs.setDarkTheme(false);
                isNight = false;
            }
        }
        nightMode = isNight;

        // Status bar and navigation bar colors
        Window window = activity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        // The status bar is split at API 23 and the navigation bar at API 27; only the newer
        // branches change the light-bar system UI flags.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 23)
        {
            if (windowPrefs.isDarkTheme())
            {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            }
            else if (settings.getLightStatusBar().equals("1"))
            {
                // A fixed light grey is used here instead of white, because the dark-icon flag is
                // only applied on the API 23 branch.
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            }
            else
            {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        else if (sdk >= 23)
        {
            if (windowPrefs.isDarkTheme())
            {
                View decorView = window.getDecorView();
                // The light-status-bar bit is cleared from the current flags, so bar icons draw
                // light on the dark theme color.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            }
            else if (settings.getLightStatusBar().equals("1"))
            {
                View decorView = window.getDecorView();
                // Setting the flag switches the bar icons to dark so they stay visible on the
                // white bar; -1 is the ARGB int 0xFFFFFFFF.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(-1);
            }
            else
            {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        if (sdk < 27)
        {
            if (windowPrefs.isDarkTheme())
            {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            }
            else if (settings.getLightNavigationBar().equals("1"))
            {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            }
            else
            {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        else if (sdk >= 27)
        {
            if (windowPrefs.isDarkTheme())
            {
                View decorView = window.getDecorView();
                // Mirrors the status-bar case: the light-navigation-bar bit is removed before the
                // dark color is applied.
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            }
            else if (settings.getLightNavigationBar().equals("1"))
            {
                View decorView = window.getDecorView();
                // Same pattern as the status bar: dark navigation icons on a white (-1) bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            }
            else
            {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }

        // Window flags
        if (StyleUtils.secureScreenEquals(settings, "1"))
        {
            // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
            // displays; both branches set the flag explicitly so an earlier value never carries
            // over.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn())
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        new OrientationController(activity, settings);
        // Only the exact string "rtl" gives direction 1; any other value, including an empty one,
        // gives 0.
        if (settings.getLayoutDirection().equals("rtl"))
        {
            StyleUtils.setLayoutDirection(activity, 1);
        }
        else
        {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        // Bind the layout views, failing on the first missing one
        View root = getLayoutInflater().inflate(R.layout.activity_wallet, null, false);
        LinearLayout actionBar = root.findViewById(R.id.actionbar);
        TextView actionBarTitle = root.findViewById(R.id.actionbar_title);
        ImageView amountCurrencySymbol = root.findViewById(R.id.amount_currency_symbol);
        IconicsImageView backIcon = root.findViewById(R.id.back_icon);
        IconicsImageView nothingFoundIcon = root.findViewById(R.id.nothing_found_icon);
        TextView nothingFoundText = root.findViewById(R.id.nothing_found_text);
        LinearLayout nothingFoundView = root.findViewById(R.id.nothing_found_view);
        TextView walletBalance = root.findViewById(R.id.wallet_balance);
        IconicsImageView walletIcon = root.findViewById(R.id.wallet_icon);
        LinearLayout walletInfo = root.findViewById(R.id.wallet_info);
        LinearLayout walletItemsRoot = root.findViewById(R.id.wallet_items_root);
        AVLoadingIndicatorView walletLoading = root.findViewById(R.id.wallet_loading);
        TextView walletText = root.findViewById(R.id.wallet_text);
        // Zero means every view was found, since generated resource ids are nonzero. Only the
        // first null in this order is reported: if nothing_found_text and wallet_icon are both
        // missing, the message names nothing_found_text.
        int missingId = 0;
        if (actionBar == null) missingId = R.id.actionbar;
        else if (actionBarTitle == null) missingId = R.id.actionbar_title;
        else if (amountCurrencySymbol == null) missingId = R.id.amount_currency_symbol;
        else if (backIcon == null) missingId = R.id.back_icon;
        else if (nothingFoundIcon == null) missingId = R.id.nothing_found_icon;
        else if (nothingFoundText == null) missingId = R.id.nothing_found_text;
        else if (nothingFoundView == null) missingId = R.id.nothing_found_view;
        else if (walletBalance == null) missingId = R.id.wallet_balance;
        else if (walletIcon == null) missingId = R.id.wallet_icon;
        else if (walletInfo == null) missingId = R.id.wallet_info;
        else if (walletItemsRoot == null) missingId = R.id.wallet_items_root;
        else if (walletLoading == null) missingId = R.id.wallet_loading;
        else if (walletText == null) missingId = R.id.wallet_text;
        if (missingId != 0)
        {
            String resourceName = root.getResources().getResourceName(missingId);
            // The message carries the full resource name of the missing id, which ties a crash to
            // the layout entry at fault.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        // rootLayout is passed twice, once as the binding root and once for its own slot among the
        // child views.
        views = new WalletViews(rootLayout, actionBar, actionBarTitle, amountCurrencySymbol, backIcon, nothingFoundIcon,
                nothingFoundText, nothingFoundView, rootLayout, walletBalance, walletIcon, walletInfo,
                walletItemsRoot, walletLoading, walletText);
        setContentView(rootLayout);

        // The action bar title uses the increase-wallet-balance string, and the back icon closes
        // the screen through WalletCloseClickListener.
        views.actionBarTitle.setText(strings.getIncreaseWalletBalance());
        AppUtils.bindIconRow(context, settings, fontHelper, nightMode, views.backIcon, views.actionBarTitle, views.actionBar);
        views.backIcon.setOnClickListener(new WalletCloseClickListener(this));
        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentMainBackgroundColor(), 5));
        views.nothingFoundIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        views.nothingFoundText.setText(strings.getNothingFound());
        views.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundTextColor(), 2));
        StyleUtils.applyFont(settings, fontHelper, false, views.nothingFoundText);
        // The empty-state views start hidden and are only shown further down when the wallet
        // product list is empty.
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);
        // Without login data the balance header is left unstyled and no OnlineDAO is created, but
        // the product list below is still built on both paths.
        if (!database.hasLoginData())
        {
            final DialogBuilder builder = new DialogBuilder(database, dataManager, views.rootLayout, activity);
            // WalletResultCallback is bound to this activity and receives the dialog's outcome;
            // the dialog offers the login and cancel strings.
            builder.showCustomDialog(false, strings.getWarning(), strings.getPaymentMethod2(), strings.getLogin(), strings.getCancel(), "", new WalletResultCallback(this));
        }
        else
        {
            // A rounded background for the balance box, using the shared corner radius and the
            // boxes background color at level 3.
            final GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(StyleUtils.getCornerRadius(settings));
            gd.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
            views.walletInfo.setBackground(gd);
            views.walletLoading.setIndicator(settings.getLoadingModel());
            StyleUtils.setLoadingColor(settings, views.walletLoading);
            views.walletLoading.setVisibility(View.VISIBLE);
            views.walletIcon.setIcon(AppUtils.iconFromName(settings.getWalletHeaderIcon()));
            views.walletIcon.setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
            views.walletText.setText(strings.getAmountOfWalletBalance());
            StyleUtils.applyTextColor(settings, context, nightMode, 4, views.walletText);
            StyleUtils.applyFont(settings, fontHelper, false, views.walletText);
            views.walletBalance.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getPriceTextColor(), 5));
            StyleUtils.applyFont(settings, fontHelper, true, views.walletBalance);
            StyleUtils.applyImageTint(settings, views.amountCurrencySymbol);
            views.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);
            views.walletIcon.setVisibility(View.VISIBLE);
            views.walletText.setVisibility(View.VISIBLE);
            // The balance text and currency symbol stay hidden while the loading indicator shows;
            // nothing in this method makes them visible again.
            views.walletBalance.setVisibility(View.GONE);
            views.amountCurrencySymbol.setVisibility(View.GONE);
            views.walletLoading.setVisibility(View.VISIBLE);
            // The OnlineDAO is kept in onlineDao and given a WalletLoadCallback bound to this
            // activity; no other call on it is made here.
            onlineDao = new OnlineDAO(strings, settings, context, new WalletLoadCallback(this));
        }
        // The product list comes from the cached bootstrap data, not from the online load; a size
        // below 1 selects the empty state.
        final List<ProductSummary> items = dataManager.getWallet();
        if (items.size() < 1)
        {
            views.nothingFoundView.setVisibility(View.VISIBLE);
            views.nothingFoundIcon.setVisibility(View.VISIBLE);
            views.nothingFoundText.setVisibility(View.VISIBLE);
            // Hiding the items container while the empty-state group is shown keeps the two states
            // from appearing together.
            views.walletItemsRoot.setVisibility(View.GONE);
        }
        else
        {
            views.walletItemsRoot.setVisibility(View.VISIBLE);
            // An index loop is used because each buy button's listener needs the item's position.
            for (int index = 0; index < items.size(); index++)
            {
                final ProductSummary model = items.get(index);
                // Each row is inflated without a parent and attached to walletItemsRoot only after
                // all styling is done.
                View itemView = inflater.inflate(R.layout.item_wallet, null, false);
                CardView buyBtnCard = itemView.findViewById(R.id.buy_btn_card);
                IconicsImageView buyBtnIcon = itemView.findViewById(R.id.buy_btn_icon);
                TextView buyBtnText = itemView.findViewById(R.id.buy_btn_text);
                CardView card = itemView.findViewById(R.id.card);
                ImageView currencySymbol = itemView.findViewById(R.id.currency_symbol);
                IconicsImageView icon = itemView.findViewById(R.id.icon);
                TextView price = itemView.findViewById(R.id.price);
                TextView title = itemView.findViewById(R.id.title);
                // The same first-missing-view check as the screen layout, repeated for every row;
                // a bad row layout aborts the whole onCreate.
                int missingItemId = 0;
                if (buyBtnCard == null) missingItemId = R.id.buy_btn_card;
                else if (buyBtnIcon == null) missingItemId = R.id.buy_btn_icon;
                else if (buyBtnText == null) missingItemId = R.id.buy_btn_text;
                else if (card == null) missingItemId = R.id.card;
                else if (currencySymbol == null) missingItemId = R.id.currency_symbol;
                else if (icon == null) missingItemId = R.id.icon;
                else if (price == null) missingItemId = R.id.price;
                else if (title == null) missingItemId = R.id.title;
                if (missingItemId != 0)
                {
                    String resourceName = itemView.getResources().getResourceName(missingItemId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout itemRoot = (LinearLayout) itemView;
                // Cards reuse the boxes background color and corner radius, so they match the
                // balance box above.
                card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
                card.setRadius(StyleUtils.getCornerRadius(settings));
                price.setTypeface(fontHelper.getTypeface(settings.getFontOfAppEnvironment(), false));
                price.setVisibility(View.VISIBLE);
                StyleUtils.applyFont(settings, fontHelper, true, price);
                StyleUtils.applyTextSize(settings, price);
                StyleUtils.applyTextSize(settings, buyBtnText);
                // The price string is converted to an int before number formatting, so only its
                // integer value is shown.
                price.setText(AppUtils.formatNumber(settings, AppUtils.parseIntOrZero(model.getPrice())));
                StyleUtils.applyImageTint(settings, currencySymbol);
                currencySymbol.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(settings.getBuyBtnColor()));
                buyBtnCard.setRadius(StyleUtils.getCornerRadius(settings));
                buyBtnIcon.setIcon(AppUtils.iconFromName(settings.getBuyBtnIcon()));
                buyBtnIcon.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                StyleUtils.applyFont(settings, fontHelper, false, buyBtnText);
                buyBtnText.setText(strings.getPayAndCharge());
                // An empty wallet icon setting hides the icon, but the icon and its tint are still
                // assigned after that.
                if (settings.getWalletIcon().equals("")) icon.setVisibility(View.GONE);
                icon.setIcon(AppUtils.iconFromName(settings.getWalletIcon()));
                icon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
                StyleUtils.applyFont(settings, fontHelper, false, title);
                StyleUtils.applyTextColor(settings, context, nightMode, 5, title);
                // The title passes through AppUtils.localizeString with the settings before
                // display.
                title.setText(AppUtils.localizeString(settings, model.getTitle()));
                // The listener gets the whole list and this row's index rather than the single
                // model.
                buyBtnCard.setOnClickListener(new WalletPurchaseClickListener(this, items, index));
                views.walletItemsRoot.addView(itemRoot);
            }
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // database is null only if onCreate stopped before creating it; the null check lets
        // destruction finish in that case.
        if (database != null) database.db.close();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Whether the activity is recreated depends on the request and result codes together with
        // the theme preferences in prefs.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, prefs, activity);
    }
}
