/*
 * Runs the cart screen. onCreate loads settings and strings from a CacheDao bootstrap and works
 * out dark mode from three sources: the user's saved choice, the app's start-up setting and, on
 * Android Q and later, the system night mode. It then colours the status and navigation bars, sets
 * the secure and keep-screen-on flags, orientation and layout direction, binds the layout and
 * shows a CartListFragment in fragment_root. Later screens are stacked through showFragment, and
 * each one hides the fragment under it. goBack pops one entry while more than one remains, sets
 * the title from currentStep, and otherwise finishes. onDestroy closes the cache that onCreate
 * opened.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.style.StyleUtils;
import app.util.AppUtils;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ItemFrameBinding;
import app.store.core.fragment.CartListFragment;
import app.listeners.CartRefreshClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ShippingInfo;
import app.model.StringResources;
import app.theme.FontManager;
import app.theme.OrientationController;

import java.util.List;

public class CartActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public Context context;
    public AppSettings settings;
    public AppBootstrap appComponent;
    public boolean darkTheme;
    public StringResources labels;
    /**
     * The step goBack reads to pick the title after a pop. Only "cart", "shipping" and "verify"
     * change the title; any other non-null value leaves it as it was.
     */
    public String currentStep="cart";
    /**
     * Passed to AppUtils.isVisibleType when going back from "verify". A true result shows the cart title
     * instead of the verify title.
     */
    public String combineMode="combine";
    public static final int defaultIndex = 0;
    public int index = defaultIndex;
    public ItemFrameBinding binding;
    public ShippingInfo cartInfo=null;
    public List<CartItem> cartItems = null;
    /**
     * Stacks a fragment over the current top one. The name of the top back stack entry is used as
     * a tag to find the fragment to hide, and the new fragment is then added under its own tag.
     * Example: the first call with "CartListFragment" finds 0 entries and hides nothing. A later
     * call with tag "X" finds the top entry "CartListFragment", hides that fragment and adds X, so
     * the hidden one is shown again when X is popped.
     */
    public static void showFragment(AppSettings settings, AppCompatActivity activity, Fragment fragment, String fragmentTag) {
        Fragment activeFragment = null;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // getBackStackEntryAt(count - 1) is the most recently added entry. With an empty stack
        // nothing is hidden.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            int fragmentCount = fragmentManager.getBackStackEntryCount();
            FragmentManager.BackStackEntry frag = fragmentManager.getBackStackEntryAt(fragmentCount - 1);
            String pTag = frag.getName();
            activeFragment = activity.getSupportFragmentManager().findFragmentByTag(pTag);
        }

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // For "rtl" the enter and exit slides are mirrored, so new screens come in from the left.
        // The last two animations run when the entry is popped.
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
        fragmentTransaction.add(R.id.fragment_root, fragment, fragmentTag);
        // commit() schedules the transaction rather than running it at once. A second showFragment
        // call made before it runs will therefore still see the old top entry.
        fragmentTransaction.commit();
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, themePrefs, activity);
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        // The CacheDao opened here is the one whose cache onDestroy closes. settings, labels and
        // the theme all come from it, so it must be created first.
        database = new CacheDao(activity);
        themePrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);

        // settings and labels are used without null checks for the rest of onCreate, in goBack and
        // in setTitle.
        appComponent = database.getBootstrap();
        settings = appComponent.getSettings();
        labels = appComponent.getStrings();
        activity.getLayoutInflater();

        final ThemePreferences localThemePrefs = StyleUtils.createThemePreferences(activity, activity);
        boolean localUserDarModeChecked = false;

        String themeSourceInitialized = localThemePrefs.preferences.getString("DarkThemeChangedByUser", "");
        // An empty or "0" value means the user never picked a theme, so the app setting decides.
        // Any other value, such as "1", skips the block below and keeps the user's choice.
        localUserDarModeChecked = !(themeSourceInitialized.equals("") || themeSourceInitialized.equals("0"));

        // Cases: "depend_on_device_but_yes" and "depend_on_device_but_no" follow the OS check on Q
        // and later. Below Q they fall back to dark and light respectively. "yes" forces dark, and
        // any other value forces light. Each non-OS path also turns off the by-OS flag.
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
        final ThemePreferences prefs3 = new ThemePreferences(triplet);


        boolean darkmod2e = darkTheme;
        // On Q and later, if the by-OS flag is set, the current system night mode overrides
        // darkTheme and is saved through prefs3. Below Q, or with the flag off, darkTheme keeps
        // the stored value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean darkmodebyos = prefs3.isDarkThemeByOS();
            if (darkmodebyos) {
                boolean isNightModeInSystem = StyleUtils.checkNightMode(triplet, R.string.night_mode, "night");
                if (isNightModeInSystem) {
                    prefs3.setDarkTheme(true);
                    darkmod2e = true;
                } else {
                    prefs3.setDarkTheme(false);
                    darkmod2e = false;
                }
            }
        }
        darkTheme=  darkmod2e;


        final Activity activitychet2 = activity;
        final AppSettings settings2 = settings;
        Window window3 = activitychet2.getWindow();
        final ThemePreferences pref2 = new ThemePreferences(activitychet2);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, light mode gets a
        // grey #E3E3E3 bar instead of white dark-icon styling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (pref2.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings2, window3);
            } else {
                if (settings2.getNotificationbarLightMode().equals("1")) {
                    window3.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyStatusBarColor(settings2, window3);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pref2.isDarkTheme()) {
                View decor = window3.getDecorView();
                // Clearing the light-status-bar bit keeps the icons light on the dark bar. The
                // other system UI bits are kept by the AND mask.
                StyleUtils.applyDarkStatusBar(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings2, window3);
            } else {
                if (settings2.getNotificationbarLightMode().equals("1")) {
                    View decor = window3.getDecorView();
                    // ORing the flag switches the icons to dark, which makes the white bar set
                    // next readable.
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    window3.setStatusBarColor(Color.WHITE);
                } else {
                    StyleUtils.applyStatusBarColor(settings2, window3);
                }
            }
        }

        // The same split as the status bar, applied to the navigation bar: below O_MR1 the grey
        // #E3E3E3 colour is used in light mode, and from O_MR1 on the light-navigation-bar flag is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (pref2.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings2, window3);
            } else {
                if (settings2.getNavigationbarLightMode().equals("1")) {
                    window3.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.applyNavigationBarColor(settings2, window3);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (pref2.isDarkTheme()) {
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
        if (pref2.isKeepLight()) {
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
        View rootView = getLayoutInflater().inflate(R.layout.activity_cart, null, false);
        // missingId always holds the id being looked up. Each successful lookup moves it to the
        // next id, so a null result falls through to the exception naming that id. Example: if
        // back_icon is absent, the message names R.id.back_icon.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.fragment_root;
                    FrameLayout fragmentRoot = (FrameLayout) rootView.findViewById(R.id.fragment_root);
                    if (fragmentRoot != null) {
                        LinearLayout root = (LinearLayout) rootView;
                        // The root LinearLayout is passed twice, as the binding's root and as its
                        // last view argument.
                        binding = new ItemFrameBinding(root, actionbar, actionbarTitle, backIcon, fragmentRoot, root);
                        setContentView(root);

                        binding.titleText.setText(labels.getCartTitle());

                        AppUtils.bindIconRow(context, settings, fontManager, darkTheme,
                                binding.iconImage,
                                binding.titleText,
                                binding.contentLayout);
                        // The back_icon view bound as iconImage gets the CartRefreshClickListener,
                        // which is given this activity.
                        binding.iconImage.setOnClickListener(new CartRefreshClickListener(this));


                        binding.footerLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings,context,darkTheme,"#ffffff",4));


                        Fragment fragment=new CartListFragment();
                        // savedInstanceState is null only on a fresh start. On recreation the
                        // FragmentManager restores its fragments and back stack, and adding the
                        // list again would stack a duplicate.
                        if (savedInstanceState == null) {
                            showFragment(settings,activity,fragment,"CartListFragment");
                        }
                        // Returning here is the only way past the throw below, which is reached
                        // only when some lookup returned null.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form for the id in the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Does nothing at all while navigating is true. Otherwise it pops while at least two entries
     * exist, so the first cart fragment is never popped away. Example: with [CartListFragment, X],
     * X is popped and the title is reset. With only [CartListFragment], the activity finishes.
     */
    public final void goBack() {
        if (!navigating) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                FragmentManager mgr = activity.getSupportFragmentManager();
                // Pops only the top entry. The pop is queued, so it runs after this method returns.
                mgr.popBackStack();
                try {
                    // Both "cart" and "shipping" go back to the cart title. For "verify", the
                    // title depends on AppUtils.isVisibleType(combineMode, settings).
                    if(currentStep.equals("cart")){
                        binding.titleText.setText(labels.getCartTitle());

                    }
                    else if(currentStep.equals("shipping")){
                        binding.titleText.setText(labels.getCartTitle());
                    }else if (currentStep.equals("verify")){
                        if (AppUtils.isVisibleType(combineMode,settings)){
                            binding.titleText.setText(labels.getCartTitle());
                        }else {
                            binding.titleText.setText(labels.getConfirmOrder());
                        }

                    }

                } catch (Exception e) {
                    // Any exception while choosing the title falls back to the cart title. For
                    // example, a null currentStep throws on equals and lands here.
                    binding.titleText.setText(labels.getCartTitle());
                }
            } else {

                finish();
            }
        }
    }
    /**
     * Depends on binding, which exists only after onCreate has bound the layout.
     */
    public void setTitle(String title){
        binding.titleText.setText(title);
    }


    /**
     * When true, goBack ignores back presses completely, including finishing on the last entry.
     */
    public boolean navigating =false;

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
