/*
 * Builds a screen that lists purchasable subscriptions as themed cards. onCreate loads the cached
 * configuration and text through CacheDao and works out dark mode from stored preferences, the
 * config setting and the device. It then colours the system bars, sets window flags and layout
 * direction, inflates and checks the layout, and parses an optional "ids" intent extra into a
 * filter. Last it creates an OnlineDAO whose completion callback reads the subscription list and
 * inflates one card per active, matching entry. The callback relies on fields that onCreate sets
 * first: theme, strings, nightMode, layoutInflater, idsFilter and subscribeIds. onDestroy closes
 * the cache opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

import app.util.AppUtils;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivitySubscribesBinding;
import app.listeners.SubscribeClickListener;
import app.listeners.SubscribeClickListener2;
import app.listeners.SubscribesCloseListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Subscription;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its setup results in public fields so the anonymous OnlineDAO callback inside onCreate can
 * read them after loading finishes.
 */
public class SubscribesActivity extends AppCompatActivity {

    // ── Configuration & data ──────────────────────────────────────────────────
    public AppSettings    theme;
    /**
     * Localised UI text taken from repository; it supplies the action bar title, the empty-state
     * text, the duration units and the buy button label.
     */
    public StringResources strings;
    /**
     * Root configuration loaded once from the cache; both theme and strings come from it, and the
     * callback reads the subscription list from it.
     */
    public AppBootstrap repository;
    /**
     * Preferences object created in onCreate; nightMode is first read from it, and it is passed to
     * the activity-result helpers.
     */
    public ThemePreferences prefs;
    public FontManager              fontManager;
    /**
     * Final dark-mode decision for this screen, used by every resolveTextColor and
     * resolveBackgroundColor call, including those in the callback.
     */
    public boolean               nightMode;
    /**
     * Stored so the completion callback can inflate one item layout per subscription.
     */
    public LayoutInflater        layoutInflater;

    // ── Navigation & state ────────────────────────────────────────────────────
    public AppCompatActivity activity;
    /**
     * Same object as activity; both are kept in fields because inside the anonymous listener
     * "this" refers to the listener, not the activity.
     */
    public Context context;

    // ── String parser, created once the online data has loaded ────────────────
    public NativeStringParser stringParser;

    // ── Views ─────────────────────────────────────────────────────────────────
    public ActivitySubscribesBinding views;

    // Holds subscribe IDs filtered from the "ids" intent extra
    public List<Integer> subscribeIds = new ArrayList<>();
    /**
     * Empty string means no filter. The callback checks it before subscribeIds, so clearing it
     * turns the filter off even when subscribeIds already holds some IDs.
     */
    public String        idsFilter;

    /**
     * Opened at the start of onCreate and closed in onDestroy through its cache member.
     */
    public CacheDao dbHelper;

    /**
     * Assigned in onCreate; the completion callback passes it to NativeStringParser once loading
     * has finished.
     */
    public OnlineDAO onlineDao;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes, with the theme preferences and this activity, to
        // AppUtils.recreateOnActivityResult; this method does not inspect the codes itself.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, prefs, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must be set before anything else, because the helpers and the callback below take
        // them instead of this.
        activity = this;
        context  = this;

        // Created first because repository, and through it theme and strings, are loaded from it
        // on the next lines.
        dbHelper = new CacheDao(this);
        prefs    = new ThemePreferences(context);
        fontManager = new FontManager(context);

        // Load cached configuration and theme
        repository  = dbHelper.getRootConfig();
        // theme and strings must be loaded before any styling below, since every colour, font and
        // label reads from one of them.
        theme  = repository.getAppConfig();
        strings = repository.getAppText();

        // Taken once here and reused for every item card the callback inflates.
        layoutInflater = activity.getLayoutInflater();

