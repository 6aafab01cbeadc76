/*
 * Runs the payment screen. onCreate reads what is bought from the intent, works out its price and
 * title from the bootstrap config, and waits behind a progress layout until OnlineDAO finishes its
 * setup. A guest then gets a login prompt; anyone else gets the gateway list built by
 * refreshGateways, where row taps select a gateway and the pay flow goes through the listener
 * classes. Store gateways continue through startPurchase, which prepares the store key, and
 * loadInventory, which launches the purchase. showError and refreshGateways switch the screen
 * between its error and gateway states.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivityGatewayBinding;
import app.databinding.GatewayItemBinding;
import app.listeners.CouponCheckClickListener;
import app.listeners.GatewayCancelListener;
import app.listeners.GatewayCallback;
import app.listeners.GatewayKeyCallback;
import app.listeners.GatewayPayClickListener;
import app.listeners.GatewayPayClickListener2;
import app.listeners.GatewayPayListener;
import app.listeners.GatewayPurchaseListener2;
import app.listeners.GatewaySelectListener;
import app.listeners.PaymentStartClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Donation;
import app.model.Gateway;
import app.model.GatewayMap;
import app.model.ProductSummary;
import app.model.StringResources;
import app.model.Subscription;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.myket.billingclient.IabHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays for an order, a subscription, a donation or a wallet charge. The intent names what is
 * bought (purchase_type, type_id, and for an order order_price and order_price_off); the payment
 * methods are the gateways of the app config, one check box each, and the pay button hands the
 * chosen one to GatewayPayClickListener2.
 */
public class GatewayActivity extends AppCompatActivity {
    public static int initialState = 0;

    /**
     * The activity, database, bootstrap, settings and preference fields come in groups of aliases.
     * onCreate points every name in a group at one object, so state changed through any name is
     * seen through all of them.
     */
    public AppCompatActivity activity;
    public AppCompatActivity hostActivity;
    public AppCompatActivity context;
    public ActivityGatewayBinding binding;
    public ActivityGatewayBinding views;
    public CacheDao database;
    public CacheDao cacheDao;
    public CacheDao cache;
    public CacheDao session;
    public CacheDao databaseHelper;
    public CacheDao localDb;
    public AppBootstrap appComponent;
    public AppBootstrap bootstrap;
    public AppBootstrap container;
    public AppBootstrap settingsProvider;
    public AppBootstrap appDataStore;
    public AppSettings settings;
    public AppSettings appSettings;
    public StringResources strings;
    public FontManager fontManager;
    public ThemePreferences themePreferences;
    public ThemePreferences themePrefs;
    public ThemePreferences prefs;
    public ThemePreferences preferences;
    public ThemePreferences purchaseStore;
    public OnlineDAO onlineDAO;
    public OnlineDAO onlineDao;
    public OnlineDAO dao;
    public GatewayConfig gatewayConfig = new GatewayConfig();
    public IabHelper billingHelper;

    /**
     * Never null after onCreate: missing intent extras become empty strings, so the equals checks
     * below never run on null.
     */
    public String purchaseType = "";
    public String typeId = "";
    public String couponCode = "";
    public String appliedCouponCode = "";
    /**
     * Code of the checked gateway, rebuilt on each refreshGateways; empty when no row is checked.
     */
    public String selectedGateway = "";
    public String marketToken = "";
    public int price = 0;
    public int amount = 0;
    public int balance = 0;
    public int discountAmount = 0;
    public boolean walletActive;
    public boolean loaded;
    public boolean optionChecked;
    public boolean couponApplied;
    public boolean showAlternateDiscountLabel;
    public boolean loading;
    public boolean isPaying;
    public boolean requestInProgress;
    public boolean awaitingResult;
    public boolean paymentPending;
    public boolean purchased;
    public boolean purchaseStarted;
    public boolean purchaseInProgress;
    public boolean purchaseDone;

    /** The market each store gateway sends as the pending purchase's market. */
    public static class GatewayConfig {
        public String cafebazaarId = "cafebazaar";
        public String myketId = "myket";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        hostActivity = this;
        context = this;
        database = new CacheDao(this);
        cacheDao = database;
        cache = database;
        session = database;
        databaseHelper = database;
        localDb = database;
        bootstrap = database.getRootConfig();
        appComponent = bootstrap;
        container = bootstrap;
        settingsProvider = bootstrap;
        appDataStore = bootstrap;
        settings = bootstrap.getAppConfig();
        appSettings = settings;
        strings = bootstrap.getAppText();
        fontManager = new FontManager(this);
        themePreferences = new ThemePreferences(this);
        themePrefs = themePreferences;
        prefs = themePreferences;
        preferences = themePreferences;
        purchaseStore = themePreferences;

