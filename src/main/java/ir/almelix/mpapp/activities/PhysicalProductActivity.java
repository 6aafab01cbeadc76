/*
 * Shows one shop product page. Once OnlineDAO reports it is ready, loadProduct gets the product
 * for the post_id extra, either from the network or from the cache when offline, and stores it in
 * the product field. bindContentState then shows either the under-construction screen or the full
 * page through bindProduct. bindProduct fills the header, gallery, categories, guarantees, specs
 * and review links, then calls bindAmazingDiscount, bindPrice, bindVariables and bindVirtualIntent
 * in that order. bindVariables builds option chips from the variables JSON and picks a starting
 * combination, and applyStockState shows that combination's price, stock and free shipping. The
 * buy, cart and like handlers read and update shared fields: the selected product id, the cart
 * count and the product's favourite flag.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.almelix.tameshk.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.listeners.PhysicalProductSaveListener;
import app.listeners.BackButtonListener;
import app.listeners.PhysicalProductClickListener;
import app.ui.adapter.GalleryAdapter;
import app.common.core.databinding.ActivityPhysicalProductBinding;
import app.common.core.databinding.PpVariableItemBinding;
import app.common.core.databinding.PpVariableRowBinding;
import app.data.CacheDao;
import app.data.RawDetailResponseCallback;
import app.data.ThemePreferences;
import app.theme.DialogBuilder;
import app.theme.DialogCloseListener;
import app.theme.DismissDialogClick;
import app.theme.FontManager;
import app.theme.IntentRouter;
import app.theme.OrientationController;
import app.quiz.view.click.DebouncedClickListener;
import app.model.AppSettings;
import app.model.AppBootstrap;
import app.model.ColorEntry;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.ProductInfo;
import app.model.ShippingMethod;
import app.model.StringResources;
import app.model.VariableOption;
import app.model.call.FunctionCall;
import app.model.content.ProductItem;
import app.model.content.ProductList;
import app.model.content.SlideImage;
import app.model.content.TitleValue;
import app.model.content.TitleValueList;
import app.model.content.VariableItem;
import app.model.content.VariableItemList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The bind methods read the product field and the binding, so none of them may run before onCreate
 * has built the binding and loadProduct has stored a product.
 */
public class PhysicalProductActivity extends AppCompatActivity {

    static {
        // Loads the named native library once, when the class is first initialised and before any
        // instance exists. If the library cannot be loaded, class initialisation fails and the
        // activity cannot start.
        System.loadLibrary("JNIEncrypt");
    }
    /**
     * Localized labels and messages from the cached root config, set in onCreate and read by every
     * text the page shows from configuration.
     */
    public StringResources strings;
    /**
     * Numeric id taken from the post_id extra. It stays DEFAULT_VALUE (0) when the extra is
     * missing or not all digits. It is used for fetching, caching, the favourite calls and the
     * comments route.
     */
    public int postId;
    /**
     * hostActivity and appContext both point at this activity. The anonymous listeners use them to
     * reach activity methods and to check isDestroyed before touching views.
     */
    public AppCompatActivity hostActivity;
    public Context appContext;
    public ThemePreferences themePreferences;
    public FontManager fontManager;
    public LayoutInflater inflater;
    /**
     * Final dark-theme decision, written only in onCreate. Every bind method passes it to the
     * color resolvers, so a later theme change takes effect only when the activity is created
     * again.
     */
    public boolean darkMode;
    public CacheDao cacheDao;
    public AppBootstrap appBootstrap;
    public OnlineDAO onlineDao;
    /**
     * Product shown on the page. It is null until loadProduct gets a network reply or finds a
     * cached copy, and the bind methods and click handlers read it without a null check.
     */
    public ProductInfo product;
    public AppSettings appSettings;
    public ActivityPhysicalProductBinding binding;
    /**
     * Countdown for a deadline-type amazing discount. Its own callbacks cancel it once they find
     * the activity destroyed.
     */
    public CountDownTimer countDownTimer;
    /**
     * Variable ids, as strings, of the map item currently selected, split from that item's
     * comma-separated variables. An item with no variables gives a list holding one empty string.
     */
    public List<String> selectedIds;
    /**
     * Product id of the selected map item, sent as variable_id when adding to the cart.
     * applyStockState sets it for in-stock items, and bindVariables sets it directly for a single
     * item with no variables.
     */
    public int selectedProductId = DEFAULT_VALUE;
    /**
     * Number shown in the cart bubble. bindProduct loads it from the product, and the buy handler
     * increments it locally after each successful add without refetching.
     */
    public int cartItemsCount = DEFAULT_VALUE;

    /**
     * Shared starting value for postId, selectedProductId and cartItemsCount.
     */
    public static final int DEFAULT_VALUE = 0;