        // Apply Dark Mode, unless the user already chose it manually
        ThemePreferences themePrefs = StyleUtils.preferencesFor(activity, activity);
        // A missing key reads as "", which counts like "0": in both cases the config decides dark
        // mode. Any other stored value keeps the user's own choice and skips the whole block.
        String changedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkModeSetting = theme.getDarkModeSetting();
            // On API 29 and above the device night state decides. Older devices have no such
            // query, so follow-system is switched off and dark is forced on.
            if (darkModeSetting.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndIsNight(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystem(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (darkModeSetting.equals("depend_on_device_but_no")) {
                // Same as the branch above, except that devices below API 29 fall back to light
                // rather than dark.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndIsNight(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystem(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (darkModeSetting.equals("yes")) {
                themePrefs.setFollowSystem(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setFollowSystem(false);
                themePrefs.setDarkTheme(false);
            }
        }

        // Read through prefs, a separate ThemePreferences instance from themePrefs, after the
        // branch above may have written through themePrefs.
        nightMode = prefs.isDarkTheme();

        // When following the system, take the device's night mode
        ThemePreferences systemPrefs = new ThemePreferences(activity);
        boolean darkTheme = nightMode;
        // Only on API 29 and above with follow-system set does the device night state override
        // nightMode and get written back. Example: stored dark false, follow-system true, device
        // in night mode gives nightMode true.
        if (Build.VERSION.SDK_INT >= 29 && systemPrefs.isFollowSystem()) {
            if (StyleUtils.isSystemNight(activity, R.string.night_mode, "night")) {
                systemPrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemPrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        // Apply System Colors
        Window window = activity.getWindow();
        // The bar colours below read isDarkTheme from this fresh instance, not from the local
        // nightMode.
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. Below that, the light option uses a grey
        // bar instead of white, so light icons stay visible.
        if (sdk < 23) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkStatusBarColor(theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setStatusBarColor(theme, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // The light-status-bar bit is cleared so the icons draw light on the dark colour;
                // the resulting flags go to StyleUtils.applyDarkStatusBar.
                StyleUtils.applyDarkStatusBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // Setting the light bit turns the status icons dark, which keeps them readable on
                // the white bar set next.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.setStatusBarColor(theme, window);
            }
        }
        // Same three-way choice for the navigation bar, using API 27 as the cut-off for the
        // light-flag path and the same grey fallback below it.
        if (sdk < 27) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkNavigationBarColor(theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setNavigationBarColor(theme, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.setNavigationBarColor(theme, window);
            }
        }
        // Each flag is set or cleared in both branches, so the window state follows the current
        // config and preferences even if a flag was set before.
        if (StyleUtils.isSecureFlagSet(theme, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Handle screen orientation
        new OrientationController(activity, theme);

        // Set RTL or LTR layout direction on the activity
        if (theme.getLayoutDirection().equals("rtl")) {
            // Only the exact value "rtl" gives direction 1; any other value, including an empty
            // one, gives 0.
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        AppUtils.setResultIfChanged(prefs, activity);

        // ── Inflate layout and bind its views ─────────────────────────────────
        View rootView = getLayoutInflater().inflate(R.layout.activity_subscribes, null, false);
        LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
        TextView actionbarTitle = rootView.findViewById(R.id.actionbar_title);
        IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
        AVLoadingIndicatorView loading = rootView.findViewById(R.id.loading);
        IconicsImageView nothingFoundIcon = rootView.findViewById(R.id.nothing_found_icon);
        TextView nothingFoundText = rootView.findViewById(R.id.nothing_found_text);
        LinearLayout nothingFoundView = rootView.findViewById(R.id.nothing_found_view);
        LinearLayout subscribesRoot = rootView.findViewById(R.id.subscribes_root);
        int missingId = 0;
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
        } else if (subscribesRoot == null) {
            missingId = R.id.subscribes_root;
        }
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to LinearLayout and passed twice, as the binding root and as
        // rootLayout, so views.rootLayout is the content view itself.
        LinearLayout rootLayout = (LinearLayout) rootView;
        views = new ActivitySubscribesBinding(rootLayout, actionbar, actionbarTitle, backIcon, loading,
                nothingFoundIcon, nothingFoundText, nothingFoundView, rootLayout, subscribesRoot);
        setContentView(rootLayout);

        // ── Action bar ────────────────────────────────────────────────────────
        views.actionbarTitle.setText(strings.getSubscribePurchaseOrExtension());

        AppUtils.bindIconRow(context, theme, fontManager, nightMode,
                views.backIcon,
                views.actionbarTitle,
                views.actionbar);

        // Back-icon clicks go to SubscribesCloseListener, which receives this activity.
        views.backIcon.setOnClickListener(new SubscribesCloseListener(this));

        // ── Root background ───────────────────────────────────────────────────
        views.rootLayout.setBackgroundColor(
                AppUtils.resolveBackgroundColor(theme, context, nightMode,
                        theme.getAppEnvironmentMainBackgroundColor(), 5));

        // ── Loading indicator ─────────────────────────────────────────────────
        views.loading.setIndicator(theme.getLoadingModel());
        // The loader animation comes from the config and stays visible until onComplete hides it.
        StyleUtils.tintLoadingIndicator(theme, views.loading);

        // ── "Nothing found" empty state ───────────────────────────────────────
        views.nothingFoundIcon.setIcon(
                AppUtils.iconFromName(theme.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(
                AppUtils.resolveTextColor(context, nightMode,
                        theme.getNothingFoundIconColor(), 1),
                PorterDuff.Mode.SRC_IN);
        views.nothingFoundText.setText(strings.getNoSubscribeHasFound());
        views.nothingFoundText.setTextColor(
                AppUtils.resolveTextColor(context, nightMode,
                        theme.getNothingFoundTextColor(), 2));
        StyleUtils.applyFont(theme, fontManager, false, views.nothingFoundText);

        // ── Hide empty-state until data is loaded ─────────────────────────────
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);

        // ── Parse "ids" intent extra ──────────────────────────────────────────
        Intent intent = getIntent();
        // Stays false unless some part of the extra is not accepted by AppUtils.isDigits.
        boolean filterError = false;
        // Reset first, so a launch without an "ids" extra leaves no filter and every active
        // subscription is shown.
        idsFilter = "";
        if (intent.hasExtra("ids")) {
            idsFilter = intent.getStringExtra("ids");
            // A blank value or "0" means no filter.
            if (!idsFilter.trim().equals("") && !idsFilter.trim().equals("0")) {
                // A comma or bracket selects list parsing. Example: ["3","7"] loses its brackets
                // to give "3","7", splits into two parts, drops the quotes and adds 3 and 7. "[5]"
                // is also handled here and gives 5.
                if (idsFilter.contains(",") || idsFilter.contains("[")) {
                    // Multiple IDs: strip brackets/commas/quotes
                    idsFilter = idsFilter.trim();
                    if (idsFilter.startsWith("[")) {
                        idsFilter = idsFilter.substring(1, idsFilter.length());
                    }
                    if (idsFilter.endsWith("]")) {
                        idsFilter = idsFilter.substring(0, idsFilter.length() - 1);
                    }
                    if (idsFilter.startsWith(",")) {
                        idsFilter = idsFilter.substring(1, idsFilter.length());
                    }
                    if (idsFilter.endsWith(",")) {
                        idsFilter = idsFilter.substring(0, idsFilter.length() - 1);
                    }
                    String[] ids = idsFilter.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        String currentId = ids[i];
                        if (currentId.contains("\"")) {
                            currentId = currentId.replaceAll("\"", "");
                        }
                        // A rejected part sets the error flag but does not stop the loop, so the
                        // accepted parts are still added to subscribeIds.
                        if (!AppUtils.isDigits(currentId)) {
                            filterError = true;
                        } else {
                            subscribeIds.add(AppUtils.parseIntOr(currentId, 0));
                        }
                    }
                } else if (AppUtils.isDigits(idsFilter)) {
                    // Single numeric ID
                    subscribeIds.add(AppUtils.parseIntOr(idsFilter, 0));
                } else {
                    filterError = true;
                }

                // On any parse error a snackbar is shown and idsFilter is cleared, so the callback
                // shows all active subscriptions instead of a partial set.
                if (filterError) {
                    AppUtils.showSnackbar(theme, activity, views.rootLayout,
                            "Wrong ID filter for subscribes");
                    idsFilter = "";
                }
            } else {
                idsFilter = "";
            }
        }

        // ── Load subscribes through OnlineDAO ─────────────────────────────────
        onlineDao = new OnlineDAO(
                strings,
                theme,
                context,
                new OnlineDAO.CompletionListener() {
                    @Override
                    public void onComplete() {
                        // Created only after loading, because it takes the OnlineDAO that has just
                        // finished.
                        stringParser = new NativeStringParser(activity, onlineDao);

                        views.loading.setVisibility(View.GONE);

                        // Read through repository, the root config loaded from CacheDao in
                        // onCreate, not from a value passed to the callback.
                        List<Subscription> subscribes = repository.getSubscribesList();

                        // Only an empty list shows the empty state. If entries exist but all are
                        // inactive or filtered out, subscribesRoot is shown with no cards.
                        if (subscribes.size() < 1) {
                            views.nothingFoundView.setVisibility(View.VISIBLE);
                            views.nothingFoundIcon.setVisibility(View.VISIBLE);
                            views.nothingFoundText.setVisibility(View.VISIBLE);
                            views.subscribesRoot.setVisibility(View.GONE);
                            return;
                        }

                        views.subscribesRoot.setVisibility(View.VISIBLE);

                        for (int i = 0; i < subscribes.size(); i++) {
                            Subscription subscribe = subscribes.get(i);
                            // A card is built only when active equals 1 and either no filter is
                            // set or the ID is in subscribeIds. Example: filter 3,7 shows active
                            // ID 7, skips active ID 5, and skips ID 3 when its active flag is 0.
                            boolean isActive = subscribe.getActive() == 1 &&
                                    (idsFilter.equals("") || subscribeIds.contains(subscribe.getId()));

                            if (!isActive) continue;

                            // Inflated without a parent so each card gets fresh views;
                            // subscribesRoot attaches it at the end of the loop.
                            View itemView = layoutInflater.inflate(
                                    R.layout.item_subscribe_for_purchase, null, false);

                            // ── Resolve item views ────────────────────────────
                            CardView buyBtnCard = itemView.findViewById(R.id.buy_btn_card);
                            IconicsImageView buyBtnIcon = itemView.findViewById(R.id.buy_btn_icon);
                            TextView buyBtnText = itemView.findViewById(R.id.buy_btn_text);
                            CardView outerCard = itemView.findViewById(R.id.card);
                            ImageView currencySymbol = itemView.findViewById(R.id.currency_symbol);
                            TextView description = itemView.findViewById(R.id.description);
                            TextView discount = itemView.findViewById(R.id.discount);
                            ImageView durationIcon = (IconicsImageView) itemView.findViewById(R.id.duration_icon);
                            TextView durationText = itemView.findViewById(R.id.duration_text);
                            LinearLayout durationView = itemView.findViewById(R.id.duration_view);
                            IconicsImageView icon = itemView.findViewById(R.id.icon);
                            TextView intentButton = itemView.findViewById(R.id.intent_button);
                            TextView price = itemView.findViewById(R.id.price);
                            TextView priceOld = itemView.findViewById(R.id.price_old);
                            LinearLayout itemRoot = (LinearLayout) itemView;
                            TextView title = itemView.findViewById(R.id.title);
                            // Same check as for the activity layout: the first missing ID in the
                            // fixed order is reported by resource name.
                            int missingItemId = 0;
                            if (buyBtnCard == null) {
                                missingItemId = R.id.buy_btn_card;
                            } else if (buyBtnIcon == null) {
                                missingItemId = R.id.buy_btn_icon;
                            } else if (buyBtnText == null) {
                                missingItemId = R.id.buy_btn_text;
                            } else if (outerCard == null) {
                                missingItemId = R.id.card;
                            } else if (currencySymbol == null) {
                                missingItemId = R.id.currency_symbol;
                            } else if (description == null) {
                                missingItemId = R.id.description;
                            } else if (discount == null) {
                                missingItemId = R.id.discount;
                            } else if (durationIcon == null) {
                                missingItemId = R.id.duration_icon;
                            } else if (durationText == null) {
                                missingItemId = R.id.duration_text;
                            } else if (durationView == null) {
                                missingItemId = R.id.duration_view;
                            } else if (icon == null) {
                                missingItemId = R.id.icon;
                            } else if (intentButton == null) {
                                missingItemId = R.id.intent_button;
                            } else if (price == null) {
                                missingItemId = R.id.price;
                            } else if (priceOld == null) {
                                missingItemId = R.id.price_old;
                            } else if (title == null) {
                                missingItemId = R.id.title;
                            }
                            if (missingItemId != 0) {
                                String resourceName = itemView.getResources().getResourceName(missingItemId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }

                            // ── Apply theme ───────────────────────────────────
                            outerCard.setCardBackgroundColor(
                                    AppUtils.resolveBackgroundColor(theme, context, nightMode,
                                            theme.getAppEnvironmentBoxesBackgroundColor(), 3));
                            // The config's card radius goes through AppUtils.parseIntOrZero and
                            // then dpToPx. The same radius is used for the discount badge, intent
                            // button, duration badge and buy button, so their corners match the
                            // card.
                            outerCard.setRadius(AppUtils.dpToPx(
                                    AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));

                            // Description typeface
                            description.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), false));

                            // Subscription duration label
                            durationText.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), true));
                            // The duration label and its icon share the on-button text colour, so
                            // they stay readable on the duration badge coloured with
                            // getMainAppElementsColor below.
                            durationText.setTextColor(
                                    AppUtils.parseColor(theme.getAppOnButtonTextColor()));
                            durationIcon.setColorFilter(
                                    AppUtils.parseColor(theme.getAppOnButtonTextColor()),
                                    PorterDuff.Mode.SRC_IN);

                            // Description text colour
                            description.setTextColor(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getAppEnvironmentTransparentTextColor(), 2));

                            // Intent button
                            intentButton.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), true));
                            intentButton.setTextColor(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getLowFocusButtonTextColor(), 5));
                            // The text is set here whether or not it is blank; the blank check
                            // further down only decides visibility and the click listener.
                            intentButton.setText(subscribe.getIntentButtonText());

                            // Discount badge background
                            GradientDrawable discountBg = new GradientDrawable();
                            discountBg.setCornerRadius(AppUtils.dpToPx(
                                    AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
                            discountBg.setColor(AppUtils.parseColor(theme.getDiscountPercentBgColor()));
                            discount.setTextColor(
                                    AppUtils.parseColor(theme.getDiscountPercentTxtColor()));
                            discount.setBackground(discountBg);

                            // Price style
                            priceOld.setPaintFlags(
                                    priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            price.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), true));
                            priceOld.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), false));
                            discount.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), true));
                            priceOld.setTextColor(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getPriceOldTextColor(), 2));
                            price.setTextColor(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getPriceTextColor(), 5));
                            currencySymbol.setImageResource(
                                    AppUtils.currencyIconRes(theme.getCurrencySymbol()));
                            currencySymbol.setColorFilter(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getPriceTextColor(), 5),
                                    PorterDuff.Mode.SRC_IN);

                            // ── Duration text ─────────────────────────────────
                            if (subscribe.getDuration() <= 0) {
                                // A zero or negative duration shows strings.getUnlimited() instead of
                                // a number.
                                durationText.setText(strings.getUnlimited());
                            } else if (subscribe.getDuration() % 12 == 0) {
                                // Durations divisible by 12 are shown divided by 12 with
                                // getYears(): 24 gives 2 and 36 gives 3; others such
                                // as 6 or 18 are shown as they are with getMonths().
                                int durationInYears = subscribe.getDuration() / 12;
                                // Digits go through AppUtils.localizeDigits before the unit word
                                // is added with a space.
                                durationText.setText(
                                        AppUtils.localizeDigits(theme, durationInYears) +
                                                " " + strings.getYears());
                            } else {
                                durationText.setText(
                                        AppUtils.localizeDigits(theme, subscribe.getDuration()) +
                                                " " + strings.getMonths());
                            }

                            // ── Intent button click ───────────────────────────
                            if (!subscribe.getIntentButtonText().trim().equals("")) {
                                intentButton.setVisibility(View.VISIBLE);
                                intentButton.setOnClickListener(
                                        new SubscribeClickListener(SubscribesActivity.this, subscribe));
                            } else {
                                intentButton.setVisibility(View.GONE);
                            }

                            // Intent button background
                            GradientDrawable intentBtnBg = new GradientDrawable();
                            intentBtnBg.setCornerRadius(AppUtils.dpToPx(
                                    AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
                            intentBtnBg.setColor(AppUtils.parseColor(theme.getLowFocusButtonColor()));
                            intentButton.setBackground(intentBtnBg);

                            // Duration badge background
                            GradientDrawable durationBg = new GradientDrawable();
                            durationBg.setCornerRadius(AppUtils.dpToPx(
                                    AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
                            durationBg.setColor(AppUtils.parseColor(theme.getMainAppElementsColor()));
                            durationView.setBackground(durationBg);

                            // ── Price ─────────────────────────────────────────
                            if (subscribe.getPriceOff() > 0) {
                                // Show original price + discounted price + discount %
                                price.setVisibility(View.VISIBLE);
                                priceOld.setVisibility(View.VISIBLE);
                                priceOld.setText(
                                        AppUtils.formatNumber(theme, subscribe.getPrice()));
                                price.setText(
                                        AppUtils.formatNumber(theme, subscribe.getPriceOff()));
                                priceOld.setVisibility(View.VISIBLE);

                                int discountPct = AppUtils.percentOff(
                                        subscribe.getPrice(), subscribe.getPriceOff());
                                discount.setText(
                                        AppUtils.localizeString(theme, String.valueOf(discountPct)) + "%");
                                discount.setVisibility(View.VISIBLE);
                            } else {
                                // Show original price only
                                price.setVisibility(View.VISIBLE);
                                priceOld.setVisibility(View.GONE);
                                price.setText(
                                        AppUtils.formatNumber(theme, subscribe.getPrice()));
                                priceOld.setVisibility(View.GONE);
                                discount.setVisibility(View.GONE);
                            }

                            // ── Buy button ────────────────────────────────────
                            buyBtnCard.setCardBackgroundColor(
                                    AppUtils.parseColor(theme.getBuyBtnColor()));
                            buyBtnCard.setRadius(AppUtils.dpToPx(
                                    AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
                            buyBtnIcon.setIcon(
                                    AppUtils.iconFromName(theme.getBuyBtnIcon()));
                            // The one-argument ImageView.setColorFilter applies PorterDuff
                            // SRC_ATOP, whereas the other icons on this card use SRC_IN
                            // explicitly.
                            buyBtnIcon.setColorFilter(
                                    AppUtils.parseColor(theme.getAppOnButtonTextColor()));
                            buyBtnText.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), true));
                            buyBtnText.setText(strings.getBuySubscribe());
                            buyBtnText.setTextColor(
                                    AppUtils.parseColor(theme.getAppOnButtonTextColor()));

                            // Description text
                            description.setText(subscribe.getDescription());

                            // Icon (optional)
                            if (!subscribe.getIconCode().trim().equals("")) {
                                icon.setVisibility(View.VISIBLE);
                                icon.setIcon(
                                        AppUtils.iconFromName(subscribe.getIconCode()));
                                icon.setColorFilter(
                                        AppUtils.parseColor(subscribe.getIconColor()),
                                        PorterDuff.Mode.SRC_IN);
                            } else {
                                icon.setVisibility(View.GONE);
                            }

                            // Title
                            title.setTypeface(
                                    fontManager.getTypeface(theme.getFontOfAppEnvironment(), false));
                            title.setTextColor(
                                    AppUtils.resolveTextColor(context, nightMode,
                                            theme.getAppEnvironmentTextColor(), 5));
                            title.setText(subscribe.getName());

                            // Buy button click (uses second listener)
                            buyBtnCard.setOnClickListener(
                                    new SubscribeClickListener2(SubscribesActivity.this, subscribes, i));

                            // ── Add item card to list ─────────────────────────
                            views.subscribesRoot.addView(itemRoot);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Only a toast is shown; the loading indicator is not hidden and no list
                        // is built.
                        StyleUtils.showToast("Error: ", error, context);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dbHelper is assigned early in onCreate; the check avoids a NullPointerException if it
        // was never set.
        if (dbHelper != null) {
            dbHelper.cache.close();
        }
    }
}