        purchaseType = getIntent().getStringExtra("purchase_type");
        typeId = getIntent().getStringExtra("type_id");
        if (purchaseType == null) purchaseType = "";
        if (typeId == null) typeId = "";
        // The price must be found after the two extras are normalised, because findPrice compares
        // purchaseType and typeId.
        price = findPrice();
        amount = price;
        walletActive = settings.getWalletActive().equals("1");

        binding = ActivityGatewayBinding.inflate(getLayoutInflater());
        views = binding;
        setContentView(binding.rootLayout);
        binding.actionbarTitle.setText(strings.getPaymentMethod());
        binding.backIcon.setOnClickListener(v -> finish());
        binding.titleView.setText(findTitle());
        binding.priceView.setText(AppUtils.formatPrice(settings, price));
        binding.finalPriceText.setText(AppUtils.formatPrice(settings, price));
        binding.payButtonText.setText(strings.getPayNow());
        binding.cancelLayout.setText(strings.getCancel());
        binding.cancelLayout.setOnClickListener(v -> finish());
        binding.retryButton.setText(strings.getRetry());
        // Retry rebuilds the gateway list with the saved gateway restored.
        binding.retryButton.setOnClickListener(v -> refreshGateways(this, true));
        binding.couponCheckButton.setText(strings.getCoupon());
        binding.couponCheckButton.setOnClickListener(new CouponCheckClickListener(this));
        binding.payButton.setOnClickListener(new GatewayPayClickListener(this));
        // The payment licence badges open what the config names for them; an empty image hides one.
        bindLicence(binding.licence1Image, settings.getPaymentLicence1Img(), new PaymentStartClickListener(this));
        bindLicence(binding.licence2Image, settings.getPaymentLicence2Img(), new GatewayPayListener(this));
        bindLicence(binding.licence3Image, settings.getPaymentLicence3Img(), new GatewayCancelListener(this));

