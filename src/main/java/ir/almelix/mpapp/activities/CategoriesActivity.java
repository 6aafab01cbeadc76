/*
 * Runs the category browser. onCreate repeats the cart screen's theme, bar, flag, orientation and
 * direction setup, then binds the categories layout. It styles the action bar icon and loading
 * indicator, and picks a background: the configured image in light theme, or a colour otherwise.
 * It reads an optional "cat_id" extra and shows a CategoryFragment for that id in cat_fragment.
 * Deeper levels are pushed through showFragment. goBack pops one level, drops the last breadcrumb
 * view and restores the title and action bar icon from the breadcrumb now at the end, using
 * categoryViews. The system-dark check here reads default SharedPreferences directly instead of
 * going through ThemePreferences.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelix.tameshk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;
import app.util.AppUtils;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.CategoriesBinding;
import app.ui.fragment.CategoryFragment;
import app.listeners.CategoriesRefreshClickListener;
import app.listeners.CategoryClick;
import app.listeners.CategoryImageListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.HomeSection;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.ImageRequest;
import app.theme.ImageRequestBuilder;
import app.theme.OrientationController;

public class CategoriesActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public Context context;

    public AppSettings settings;
    public StringResources labels;
    public AppBootstrap appComponent;
    public boolean darkTheme;
    public static final int defaultIndex = 0;
    /**
     * The category id for the first fragment. It stays 0 when the extra is missing or not all
     * digits.
     */
    public int selectedCatId;
    public CategoriesBinding binding;
    /**
     * Maps a category id to its section so goBack can restore that category's action bar icon.
     * This class creates it empty in onCreate and otherwise only reads it.
     */
    public ArrayMap<Integer, HomeSection> categoryViews;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the request and result codes to AppUtils with themePrefs. themePrefs is only set
        // in onCreate, so this depends on onCreate having run.
        AppUtils.recreateOnActivityResult(requestCode, resultCode, themePrefs, activity);
    }
    @Override
    public void onBackPressed() {
        // Sends the system back action through goBack, so the breadcrumb and title are updated
        // together with the pop.
        goBack();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        // The CacheDao opened here is the one whose cache onDestroy closes. Settings, strings and
        // the theme are all read from it.
        database = new CacheDao(activity);
        themePrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);

        appComponent = database.getBootstrap();
        settings = appComponent.getSettings();
        labels = appComponent.getStrings();
        activity.getLayoutInflater();

        final ThemePreferences localThemePrefs = StyleUtils.createThemePreferences(activity, activity);
        boolean localUserDarModeChecked = false;

        String themeSourceInitialized = localThemePrefs.preferences.getString("DarkThemeChangedByUser", "");
        // An empty or "0" value means the user never picked a theme, so the app setting below
        // decides. Any other value keeps the user's stored choice.
        localUserDarModeChecked = !(themeSourceInitialized.equals("") || themeSourceInitialized.equals("0"));

        // Cases: "depend_on_device_but_yes" and "depend_on_device_but_no" follow the OS check on Q
        // and later. Below Q they fall back to dark and light respectively. "yes" forces dark, and
        // any other value forces light. Each non-OS path also turns the by-OS flag off.
        if (!localUserDarModeChecked) {
            String nightmode = settings.getAppStartWithDarkTheme();
            if (nightmode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean darkness = StyleUtils.checkNightModeByOs(localThemePrefs, true, activity, R.string.night_mode, "night");
                    if (darkness) {
                        localThemePrefs.setDarkTheme(true);
                    } else {
                        localThemePrefs.setDarkTheme(false);
                    }
                } else {
                    localThemePrefs.setDarkThemeByOS(false);
                    localThemePrefs.setDarkTheme(true);
                }
            } else if (nightmode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean darkness = StyleUtils.checkNightModeByOs(localThemePrefs, true, activity, R.string.night_mode, "night");
                    if (darkness) {
                        localThemePrefs.setDarkTheme(true);
                    } else {
                        localThemePrefs.setDarkTheme(false);
                    }
                } else {
                    localThemePrefs.setDarkThemeByOS(false);
                    localThemePrefs.setDarkTheme(false);
                }
            } else if (nightmode.equals("yes")) {
                localThemePrefs.setDarkThemeByOS(false);
                localThemePrefs.setDarkTheme(true);
            } else {
                localThemePrefs.setDarkThemeByOS(false);
                localThemePrefs.setDarkTheme(false);
            }


        }

        darkTheme=themePrefs.isDarkTheme();

        final AppCompatActivity triplet = activity;
        // This block reads the "DarkThemeByOS" string from default SharedPreferences, where
        // CartActivity asks ThemePreferences instead. An empty or "0" value counts as off.
        final SharedPreferences pref2 = PreferenceManager
                .getDefaultSharedPreferences(triplet);


        boolean darkmod2e = darkTheme;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkmodebyos = pref2.getString("DarkThemeByOS", "");
            if ((!darkmodebyos.equals("") && !darkmodebyos.equals("0"))) {
                boolean isNightModeInSystem = StyleUtils.checkNightMode(triplet, R.string.night_mode, "night");
                if (isNightModeInSystem) {
                    // Stores "1" or "0" under "DarkTheme" so the stored value matches the current
                    // system night mode. Example: by-OS flag "1" with the system in night mode
                    // gives "1" and darkTheme true.
                    StyleUtils.putPreference(pref2, "DarkTheme", "1");
                    darkmod2e = true;
                } else {
                    StyleUtils.putPreference(pref2, "DarkTheme", "0");
                    darkmod2e = false;
                }
            }
        }
        darkTheme=  darkmod2e;


        final Activity activitychet2 = activity;
        final AppSettings settings2 = settings;
        Window window3 = activitychet2.getWindow();
        // pref3 is created after the writes above, so the bar colours below read the dark value as
        // just updated.
        final ThemePreferences pref3 = new ThemePreferences(activitychet2);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, light mode uses a
        // grey #E3E3E3 status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (pref3.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings2, window3);
            } else {
                if (settings2.getNotificationbarLightMode().equals("1")) {
                    window3.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyStatusBarColor(settings2, window3);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pref3.isDarkTheme()) {
                View decor = window3.getDecorView();
                // The AND mask clears only the light-status-bar bit, so the icons stay light on
                // the dark bar and the other bits are kept.
                StyleUtils.applyDarkStatusBar(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings2, window3);
            } else {
                if (settings2.getNotificationbarLightMode().equals("1")) {
                    View decor = window3.getDecorView();
                    // ORing the flag switches to dark icons, which makes the white bar set next
                    // readable.
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    window3.setStatusBarColor(Color.WHITE);
                } else {
                    StyleUtils.applyStatusBarColor(settings2, window3);
                }
            }
        }

        // The same split as the status bar, for the navigation bar: grey below O_MR1, and the
        // light-navigation-bar flag with white from O_MR1 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (pref3.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings2, window3);
            } else {
                if (settings2.getNavigationbarLightMode().equals("1")) {
                    window3.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyNavigationBarColor(settings2, window3);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (pref3.isDarkTheme()) {
                View decor = window3.getDecorView();
                StyleUtils.applyDarkNavigationBar(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings2, window3);
            } else {
                if (settings2.getNavigationbarLightMode().equals("1")) {
                    View decor = window3.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                    window3.setNavigationBarColor(Color.WHITE);

                } else {
                    StyleUtils.applyNavigationBarColor(settings2, window3);
                }
            }
        }

        // Secure window
        if (StyleUtils.isSecureScreen(settings2, "1")) {
            window3.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window3.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keep screen on
        if (pref3.isKeepLight()) {
            window3.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window3.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        new OrientationController(activity,settings);




        final AppCompatActivity activitychet = activity;

        // StyleUtils.setLayoutDirection is given 1 for "rtl" and 0 for anything else.
        final boolean rltModeChet = settings.getAppLayoutsDirection().equals("rtl");
        if (rltModeChet) {
            StyleUtils.setLayoutDirection(activitychet, 1);
        } else {
            StyleUtils.setLayoutDirection(activitychet, 0);
        }

        AppUtils.setResultIfChanged(themePrefs, activity);

        // Bind the layout views; a missing one is reported by its id
        View rootView = getLayoutInflater().inflate(R.layout.activity_categories, null, false);
        // missingId always holds the id being looked up and moves forward after each successful
        // lookup. A null at any step falls through to the exception naming that id. Example: a
        // missing cat_fragment reports R.id.cat_fragment.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = (IconicsImageView) rootView.findViewById(R.id.actionbar_icon);
            if (actionbarIcon != null) {
                missingId = R.id.actionbar_title;
                TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
                if (actionbarTitle != null) {
                    missingId = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(R.id.back_icon);
                    if (backIcon != null) {
                        missingId = R.id.breadcrumb;
                        LinearLayout breadcrumb = (LinearLayout) rootView.findViewById(R.id.breadcrumb);
                        if (breadcrumb != null) {
                            missingId = R.id.breadcrumb_root;
                            HorizontalScrollView breadcrumbRoot = (HorizontalScrollView) rootView.findViewById(R.id.breadcrumb_root);
                            if (breadcrumbRoot != null) {
                                missingId = R.id.breadcrumb_root_appbar;
                                AppBarLayout breadcrumbRootAppbar = (AppBarLayout) rootView.findViewById(R.id.breadcrumb_root_appbar);
                                if (breadcrumbRootAppbar != null) {
                                    missingId = R.id.cat_fragment;
                                    FrameLayout catFragment = (FrameLayout) rootView.findViewById(R.id.cat_fragment);
                                    if (catFragment != null) {
                                        missingId = R.id.categories_background_image;
                                        ImageView categoriesBackgroundImage = (ImageView) rootView.findViewById(R.id.categories_background_image);
                                        if (categoriesBackgroundImage != null) {
                                            missingId = R.id.categories_root;
                                            CoordinatorLayout categoriesRoot = (CoordinatorLayout) rootView.findViewById(R.id.categories_root);
                                            if (categoriesRoot != null) {
                                                missingId = R.id.loading;
                                                AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
                                                if (loading != null) {
                                                    missingId = R.id.loading_view;
                                                    LinearLayout loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view);
                                                    if (loadingView != null) {
                                                        LinearLayout root = (LinearLayout) rootView;
                                                        // The root LinearLayout is passed both as the
                                                        // binding root and as its last view argument.
                                                        binding = new CategoriesBinding(root, actionbar, actionbarIcon, actionbarTitle,
                                                                backIcon, breadcrumb, breadcrumbRoot, breadcrumbRootAppbar, catFragment,
                                                                categoriesBackgroundImage, categoriesRoot, loading, loadingView, root);
                                                        setContentView(root);

                                                        // Created before any fragment is shown, so goBack
                                                        // never finds it null once onCreate has finished.
                                                        categoryViews = new ArrayMap<>();
                                                        binding.actionbarTitle.setText(labels.getAllCategories());



                                                        AppUtils.bindIconRow(context, settings, fontManager, darkTheme,
                                                                binding.backIcon,
                                                                binding.actionbarTitle,
                                                                binding.actionbar);
                                                        // The back icon gets the
                                                        // CategoriesRefreshClickListener, which is given
                                                        // this activity.
                                                        binding.backIcon.setOnClickListener(new CategoriesRefreshClickListener(this));

                                                        // With a light action bar ("1"), the category icon
                                                        // is tinted with the text colour resolved from
                                                        // default #202020. Otherwise it is tinted white.
                                                        // SRC_IN replaces the icon's colours while keeping
                                                        // its alpha.
                                                        if (settings.getLightActionBar().equals("1")) {
                                                            binding.actionbarIcon.setColorFilter(AppUtils.resolveTextColor(context, darkTheme, "#202020", 5), PorterDuff.Mode.SRC_IN);
                                                        } else {
                                                            binding.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                                                        }

                                                        // Indicator style and colour come from settings, and
                                                        // the colour is resolved through the
                                                        // dark-theme-aware text colour helper.
                                                        binding.loading.setIndicator(settings.getLoadingIndicator());
                                                        binding.loading.setIndicatorColor(AppUtils.resolveTextColor(context, darkTheme, settings.getLoadingIndicatorColor(), 4));
                                                        binding.loadingView.setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,darkTheme,settings.getLoadingViewBackgroundColor(),4));



                                                        // A value longer than 2 characters is taken as an
                                                        // image to load. A shorter one, for example "", uses
                                                        // the category background colour. In dark theme the
                                                        // image is never loaded and the colour is used
                                                        // instead.
                                                        if(settings.getCategoryBackgroundImage().length()>2){
                                                            if(darkTheme){
                                                                binding.categoriesBackgroundImage.setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,darkTheme,settings.getCategoryBackgroundColor(),4));

                                                            }else {
                                                                // The loading view is made visible before the
                                                                // request starts. The request has a 5000 ms timeout
                                                                // and reports to a CategoryImageListener given this
                                                                // activity.
                                                                binding.loadingView.setVisibility(View.VISIBLE);
                                                                ImageRequestBuilder requestBuilder = AppUtils.getGlideRequests(context);
                                                                requestBuilder.applyDefaultOptions(AppUtils.glideOptions(context, settings.getImageCaching()));
                                                                ImageRequest request1 = (ImageRequest) requestBuilder
                                                                        .load(settings.getCategoryBackgroundImage())
                                                                        .listener(new CategoryImageListener(this))
                                                                        .timeout(5000);
                                                                request1.into(binding.categoriesBackgroundImage);
                                                            }
                                                        }else {
                                                            binding.categoriesBackgroundImage.setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,darkTheme,settings.getCategoryBackgroundColor(),4));
                                                        }



                                                        final Intent intent = getIntent();
                                                        selectedCatId=0;
                                                        // The extra is read as a string, and only all-digit
                                                        // values are parsed. Example: "12" gives 12, while
                                                        // "abc" or a missing extra leaves selectedCatId at
                                                        // 0.
                                                        if(intent.hasExtra("cat_id")){
                                                            String catString = intent.getStringExtra("cat_id");
                                                            if(AppUtils.isDigits(catString)) {
                                                                selectedCatId=AppUtils.parseIntOrZero(catString);
                                                            }
                                                        }
                                                        // Only "1" shows the breadcrumb app bar. Any other
                                                        // value removes it from the layout with GONE.
                                                        if (settings.getCategoryBreadcrumbActive().equals("1")){
                                                            binding.breadcrumbRootAppbar.setVisibility(View.VISIBLE);
                                                        }else {
                                                            binding.breadcrumbRootAppbar.setVisibility(View.GONE);
                                                        }

                                                        CategoryFragment fragment=new CategoryFragment();
                                                        fragment.categoryId = selectedCatId;
                                                        // This first push lands on an empty back stack, so
                                                        // nothing is hidden. Later pushes raise the count
                                                        // above 1, which is when goBack starts popping
                                                        // instead of finishing.
                                                        CategoriesActivity.showFragment(settings,activity,fragment,"catfrag");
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
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stacks a fragment over the current one in cat_fragment. The name of the top back stack entry
     * is used as a tag to find the fragment to hide, and the new fragment is added under its own
     * tag. The animations are mirrored for "rtl". With an empty stack nothing is hidden.
     */
    public static void showFragment(AppSettings settings,AppCompatActivity activity,Fragment fragment, String fragmentTag){

        Fragment activeFragment = null;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            int fragmentCount = fragmentManager.getBackStackEntryCount();
            // getBackStackEntryAt(count - 1) is the most recently added entry.
            FragmentManager.BackStackEntry frag = fragmentManager.getBackStackEntryAt(fragmentCount - 1);
            String pTag = frag.getName();
            activeFragment = activity.getSupportFragmentManager().findFragmentByTag(pTag);
        }

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // Add the transaction to the back stack under the fragment's tag
        // The entry name must equal the fragment tag. The next call passes this name to
        // findFragmentByTag to find the fragment to hide.
        fragmentTransaction.addToBackStack(fragmentTag);
        if (activeFragment != null) {
            fragmentTransaction.hide(activeFragment);
        }

        fragmentTransaction.add(R.id.cat_fragment, fragment, fragmentTag);
        // commit() schedules the transaction. A second call made before it runs still sees the old
        // top entry.
        fragmentTransaction.commit();
    }
    /**
     * With at least two entries, it pops one level and keeps the breadcrumb in step. Otherwise it
     * finishes. Example: with breadcrumb [All, Phones, Android], "Android" is removed, and
     * "Phones" becomes the title and supplies the id used to look up its icon.
     */
    public final void goBack() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager mgr = activity.getSupportFragmentManager();
            // Pops only the top entry. The pop is queued and runs after this method returns.
            mgr.popBackStack();

            // The last breadcrumb view is removed only if one exists, which keeps the removeViewAt
            // index at 0 or above.
            if(binding.breadcrumb.getChildCount()>0){
                int p = binding.breadcrumb.getChildCount()-1;
                binding.breadcrumb.removeViewAt(p);
            }
            try {
                // If the breadcrumb is now empty, getChildAt(-1) returns null. The findViewById
                // call below then throws, and the catch sets the "all categories" title.
                int itemCount = binding.breadcrumb.getChildCount();
                View v = binding.breadcrumb.getChildAt(itemCount - 1);

                TextView titleTV = (TextView) v.findViewById(R.id.text);
                TextView idTV = (TextView) v.findViewById(R.id.id);
                CharSequence title = titleTV.getText();
                binding.actionbarTitle.setText(title);

                // The hidden "id" TextView holds the category id as text. Text that does not parse
                // gives 0, which is then looked up like any other key.
                int idCat = AppUtils.parseIntOrZero(idTV.getText().toString());
                if (categoryViews.containsKey(idCat)) {
                    HomeSection catItem = categoryViews.get(idCat);

                    // An icon code longer than 1 character shows the icon and binds a
                    // CategoryClick for that section. Otherwise the icon is made INVISIBLE, so it
                    // keeps its space in the bar.
                    if (catItem.getActionbarIconCode().length() > 1) {
                        binding.actionbarIcon.setVisibility(View.VISIBLE);
                        binding.actionbarIcon.setIcon(AppUtils.iconFromName(catItem.getActionbarIconCode()));
                        binding.actionbarIcon.setOnClickListener(new CategoryClick(this, catItem));
                    } else {
                        binding.actionbarIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.actionbarIcon.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any failure while reading the breadcrumb leaves the action bar icon unchanged
                // and only resets the title.
                binding.actionbarTitle.setText(labels.getAllCategories());
            }
            // Re-expands the app bar after each pop when breadcrumbs are enabled, so the shortened
            // trail is shown.
            if(settings.getCategoryBreadcrumbActive().equals("1")){
                binding.breadcrumbRootAppbar.setExpanded(true);
            }
        } else {
            // Reached when at most one entry is left, so the first category fragment is never
            // popped to an empty container.
            finish();
        }
    }


    public FontManager fontManager;

    public ThemePreferences themePrefs;
    public CacheDao database;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without the CacheDao having been created in
        // onCreate.
        if (database != null) {
            database.cache.close();
        }
    }
}