    public PhysicalProductActivity() {
        Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
    }
    /**
     * Steps run in a required order. Config and theme are resolved first, because the window bars,
     * darkMode and every later color depend on them. The layout is then inflated and bound. The
     * product is requested only from the OnlineDAO completion callback, so no bind method runs
     * before the binding exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = this;
        appContext = this;

        cacheDao = new CacheDao(this);
        themePreferences = new ThemePreferences(appContext);
        fontManager = new FontManager(appContext);

        // The root config cached on the device supplies both settings and texts. Everything below
        // reads appSettings or strings, so these three assignments must come before any view work.
        appBootstrap = cacheDao.getRootConfig();
        appSettings = appBootstrap.getAppConfig();
        strings = appBootstrap.getAppText();

        inflater = hostActivity.getLayoutInflater();

        // night theme from the app settings, unless the user changed it
        AppCompatActivity activity = hostActivity;
        AppSettings settings = appSettings;
        ThemePreferences themePrefs = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" value means the user never picked a theme, so the server's dark theme
        // mode decides. Any other value leaves the saved choice as it is.
        String darkThemeChangedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0"))
        {
            // There are four cases. depend_on_device_but_yes and depend_on_device_but_no both ask
            // the system on API 29 and later, and differ only in their fallback below 29: dark for
            // the first, light for the second. "yes" forces dark, and any other value, including
            // an unknown one, forces light. Each fixed choice also stores that the system theme is
            // not followed.
            String darkThemeMode = settings.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    // On API 29 and later, the helper's boolean result alone chooses between
                    // storing dark and storing light.
                    if (StyleUtils.followSystemAndCheckNight(themePrefs, true, activity, R.string.night_mode, "night"))
                        themePrefs.setDarkTheme(true);
                    else
                        themePrefs.setDarkTheme(false);
                }
                else
                {
                    // Below API 29 there is no system setting to follow, so following is switched
                    // off and this mode's fixed fallback is stored.
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(true);
                }
            }
            else if (darkThemeMode.equals("depend_on_device_but_no"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    if (StyleUtils.followSystemAndCheckNight(themePrefs, true, activity, R.string.night_mode, "night"))
                        themePrefs.setDarkTheme(true);
                    else
                        themePrefs.setDarkTheme(false);
                }
                else
                {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(false);
                }
            }
            else if (darkThemeMode.equals("yes"))
            {
                // An explicit "yes" ignores the device in every API level and stores dark together
                // with not following the system.
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(true);
            }
            else
            {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(false);
            }
        }
        // darkMode is read back through the activity's own ThemePreferences instance after the
        // writes above, and may still be replaced by the system check that follows.
        darkMode =  themePreferences.isDarkTheme();

        // follow the device night mode where the theme depends on it
        AppCompatActivity systemThemeActivity = hostActivity;
        ThemePreferences systemThemePrefs = new ThemePreferences(systemThemeActivity);
        boolean isDark = darkMode;
        // When the stored prefs say to follow the system on API 29 and later, a string resource
        // compared with "night" decides. The result is both saved and used as darkMode. In every
        // other case darkMode keeps the saved value.
        if (Build.VERSION.SDK_INT >= 29 && systemThemePrefs.isFollowSystemTheme())
        {
            if (StyleUtils.resourceStringEquals(systemThemeActivity, R.string.night_mode, "night"))
            {
                systemThemePrefs.setDarkTheme(true);
                isDark = true;
            }
            else
            {
                systemThemePrefs.setDarkTheme(false);
                isDark = false;
            }
        }
        darkMode = isDark;

        // status bar, navigation bar and window flags
        Activity windowActivity = hostActivity;
        AppSettings windowSettings = appSettings;
        Window window = windowActivity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(windowActivity);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23 only the status bar color changes. From API 23 on, the dark branch passes
        // the helper the current visibility flags with bit 0x2000 cleared, while the light-bar
        // branch sets that same bit. Either way the bit reflects the current choice rather than an
        // earlier one.
        if (sdk < 23)
        {
            // Dark theme wins over the light-bar setting. A light bar, chosen with "1", uses a
            // fixed grey because this API level cannot darken the icons. Anything else uses the
            // configured bar color.
            if (windowPrefs.isDarkTheme())
                StyleUtils.applyDarkStatusBar(windowSettings, window);
            else if (windowSettings.getLightStatusBar().equals("1"))
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            else
                StyleUtils.applyStatusBarColor(windowSettings, window);
        }
        else
        {
            if (windowPrefs.isDarkTheme())
            {
                View decorView = window.getDecorView();
                // The cleared-bit flags and the settings go to one helper that applies the dark
                // status bar look to this window.
                StyleUtils.applyDarkStatusBarFlags(decorView, decorView.getSystemUiVisibility() & ~0x2000, windowSettings, window);
            }
            else if (windowSettings.getLightStatusBar().equals("1"))
            {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                window.setStatusBarColor(-1);
            }
            else
            {
                StyleUtils.applyStatusBarColor(windowSettings, window);
            }
        }
        // The navigation bar uses the same three-way choice: dark theme, then a light bar when the
        // setting is "1", then the configured color. The cut-off here is API 27, and the bit set
        // or cleared is 0x10.
        if (sdk < 27)
        {
            if (windowPrefs.isDarkTheme())
                StyleUtils.applyDarkNavigationBar(windowSettings, window);
            else if (windowSettings.getLightNavigationBar().equals("1"))
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            else
                StyleUtils.applyNavigationBarColor(windowSettings, window);
        }
        else
        {
            if (windowPrefs.isDarkTheme())
            {
                View decorView = window.getDecorView();
                // As for the status bar, the dark branch hands over the flags with the light-bar
                // bit cleared, so a light bar from an earlier state does not remain.
                StyleUtils.applyDarkNavigationBarFlags(decorView, decorView.getSystemUiVisibility() & ~0x10, windowSettings, window);
            }
            else if (windowSettings.getLightNavigationBar().equals("1"))
            {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(-1);
            }
            else
            {
                StyleUtils.applyNavigationBarColor(windowSettings, window);
            }
        }
        // Both window flags are set or cleared explicitly on each create, so the window follows
        // the current settings instead of keeping an earlier state. FLAG_SECURE keeps the window
        // out of screenshots and non-secure displays while the setting is "1".
        if (StyleUtils.secureFlagEquals(windowSettings, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Keep-screen-on comes from the user's theme preferences, not from the server settings.
        if (windowPrefs.isKeepScreenOn())
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The instance is not stored; only what its constructor does with the activity and
        // settings has an effect.
        new OrientationController(hostActivity, appSettings);

        // "rtl" gives direction 1, and any other value, including empty, gives 0.
        StyleUtils.setLayoutDirection(hostActivity, appSettings.getAppLayoutsDirection().equals("rtl") ? 1 : 0);

        AppUtils.setResultIfChanged(themePreferences, hostActivity);

        // The layout is inflated without a parent and bound by hand. Each view is looked up with
        // findRequiredView, which throws with the missing id's name, and all views are passed by
        // position to the binding constructor. A view added to the layout must therefore be looked
        // up here and inserted at the matching constructor position.
        View rootLayout = getLayoutInflater().inflate(R.layout.activity_physical_product, null, false);
        LinearLayout actionbar = findRequiredView(rootLayout, R.id.actionbar);
        IconicsImageView actionbarCart = findRequiredView(rootLayout, R.id.actionbar_cart);
        TextView actionbarCartBubble = findRequiredView(rootLayout, R.id.actionbar_cart_bubble);
        IconicsImageView actionbarLike = findRequiredView(rootLayout, R.id.actionbar_like);
        AVLoadingIndicatorView actionbarLikeLoading = findRequiredView(rootLayout, R.id.actionbar_like_loading);
        TextView alreadyBoughtHeader = findRequiredView(rootLayout, R.id.already_bought_header);
        LinearLayout alreadyBoughtRoot = findRequiredView(rootLayout, R.id.already_bought_root);
        LinearLayout amazingDiscountBox = findRequiredView(rootLayout, R.id.amazing_discount_box);
        IconicsImageView amazingDiscountIcon = findRequiredView(rootLayout, R.id.amazing_discount_icon);
        TextView amazingDiscountText = findRequiredView(rootLayout, R.id.amazing_discount_text);
        TextView amazingDiscountTime = findRequiredView(rootLayout, R.id.amazing_discount_time);
        IconicsImageView backIcon = findRequiredView(rootLayout, R.id.back_icon);
        CardView buyBtnCard = findRequiredView(rootLayout, R.id.buy_btn_card);
        IconicsImageView buyBtnIcon = findRequiredView(rootLayout, R.id.buy_btn_icon);
        AVLoadingIndicatorView buyBtnLoading = findRequiredView(rootLayout, R.id.buy_btn_loading);
        TextView buyBtnText = findRequiredView(rootLayout, R.id.buy_btn_text);
        AppBarLayout cardInfoAppbar = findRequiredView(rootLayout, R.id.cardInfo_appbar);
        LinearLayout cat2Box = findRequiredView(rootLayout, R.id.cat2_box);
        TextView cat2Data = findRequiredView(rootLayout, R.id.cat2_data);
        TextView cat2Title = findRequiredView(rootLayout, R.id.cat2_title);
        LinearLayout cat3Box = findRequiredView(rootLayout, R.id.cat3_box);
        TextView cat3Data = findRequiredView(rootLayout, R.id.cat3_data);
        TextView cat3Title = findRequiredView(rootLayout, R.id.cat3_title);
        LinearLayout catBox = findRequiredView(rootLayout, R.id.cat_box);
        TextView catData = findRequiredView(rootLayout, R.id.cat_data);
        TextView catTitle = findRequiredView(rootLayout, R.id.cat_title);
        FlexboxLayout categoriesFlexRoot = findRequiredView(rootLayout, R.id.categories_flex_root);
        CollapsingToolbarLayout collapsingToolbar = findRequiredView(rootLayout, R.id.collapsing_toolbar);
        IconicsImageView commentsIc = findRequiredView(rootLayout, R.id.comments_ic);
        IconicsImageView commentsIcon = findRequiredView(rootLayout, R.id.comments_icon);
        LinearLayout commentsLayout = findRequiredView(rootLayout, R.id.comments_layout);
        TextView commentsNumber = findRequiredView(rootLayout, R.id.comments_number);
        TextView commentsTv = findRequiredView(rootLayout, R.id.comments_tv);
        TextView commentsTv2 = findRequiredView(rootLayout, R.id.comments_tv2);
        ImageView currencySymbol = findRequiredView(rootLayout, R.id.currency_symbol);
        TextView description = findRequiredView(rootLayout, R.id.description);
        TextView discount = findRequiredView(rootLayout, R.id.discount);
        View divider2 = findRequiredView(rootLayout, R.id.divider2);
        View divider3 = findRequiredView(rootLayout, R.id.divider3);
        LinearLayout freeShippingBox = findRequiredView(rootLayout, R.id.free_shipping_box);
        IconicsImageView freeShippingIcon = findRequiredView(rootLayout, R.id.free_shipping_icon);
        TextView freeShippingText = findRequiredView(rootLayout, R.id.free_shipping_text);
        TextView freeShippingText2 = findRequiredView(rootLayout, R.id.free_shipping_text2);
        IconicsImageView guarantee2Icon = findRequiredView(rootLayout, R.id.guarantee2_icon);
        TextView guarantee2Text = findRequiredView(rootLayout, R.id.guarantee2_text);
        IconicsImageView guarantee3Icon = findRequiredView(rootLayout, R.id.guarantee3_icon);
        TextView guarantee3Text = findRequiredView(rootLayout, R.id.guarantee3_text);
        LinearLayout guaranteeBox = findRequiredView(rootLayout, R.id.guarantee_box);
        IconicsImageView guaranteeIcon = findRequiredView(rootLayout, R.id.guarantee_icon);
        TextView guaranteeText = findRequiredView(rootLayout, R.id.guarantee_text);
        SpringDotsIndicator indicator = findRequiredView(rootLayout, R.id.indicator);
        AVLoadingIndicatorView loading = findRequiredView(rootLayout, R.id.loading);
        LinearLayout loadingView = findRequiredView(rootLayout, R.id.loading_view);
        LinearLayout mi1 = findRequiredView(rootLayout, R.id.mi1);
        IconicsImageView mi1Ic = findRequiredView(rootLayout, R.id.mi1_ic);
        TextView mi1Txt = findRequiredView(rootLayout, R.id.mi1_txt);
        LinearLayout mi2 = findRequiredView(rootLayout, R.id.mi2);
        IconicsImageView mi2Ic = findRequiredView(rootLayout, R.id.mi2_ic);
        TextView mi2Txt = findRequiredView(rootLayout, R.id.mi2_txt);
        LinearLayout mi3 = findRequiredView(rootLayout, R.id.mi3);
        IconicsImageView mi3Ic = findRequiredView(rootLayout, R.id.mi3_ic);
        TextView mi3Txt = findRequiredView(rootLayout, R.id.mi3_txt);
        LinearLayout mi4 = findRequiredView(rootLayout, R.id.mi4);
        IconicsImageView mi4Ic = findRequiredView(rootLayout, R.id.mi4_ic);
        TextView mi4Txt = findRequiredView(rootLayout, R.id.mi4_txt);
        LinearLayout mi5 = findRequiredView(rootLayout, R.id.mi5);
        IconicsImageView mi5Ic = findRequiredView(rootLayout, R.id.mi5_ic);
        TextView mi5Txt = findRequiredView(rootLayout, R.id.mi5_txt);
        LinearLayout mi6 = findRequiredView(rootLayout, R.id.mi6);
        IconicsImageView mi6Ic = findRequiredView(rootLayout, R.id.mi6_ic);
        TextView mi6Txt = findRequiredView(rootLayout, R.id.mi6_txt);
        FlexboxLayout miniNotifsFlexRoot = findRequiredView(rootLayout, R.id.mini_notifs_flex_root);
        IconicsImageView noImageIcon = findRequiredView(rootLayout, R.id.no_image_icon);
        LinearLayout noImageRoot = findRequiredView(rootLayout, R.id.no_image_root);
        TextView outOfStock = findRequiredView(rootLayout, R.id.out_of_stock);
        ViewPager2 pager = findRequiredView(rootLayout, R.id.pager);
        NestedScrollView postContainerScrollview = findRequiredView(rootLayout, R.id.post_container_scrollview);
        TextView price = findRequiredView(rootLayout, R.id.price);
        LinearLayout priceLayoutBackground = findRequiredView(rootLayout, R.id.price_layout_background);
        TextView priceOld = findRequiredView(rootLayout, R.id.price_old);
        TextView productId = findRequiredView(rootLayout, R.id.product_id);
        TextView productType = findRequiredView(rootLayout, R.id.product_type);
        IconicsImageView rateIcon = findRequiredView(rootLayout, R.id.rate_icon);
        TextView rateNumber = findRequiredView(rootLayout, R.id.rate_number);
        LinearLayout ratesAndCommentsRoot = findRequiredView(rootLayout, R.id.rates_and_comments_root);
        View reviewDivider = findRequiredView(rootLayout, R.id.review_divider);
        IconicsImageView reviewIc = findRequiredView(rootLayout, R.id.review_ic);
        LinearLayout reviewRoot = findRequiredView(rootLayout, R.id.review_root);
        TextView reviewText = findRequiredView(rootLayout, R.id.review_text);
        // The layout's root must itself be a CoordinatorLayout, or this cast throws.
        CoordinatorLayout root = (CoordinatorLayout) rootLayout;
        TextView specText = findRequiredView(rootLayout, R.id.spec_text);
        IconicsImageView specic = findRequiredView(rootLayout, R.id.specic);
        LinearLayout specsTableRoot = findRequiredView(rootLayout, R.id.specs_table_root);
        TextView title = findRequiredView(rootLayout, R.id.title);
        IconicsImageView underConstructBackIcon = findRequiredView(rootLayout, R.id.under_construct_back_icon);
        TextView underConstructDescription = findRequiredView(rootLayout, R.id.under_construct_description);
        IconicsImageView underConstructIcon = findRequiredView(rootLayout, R.id.under_construct_icon);
        TextView underConstructTitle = findRequiredView(rootLayout, R.id.under_construct_title);
        LinearLayout underConstructView = findRequiredView(rootLayout, R.id.under_construct_view);
        TextView variablesError = findRequiredView(rootLayout, R.id.variables_error);
        LinearLayout variablesRoot = findRequiredView(rootLayout, R.id.variables_root);
        CardView virtualIntentBtnCard = findRequiredView(rootLayout, R.id.virtual_intent_btn_card);
        IconicsImageView virtualIntentBtnIcon = findRequiredView(rootLayout, R.id.virtual_intent_btn_icon);
        TextView virtualIntentBtnText = findRequiredView(rootLayout, R.id.virtual_intent_btn_text);
        binding = new ActivityPhysicalProductBinding(root, actionbar, actionbarCart, actionbarCartBubble, actionbarLike,
                actionbarLikeLoading, alreadyBoughtHeader, alreadyBoughtRoot, amazingDiscountBox, amazingDiscountIcon,
                amazingDiscountText, amazingDiscountTime, backIcon, buyBtnCard, buyBtnIcon,
                buyBtnLoading, buyBtnText, cardInfoAppbar, cat2Box,
                cat2Data, cat2Title, cat3Box, cat3Data, cat3Title,
                catBox, catData, catTitle, categoriesFlexRoot,
                collapsingToolbar, commentsIc, commentsIcon, commentsLayout,
                commentsNumber, commentsTv, commentsTv2, currencySymbol, description,
                discount, divider2, divider3, freeShippingBox,
                freeShippingIcon, freeShippingText, freeShippingText2, guarantee2Icon, guarantee2Text,
                guarantee3Icon, guarantee3Text, guaranteeBox, guaranteeIcon,
                guaranteeText, indicator, loading, loadingView,
                mi1, mi1Ic, mi1Txt, mi2,
                mi2Ic, mi2Txt, mi3, mi3Ic,
                mi3Txt, mi4, mi4Ic, mi4Txt,
                mi5, mi5Ic, mi5Txt, mi6,
                mi6Ic, mi6Txt, miniNotifsFlexRoot, noImageIcon,
                noImageRoot, outOfStock, pager, postContainerScrollview, price,
                priceLayoutBackground, priceOld, productId, productType,
                rateIcon, rateNumber, ratesAndCommentsRoot, reviewDivider,
                reviewIc, reviewRoot, reviewText, root,
                specText, specic, specsTableRoot, title,
                underConstructBackIcon, underConstructDescription, underConstructIcon, underConstructTitle,
                underConstructView, variablesError, variablesRoot, virtualIntentBtnCard,
                virtualIntentBtnIcon, virtualIntentBtnText);
        // The bound root becomes the content view, so binding.root is a valid anchor for the
        // snackbars and dialogs created later.
        setContentView(root);

        Intent i = getIntent();
        // postId falls back to 0 unless the extra holds only digits. For example "123" gives 123,
        // while "12a" or a missing extra leaves 0, and post 0 is then requested.
        postId = DEFAULT_VALUE;
        if (i.hasExtra("post_id"))
        {
            String postIdExtra = i.getStringExtra("post_id");
            if (AppUtils.isDigits(postIdExtra))
            {
                postId = AppUtils.parseIntOrZero(postIdExtra);
            }
        }

        // Icons come from names in the settings, converted by AppUtils.iconFromName.
        binding.backIcon.setIcon(AppUtils.iconFromName(appSettings.getBackArrowIconCode()));
        binding.actionbarCart.setIcon(AppUtils.iconFromName(appSettings.getPpCartIconCode()));
        // The back, like and cart icons and the like loader all share one color, resolved from
        // "#202020" for the current theme.
        binding.backIcon.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        binding.actionbarLike.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        binding.actionbarCart.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        binding.actionbarLikeLoading.setIndicator(appSettings.getLoadingIndicator());
        binding.actionbarLikeLoading.setIndicatorColor(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5));

        // The back and cart taps are handled by listener classes that are given the activity. They
        // are attached before any product loads.
        binding.backIcon.setOnClickListener(new BackButtonListener(this));
        binding.actionbarCart.setOnClickListener(new PhysicalProductClickListener(this));
        // Loading the product waits for the OnlineDAO to report completion. On error only a
        // snackbar with the message appears, and loadProduct is never called, so no product is
        // shown.
        onlineDao = new OnlineDAO(strings, appSettings, appContext, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {

                // The parser is created with the ready dao just before the first fetch, and the
                // instance is not kept.
                new NativeStringParser(hostActivity, onlineDao);

                loadProduct();
            }
            @Override
            public void onError(String errorMessage) {

                AppUtils.showThemedSnackbar(0, appSettings, hostActivity, binding.root, StyleUtils.concat("Error: ", errorMessage));

            }

        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cache's underlying store. The null check covers an onCreate that threw before
        // cacheDao was assigned.
        if (cacheDao != null)
            cacheDao.cache.close();
    }
    /**
     * Shows the discount banner for any non-zero getIsAmazingDiscount. A value of 1 shows the
     * banner without a time, 2 adds a live countdown to the deadline, and other non-zero values
     * show the box but leave the time view as the layout has it. A value of 0 hides the whole box.
     */
    public final void bindAmazingDiscount()
    {
        if (product.getIsAmazingDiscount()!= 0)
        {
            binding.amazingDiscountBox.setVisibility(View.VISIBLE);
            GradientDrawable shape = new GradientDrawable();
            // The corner radius setting is a string, parsed as an int (0 when it does not parse)
            // and converted from dp to pixels. For example "8" gives a radius of 8 dp. The same
            // conversion is used for the other rounded shapes on this page.
            shape.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));

