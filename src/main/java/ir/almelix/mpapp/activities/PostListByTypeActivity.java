/*
 * Shows a list of posts picked by a "type" intent extra: discount lists, purchased single posts,
 * purchased virtual products, or posts attached to one subscription. onCreate loads the cached
 * configuration and resolves dark mode. It then styles the status bar, navigation bar and window
 * flags, inflates and checks the layout, and reads the extras. Finally it sets the title and
 * colours and creates an OnlineDAO whose completion callback calls handleList. handleList shows
 * the loading view and sends the request for the type, giving the DAO or the request a listener
 * object that holds this activity. The static showPosts and showError take the activity as a
 * parameter and read its public fields, so they depend on onCreate having filled binding,
 * settings, stringProvider and the layout values.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.PostListBackCallback;
import app.listeners.PostListBackClickListener;
import app.listeners.PostListByTypeCallback;
import app.listeners.PostListByTypeCallbackB;
import app.listeners.PostListByTypeCallbackC;
import app.listeners.PostListCallback;
import app.listeners.PostListItemCallback;
import app.databinding.ItemPostBinding;
import app.data.CacheDao;
import app.data.ListCallback;
import app.data.PostListErrorCallback;
import app.data.ThemePreferences;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.IntentRouter;
import app.theme.OrientationController;
import app.ui.adapter.DiscountAdapter;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.ErrorResponse;
import app.model.StringResources;
import app.model.Subscription;
import app.model.call.FunctionCall;

import java.util.HashMap;
import java.util.List;
import app.style.StyleUtils;

/**
 * Every field is public so that the static helpers, which get the activity as a parameter, can
 * read and set them.
 */