        // The content stays hidden until the DAO setup finishes; onComplete or onError then
        // replaces the progress state.
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        onlineDAO = new OnlineDAO(strings, settings, this, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The callback can arrive after the activity is gone, and then it does nothing.
                if (isDestroyed()) return;
                // Paying needs an account: a guest is offered the login screen.
                if (!database.hasLoginData()) {
                    binding.progressLayout.setVisibility(View.GONE);
                    // The login prompt's answer goes to GatewayCallback, and no gateway list is
                    // built for a guest.
                    new DialogBuilder(database, bootstrap, binding.rootLayout, activity)
                            .showMessageDialog(strings.getLoginOrSignup(), strings.getYouNeedLoginToAccessThis(), false, new GatewayCallback(GatewayActivity.this));
                    return;
                }
                refreshGateways(GatewayActivity.this, true);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) return;
                showError(message);
            }
        });
        onlineDao = onlineDAO;
        dao = onlineDAO;
    }

    private void bindLicence(ImageView image, String url, View.OnClickListener listener) {
        // A null, empty or blank URL hides the badge and sets no listener.
        if (url == null || url.trim().equals("")) {
            image.setVisibility(View.GONE);
            return;
        }
        AppUtils.loadImage(this, url, image, settings, themePreferences.isDarkTheme());
        image.setOnClickListener(listener);
    }

    private int findPrice() {
        if (purchaseType.equals("order")) {
            // For an order, the price is order_price minus order_price_off, each extra parsed by
            // parseIntOrZero. For example, 12000 and 2000 give 10000.
            return AppUtils.parseIntOrZero(getIntent().getStringExtra("order_price")) - AppUtils.parseIntOrZero(getIntent().getStringExtra("order_price_off"));
        }
        // The other types look up typeId among the config's items of that type, comparing each
        // item id as a string. Each list may be null, and the first id match wins.
        if (purchaseType.equals("donate") && bootstrap.getDonates() != null) {
            for (Donation d : bootstrap.getDonates()) {
                if (String.valueOf(d.getId()).equals(typeId)) return AppUtils.parseIntOrZero(d.getPrice());
            }
        }
        if (purchaseType.equals("subscribe") && bootstrap.getSubscribesList() != null) {
            for (Subscription s : bootstrap.getSubscribesList()) {
                // A positive priceOff replaces the price: price 50000 with priceOff 40000 gives
                // 40000, and with priceOff 0 it gives 50000.
                if (String.valueOf(s.getId()).equals(typeId)) return s.getPriceOff() > 0 ? s.getPriceOff() : s.getPrice();
            }
        }
        if (purchaseType.equals("wallet") && bootstrap.getWallet() != null) {
            for (ProductSummary p : bootstrap.getWallet()) {
                if (String.valueOf(p.getId()).equals(typeId)) return AppUtils.parseIntOrZero(p.getPrice());
            }
        }
        // Any other purchase type, or an id that is not found, yields price 0.
        return 0;
    }

    private String findTitle() {
        if (purchaseType.equals("donate") && bootstrap.getDonates() != null) {
            for (Donation d : bootstrap.getDonates()) {
                if (String.valueOf(d.getId()).equals(typeId)) return d.getName();
            }
        }
        if (purchaseType.equals("subscribe") && bootstrap.getSubscribesList() != null) {
            for (Subscription s : bootstrap.getSubscribesList()) {
                if (String.valueOf(s.getId()).equals(typeId)) return s.getName();
            }
        }
        if (purchaseType.equals("wallet") && bootstrap.getWallet() != null) {
            for (ProductSummary p : bootstrap.getWallet()) {
                if (String.valueOf(p.getId()).equals(typeId)) return p.getTitle();
            }
        }
        // Orders and unmatched ids fall back to the order label followed by typeId.
        return strings.getPaymentOrderWithNumber() + " " + typeId;
    }

    /**
     * Shows the gateways of the config again, with the inputs unlocked. With restoreMode the
     * gateway last chosen (kept in preferences under "gateway") is checked again.
     */
    public static void refreshGateways(GatewayActivity a, boolean restoreMode) {
        // Clears both busy flags and unlocks the pay inputs, so a retry after an error starts from
        // an idle state.
        a.isPaying = false;
        a.loading = false;
        a.binding.progressLayout.setVisibility(View.GONE);
        a.binding.retryLayout.setVisibility(View.GONE);
        a.binding.contentLayout.setVisibility(View.VISIBLE);
        a.binding.gatewayButtonsLayout.setVisibility(View.VISIBLE);
        a.binding.inputLayout.setVisibility(View.VISIBLE);
        a.binding.progressBar.setVisibility(View.GONE);
        setInputsEnabled(a, true);
        a.binding.gatewayOptionsLayout.removeAllViews();
        a.binding.gatewayOptionsLayout.setVisibility(View.VISIBLE);
        // The config's gateways map names the gateways that each purchase type offers.
        String offered = null;
        if (a.bootstrap.getGatewaysMap() != null) {
            for (GatewayMap map : a.bootstrap.getGatewaysMap()) {
                // Codes are wrapped in commas so only whole codes match: gateways "card,wallet"
                // become ",card,wallet,", which contains ",wallet," but not ",car,". If several
                // map entries share the purchase type, the last one wins; with no entry, every
                // gateway is offered.
                if (a.purchaseType.equals(map.getPurchaseType())) offered = "," + map.getGateways() + ",";
            }
        }
        List<Gateway> gateways = new ArrayList<>();
        if (a.bootstrap.getGateways() != null) {
            for (Gateway gateway : a.bootstrap.getGateways()) {
                if (offered == null || offered.contains("," + gateway.getCode() + ",")) gateways.add(gateway);
            }
        }
        // Without restoreMode the current choice is kept. With it, the saved "gateway" preference
        // is used, defaulting to the current choice.
        String last = restoreMode ? a.preferences.preferences.getString("gateway", a.selectedGateway) : a.selectedGateway;
        ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
        // Reset before the rows are built, so it ends up holding only a gateway that is actually
        // shown.
        a.selectedGateway = "";
        for (int i = 0; i < gateways.size(); i++) {
            Gateway gateway = gateways.get(i);
            LinearLayout row = new LinearLayout(a);
            row.setOrientation(LinearLayout.VERTICAL);
            AppCompatCheckBox checkBox = new AppCompatCheckBox(a);
            checkBox.setText(gateway.getTitle());
            // The check box ignores taps itself; the row's GatewaySelectListener changes the
            // checks and the selection.
            checkBox.setClickable(false);
            TextView desc = new TextView(a);
            desc.setText(gateway.getDesc());
            row.addView(checkBox);
            row.addView(desc);
            checkBoxes.add(checkBox);
            // The listener receives the same checkBoxes list that later rows still add to, so by
            // the time a row is tapped the list holds every box.
            row.setOnClickListener(new GatewaySelectListener(a, checkBoxes, i, gateways));
            // A saved code that is no longer offered leaves every row unchecked and
            // selectedGateway empty. Only an empty saved code falls back to the first row.
            if (gateway.getCode().equals(last) || (i == 0 && last.equals(""))) {
                checkBox.setChecked(true);
                a.selectedGateway = gateway.getCode();
            }
            // The wallet row also shows the balance the server keeps.
            if (gateway.getCode().equals("wallet")) {
                GatewayItemBinding item = GatewayItemBinding.inflate(a.getLayoutInflater());
                row.addView(item.rootView);
                a.openItem(item);
            }
            a.binding.gatewayOptionsLayout.addView(row);
        }
        // When no gateway is offered, the screen is replaced by the gateway-settings error.
        if (gateways.isEmpty()) {
            a.showError(a.strings.getGatewaySettingsIsNotCorrect());
        }
    }

    /** Loads the wallet balance into the wallet gateway's item. */
    public void openItem(GatewayItemBinding item) {
        item.progressBar.setVisibility(View.VISIBLE);
        item.contentView.setVisibility(View.GONE);
        item.messageText.setVisibility(View.GONE);
        item.actionButton.setVisibility(View.GONE);
        // The balance request uses the stored login data, and GatewayLoadCallback receives the
        // answer together with the item.
        onlineDAO.getWalletBalance(database.getLoginData(), new GatewayLoadCallback(this, item));
    }

    public static void setInputsEnabled(GatewayActivity a, boolean enabled) {
        a.binding.payButton.setEnabled(enabled);
        a.binding.couponInput.setEnabled(enabled);
        a.binding.termsCheckBox.setEnabled(enabled);
    }

    public void setPayButtonEnabled(boolean enabled) {
        binding.payButton.setEnabled(enabled);
    }

    /** Shows the progress while a payment is being created; the pay button waits for the answer. */
    public void showProgress() {
        // Sets the busy flags that refreshGateways and showError clear again.
        isPaying = true;
        loading = true;
        requestInProgress = true;
        binding.progressLayout.setVisibility(View.VISIBLE);
        setPayButtonEnabled(false);
    }

    /** The pay button hands the chosen gateway, with the coupon checked last, to GatewayPayClickListener2. */
    public void startPayment() {
        // couponCode is overwritten with the coupon last applied before the pay listener runs.
        couponCode = appliedCouponCode;
        new GatewayPayClickListener2(this).onDebouncedClick(binding.payButton);
    }

    /** A market purchase: its billing is set up with the market's key, then the token is bought. */
    public static void startPurchase(GatewayActivity a, String token) {
        a.marketToken = token;
        a.purchaseInProgress = true;
        // The myket gateway uses the Myket RSA key and every other selected gateway uses the
        // Bazaar one. A null key is passed on as an empty string.
        String key = a.selectedGateway.equals("myket") ? a.settings.getMyketGatewayRsaKey() : a.settings.getBazaarGatewayRsaKey();
        // The key goes through NativeStringParser first, and GatewayKeyCallback receives the
        // result.
        new NativeStringParser(a, a.onlineDAO).parse(key == null ? "" : key, new GatewayKeyCallback(a));
    }

    /** Called once the market billing is ready: the token is bought; GatewayPurchaseListener2 gets the answer. */
    public void loadInventory(boolean restoreMode) {
        // Needs billingHelper to be set up already. Request code 1001 and the market token stored
        // by startPurchase go with this purchase.
        billingHelper.launchPurchaseFlow(this, marketToken, 1001, new GatewayPurchaseListener2(this), "");
    }

    public String buildErrorHeader() {
        // The connection error text followed by the selected gateway code in parentheses, for
        // example " (myket)".
        return strings.getErrorWhileConnectingToMarketGateway() + " (" + selectedGateway + ")";
    }

    public void showErrorDialog(String title, String message) {
        // Shows the dialog and also switches the screen behind it to the error state.
        binding.progressLayout.setVisibility(View.GONE);
        new DialogBuilder(database, bootstrap, binding.rootLayout, this).showInfoDialog(title, message, true);
        showError(message);
    }

    public void showGatewayError(String message) {
        showErrorDialog(strings.getErrorTitle(), message);
    }

    /** Shows a message in place of the gateways, with a retry button that brings them back. */
    public void showError(String message) {
        isPaying = false;
        loading = false;
        binding.progressLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.retryLayout.setVisibility(View.VISIBLE);
        binding.messageView.setVisibility(View.VISIBLE);
        binding.messageView.setText(message);
    }

    /** A market error: in a dialog when asked, else in place of the gateways; retry when asked. */
    public static void showError(GatewayActivity a, boolean inDialog, boolean retry, String message) {
        if (inDialog) a.showErrorDialog(a.strings.getErrorTitle(), message); else a.showError(message);
        // The retry button's visibility is set after the message is shown, so the caller decides
        // whether a retry is offered.
        a.binding.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    public void updateOption(boolean checked) {
        optionChecked = checked;
        binding.optionCheckBox.setChecked(checked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            // Every CacheDao alias is the one object made in onCreate, so this single close covers
            // them all.
            database.cache.close();
        }
    }
}