            binding.amazingDiscountText.setText(strings.getAmazingDiscount());
            binding.amazingDiscountText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));

            binding.amazingDiscountIcon.setIcon(AppUtils.iconFromName(appSettings.getAmazingDiscountIconCode()));

            binding.amazingDiscountTime.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
            // Dark and light themes read separate settings. The text, icon and time share one
            // color, and the box fill has its own.
            if (darkMode)
            {
                binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appSettings.getAmazingDiscountDarkColor()));

                binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appSettings.getAmazingDiscountDarkColor()), PorterDuff.Mode.SRC_IN);

                binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appSettings.getAmazingDiscountDarkColor()));

                shape.setColor(AppUtils.parseColor(appSettings.getAmazingDiscountBoxBackgroundColorDark()));
            }
            else
            {
                binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appSettings.getAmazingDiscountLightColor()));

                binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appSettings.getAmazingDiscountLightColor()), PorterDuff.Mode.SRC_IN);

                binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appSettings.getAmazingDiscountLightColor()));

                shape.setColor(AppUtils.parseColor(appSettings.getAmazingDiscountBoxBackgroundColor()));
            }
            binding.amazingDiscountBox.setBackground(shape);

            if (product.getIsAmazingDiscount()==1)
                binding.amazingDiscountTime.setVisibility(View.GONE);
            else if ((product.getIsAmazingDiscount()== 2))
            {
                binding.amazingDiscountTime.setVisibility(View.VISIBLE);

                // Milliseconds left until the deadline. They are shown once right away so the
                // label is filled before the first tick.
                long value = AppUtils.timeUntil(product.getAmazingDiscountDeadline());

                binding.amazingDiscountTime.setText(AppUtils.formatDuration(appSettings, value));


                // Ticks every 1000 ms for value milliseconds. Each callback checks isDestroyed
                // first, because the timer can outlive the activity, and cancels the timer instead
                // of touching views of a destroyed activity.
                countDownTimer = new CountDownTimer(value, 1000) {
                    public void onTick(long millisUntilFinished) {

                        if (!hostActivity.isDestroyed())
                            binding.amazingDiscountTime.setText(AppUtils.formatDuration(appSettings, millisUntilFinished));
                        else
                            countDownTimer.cancel();

                    }
                    public void onFinish() {

                        if (!hostActivity.isDestroyed())
                            binding.amazingDiscountTime.setText(AppUtils.localizeString(appSettings,"00 : 00 : 00"));
                        else
                            countDownTimer.cancel();

                    }
                }.start();
            }
        }
        else
        {
            binding.amazingDiscountBox.setVisibility(View.GONE);
        }
    }
    /**
     * Binds the comments entry rather than any virtual product action. It is shown only when
     * getComments is 1, and a tap routes action "119" with the post id through IntentRouter. The
     * two text lines depend on whether any comments exist.
     */
    public final void bindVirtualIntent()
    {
        if (product.getComments()==1)
        {
            binding.commentsLayout.setVisibility(View.VISIBLE);

            binding.commentsIc.setIcon(AppUtils.iconFromName(appSettings.getPpCommentsIcCode()));
            binding.commentsIc.setColorFilter(AppUtils.parseColor(appSettings.getPpCommentsIcColor()), PorterDuff.Mode.SRC_IN);

            binding.commentsTv.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.commentsTv2.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.commentsTv.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));
            binding.commentsTv2.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getAppEnvironmentTransparentTextColor(), 4));


            // With comments, the first line is the localised count plus the comments label, for
            // example "12 comments", and the second line links to all comments. With none, the two
            // lines invite the first comment.
            if (product.getCommentsCount() > 0)
            {
                binding.commentsTv.setText(AppUtils.localizeDigits(appSettings, product.getCommentsCount()) + " " + strings.getComments());
                binding.commentsTv2.setText(strings.getCommentsSeeAll());
            }
            else
            {
                binding.commentsTv.setText(strings.getNoCommentsSubmitted());
                binding.commentsTv2.setText(strings.getSendFirstComment());
            }

            binding.commentsLayout.setOnClickListener(new DebouncedClickListener()
            {
                @Override
                public void onDebouncedClick(View v)
                {
                    new IntentRouter(appBootstrap, cacheDao, hostActivity, binding.root).handleAction("119", String.valueOf(postId));

                }
            });
        }
        else
        {
            binding.commentsLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Turns the product's two JSON strings into the page's variable UI. The variables list holds
     * option values, each with an id, name, text and value. The map holds map items, each with
     * comma-separated option ids, its own product id, a stock status and prices. The method sets
     * up the already-bought box, the buy button handler and one row of option chips per variable
     * name, then applies a starting combination through applyStockState.
     */
    public final void bindVariables()
    {
        final String variables = product.getVariablesList();
        final String map = product.getVariablesMap();

        binding.variablesError.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.variablesError.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 3));

        // Checked before parsing: for blank input Gson returns null instead of a list, and the
        // size check below would then fail.
        if (map.trim().equals(""))
        {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Empty Json");
            binding.priceLayoutBackground.setVisibility(View.GONE);
            return;
        }

        final List<ProductItem> vMp = new Gson().fromJson(map, new ProductList().getType());

        final List<VariableItem> vlst = new Gson().fromJson(variables, new VariableItemList().getType());

        // An empty map array also stops here, so neither the buy listener nor the chips are set up
        // and the price area stays hidden.
        if (vMp.size() == 0)
        {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Map Array Size is Zero");
            binding.priceLayoutBackground.setVisibility(View.GONE);
            return;
        }

        // Already Bought Detection
        if (product.getUserCanBuyAgain()==0 && product.getUserHasBoughtVirtualProduct()==1)
        {
            binding.buyBtnCard.setAlpha(0.7f);
        }

        // The already-bought box appears after any past purchase, even when buying again is
        // allowed. Its button opens the product's own intent type and data through IntentRouter.
        if (product.getUserHasBoughtVirtualProduct()==1)
        {
            binding.alreadyBoughtRoot.setVisibility(View.VISIBLE);
            final GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
            shape.setColor(AppUtils.parseColor(appSettings.getAlreadyBoughtThisProductBackgroundColor()));
            binding.alreadyBoughtRoot.setBackground(shape);

            binding.alreadyBoughtHeader.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.alreadyBoughtHeader.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));
            binding.alreadyBoughtHeader.setText(strings.getYouAlreadyPurchasedThisProduct());
            binding.virtualIntentBtnCard.setCardBackgroundColor(AppUtils.parseColor(appSettings.getAlreadyBoughtThisProductButtonColor()));
            binding.virtualIntentBtnCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
            // An empty icon name hides the button icon. An empty button text is first set as it
            // is, then replaced by the generic opener label.
            if (product.getVirtualIntentBtnIcon().trim().equals(""))
            {
                binding.virtualIntentBtnIcon.setVisibility(View.GONE);
            }
            else
            {
                binding.virtualIntentBtnIcon.setIcon(AppUtils.iconFromName(product.getVirtualIntentBtnIcon()));
                binding.virtualIntentBtnIcon.setColorFilter(AppUtils.parseColor(appSettings.getBuyButtonTextColor()), PorterDuff.Mode.SRC_IN);
            }
            binding.virtualIntentBtnText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
            binding.virtualIntentBtnText.setText(product.getVirtualIntentBtnText());
            if (product.getVirtualIntentBtnText().trim().equals(""))
                binding.virtualIntentBtnText.setText(strings.getLabelIntentOpener());
            binding.virtualIntentBtnText.setTextColor(AppUtils.parseColor(appSettings.getBuyButtonTextColor()));
            binding.virtualIntentBtnCard.setOnClickListener(new DebouncedClickListener()
            {
                @Override
                public void onDebouncedClick(View v)
                {
                    new IntentRouter(appBootstrap, cacheDao, hostActivity, binding.root).handleAction(product.getVirtualIntentType(), product.getVirtualIntentData());
                }
            });
        }
        else
        {
            binding.alreadyBoughtRoot.setVisibility(View.GONE);
        }
        // Buy flow. A logged-out user gets a login dialog whose OK routes action "105". A
        // logged-in user sees the loader in place of the text and icon, followed by either the
        // already-bought refusal or an add_item_to_cart request.
        binding.buyBtnCard.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                if (cacheDao.hasLoginData())
                {
                    binding.buyBtnLoading.setVisibility(View.VISIBLE);
                    binding.buyBtnText.setVisibility(View.GONE);
                    binding.buyBtnIcon.setVisibility(View.GONE);
                    // Already Bought Detection
                    if (product.getUserCanBuyAgain()==0 && product.getUserHasBoughtVirtualProduct()==1)
                    {
                        AppUtils.showSnackbar(appSettings,
                                hostActivity,
                                binding.root,
                                strings.getYouAlreadyPurchasedThisItemAndYouCantBuyAgain());
                    }
                    else
                    {
                        // These values are read when the button is tapped, not when the listener
                        // is created. variable_id is therefore whichever map item was selected
                        // last.
                        OnlineDAO dao = onlineDao;
                        String userId = cacheDao.getLoginData();
                        int productId = product.getId();
                        int variableId = selectedProductId;
                        // The listener is stored on the dao's shared resultListener field rather
                        // than passed to the call. Any later request that sets the field replaces
                        // this listener.
                        dao.resultListener = new OnlineDAO.ResultListener()
                        {
                            @Override
                            public void onError2(ErrorResponse error)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity).showCustomDialog(true, strings.getOrder2(), error.getErrorMessage(), strings.getOk(), "", "", null);
                                }
                            }
                            @Override
                            public void onSuccess(LocalizedResponse response)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    binding.buyBtnLoading.setVisibility(View.GONE);
                                    binding.buyBtnText.setVisibility(View.VISIBLE);
                                    binding.buyBtnIcon.setVisibility(View.VISIBLE);
                                    // Response code 26202 only shows the server message. Any other
                                    // success raises the local cart count by one, for example 2
                                    // becomes 3, and shows the bubble with the localised number.
                                    if (response.getCode() == 26202)
                                    {
                                        AppUtils.showSnackbar(appSettings,
                                                hostActivity,
                                                binding.root,
                                                response.getFa());
                                    }
                                    else
                                    {
                                        cartItemsCount++;
                                        binding.actionbarCartBubble.setText(AppUtils.localizeDigits(appSettings, cartItemsCount));
                                        binding.actionbarCartBubble.setVisibility(View.VISIBLE);
                                        AppUtils.showThemedSnackbar(1, appSettings, hostActivity, binding.root, response.getFa());
                                    }
                                }
                            }
                        };
                        // The request is a generic FunctionCall to the Order function
                        // add_item_to_cart, carrying the dao's app key, a fixed package name and
                        // the user id. Product and variable ids are sent as decimal strings.
                        HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.example.storefront", "user_id", userId);
                        params.put("product_id", String.valueOf(productId));
                        params.put("variable_id", String.valueOf(variableId));
                        FunctionCall functionCall = new FunctionCall(dao.appKey, "Order", "add_item_to_cart", params);
                        dao.apiService.getAppInfo(functionCall).enqueue(new RawDetailResponseCallback(dao));
                    }
                }
                else
                {
                    DialogBuilder dialogBuilder = new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity);
                    dialogBuilder.showCustomDialog(true, strings.getLoginOrSignup(), strings.getNeedToLoginToBuyProduct(), strings.getLogin(), strings.getCancel(), "", new DialogBuilder.DialogCallback()
                    {
                        @Override
                        public void onOk()
                        {
                            new IntentRouter(appBootstrap, cacheDao, hostActivity, binding.root).handleAction("105", "");
                        }
                        @Override
                        public void onCancel() {

                        }
                        @Override
                        public void onNeutral() {

                        }
                    });
                }
            }
        });
        // A map with exactly one item and no variable ids is a plain product. No chips are built,
        // and the item itself drives price and stock. selectedIds ends up holding one empty
        // string, because "".split(",") yields [""].
        if (vMp.size()==1 && vMp.get(0).getVariables().equals(""))
        {
            ProductItem item = vMp.get(0);
            selectedIds = new LinkedList<>(Arrays.asList(item.getVariables().split(",")));
            applyStockState(item, false);
            // Set after applyStockState because that method sets selectedProductId only for
            // in-stock items. Here the single item's id is used whatever its status.
            selectedProductId = vMp.get(0).getProductId();
        }
        else
        {
            // Varible Not Defined
            if (vlst.size() <= 0)
            {
                binding.variablesError.setVisibility(View.VISIBLE);
                binding.variablesError.setText("VariablesError: Empty Variable List!");
            }
            else
            {
                // Variable Map Not Defined
                if (vMp.size() <= 0)
                {
                    binding.variablesError.setVisibility(View.VISIBLE);
                    binding.variablesError.setText("VariablesError: Empty Variable Map!");
                }
                else
                {
                    // Collects every option id that any map item references. For example items
                    // "3,7" and "4,7" give [3, 7, 4, 7]. Duplicates are kept, since the list is
                    // used only for contains.
                    final List<String> variablesId = new ArrayList<>();

                    for (int i = 0; i < vMp.size(); i++)
                    {
                        String vItemsId = vMp.get(i).getVariables();
                        if (!vItemsId.equals(""))
                            variablesId.addAll(new LinkedList<>(Arrays.asList(vItemsId.split(","))));
                    }

                    // Keeps only options that some map item uses; with the ids above and options
                    // 3, 4, 7 and 9, option 9 is dropped. Ids are compared as strings, so a map
                    // written "3, 7" produces " 7", which does not match option 7.
                    List<VariableItem> filteredVariables = new ArrayList<>();

                    for (int i = 0; i < vlst.size(); i++)
                    {
                        String vid = String.valueOf(vlst.get(i).getVariableId());
                        if (variablesId.contains(vid))
                            filteredVariables.add(vlst.get(i));
                    }

                    // variables grouping by name
                    HashMap<String, List<VariableItem>> vHashmap = new HashMap<>();

                    for (int i = 0; i < filteredVariables.size(); i++)
                    {
                        final VariableItem variableItem = filteredVariables.get(i);
                        String variableName = variableItem.getVariableName();
                        if (variableName == null)
                            AppUtils.showToast(appContext, "found");

                        if (vHashmap.containsKey(variableName))
                        {
                            List<VariableItem> tList = vHashmap.get(variableName);
                            tList.add(variableItem);
                            vHashmap.put(variableName, tList);
                        }
                        else
                        {
                            List<VariableItem> temp = new ArrayList<>();
                            temp.add(variableItem);
                            vHashmap.put(variableName, temp);
                        }
                    }

                    // Empty only when no option id matched a map id, and then the price area is
                    // hidden as well.
                    if (vHashmap.size()<= 0)
                    {
                        binding.variablesError.setVisibility(View.VISIBLE);
                        binding.variablesError.setText("VariablesError: Empty Variable List HashMap!");
                        binding.priceLayoutBackground.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The starting combination comes from pickInStockItem. A null result shows
                        // a toast and leaves the page without chips.
                        ProductItem item = AppUtils.pickInStockItem(vMp);

                        if (item == null)
                        {
                            AppUtils.showToast(appContext, "no Variable has defined on This Product");
                        }
                        else
                        {
                            // selectedIds is set before the rows are built, because each chip
                            // compares its own id against this list to decide whether it starts
                            // selected.
                            selectedIds = new LinkedList<>(Arrays.asList(item.getVariables().split(",")));
                            applyStockState(item, false);
                            for (Map.Entry<String, List<VariableItem>> entry : vHashmap.entrySet())
                            {
                                // Each group's key must match an entry in the root config's
                                // variable map. That entry supplies the row header text and
                                // optional icon.
                                final String variableCode = entry.getKey();
                                final List<VariableItem> sameVarableItems = entry.getValue();

                                View v = inflater.inflate(R.layout.pp_variable_row, null, false);

                                TextView currentSelectedId = findRequiredView(v, R.id.row_current_selected_var_id);
                                TextView variableCodeView = findRequiredView(v, R.id.variable_code);
                                TextView headerData = findRequiredView(v, R.id.variable_header_data);
                                IconicsImageView headerIcon = findRequiredView(v, R.id.variable_header_icon);
                                TextView headerName = findRequiredView(v, R.id.variable_header_name);
                                LinearLayout itemsBox = findRequiredView(v, R.id.variable_items_box);
                                LinearLayout rowRoot = (LinearLayout) v;
                                // The row binding holds references to the views just looked up, so
                                // the chip listeners can update this row's header later.
                                PpVariableRowBinding listBinding = new PpVariableRowBinding(rowRoot, currentSelectedId, variableCodeView,
                                        headerData, headerIcon, headerName, itemsBox, rowRoot);

                                final String vcode = variableCode;

                                final VariableOption variableCard = AppUtils.findByVariable(vcode, appBootstrap.getVariableMap());

                                if (variableCard == null)
                                {
                                    AppUtils.showToast(appContext, "RootConfig Variable Map is Empty!");
                                    return;
                                }

                                // The hidden code view and rowCurrentSelectedVarId keep the row's
                                // variable code and its selected option id inside the views. These
                                // views reach each chip listener through listBinding.
                                variableCodeView.setText(vcode);
                                headerName.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
                                headerName.setText(variableCard.getVariableText());
                                headerName.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));

                                headerData.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
                                headerData.setText("");
                                headerData.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));

                                // The header icon starts hidden and is shown only when the
                                // variable map entry names an icon.
                                headerIcon.setVisibility(View.GONE);
                                if (!variableCard.getIcon().equals(""))
                                {
                                    headerIcon.setVisibility(View.VISIBLE);
                                    headerIcon.setIcon(AppUtils.iconFromName(variableCard.getIcon()));
                                    headerIcon.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 2), PorterDuff.Mode.SRC_IN);
                                }
                                // The header data and selected id start empty. Only the chip whose
                                // id is in selectedIds fills them.
                                headerData.setText("");
                                currentSelectedId.setText("");

                                for (int index = 0; index < sameVarableItems.size(); index++)
                                {

                                    final VariableItem variableItem = sameVarableItems.get(index);
                                    View vItem = inflater.inflate(R.layout.pp_variable_item, null, false);
                                    View colorIc = findRequiredView(vItem, R.id.color_ic);
                                    TextView itemId = findRequiredView(vItem, R.id.variable_item_id);
                                    LinearLayout itemRoot = findRequiredView(vItem, R.id.variable_item_root);
                                    TextView itemText = findRequiredView(vItem, R.id.variable_item_text);
                                    PpVariableItemBinding itemBinding = new PpVariableItemBinding((LinearLayout) vItem, colorIc, itemId,
                                            itemRoot, itemText);

                                    itemId.setText(String.valueOf(variableItem.getVariableId()));
                                    itemText.setText(variableItem.getText());
                                    itemText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
                                    itemText.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));

                                    // Only rows with code "color" get a swatch. The option's value
                                    // is looked up in the root config's color map, and the data of
                                    // the first matching entry is the fill color. No match leaves
                                    // the swatch hidden.
                                    if (vcode.equals("color"))
                                    {
                                        final String value = variableItem.getValue();
                                        final List<ColorEntry> colorMap = appBootstrap.getColorMap();
                                        String colorCode = "";
                                        if (colorMap.size() != 0)
                                        {
                                            for (int i = 0; i < colorMap.size(); i++)
                                            {
                                                if (value.equals(colorMap.get(i).getColorCode()))
                                                {
                                                    colorCode = colorMap.get(i).getData();
                                                    break;
                                                }
                                            }
                                        }
                                        if (!colorCode.equals(""))
                                        {
                                            itemBinding.colorIc.setVisibility(View.VISIBLE);
                                            final GradientDrawable shape = new GradientDrawable();
                                            // The swatch uses a fixed 20 dp radius and a 1 dp
                                            // outline, independent of the app's corner setting.
                                            shape.setCornerRadius(AppUtils.dpToPx(20));
                                            shape.setColor(AppUtils.parseColor(colorCode));
                                            shape.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#8181814A"));
                                            itemBinding.colorIc.setBackground(shape);
                                        }
                                    }
                                    // A chip whose id is in selectedIds gets the selected outline
                                    // color and writes its id and text into the row header. Every
                                    // other chip gets the not-selected color.
                                    final GradientDrawable shape2 = new GradientDrawable();
                                    shape2.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
                                    String color = appSettings.getPpVariableItemNotSelectedColor();
                                    if (selectedIds.contains(String.valueOf(variableItem.getVariableId())))
                                    {
                                        color = appSettings.getPpVariableItemSelectedColor();
                                        listBinding.rowCurrentSelectedVarId.setText(String.valueOf(variableItem.getVariableId()));
                                        listBinding.variableHeaderData.setText(variableItem.getText());
                                    }
                                    shape2.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor(color));
                                    itemBinding.variableItemRoot.setBackground(shape2);
                                    // Each chip's click listener receives the activity, the chip's
                                    // binding, its row's binding and the whole parsed map.
                                    itemBinding.variableItemRoot.setOnClickListener(new PhysicalProductSaveListener(this, itemBinding, listBinding, vMp));
                                    listBinding.variableItemsBox.addView(itemBinding.rootView);
                                }
                                binding.variablesRoot.addView(listBinding.rootView);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Shows a map item's stock state on the buy card, stock label, price views and free-shipping
     * box. With isVariableAdding true it switches straight to the disabled out-of-stock look
     * without reading selectedItem, and leaves selectedProductId and the free-shipping box
     * unchanged. Otherwise "out_of_stock" and any status other than "in_stock" both disable buying
     * but show different messages. Only "in_stock" updates selectedProductId and shows prices.
     */
    public final void applyStockState(ProductItem selectedItem, boolean isVariableAdding)
    {
        if (isVariableAdding)
        {
            binding.buyBtnCard.setEnabled(false);
            binding.buyBtnCard.setAlpha(0.5f);
            binding.outOfStock.setText(strings.getOutOfStock());
            binding.outOfStock.setVisibility(View.VISIBLE);


            binding.price.setVisibility(View.GONE);
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
            binding.currencySymbol.setVisibility(View.GONE);
            return;
        }
        // Statuses are compared exactly, so a differently cased value falls through to the final
        // branch and its no-more-stock message.
        if (selectedItem.getStatus().equals("out_of_stock"))
        {
            binding.buyBtnCard.setEnabled(false);
            binding.buyBtnCard.setAlpha(0.5f);
            binding.outOfStock.setText(strings.getOutOfStock());
            binding.outOfStock.setVisibility(View.VISIBLE);


            binding.price.setVisibility(View.GONE);
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
            binding.currencySymbol.setVisibility(View.GONE);
            binding.freeShippingBox.setVisibility(View.GONE);
        }
        else if (selectedItem.getStatus().equals("in_stock"))
        {
            selectedProductId = selectedItem.getProductId();
            binding.buyBtnCard.setEnabled(true);
            binding.buyBtnCard.setAlpha(1f);
            binding.outOfStock.setVisibility(View.GONE);
            binding.price.setVisibility(View.VISIBLE);
            binding.priceOld.setVisibility(View.VISIBLE);
            binding.discount.setVisibility(View.VISIBLE);
            binding.currencySymbol.setVisibility(View.VISIBLE);

            String price;
            // A sale price counts only when it is neither "0" nor empty. The old price is then
            // shown struck through, and the sale price becomes the price used for the
            // free-shipping test below.
            if (!selectedItem.getPriceOff().equals("0") && !selectedItem.getPriceOff().equals(""))
            {
                price = selectedItem.getPriceOff();

                binding.priceOld.setText(AppUtils.formatNumberString(appSettings, selectedItem.getPrice()));
                binding.price.setText(AppUtils.formatNumberString(appSettings, selectedItem.getPriceOff()));
                binding.priceOld.setVisibility(View.VISIBLE);

                String oldPrice = selectedItem.getPrice();
                String discountPrice = selectedItem.getPriceOff();

                int oldNumeric = AppUtils.parseIntOrZero(oldPrice);
                int discountNumeric = AppUtils.parseIntOrZero(discountPrice);

                // Percent off is computed from the two prices. For example a price of 300000 with
                // a sale price of 200000 gives a factor of 66.67, which rounds to 67, so the badge
                // shows 33%.
                float discountFactor = (discountNumeric * 100f / oldNumeric);

                int discount = 100 - Math.round(discountFactor);
                binding.discount.setText(AppUtils.localizeString(appSettings, String.valueOf(discount)) + "%");
                binding.discount.setVisibility(View.VISIBLE);
            }
            else
            {
                price = selectedItem.getPrice();

                binding.price.setText(AppUtils.formatNumberString(appSettings, selectedItem.getPrice()));
                binding.priceOld.setVisibility(View.GONE);
                binding.discount.setVisibility(View.GONE);
            }
            // Free shipping is judged only for "object" products. The threshold starts at 10000000
            // and is replaced by the minimum of the first shipping method whose type is not "none"
            // and whose minimum is neither "0" nor empty. The box shows when the effective price
            // reaches it, for example a minimum of "500000" with a price of 600000.
            if (product.getPpType().equals("object"))
            {
                int priceNumeric = AppUtils.parseIntOrZero(price);
                int freeShippingOver = 10000000;
                List<ShippingMethod> shippingMethods = appBootstrap.getShippingMethods();
                if (shippingMethods!=null)
                {
                    for (int i = 0; i < shippingMethods.size(); i++)
                    {
                        ShippingMethod shippingMethod = shippingMethods.get(i);
                        if ((!shippingMethod.getFreeShippingType().equals("none") && !shippingMethod.getFreeShippingMinimum().equals("0") && !shippingMethod.getFreeShippingMinimum().equals("")))
                        {
                            // A minimum that does not parse falls back to the same 10000000
                            // default. The loop stops at the first qualifying method, so later
                            // methods are never checked.
                            freeShippingOver = AppUtils.parseIntOr(shippingMethod.getFreeShippingMinimum(), 10000000);
                            break;
                        }
                    }
                }
                if (priceNumeric >= freeShippingOver)
                    binding.freeShippingBox.setVisibility(View.VISIBLE);
                else
                    binding.freeShippingBox.setVisibility(View.GONE);
            }
            else
            {
                binding.freeShippingBox.setVisibility(View.GONE);
            }
        }
        else
        {
            binding.buyBtnCard.setEnabled(false);
            binding.buyBtnCard.setAlpha(0.5f);
            binding.outOfStock.setVisibility(View.VISIBLE);
            binding.outOfStock.setText(strings.getThereIsNoMoreItemsInStock());

            binding.price.setVisibility(View.GONE);
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
            binding.currencySymbol.setVisibility(View.GONE);

            binding.freeShippingBox.setVisibility(View.GONE);
        }
    }
    /**
     * Uses the product's own background color, or the page default when the product leaves it
     * empty.
     */
    public final String productBackgroundColor()
    {
        if (product.getBackgroundColor().equals(""))
            return appSettings.getPpPageBackgroundColor();
        else
            return product.getBackgroundColor();
    }
    /**
     * Fills the page once product is set, then hands off to bindPrice, bindVariables and
     * bindVirtualIntent in that order. bindPrice resets the stock label text, so it must run
     * before bindVariables calls applyStockState, or the no-more-stock message would be
     * overwritten.
     */
    public final void bindProduct()
    {
        // Swaps the loader for the content that loadProduct hid.
        binding.loadingView.setVisibility(View.GONE);
        binding.collapsingToolbar.setVisibility(View.VISIBLE);

        if (darkMode)
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getDarkThemeMainActionbarBackgroundColor()));
        else
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getPpPageBackgroundColor()));

        binding.actionbarCartBubble.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtils.dpToPx(20));
        shape.setColor(AppUtils.parseColor(appSettings.getPpCartBubbleColor()));
        binding.actionbarCartBubble.setBackground(shape);
        binding.actionbarCartBubble.setTextColor(AppUtils.parseColor(appSettings.getPpCartBubbleTxtColor()));

        // Seeds the local cart count from the product. The buy handler increments this field after
        // each add, and a count of zero hides the bubble.
        cartItemsCount = product.getCartItemsCount();
        if (cartItemsCount > 0)
        {
            binding.actionbarCartBubble.setText(AppUtils.localizeDigits(appSettings, cartItemsCount));
            binding.actionbarCartBubble.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.actionbarCartBubble.setVisibility(View.GONE);
        }
        // The icon reflects the favourite flag at load time. The like handler changes product's
        // flag only after the server confirms, so the next tap makes the opposite call.
        if (product.getIsUserFav() == 1)
        {
            binding.actionbarLike.setIcon(AppUtils.iconFromName(appSettings.getPpLikeFillIconCode()));
            binding.actionbarLike.setColorFilter(AppUtils.parseColor(appSettings.getPpLikeFillColor()));
        }
        else
        {
            binding.actionbarLike.setIcon(AppUtils.iconFromName(appSettings.getPpLikeIconCode()));
            binding.actionbarLike.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        }
        binding.actionbarLike.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v) {
                boolean isLoggedIn = cacheDao.hasLoginData();
                if (isLoggedIn)
                {
                    // The icon is swapped for the loader during the request and restored in both
                    // callbacks. Each callback checks isDestroyed, because the reply may arrive
                    // after the activity is gone.
                    binding.actionbarLike.setVisibility(View.GONE);
                    binding.actionbarLikeLoading.setVisibility(View.VISIBLE);
                    if (product.getIsUserFav()==1)
                    {
                        onlineDao.removeFromFav(cacheDao.getLoginData(),  "product", String.valueOf(postId), new OnlineDAO.ResultListener()
                        {
                            @Override
                            public void onError2(ErrorResponse error)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    binding.actionbarLike.setVisibility(View.VISIBLE);
                                    binding.actionbarLikeLoading.setVisibility(View.GONE);
                                    AppUtils.showThemedSnackbar(0, appSettings, hostActivity, binding.root, error.getErrorMessage());
                                }
                            }
                            @Override
                            public void onSuccess(LocalizedResponse response)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    binding.actionbarLike.setVisibility(View.VISIBLE);
                                    binding.actionbarLikeLoading.setVisibility(View.GONE);
                                    binding.actionbarLike.setIcon(AppUtils.iconFromName(appSettings.getPpLikeIconCode()));
                                    binding.actionbarLike.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                                    product.setIsUserFav(0);
                                    AppUtils.showSnackbar(appSettings, hostActivity, binding.root,strings.getRemoveFromFavoritesDone());
                                }
                            }
                        });
                    }
                    else
                    {
                        onlineDao.addPostToFav(cacheDao.getLoginData(), "product", String.valueOf(postId), new OnlineDAO.ResultListener()
                        {
                            @Override
                            public void onError2(ErrorResponse error)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    binding.actionbarLike.setVisibility(View.VISIBLE);
                                    binding.actionbarLikeLoading.setVisibility(View.GONE);
                                    AppUtils.showThemedSnackbar(0, appSettings, hostActivity, binding.root, error.getErrorMessage());
                                }
                            }
                            @Override
                            public void onSuccess(LocalizedResponse response)
                            {
                                if (!hostActivity.isDestroyed())
                                {
                                    binding.actionbarLike.setVisibility(View.VISIBLE);
                                    binding.actionbarLikeLoading.setVisibility(View.GONE);
                                    binding.actionbarLike.setIcon(AppUtils.iconFromName(appSettings.getPpLikeFillIconCode()));
                                    binding.actionbarLike.setColorFilter(AppUtils.parseColor(appSettings.getPpLikeFillColor()));
                                    product.setIsUserFav(1);
                                    AppUtils.showSnackbar(appSettings, hostActivity, binding.root, strings.getAddToFavoritesDone());
                                }

                            }
                        });
                    }
                }
                else
                {
                    DialogBuilder dialogBuilder = new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity);
                    // Logged-out users get a dialog whose OK routes action "105". Cancel and
                    // neutral do nothing.
                    dialogBuilder.showCustomDialog(true, strings.getWarning(), strings.getPaymentMethod2(), strings.getLogin(), strings.getCancel(), "", new DialogBuilder.DialogCallback()
                    {
                        @Override
                        public void onOk()
                        {
                            new IntentRouter(appBootstrap, cacheDao, hostActivity, binding.root).handleAction("105", "");
                        }
                        @Override
                        public void onCancel() {

                        }
                        @Override
                        public void onNeutral() {

                        }
                    });
                }
            }
        });

        binding.title.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));

        binding.description.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.catTitle.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.catData.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.cat2Title.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.cat2Data.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.cat3Title.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.cat3Data.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));

        binding.guaranteeText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));

        binding.title.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));

        binding.description.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 2));

        binding.catTitle.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 4));
        binding.cat2Title.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 4));
        binding.cat3Title.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 4));


        // Three separate shapes are built, because one drawable set as the background of several
        // views would be shared among them.
        GradientDrawable shape_cat1 = new GradientDrawable();
        GradientDrawable shape_cat2 = new GradientDrawable();
        GradientDrawable shape_cat3 = new GradientDrawable();
        shape_cat1.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_cat1.setColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, appSettings.getCategoryBackgroundColor(), 2));
        shape_cat2.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_cat2.setColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, appSettings.getCategoryBackgroundColor(), 2));
        shape_cat3.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_cat3.setColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, appSettings.getCategoryBackgroundColor(), 2));
        binding.catData.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getCategoryTextColor(), 4));
        binding.cat2Data.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getCategoryTextColor(), 4));
        binding.cat3Data.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getCategoryTextColor(), 4));
        binding.catData.setBackground(shape_cat1);
        binding.cat2Data.setBackground(shape_cat2);
        binding.cat3Data.setBackground(shape_cat3);

        binding.title.setText(product.getTitle());
        binding.description.setText(product.getSummary());


        // The gallery string is parsed into images, and any parse failure is ignored, which leaves
        // only the main image. The main image, when set, is inserted first. For example a main
        // image plus two gallery images give three pages, with the main one at position 0.
        ArrayList<SlideImage> data = new ArrayList<>();
        // add gallery images
        if (!product.getGallery().equals(""))
        {
            try
            {
                data.addAll(SlideImage.parseList(product.getGallery()));
            }
            catch (Exception ignored) {}
        }

        if (!product.getImage().equals(""))
        {
            data.add(0, new SlideImage(product.getImage()));
        }
        // images url
        ArrayList<String> ImagesUrls = new ArrayList<>();
        for (int i=0; i < data.size(); i++)
        {
            ImagesUrls.add(data.get(i).getImageUrl());
        }
        // Without any URL, the pager and dots are hidden and the placeholder is shown. Otherwise
        // the adapter gets the same list whose URLs go to the full-screen viewer, so page
        // positions and URL indexes match.
        if (ImagesUrls.size() == 0)
        {
            binding.noImageRoot.setVisibility(View.VISIBLE);
            binding.noImageIcon.setVisibility(View.VISIBLE);
            binding.pager.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
        }
        else
        {
            binding.noImageRoot.setVisibility(View.GONE);
            binding.noImageIcon.setVisibility(View.GONE);
            binding.pager.setVisibility(View.VISIBLE);
            binding.indicator.setVisibility(View.VISIBLE);
            GalleryAdapter galleryAdapter = new GalleryAdapter(cacheDao,binding.root, data, fontManager, hostActivity,darkMode);
            galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnGalleryItemClickListener()
            {
                @Override
                public void onItemClick(int position)
                {
                    // A tapped page opens the full-screen gallery at that image.
                    Intent intent = new Intent(hostActivity, GalleryShowActivity.class);
                    // pos is the tapped index into the URL list sent as data, and save_option 1 is
                    // passed unchanged to the viewer.
                    intent.putExtra("pos", position);
                    intent.putExtra("save_option", 1);
                    intent.putExtra("data", ImagesUrls);
                    startActivity(intent);
                }
            });
            binding.pager.setAdapter(galleryAdapter);
            binding.indicator.setDotIndicatorColor(AppUtils.parseColor(appSettings.getAppIndicatorSelectedColor()));
            binding.indicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(appSettings.getAppIndicatorColor()));
            binding.indicator.setViewPager2(binding.pager);
            // ViewPager2 keeps up to three pages on each side of the current one created
            // offscreen.
            binding.pager.setOffscreenPageLimit(3);
        }
        // When all three category ids are zero, the first label reads "Uncategorized" and the
        // second and third title/data pairs are hidden. Otherwise each extra pair is hidden only
        // when its own id is zero.
        if (product.getCatId() == 0 && product.getCatId2() == 0 && product.getCatId3() == 0)
        {
            binding.catData.setText("Uncategorized");
            binding.cat2Title.setVisibility(View.GONE);
            binding.cat3Title.setVisibility(View.GONE);
            binding.cat2Data.setVisibility(View.GONE);
            binding.cat3Data.setVisibility(View.GONE);
        }
        else
        {
            if (product.getCatId2() == 0)
            {
                binding.cat2Title.setVisibility(View.GONE);
                binding.cat2Data.setVisibility(View.GONE);
            }
            if (product.getCatId3() == 0)
            {
                binding.cat3Title.setVisibility(View.GONE);
                binding.cat3Data.setVisibility(View.GONE);
            }
        }


        // The rating views start hidden and are shown only after a non-empty average parses.
        binding.rateNumber.setVisibility(View.GONE);
        binding.rateIcon.setVisibility(View.GONE);
        if (!product.getRateAverage().equals(""))
        {
            binding.rateNumber.setVisibility(View.VISIBLE);
            binding.rateIcon.setVisibility(View.VISIBLE);
            try
            {
                // The average is formatted with one decimal in the US locale, so the decimal point
                // does not depend on the device, and is then digit-localised. For example "4.26"
                // with 12 raters gives "4.3 (12)". A parse failure hides both views again.
                final float avgRate = Float.parseFloat(product.getRateAverage());
                final String ratersCount = String.format(Locale.US,"%.1f", avgRate);
                final String main = ratersCount +" (" + product.getRatersCount() + ")";
                binding.rateNumber.setText(AppUtils.localizeString(appSettings, main));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                binding.rateNumber.setVisibility(View.GONE);
                binding.rateIcon.setVisibility(View.GONE);
            }
        }
        binding.commentsNumber.setText(AppUtils.localizeDigits(appSettings,  product.getCommentsCount()));


        binding.catTitle.setText(strings.getCategory());
        // Each extra category title falls back to the generic category label when the product has
        // none. The title is hidden only when both are empty.
        if (product.getCat2Title().equals("") && strings.getCategory().equals(""))
        {
            binding.cat2Title.setVisibility(View.GONE);
        }
        else
        {
            binding.cat2Title.setText(product.getCat2Title());
            if (product.getCat2Title().equals(""))
                binding.cat2Title.setText(strings.getCategory());
        }

        if (product.getCat3Title().equals("") && strings.getCategory().equals(""))
        {
            binding.cat3Title.setVisibility(View.GONE);
        }
        else
        {
            binding.cat3Title.setText(product.getCat3Title());
            if (product.getCat3Title().equals(""))
                binding.cat3Title.setText(strings.getCategory());
        }

        // Category names are found by id in the root config's category list, for all three ids.
        binding.catData.setText(AppUtils.findTitleById(appBootstrap.getCategories(), product.getCatId()));
        binding.cat2Data.setText(AppUtils.findTitleById(appBootstrap.getCategories(), product.getCatId2()));
        binding.cat3Data.setText(AppUtils.findTitleById(appBootstrap.getCategories(), product.getCatId3()));


        // The first guarantee line always shows the product's guarantee text, with colors and icon
        // from the settings.
        binding.guaranteeText.setText(product.getGuarantee());
        binding.guaranteeText.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPpGuaranteeTxtColor(), 3));
        binding.guaranteeIcon.setIcon(AppUtils.iconFromName(appSettings.getPpGuaranteeIconCode()));
        binding.guaranteeIcon.setColorFilter(AppUtils.parseColor(appSettings.getPpGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);


        // The second and third guarantee lines and their dividers start hidden. Each appears only
        // when its text string is non-empty, with its own text color, icon and icon color
        // settings.
        binding.guarantee2Text.setVisibility(View.GONE);
        binding.guarantee2Icon.setVisibility(View.GONE);
        binding.divider2.setVisibility(View.GONE);

        binding.guarantee3Icon.setVisibility(View.GONE);
        binding.guarantee3Text.setVisibility(View.GONE);
        binding.divider3.setVisibility(View.GONE);

        if (!strings.getPpSecondGuaranteeTxt().equals(""))
        {
            binding.guarantee2Text.setVisibility(View.VISIBLE);
            binding.guarantee2Icon.setVisibility(View.VISIBLE);
            binding.divider2.setVisibility(View.VISIBLE);

            binding.guarantee2Text.setText(strings.getPpSecondGuaranteeTxt());
            binding.guarantee2Text.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
            binding.guarantee2Text.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPpSecondGuaranteeTxtColor(), 3));
            binding.guarantee2Icon.setIcon(AppUtils.iconFromName(appSettings.getPpSecondGuaranteeIconCode()));
            binding.guarantee2Icon.setColorFilter(AppUtils.parseColor(appSettings.getPpSecondGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);

        }
        if (!strings.getPpThirdGuaranteeTxt().equals(""))
        {
            binding.guarantee3Icon.setVisibility(View.VISIBLE);
            binding.guarantee3Text.setVisibility(View.VISIBLE);
            binding.divider3.setVisibility(View.VISIBLE);

            binding.guarantee3Text.setText(strings.getPpThirdGuaranteeTxt());
            binding.guarantee3Text.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
            binding.guarantee3Text.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPpThirdGuaranteeTxtColor(), 3));
            binding.guarantee3Icon.setIcon(AppUtils.iconFromName(appSettings.getPpThirdGuaranteeIconCode()));
            binding.guarantee3Icon.setColorFilter(AppUtils.parseColor(appSettings.getPpThirdGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }


        GradientDrawable shape_slogan = new GradientDrawable();
        shape_slogan.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_slogan.setColor(AppUtils.resolveBackgroundColor(appSettings, appContext, darkMode, appSettings.getPpGuaranteeBgColor(), 3));
        binding.guaranteeBox.setBackground(shape_slogan);

        // The discount banner is bound after the header and guarantee sections.
        bindAmazingDiscount();

        binding.rateIcon.setIcon(AppUtils.iconFromName(appSettings.getPpRatesIcCode()));
        binding.commentsIcon.setIcon(AppUtils.iconFromName(appSettings.getPpCommentsIcCode()));
        binding.rateIcon.setColorFilter(AppUtils.parseColor(appSettings.getPpRatesIcColor()), PorterDuff.Mode.SRC_IN);
        binding.commentsIcon.setColorFilter(AppUtils.parseColor(appSettings.getPpCommentsIcColor()), PorterDuff.Mode.SRC_IN);

        binding.rateNumber.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.commentsNumber.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));

        binding.rateNumber.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 4));
        binding.commentsNumber.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 4));

        // The spec table is parsed from the product's JSON on each tap, and a new dialog is built
        // every time. Its styling comes from that DialogBuilder's own settings and texts.
        binding.specsTableRoot.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                /* ------------ Specification Table Dialog -------------*/
                final String json = product.getSpecTable();
                List<TitleValue> lst = new Gson().fromJson(json, new TitleValueList().getType());

                DialogBuilder dialogBuilder = new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity);
                AppSettings dialogSettings = dialogBuilder.dataSource.getAppConfig();
                StringResources dialogStrings = dialogBuilder.dataSource.getAppText();
                String dialogType = dialogSettings.getDialogType();
                int dialogTheme = AppUtils.dialogThemeRes(dialogType, dialogBuilder.darkMode);
                View dialogView = dialogBuilder.activity.getLayoutInflater().inflate(R.layout.dialog_almelix_product_spec_table, null, false);
                IconicsImageView closeIcon = findRequiredView(dialogView, R.id.close);
                LinearLayout dialogRoot = (LinearLayout) dialogView;
                findRequiredView(dialogView, R.id.header_box);
                TextView notFound = findRequiredView(dialogView, R.id.not_found);
                LinearLayout tableRoot = findRequiredView(dialogView, R.id.table_root);
                TextView dialogTitle = findRequiredView(dialogView, R.id.title);

                Dialog dialog;
                // Dialog type "bottom" gives a bottom sheet. Any other type gives a plain dialog
                // laid out at full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
                if (dialogType.equals("bottom"))
                    dialog = new BottomSheetDialog(dialogBuilder.activity, dialogTheme);
                else
                    dialog = new Dialog(dialogBuilder.activity, dialogTheme);
                StyleUtils.setupDialog(dialog, dialogRoot, true, 2);
                if (!dialogType.equals("bottom"))
                    dialog.getWindow().setLayout(-1, -2);

                StyleUtils.applyTypeface(dialogSettings, dialogBuilder.fontManager, true, dialogTitle);
                StyleUtils.applyTypeface(dialogSettings, dialogBuilder.fontManager, false, notFound);
                dialogTitle.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, dialogSettings.getDialogTextColor(), 5));
                notFound.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, dialogSettings.getSecondaryTextColor(), 2));
                notFound.setText(dialogStrings.getNothingFound());
                notFound.setVisibility(View.GONE);
                dialogTitle.setText(dialogStrings.getSpecifications());
                // An empty specifications label hides the title, and an empty close icon setting
                // hides the close button.
                if (dialogStrings.getSpecifications().trim().equals(""))
                    dialogTitle.setVisibility(View.GONE);
                if (StyleUtils.closeIconEquals(dialogSettings, ""))
                    closeIcon.setVisibility(View.GONE);
                closeIcon.setIcon(AppUtils.iconFromName(dialogSettings.getDialogCloseIcon()));
                closeIcon.setColorFilter(AppUtils.parseColor(dialogSettings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                // Both ways of closing go through the DialogBuilder: the icon dismisses via
                // DismissDialogClick, and any dismissal reports to DialogCloseListener.
                closeIcon.setOnClickListener(new DismissDialogClick(dialogBuilder, dialog));
                dialog.setOnDismissListener(new DialogCloseListener(dialogBuilder));
                dialogRoot.setBackground(AppUtils.dialogBackground(dialogBuilder.activity, dialogBuilder.darkMode, dialogSettings));

                // A null or empty list shows the nothing-found text instead of rows.
                if (lst != null && lst.size() > 0)
                {
                    for (int i = 0; i < lst.size(); i++)
                    {
                        TitleValue row = lst.get(i);
                        // Rows whose title and value are both empty are skipped. A row with only a
                        // title becomes a section header.
                        if (!row.getTitle().equals("") || !row.getValue().equals(""))
                        {
                            View rowView = dialogBuilder.activity.getLayoutInflater().inflate(R.layout.specs_item_table_row, null, false);
                            View divider = findRequiredView(rowView, R.id.divider);
                            TextView key = findRequiredView(rowView, R.id.key);
                            findRequiredView(rowView, R.id.key_val_root);
                            View space = findRequiredView(rowView, R.id.space);
                            TextView value = findRequiredView(rowView, R.id.value);
                            LinearLayout rowRoot = (LinearLayout) rowView;

                            key.setText(row.getTitle());
                            value.setText(row.getValue());
                            StyleUtils.applyTextColor(dialogSettings, dialogBuilder.activity, dialogBuilder.darkMode, 5, key);
                            value.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, dialogSettings.getTextColor(), 5));

                            // a row without a value is a section header spanning the table
                            boolean isHeader;
                            if (row.getValue().equals(""))
                            {
                                space.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.GONE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) key.getLayoutParams();
                                // The header's key gets a layout weight of 20 so it takes a larger
                                // share of the row, while the spacer replaces the divider.
                                layoutParams.weight = 20f;
                                key.setLayoutParams(layoutParams);
                                isHeader = true;
                            }
                            else
                            {
                                space.setVisibility(View.GONE);
                                divider.setVisibility(View.VISIBLE);
                                isHeader = false;
                            }
                            // The header flag doubles as the typeface helper's bold flag, so
                            // header keys use the same style as the dialog title, and values never
                            // do.
                            StyleUtils.applyTypeface(dialogSettings, dialogBuilder.fontManager, isHeader, key);
                            StyleUtils.applyTypeface(dialogSettings, dialogBuilder.fontManager, false, value);
                            tableRoot.addView(rowRoot);
                        }
                    }
                }
                else
                {
                    notFound.setVisibility(View.VISIBLE);
                    notFound.setText(dialogStrings.getNothingFound());
                }

                // Direction is applied only when the dialog has a window: "rtl" gives 1, and
                // anything else gives 0.
                if (dialog.getWindow() != null)
                {
                    if (dialogSettings.getAppLayoutsDirection().equals("rtl"))
                        StyleUtils.setDialogLayoutDirection(dialog, 1);
                    else
                        StyleUtils.setDialogLayoutDirection(dialog, 0);
                }
                dialog.show();

            }
        });
        /* ------------ End of Specification Table Dialog -------------*/

        binding.reviewRoot.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                // Opens PostActivity in display-only mode with the product's review data. The
                // title is the review label plus the product name. Request code 2611 comes back
                // through onActivityResult.
                Intent intent = new Intent(hostActivity, PostActivity.class);
                intent.putExtra("for_direct_data_show_only", "1");
                intent.putExtra("direct_data_show_data", product.getData());
                intent.putExtra("direct_data_show_title", strings.getReview() + " " + product.getTitle());
                hostActivity.startActivityForResult(intent, 2611);
            }
        });


        GradientDrawable shape_dis = new GradientDrawable();
        shape_dis.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_dis.setColor(AppUtils.resolveBackgroundColor(appSettings, appContext, darkMode,  appSettings.getPpCatBoxBgColor(), 1));
        binding.productType.setBackground(shape_dis);
        binding.productType.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.productType.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPpCatBoxTxtColor(), 4));

        final String pptype = product.getPpType();

        // Product type label: "object" hides it, "duty" shows the product label, and any other
        // type, including empty, shows the virtual product label.
        if (pptype.equals("object"))
        {
            binding.productType.setVisibility(View.GONE);
        }
        else if (pptype.equals("duty"))
        {
            binding.productType.setText(strings.getLabelProduct());
        }
        else
        {
            binding.productType.setText(strings.getLabelProductVirtual());
        }
        // The id label joins the configured prefix and the numeric id with no separator added.
        binding.productId.setText(strings.getProductId()  + product.getId());


        binding.freeShippingText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
        binding.freeShippingText2.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));

        GradientDrawable shape_states = new GradientDrawable();
        shape_states.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_states.setColor(AppUtils.resolveBackgroundColor(appSettings, appContext, darkMode, appSettings.getPpFreeShippingBgColor(), 3));
        binding.freeShippingBox.setBackground(shape_states);

        binding.freeShippingIcon.setIcon(AppUtils.iconFromName(appSettings.getPpFreeShippingIconCode()));
        binding.freeShippingIcon.setColorFilter(AppUtils.parseColor(appSettings.getFreeShippingColor()), PorterDuff.Mode.SRC_IN);
        binding.freeShippingText.setText(strings.getFreeShipping());
        binding.freeShippingText2.setText(strings.getFreeShippingForMoreXCarts());

        binding.freeShippingText.setTextColor(AppUtils.parseColor(appSettings.getFreeShippingColor()));
        binding.freeShippingText2.setTextColor(AppUtils.parseColor(appSettings.getFreeShippingColor()));


        binding.specText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.specText.setText(strings.getSpecifications());
        binding.specText.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));
        binding.specic.setIcon(AppUtils.iconFromName(appSettings.getInlistCategoryArrowIconCode()));
        binding.specic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5), PorterDuff.Mode.SRC_IN);

        binding.reviewText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.reviewText.setText(strings.getReview());
        binding.reviewText.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));
        binding.reviewIc.setIcon(AppUtils.iconFromName(appSettings.getInlistCategoryArrowIconCode()));
        binding.reviewIc.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5), PorterDuff.Mode.SRC_IN);


        // The review entry and its divider are hidden when the trimmed review data is shorter than
        // 10 characters. For example "<p></p>", with 7 characters, hides them.
        if (product.getData().trim().length() < 10)
        {
            binding.reviewRoot.setVisibility(View.GONE);
            binding.reviewDivider.setVisibility(View.GONE);
        }

        binding.productId.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.productId.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 1));


        // bind price of product preview in main screen
        bindPrice();

        bindVariables();

        bindVirtualIntent();
    }
    /**
     * Styles the page background, price, discount badge, buy button, stock label and mini info
     * rows from the settings. It sets appearance and fixed texts only; applyStockState decides
     * which price views show and what they say.
     */
    private void bindPrice()
    {
        // The root and the price area both use the resolved product background, so the price area
        // blends with the page.
        binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, productBackgroundColor(), 5));

        GradientDrawable shape_raw_price= new GradientDrawable();
        shape_raw_price.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));
        shape_raw_price.setColor(AppUtils.parseColor(appSettings.getDiscountPercentBgColor()));
        binding.discount.setTextColor(AppUtils.parseColor(appSettings.getDiscountPercentTxtColor()));
        binding.discount.setBackground(shape_raw_price);

        // Adds the strike-through flag to the existing paint flags, so flags already set stay on.
        binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        binding.price.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
        binding.priceOld.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        binding.discount.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));


        binding.priceOld.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPriceOldTextColor(), 2));
        binding.price.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPriceTextColor(), 5));

        binding.currencySymbol.setImageResource(AppUtils.currencyIconRes(appSettings.getCurrency()));
        binding.currencySymbol.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        binding.buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(appSettings.getBuyBtnColor()));
        binding.buyBtnCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getCornerRadius())));

        binding.buyBtnIcon.setIcon(AppUtils.iconFromName(appSettings.getBuyBtnIcon()));
        binding.buyBtnIcon.setColorFilter(AppUtils.parseColor(appSettings.getBuyButtonTextColor()), PorterDuff.Mode.SRC_IN);

        binding.buyBtnText.setTypeface(fontManager.getTypeface(appSettings.getFontName(), true));
        binding.buyBtnText.setText(strings.getAddToCart());
        binding.buyBtnText.setTextColor(AppUtils.parseColor(appSettings.getBuyButtonTextColor()));


        binding.buyBtnLoading.setIndicator(appSettings.getLoadingIndicator());
        binding.buyBtnLoading.setIndicatorColor(AppUtils.parseColor(appSettings.getBuyButtonTextColor()));


        binding.outOfStock.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
        // Resets the stock label to the out-of-stock text. applyStockState, which runs later, may
        // replace it with the no-more-stock message.
        binding.outOfStock.setText(strings.getOutOfStock());
        binding.outOfStock.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getSecondaryTextColor(), 3));
        binding.priceLayoutBackground.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, productBackgroundColor(), 5));




        binding.loading.setIndicator(appSettings.getLoadingIndicator());
        binding.loading.setIndicatorColor(AppUtils.parseColor(appSettings.getLoadingIndicatorColor()));

        // The six mini info rows all start hidden. A row shows only when its icon setting is
        // non-empty, and then uses its matching text string and the shared mini notification
        // color.
        binding.mi1.setVisibility(View.GONE);
        binding.mi2.setVisibility(View.GONE);
        binding.mi3.setVisibility(View.GONE);
        binding.mi4.setVisibility(View.GONE);
        binding.mi5.setVisibility(View.GONE);
        binding.mi6.setVisibility(View.GONE);
        if (!appSettings.getPpMI1Icon().equals(""))
        {
            binding.mi1.setVisibility(View.VISIBLE);
            binding.mi1Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI1Icon()));
            binding.mi1Txt.setText(strings.getPpMiniInfo1());
            binding.mi1Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi1Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi1Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
        if (!appSettings.getPpMI2Icon().equals(""))
        {
            binding.mi2.setVisibility(View.VISIBLE);
            binding.mi2Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI2Icon()));
            binding.mi2Txt.setText(strings.getPpMiniInfo2());
            binding.mi2Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi2Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi2Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
        if (!appSettings.getPpMI3Icon().equals(""))
        {
            binding.mi3.setVisibility(View.VISIBLE);
            binding.mi3Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI3Icon()));
            binding.mi3Txt.setText(strings.getPpMiniInfo3());
            binding.mi3Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi3Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi3Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
        if (!appSettings.getPpMI4Icon().equals(""))
        {
            binding.mi4.setVisibility(View.VISIBLE);
            binding.mi4Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI4Icon()));
            binding.mi4Txt.setText(strings.getPpMiniInfo4());
            binding.mi4Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi4Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi4Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
        if (!appSettings.getPpMI5Icon().equals(""))
        {
            binding.mi5.setVisibility(View.VISIBLE);
            binding.mi5Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI5Icon()));
            binding.mi5Txt.setText(strings.getPpMiniInfo5());
            binding.mi5Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi5Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi5Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
        if (!appSettings.getPpMI6Icon().equals(""))
        {
            binding.mi6.setVisibility(View.VISIBLE);
            binding.mi6Ic.setIcon(AppUtils.iconFromName(appSettings.getPpMI6Icon()));
            binding.mi6Txt.setText(strings.getPpMiniInfo6());
            binding.mi6Txt.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.mi6Ic.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.mi6Txt.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getMiniNotifColor(), 1));
        }
    }
    /**
     * Shows the loader, then gets the product. Offline, it uses the cached copy or shows a dialog
     * whose OK finishes the activity. Online, it requests the post with the login id, caches the
     * reply as JSON and binds it. Both paths that find a product end in bindContentState.
     */
    public final void loadProduct()
    {
        binding.loading.setIndicator(appSettings.getLoadingIndicator());
        binding.loading.setIndicatorColor(AppUtils.parseColor(appSettings.getLoadingIndicatorColor()));
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, appSettings.getLoadingViewBackgroundColor(), 5));
        binding.collapsingToolbar.setVisibility(View.GONE);

        // When no one is logged in, null is passed as the user id.
        final String userId = cacheDao.hasLoginData() ? cacheDao.getLoginData() : null;

        if (!AppUtils.isNetworkAvailable(appContext))
        {
            ProductInfo myPost = cacheDao.getCachedPost(postId);
            if (myPost != null)
            {
                product = myPost;
                bindContentState();
            }
            else
            {
                DialogBuilder dialogBuilder = new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity);
                dialogBuilder.showCustomDialog(false, strings.getOrder2(), strings.getIn(), strings.getOk(), "", "", new DialogBuilder.DialogCallback() {

                    @Override
                    public void onOk()
                    {
                        finish();
                    }
                    @Override
                    public void onCancel() {

                    }
                    @Override
                    public void onNeutral() {

                    }
                });
            }
            // The offline branch returns here, so no network request is made even when no cached
            // copy exists.
            return;
        }
        else
        {
            onlineDao.getPost(String.valueOf(postId), userId, new OnlineDAO.PostListener()
            {
                @Override
                public void onError6(ErrorResponse error)
                {
                    if (!hostActivity.isDestroyed())
                    {
                        // The toolbar is shown again before the error dialog, because loadProduct
                        // hid it while loading.
                        binding.collapsingToolbar.setVisibility(View.VISIBLE);
                        String message = error.getErrorMessage();
                        // Error code 26404 replaces the server message with the local
                        // post-not-found text. OK on the dialog finishes the activity.
                        if (error.getErrorCode() == 26404)
                            message = strings.getPostNotFound404Error();
                        DialogBuilder dialogBuilder = new DialogBuilder(cacheDao, appBootstrap, binding.root, hostActivity);
                        dialogBuilder.showCustomDialog(false, strings.getOrder2(), message, strings.getOk(), "", "", new DialogBuilder.DialogCallback()
                        {
                            @Override
                            public void onOk()
                            {
                                finish();
                            }
                            @Override
                            public void onCancel() {

                            }
                            @Override
                            public void onNeutral() {

                            }
                        });
                    }
                }
                @Override
                public void onSuccess(ProductInfo _product)
                {
                    if (!hostActivity.isDestroyed())
                    {
                        product = _product;
                        // The fresh product is cached under postId as JSON before binding, so a
                        // later offline open can read it through getCachedPost.
                        cacheDao.savePost(postId, new Gson().toJson(_product));
                        bindContentState();
                    }
                }
            });
        }
    }
    /**
     * Chooses between the under-construction screen and the full page. A product marked under
     * construction is shown in full only to a logged-in admin, who also gets a snackbar. Everyone
     * else gets the under-construction view, whose back icon finishes the activity. The local flag
     * is true exactly when that view should be shown.
     */
    public final void bindContentState()
    {
        boolean is_payment_for_under_construction_option_was_ok = false;

        if (product.getUnderConstruction() != 0)
        {
            // All three checks must pass: login data exists, the cached root config has a user
            // object, and that user's isAdmin is 1.
            if (cacheDao.hasLoginData() && cacheDao.getRootConfig().getUserObject() != null && cacheDao.getRootConfig().getUserObject().getIsAdmin()==1)
            {
                is_payment_for_under_construction_option_was_ok = false;
                AppUtils.showSnackbar(appSettings, hostActivity, binding.root, strings.getProductIsUnderConstruction()+ "\n" + strings.getYouHaveAccessToThisAsAnAdmin());
            }
            else
            {
                is_payment_for_under_construction_option_was_ok = true;
            }
        }

        if (is_payment_for_under_construction_option_was_ok)
        {
            /* ------------ Under Construction Dialog --------------*/
            binding.loadingView.setVisibility(View.GONE);
            binding.underConstructView.setVisibility(View.VISIBLE);
            binding.underConstructView.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings,appContext, darkMode, appSettings.getAppUnderConstructBackgroundColor(), 2));

            binding.underConstructBackIcon.setIcon(AppUtils.iconFromName(appSettings.getBackArrowIconCode()));
            binding.underConstructBackIcon.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5), PorterDuff.Mode.SRC_IN);
            binding.underConstructTitle.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.underConstructTitle.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 5));

            binding.underConstructDescription.setTypeface(fontManager.getTypeface(appSettings.getFontName(), false));
            binding.underConstructDescription.setTextColor(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 4));

            binding.underConstructBackIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            binding.underConstructTitle.setText(product.getTitle());

            binding.underConstructIcon.setColorFilter(AppUtils.resolveTextColor(appContext, darkMode, appSettings.getTextColor(), 4), PorterDuff.Mode.SRC_IN);
            binding.underConstructIcon.setIcon(AppUtils.iconFromName(appSettings.getUnderConstructionIconCode()));

            binding.underConstructDescription.setText(strings.getProductIsUnderConstruction());

            /* ------------ End of Under Construction Dialog --------------*/
        }
        else
        {
            binding.underConstructView.setVisibility(View.GONE);
            bindProduct();
        }
    }
    /**
     * On each touch down outside the bounds of a focused EditText, clears its focus and hides the
     * keyboard. The event is then passed on as usual, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            View currentFocusedView = getCurrentFocus();
            if (currentFocusedView instanceof EditText)
            {
                Rect outRect = new Rect();
                currentFocusedView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY()))
                {
                    currentFocusedView.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode, data);
        // Passes the request code, result code and theme preferences to a helper that can recreate
        // the activity.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, themePreferences, hostActivity);
    }
    @Override
    public void onBackPressed()
    {
        // Back finishes the activity directly.
        finish();
    }

    // Finds a view the layout must contain; a missing one fails with its resource name.
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View parent, int id)
    {
        // The cast to T is unchecked. A view of another class fails with ClassCastException at the
        // caller's assignment, not inside this method.
        View view = parent.findViewById(id);
        if (view == null)
        {
            String resourceName = parent.getResources().getResourceName(id);
            // The message names the resource in the package:type/name form returned by
            // getResourceName, so a missing view is identified by its layout id.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) view;
    }
}