public class PostListByTypeActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the inflated activity_post_list views. It is assigned in onCreate only after every
     * required view is found, and stays null if that check throws.
     */
    public ItemPostBinding binding;


    /**
     * Replaced by showPosts each time it receives a non-empty list.
     */
    public DiscountAdapter adapter;



    public Context context;
    public FontManager fontManager;
    /**
     * Final theme flag after the Android 10 override in onCreate. It is passed to every colour
     * resolution call and to the adapter.
     */
    public boolean darkMode;

    public String listType;
    /**
     * Subscription id parsed from the sub_id extra. It stays 0 when the extra is absent, and is
     * then still sent as "0" by the subscription request.
     */
    public int subId = 0;

    /**
     * Set by showPosts: a LinearLayoutManager when layoutType is 1, otherwise a GridLayoutManager.
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * itemWidth feeds the column count, itemSpacing in dp becomes the grid padding, and layoutType
     * 1 selects a single column. All three are read from either the discount settings or the
     * other-types settings, depending on listType, with 60, 10 and 1 passed to parseIntOr as
     * fallbacks.
     */
    public int itemWidth;
    public int itemSpacing;
    public int layoutType;

    /**
     * Created in onCreate, and its cache is closed in onDestroy. It supplies the root config and
     * the login data used by the purchased lists.
     */
    public CacheDao session;
    public AppBootstrap repository;
    public ThemePreferences preferences;

    public AppSettings settings;
    public StringResources stringProvider;

    /**
     * The same object as this, assigned first in onCreate and used where an AppCompatActivity or
     * Activity reference is passed on.
     */
    public AppCompatActivity activity;

    public OnlineDAO onlineDao;


    /**
     * Replaces the loading view with the result. An empty list shows the nothing-found view and
     * leaves the recycler view hidden and without an adapter. A non-empty list gets a new layout
     * manager and a new adapter each call.
     */
    public static void showPosts(PostListByTypeActivity activity, List list, String postType) {
        if (list.size() < 1) {
            activity.binding.footerLayout.setVisibility(View.VISIBLE);
            activity.binding.cardLayout.setVisibility(View.GONE);
        } else {
            activity.binding.cardLayout.setVisibility(View.GONE);
            int spanCount;
            // layoutType 1 gives a one-column list with no side padding. Any other value gives a
            // grid whose column count depends on itemWidth and the screen.
            if (activity.layoutType == 1) {
                activity.layoutManager = new LinearLayoutManager(activity.context);
                // Turning off clip-to-padding lets items scroll into the padded area instead of
                // being cut at its edge.
                activity.binding.recyclerView.setClipToPadding(false);
                // When scroll-to-hide is "1", the list keeps 45 dp of room at the top; otherwise
                // it keeps whatever padding it already has.
                if (activity.settings.getScrollToHideActionbarInPosts().equals("1")) {
                    activity.binding.recyclerView.setPadding(0, AppUtils.dpToPx(45), 0, 0);
                }
                spanCount = 1;
            } else {
                // The computed count is also passed to the adapter, so the adapter and the grid
                // agree on the number of columns.
                spanCount = AppUtils.calculateColumnCount(activity.itemWidth, activity.context);
                activity.layoutManager = new GridLayoutManager(activity.context, spanCount);
                activity.binding.recyclerView.setClipToPadding(false);
                // Half of the spacing goes on each edge. For example, itemSpacing 10 with dpToPx
                // returning 20 pads every side by 10 pixels.
                int padding = AppUtils.dpToPx(activity.itemSpacing) / 2;
                activity.binding.recyclerView.setPadding(padding, padding, padding, padding);
            }
            // The adapter takes the post type and the theme values, so the same list can render
            // differently per type and per theme.
            activity.adapter = new DiscountAdapter(list, activity.context, postType, activity.stringProvider,
                    activity.settings, activity.fontManager, activity.darkMode, spanCount);
            activity.binding.recyclerView.setLayoutManager(activity.layoutManager);
            activity.binding.recyclerView.setVisibility(View.VISIBLE);
            StyleUtils.configureRecyclerView(activity.binding.recyclerView);
            activity.binding.recyclerView.setAdapter(activity.adapter);
            // The item listener is attached after setAdapter and gets the same list object that
            // the adapter displays.
            activity.adapter.listener = new PostListItemCallback(activity, list);
        }
    }

    /**
     * Both branches hide the loading view first. Any code other than 26404 ends in a dialog
     * instead of the empty view.
     */
    public static void showError(PostListByTypeActivity activity, ErrorResponse error) {
        // code 26404: nothing to list, show the nothing found view
        if (error.getErrorCode() == 26404) {
            activity.binding.cardLayout.setVisibility(View.GONE);
            activity.binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.binding.cardLayout.setVisibility(View.GONE);
            // Only the OK label is filled in; the other two button labels are empty strings. The
            // server's error message is the dialog body, and a PostListBackCallback holding this
            // activity handles the buttons.
            new DialogBuilder(activity.session, activity.repository, activity.binding.bottomLayout, activity.activity)
                    .showCustomDialog(false, activity.stringProvider.getOrder2(), error.getErrorMessage(),
                            activity.stringProvider.getOk(), "", "", new PostListBackCallback(activity));
        }
    }


    /**
     * The order of steps matters. The config objects come first because every later step reads
     * settings or stringProvider. Theme and window flags are applied before setContentView, the
     * views come next, then the extras. The OnlineDAO is created last, and its completion starts
     * the request. If any required view is missing, the method throws instead of finishing setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = PostListByTypeActivity.this;

        context = this;

        session = new CacheDao(this);
        preferences = new ThemePreferences(context);
        fontManager = new FontManager(context);

        // repository, settings and stringProvider all come from the root config held by session.
        // Every later step reads settings or stringProvider, so these must be assigned before
        // anything else.
        repository = session.getRootConfig();
        settings = repository.getAppConfig();
        stringProvider = repository.getAppText();

        activity.getLayoutInflater();



               /*
        darkmode
                */

        ThemePreferences preferences2 = StyleUtils.createThemePreferences(activity, activity);

        // An empty flag or "0" means the user has not picked a theme. Any other value keeps the
        // stored choice and skips the whole block below.
        String flag = preferences2.preferences.getString("DarkThemeChangedByUser", "");
        boolean isOverride = !flag.equals("") && !flag.equals("0");

        if (!isOverride) {
            // appStartWithDarkTheme picks the start theme. On Android 10 and later, both
            // depend_on_device values follow the system. Below Android 10, "but_yes" becomes dark
            // and "but_no" becomes light. "yes" forces dark, and any other value forces light.
            // Every branch except the two Android 10 ones also turns off follow-OS.
            String appStartWithDarkTheme = settings.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    // Dark exactly when followSystemAndMatches returns true for the night_mode
                    // resource and "night". The depend_on_device_but_no branch below makes the
                    // same check and gets the same result.
                    if (StyleUtils.followSystemAndMatches(preferences2, true, activity,
                            R.string.night_mode, "night"))
                        preferences2.setDarkTheme(true);
                    else
                        preferences2.setDarkTheme(false);


                } else {
                    preferences2.setDarkThemeByOS(false);
                    preferences2.setDarkTheme(true);
                }

            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (StyleUtils.followSystemAndMatches(preferences2, true, activity,
                            R.string.night_mode, "night"))
                        preferences2.setDarkTheme(true);
                    else
                        preferences2.setDarkTheme(false);


                } else {
                    preferences2.setDarkThemeByOS(false);
                    preferences2.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                preferences2.setDarkThemeByOS(false);
                preferences2.setDarkTheme(true);

            } else {
                preferences2.setDarkThemeByOS(false);
                preferences2.setDarkTheme(false);
            }

        }






        // Read from the ThemePreferences created before the block above. The Android 10 override
        // below may still change it.
        darkMode = preferences.isDarkTheme();

        /*
        fix dark mode on android 10
         */

        ThemePreferences pref = new ThemePreferences(activity);
        boolean dark = darkMode;

        // On Android 10 and later, when the theme follows the OS, darkMode is recomputed from
        // whether the night_mode string resource equals "night", and the stored theme is updated
        // to match. For example, following the OS with that resource equal to "night" gives
        // darkMode true even if the earlier read gave false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pref.isDarkThemeByOS()) {

            if (StyleUtils.resourceStringEquals(activity,
                    R.string.night_mode, "night")) {
                dark = true;
                pref.setDarkTheme(true);
            } else {
                dark = false;
                pref.setDarkTheme(false);
            }

        }
        darkMode = dark;


        /*
        status bar color
         */
        Activity act = activity;
        AppSettings appSettings = settings;

        // The bar styling below reads isDarkTheme from a fresh ThemePreferences rather than from
        // the darkMode field.
        Window window = act.getWindow();
        ThemePreferences preferences1 = new ThemePreferences(act);

        // Below Android 6 only the bar colour is set. From Android 6 on, the light-status-bar flag
        // is also cleared for dark themes, or set for light ones, so the system draws dark icons
        // on a light bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            if (preferences1.isDarkTheme())
                StyleUtils.applyDarkStatusBarColor(appSettings, window);
            else {
                if (appSettings.getNotificationbarLightMode()
                        .equals("1")) {
                    window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {

                    StyleUtils.applyStatusBarColor(appSettings, window);

                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (preferences1.isDarkTheme()) {

                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // Only the light-status-bar bit is removed; every other system UI flag already on
                // the decor view is kept in the value passed on.
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                StyleUtils.applyDarkStatusBar(decorView, systemUiVisibility, appSettings, window);

            } else {
                if (appSettings.getNotificationbarLightMode()
                        .equals("1")) {
                    View decorView = window.getDecorView();
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    // OR-ing keeps the existing flags. -1 is the colour int for opaque white, the
                    // light bar that the dark icons are drawn on.
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(systemUiVisibility);
                    window.setStatusBarColor(-1);

                }
                else {
                    StyleUtils.applyStatusBarColor(appSettings, window);

                }

            }

        }

        /*
        navigation bar color
         */

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {

            // Below Android 8.1 the navigation bar follows the same scheme as the status bar on
            // old versions: a dark colour for dark themes, a fixed light colour when
            // navigationbarLightMode is "1", otherwise the configured colour.
            if (preferences1.isDarkTheme())
                StyleUtils.applyDarkNavigationBarColor(appSettings, window);
            else {
                if (appSettings.getNavigationbarLightMode()
                        .equals("1")) {
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {

                    StyleUtils.applyNavigationBarColor(appSettings, window);

                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            // From Android 8.1 the light-navigation-bar bit is cleared for dark themes. For light
            // themes with navigationbarLightMode "1", it is set together with an opaque white bar
            // (-1).
            if (preferences1.isDarkTheme()) {

                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                StyleUtils.applyDarkNavigationBar(decorView, systemUiVisibility, appSettings, window);

            } else {

                if (appSettings.getNavigationbarLightMode()
                        .equals("1")) {
                    View decorView = window.getDecorView();
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decorView.setSystemUiVisibility(systemUiVisibility);
                    window.setNavigationBarColor(-1);

                } else {
                    StyleUtils.applyNavigationBarColor(appSettings, window);

                }

            }
        }


        /*
        secure window (blocks screenshots)
         */
        boolean enable = StyleUtils.secureScreenEquals(appSettings, "1");

        // Both branches act, so the window ends up matching the setting whatever flags it carried
        // before.
        if (enable)
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);


        /*
        keep screen on
         */

        if (preferences1.isKeepLight()) {
            // Keep-screen-on follows the stored isKeepLight preference and is set or cleared in
            // the same way.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }


        new OrientationController(activity, settings);

        AppCompatActivity app = activity;
        // Only the exact value "rtl" gives right-to-left; anything else gives left-to-right.
        if (settings.getAppLayoutsDirection().equals("rtl"))
            StyleUtils.setLayoutDirection(app, View.LAYOUT_DIRECTION_RTL);
        else
            StyleUtils.setLayoutDirection(app, View.LAYOUT_DIRECTION_LTR);




        AppUtils.setResultIfChanged(preferences, activity);

        // Inflated without a parent. The root must be a LinearLayout because it is cast to one
        // below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_post_list, null, false);
        // id always holds the most recently looked-up view id, so when a lookup returns null, the
        // throw at the end names exactly that view.
        int id;
        id = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) rootView.findViewById(id);
        if (actionbar != null) {
            id = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = (IconicsImageView) rootView.findViewById(id);
            if (actionbarIcon != null) {
                id = R.id.actionbar_title;
                TextView actionbarTitle = (TextView) rootView.findViewById(id);
                if (actionbarTitle != null) {
                    id = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(id);
                    if (backIcon != null) {
                        id = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootView.findViewById(id);
                        if (loading != null) {
                            id = R.id.loading_view;
                            LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
                            if (loadingView != null) {
                                id = R.id.nothing_found_icon;
                                IconicsImageView nothingFoundIcon = (IconicsImageView) rootView.findViewById(id);
                                if (nothingFoundIcon != null) {
                                    id = R.id.nothing_found_text;
                                    TextView nothingFoundText = (TextView) rootView.findViewById(id);
                                    if (nothingFoundText != null) {
                                        id = R.id.nothing_found_view;
                                        LinearLayout nothingFoundView = (LinearLayout) rootView.findViewById(id);
                                        if (nothingFoundView != null) {
                                            id = R.id.recyclerview;
                                            RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
                                            if (recyclerview != null) {
                                                LinearLayout rootLayout = (LinearLayout) rootView;
                                                // Built only when all ten looked-up views exist. The
                                                // root layout is passed both as the first argument
                                                // and as the last.
                                                binding = new ItemPostBinding(rootLayout, actionbar, actionbarIcon, actionbarTitle, backIcon, loading, loadingView, nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, rootLayout);
                                                setContentView(rootLayout);


                                                // A missing or empty "type" extra both end up as
                                                // amazing_discount. A missing sub_id leaves subId at
                                                // 0.
                                                Intent i = getIntent();
                                                listType = "";
                                                if (i.hasExtra("type"))
                                                    listType = i.getStringExtra("type");

                                                subId = 0;
                                                if (i.hasExtra("sub_id"))
                                                    subId =AppUtils.parseIntOrZero( i.getStringExtra("sub_id"));



                                                if (listType.equals(""))
                                                    listType = "amazing_discount";

                                                //================
                                                // set page title
                                                //===================

                                                String pageTitle = stringProvider.getAllAmazingDiscounts();


                                                // These are separate ifs rather than an else chain.
                                                // Each compares with a different literal, so at most
                                                // one matches, and an unknown type keeps the default
                                                // discount title.
                                                if (listType.equals("amazing_discount"))
                                                    pageTitle = stringProvider.getAllAmazingDiscounts();
                                                if (listType.equals("amazing_discount_time_limit"))
                                                    pageTitle = stringProvider.getAllAmazingDiscountsWithTimeLimit();
                                                if (listType.equals("amazing_discount_no_time_limit"))
                                                    pageTitle = stringProvider.getAllAmazingDiscountsWithNoTimeLimit();
                                                if (listType.equals("list_purchased_single_post"))
                                                    pageTitle = stringProvider.getAllSingleProductsPurchased();
                                                if (listType.equals("list_purchased_virtual_products"))
                                                    pageTitle = stringProvider.getAllVirtualProductsPurchased();

                                                if (listType.equals("list_by_subscribe")) {
                                                    // title gets the subscription name, or its id when not found
                                                    int myId = subId;
                                                    String id2 = String.valueOf(myId);
                                                    List<Subscription> list2 = repository.getSubscribesList();
                                                    if (list2 != null)
                                                        for (int j = 0; j < list2.size(); j++) {
                                                            // For example, subId 7 with a subscription whose id
                                                            // is 7 puts that subscription's name after the
                                                            // prefix. With no match, or with a null list, the
                                                            // title ends in "7".
                                                            if (myId == list2.get(j).getId()) {
                                                                id2 = list2.get(j).getName();
                                                                break;
                                                            }
                                                        }
                                                    pageTitle = stringProvider.getAllPostsAttachedTo() + id2;
                                                }
                                                binding.titleText.setText(pageTitle);


                                                AppUtils.bindIconRow(
                                                        context, settings, fontManager, darkMode,
                                                        binding.actionIcon, binding.titleText, binding.contentLayout
                                                );

                                                // Tapping the action icon is handled by a
                                                // PostListBackClickListener holding this activity.
                                                binding.actionIcon.setOnClickListener(new PostListBackClickListener(this));

                                                // A light action bar tints the icon with a dark text
                                                // colour resolved for the theme. Otherwise the icon
                                                // is tinted white.
                                                if (settings.getLightActionBar().equals("1")) {
                                                    binding.iconImage.setColorFilter(AppUtils.resolveTextColor(context, darkMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                                                } else {
                                                    binding.iconImage.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                                                }


                                                binding.loadingIndicator.setIndicator(settings.getLoadingModel());
                                                binding.loadingIndicator.setIndicatorColor(AppUtils.resolveTextColor(context, darkMode, settings.getLoadingColor(), 4));


                                                //===========
                                                // layout view
                                                //==========
                                                binding.cardLayout.setBackgroundColor(
                                                        AppUtils.resolveBackgroundColor(
                                                                settings, context, darkMode,
                                                                settings.getLoadingViewBackgroundColor(), 4
                                                        )
                                                );

                                                // Every type starting with amazing_discount,
                                                // including both time-limit variants, uses the
                                                // discount page colour and grid settings. All other
                                                // types use the other-types settings.
                                                if (listType.startsWith("amazing_discount")) {
                                                    binding.bottomLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode,
                                                            settings.getListPageAmazingDiscountPageBackgroundColor(), 4));

                                                } else {
                                                    binding.bottomLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode,
                                                            settings.getListPageOtherTypesPageBackgroundColor(), 4));

                                                }
                                                if (listType.startsWith("amazing_discount")){
                                                    itemWidth = AppUtils.parseIntOr(settings.getListPageAmazingDiscountGridWidth(),60);
                                                    itemSpacing = AppUtils.parseIntOr(settings.getListPageAmazingDiscountBoxMargin(),10);
                                                    layoutType = AppUtils.parseIntOr(settings.getListPageAmazingDiscountListType(), 1);
                                                }
                                                else {
                                                    itemWidth = AppUtils.parseIntOr(settings.getListPageOtherTypesGridWidth(),60);
                                                    itemSpacing = AppUtils.parseIntOr(settings.getListPageOtherTypesBoxMargin(),10);
                                                    layoutType = AppUtils.parseIntOr(settings.getListPageOtherTypesListType(),1);
                                                }


                                                // hide the loading view
                                                binding.cardLayout.setVisibility(View.GONE);

                                                // hide the nothing found view
                                                binding.footerLayout.setVisibility(View.GONE);

                                                //===========
                                                // set nothing found layout components
                                                //===========

                                                //---
                                                // icon
                                                //------

                                                binding.shareIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));

                                                // The icon is tinted with the configured
                                                // nothing-found colour, resolved for the current
                                                // theme.
                                                binding.shareIcon.setColorFilter(

                                                        AppUtils.resolveTextColor(
                                                                context, darkMode,
                                                                settings.getNothingFoundIconColor(),
                                                                1
                                                        ),
                                                        PorterDuff.Mode.SRC_IN

                                                );

                                                //---
                                                //text
                                                //------
                                                binding.dateText.setText(stringProvider.getNoItemFound());

                                                // The text colour is resolved for the theme the same
                                                // way, and the font is applied after it.
                                                binding.dateText.setTextColor(AppUtils.resolveTextColor(context, darkMode,
                                                        settings.getNothingFoundTextColor(), 2));

                                                StyleUtils.applyFont(
                                                        settings,
                                                        fontManager, false,
                                                        binding.dateText
                                                );

                                                //--
                                                // nothing found layout
                                                //-----
                                                binding.cardLayout.setBackgroundColor(
                                                        AppUtils.resolveBackgroundColor(
                                                                settings,
                                                                context, darkMode,
                                                                settings.getLoadingViewBackgroundColor(),
                                                                4
                                                        )

                                                );

                                                // The nothing-found view gets its own background.
                                                // The loading view's background is applied again
                                                // just above with the same value as earlier.
                                                binding.footerLayout.setBackgroundColor(
                                                        AppUtils.resolveBackgroundColor(
                                                                settings,
                                                                context, darkMode,
                                                                settings.getNothingFoundBackgroundColor(),
                                                                4
                                                        )

                                                );
                                                //==============
                                                // other
                                                //=================
                                                // loading
                                                //--------

                                                binding.loadingIndicator.setIndicator(settings.getLoadingModel());
                                                // This replaces the indicator colour set earlier:
                                                // the configured loading colour is parsed directly,
                                                // without the theme resolution used before.
                                                binding.loadingIndicator.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));


                                                //=======================
                                                // online
                                                //====================
                                                onlineDao = new OnlineDAO(stringProvider, settings, context, new OnlineDAO.CompletionListener() {
                                                    @Override
                                                    public void onComplete() {
                                                        // The list request starts only from this callback,
                                                        // so handleList runs after the DAO reports
                                                        // completion and always gets the listType read from
                                                        // the intent.
                                                        handleList(listType);
                                                    }

                                                    @Override
                                                    public void onError(String s) {
                                                        // A failure only shows a toast. handleList is not
                                                        // called, so the loading view and the nothing-found
                                                        // view both stay hidden.
                                                        StyleUtils.showErrorToast("Error: ", s, context);
                                                    }
                                                });


                                                //===============================================================================================================
                                                // end of oncreate
                                                //==============================================================================================================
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
        // Reached only when a lookup returned null; id then names the missing view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // session is null only if onCreate stopped before creating it.
        if (session != null)
            session.cache.close();

    }


    //========================================================================================
    //********************************
    // public methods
    //*******************************=======================================================================================


    public final void promptLogin() {

        // Asks the user to log in before a purchased list can load. Cancel finishes the activity,
        // OK routes action "105" through IntentRouter, and the neutral button, whose label is
        // empty, does nothing.
        new DialogBuilder(session, repository, binding.bottomLayout, activity)
                .showCustomDialog(false,
                        stringProvider.getWarning(),
                        stringProvider.getPaymentMethod2(),
                        stringProvider.getLogin(),
                        stringProvider.getCancel(), "", new DialogBuilder.DialogCallback() {
                            @Override
                            public void onCancel() {
                                activity.finish();
                            }

                            @Override
                            public void onOk() {
                                new IntentRouter(repository, session,
                                        activity, binding.bottomLayout)
                                        .handleAction("105", "");

                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, preferences, activity);
    }

    /**
     * Shows the loading view, then sends the request for the type. Discount types go through
     * OnlineDAO.getPostsByType. The other three types build a FunctionCall for the Post module and
     * enqueue it on the DAO's apiService directly. Purchased lists need login data and otherwise
     * prompt for login. An unsupported type only shows a toast and leaves the loading view
     * visible.
     */
    private void handleList(String idPostType) {

        binding.cardLayout.setVisibility(View.VISIBLE);

        // idPostType and listType hold the same value here, because onComplete passes listType.
        if (idPostType.startsWith("amazing_discount"))
            onlineDao.getPostsByType(idPostType, "", null, new PostListByTypeCallback(this, idPostType));
        else if (listType.equals("list_purchased_single_post")) {



            // The stored login data is sent as the user_id parameter.
            if (session.hasLoginData()) {

                OnlineDAO dao = onlineDao;
                String userId = session.getLoginData();
                // The result listener is stored on the DAO before the call is queued, because the
                // response callback is built from the DAO alone.
                dao.postListListener = new PostListByTypeCallbackB(this, idPostType);
                HashMap map = StyleUtils.mapOf("packagename",
                        "com.example.storeapp", "user_id", userId);
                FunctionCall call = new FunctionCall(dao.appKey, "Post",
                        "get_list_purchased_single_post", map);
                dao.apiService.getAppInfo(call).enqueue(new ListCallback(dao));

            } else {
                promptLogin();
            }
        } else if (listType.equals("list_purchased_virtual_products")) {

            if (session.hasLoginData()) {

                OnlineDAO dao = onlineDao;
                String userId = session.getLoginData();
                dao.postListListener = new PostListByTypeCallbackC(this, idPostType);
                HashMap map = StyleUtils.mapOf("packagename",
                        "com.example.storeapp", "user_id", userId);
                FunctionCall call = new FunctionCall(dao.appKey, "Post",
                        "get_list_purchased_virtual_products", map);
                // Same request shape as the single-post case, but with the virtual-products
                // method, a PostListByTypeCallbackC listener and app.data.PostListCallback as the
                // response handler.
                dao.apiService.getAppInfo(call).enqueue(new app.data.PostListCallback(dao));

            } else {
                promptLogin();
            }
        } else if (listType.equals("list_by_subscribe")) {

            // A zero id only shows a warning toast; the request below is still sent with sub_id
            // "0".
            if (subId == 0)
                AppUtils.showToast(context, "sub-id is ZERO! please enter sub-id");


            OnlineDAO dao = onlineDao;
            String subIdText = String.valueOf(subId);
            // The listener here is the app.listeners PostListCallback, not the app.data class of
            // the same name used in the branch above.
            dao.postListListener = new PostListCallback(this, idPostType);
            HashMap map = StyleUtils.mapOf("packagename",
                    "com.example.storeapp", "sub_id", subIdText);
            FunctionCall call = new FunctionCall(dao.appKey, "Post",
                    "get_list_by_subscribe", map);
            dao.apiService.getAppInfo(call).enqueue(new PostListErrorCallback(dao));

        } else
            AppUtils.showToast(context,
                    "type " + idPostType
                            + " is not supported. please check spelling or update app");


    }


    @Override
    public void onBackPressed() {

        // Finishes directly without calling super.
        finish();
    }


}
