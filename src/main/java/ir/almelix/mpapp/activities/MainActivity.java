/*
 * Drives the home screen of a configurable app. onCreate reads cached settings and texts from
 * CacheDao, settles the dark theme, colours the system bars, binds every view by hand, and
 * prepares the splash and action bar. The parts that depend on OnlineDAO (home list, drawer,
 * bottom bar, optional config refresh) are built only in its completion callback.
 * runSplashThenLoad then runs the post-splash steps in a fixed order: under-construction notice,
 * forced signup, update check, intro. The public fields are shared state read by the static
 * helpers and by listener classes that receive this activity, so they are only valid once onCreate
 * has assigned them.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.tapsell.plus.TapsellPlus;

import app.listeners.MainActionClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.MainCardClickListener;
import app.listeners.MainMenuClickListener2;
import app.listeners.MainItemClickListener;
import app.listeners.DrawerToggleClickListener;
import app.listeners.ImageLoadListener;
import app.listeners.MainActivityClickListener;
import app.listeners.MainActivityDialogClickListener;
import app.listeners.MainClickListener;
import app.listeners.MainDataCallback;
import app.listeners.MainImageLoadListener;
import app.listeners.MainRefreshListener;
import app.listeners.MainShowListener;
import app.listeners.NightModeClickListener;
import app.listeners.RefreshListener;
import app.listeners.MainResultCallback;
import app.databinding.ActivityBinding;
import app.databinding.BannerBinding;
import app.databinding.MainContentBinding;
import app.databinding.NavHeaderBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.DialogBuilder;
import app.theme.FinishAffinityListener;
import app.theme.FontManager;
import app.theme.HomeItemRenderer;
import app.theme.ImageRequest;
import app.theme.ImageRequestBuilder;
import app.theme.IntentRouter;
import app.theme.LaterButtonListener;
import app.theme.ObfuscatedKeys;
import app.theme.OrientationController;
import app.theme.RequestCodeClickListener;
import app.theme.UpdateButtonListener;
import app.quiz.view.click.DebouncedClickListener;
import app.model.ActionItem;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.HomepageItem;
import app.model.NavDrawerItem;
import app.model.StringResources;

import java.util.List;
import java.util.Objects;
import app.style.StyleUtils;

/**
 * Public fields and static helpers that take a MainActivity let outside listener classes reach the
 * same binding, settings and session objects that this class uses. They hold usable values only
 * after onCreate has assigned them.
 */
public class MainActivity extends AppCompatActivity {

    public static final int ROOT_INDEX = 0;
    /**
     * exitPending is the double-tap flag for exit type "1" and is cleared again by a delayed task.
     * nightMode is the final theme decision made in onCreate and is read by every colouring call.
     * skipSplash is set when the activity was recreated only to switch theme, so the splash is
     * bypassed.
     */
    public boolean exitPending = false, nightMode, skipSplash = false;
    /**
     * Root config read from session in onCreate. It supplies the homepage, bottom-bar, drawer and
     * intro items and the purchases string.
     */
    public AppBootstrap repository;
    /**
     * Settings taken from repository. Most switches are strings compared with "0" or "1", some of
     * them after trim(), so " 1" only counts where trim() is used.
     */
    public AppSettings appSettings;
    public StringResources strings;
    /**
     * activity and context both hold this activity. They are kept as fields so the static helpers
     * and anonymous callbacks can pass them on.
     */
    public AppCompatActivity activity;
    public LayoutInflater inflater;
    /**
     * Answers login state and the stored display name, and owns a cache that onDestroy closes.
     */
    public CacheDao session;
    /**
     * Its keyFourthAlias is compared with keyFirst through keyFourth to select market-specific
     * version settings and drawer visibility.
     */
    public ObfuscatedKeys market;
    /**
     * Built by hand in onCreate and valid only after that. Every helper in this class reaches its
     * views through it.
     */
    public ActivityBinding binding;
    public ThemePreferences prefs;
    public Context context;
    public OnlineDAO onlineDao;
    /**
     * Assigned only inside the OnlineDAO completion callback, so it stays null until that callback
     * has run.
     */
    public NativeStringParser stringParser;
    public FontManager fontLoader;
    /**
     * Holds the forced-signup dialog so that a successful login result in onActivityResult can
     * dismiss it.
     */
    public Dialog currentDialog;

    /**
     * Rebuilds the home list inside mainMenuRoot. It clears the container, optionally adds a
     * spacer whose height comes from the main-menu top padding setting, then hands the homepage
     * items to loadDrawerItems, which renders them one after another from index 0. It is called
     * from the OnlineDAO completion callback, after binding and repository are ready.
     */
    public static void setupContentList(MainActivity mainActivity) {
        List<HomepageItem> homepageItems = mainActivity.repository.getHomepageItems();
        // Clearing first means a repeated call replaces the rows instead of appending a second
        // copy after the old ones.
        mainActivity.binding.main.mainMenuRoot.removeAllViews();
        LinearLayout contentContainer = mainActivity.binding.main.mainMenuRoot;
        // Both "" and "0" mean no spacer. Any other value goes through parseIntOrZero and dpToPx,
        // so "16" gives a spacer 16 dp tall, expressed in pixels. The spacer is added before any
        // item, so it always sits at the top of the list.
        if (!mainActivity.appSettings.getMainMenuTopPadding().equals("") && !mainActivity.appSettings.getMainMenuTopPadding().equals("0")) {
            BannerBinding viewBinding = BannerBinding.inflate(mainActivity.inflater);
            ViewGroup.LayoutParams layoutParams = viewBinding.spacer.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(AppUtils.parseIntOrZero(mainActivity.appSettings.getMainMenuTopPadding()));
            viewBinding.spacer.setLayoutParams(layoutParams);
            contentContainer.addView(viewBinding.root);
        }
        // loadDrawerItems reads items.get(from) without a bounds check, so an empty list must not
        // reach it. With no items the list holds at most the spacer.
        if (homepageItems.size() > 0) {
            mainActivity.loadDrawerItems(homepageItems, 0, homepageItems.size());
        }
    }

    /**
     * Ends the splash. It sets the drawer lock from the navigation-drawer setting, then plays the
     * configured transition from splash2 to the home views. It is called from the delayed branch
     * of runSplashThenLoad, which catches any exception thrown here and swaps the views directly
     * instead.
     */
    public static void applyDrawerAnimation(MainActivity mainActivity) {
        // Only "0" locks the drawer closed. Every other value, including "", unlocks it.
        if (mainActivity.appSettings.getNavigationDrawerActive().equals("0")) {
            mainActivity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mainActivity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        String transitionDurationStr = mainActivity.appSettings.getSplashTransitionDuration();
        // The duration falls back to 1000 ms. Integer.parseInt only sees text that isDigits has
        // accepted, so "750" animates for 750 ms while rejected text keeps the default.
        int transitionDuration = 1000;
        if (AppUtils.isDigits(transitionDurationStr)) {
            transitionDuration = Integer.parseInt(transitionDurationStr);
        }
        String transitionType = mainActivity.appSettings.getSplashTransitionType();
        // Each known type maps to one AppUtils effect. "circle" reveals realHomePage while every
        // other type animates mainRoot, and an unknown type uses the scale-out effect, the same as
        // "fadezoom".
        switch (transitionType) {
            case "slideup":
                AppUtils.animateSlide("up", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            case "circle":
                AppUtils.animateCircularReveal(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.realHomePage);
                break;
            case "random":
                // The random mode draws a number and maps it to an effect: 1 is circle, 2 is fade,
                // 3 to 6 slide up, down, left and right, and 7 scales out. Any value outside those
                // cases also scales out, so some transition always plays.
                switch (AppUtils.randomInRange(1, 7)) {
                    case 1:
                        AppUtils.animateCircularReveal(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.realHomePage);
                        break;
                    case 2:
                        AppUtils.fadeOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    case 3:
                        AppUtils.animateSlide("up", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    case 4:
                        AppUtils.animateSlide("down", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    case 5:
                        AppUtils.animateSlide("left", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    case 6:
                        AppUtils.animateSlide("right", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    case 7:
                        AppUtils.animateScaleOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                    default:
                        AppUtils.animateScaleOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                        break;
                }
                break;
            case "slidedown":
                AppUtils.animateSlide("down", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            case "slideleft":
                AppUtils.animateSlide("left", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            case "fade":
                AppUtils.fadeOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            case "fadezoom":
                AppUtils.animateScaleOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            case "slideright":
                AppUtils.animateSlide("right", transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
            default:
                AppUtils.animateScaleOut(transitionDuration, mainActivity.binding.main.splash2, mainActivity.binding.main.mainRoot);
                break;
        }
    }

    /**
     * Lets AppUtils decide from prefs whether the result requires recreating the activity. Only
     * after that does it handle the one request code this class checks itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, prefs, activity);

        // Request code 2611 with RESULT_OK and stored login data closes the blocking forced-signup
        // dialog from showSimpleDialog. Without login data the dialog stays up.
        if (requestCode == 2611 && resultCode == Activity.RESULT_OK && session.hasLoginData()) {
            // currentDialog is null when the forced-signup dialog was never shown. Any failure
            // while dismissing is swallowed, so result handling never crashes the activity.
            if (currentDialog != null) {
                try {
                    currentDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Shows or hides the full-screen under-construction overlay. With the flag at "1", a logged-in
     * admin (user object present and getIsAdmin() == 1) only gets a snackbar and keeps the normal
     * home screen; everyone else gets the overlay with the drawer locked. Any other flag value
     * hides the overlay. It runs after the splash, from runSplashThenLoad.
     */
    public final void showAccountNotice() {

        if (appSettings.getIsAppUnderConstruction().trim().equals("1")) {

            boolean showConstructionMessage = true;
            // The null check on getUserObject() runs before getIsAdmin(). Stored login data
            // without a user object therefore falls through to the overlay.
            if (session.hasLoginData() && repository.getUserObject() != null && repository.getUserObject().getIsAdmin() == 1) {
                showConstructionMessage = false;
                AppUtils.showSnackbar(appSettings, activity, binding.main.mainRoot, strings.getAppIsUnderConstruction() + "\n" + strings.getYouHaveAccessToThisAsAnAdmin());
            }

            if (showConstructionMessage) {

                // Locking the drawer closed keeps the navigation menu out of reach while the
                // overlay covers the home screen.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                binding.main.appUnderConstructView.setVisibility(View.VISIBLE);

                binding.main.appUnderConstructView.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getAppUnderConstructBackgroundColor(), 2));
                GradientDrawable gd0 = new GradientDrawable();
                // A 50 dp corner radius fully rounds the icon background for any icon up to 100 dp
                // on a side.
                gd0.setCornerRadius(AppUtils.dpToPx(50));
                gd0.setColor(AppUtils.parseColor(appSettings.getAppUnderConstructIconBackgroundColor()));
                binding.main.appUnderConstructIcon.setBackground(gd0);

                binding.main.appUnderConstructIcon.setIcon(AppUtils.iconFromName(appSettings.getAppUnderConstructIconCode()));
                binding.main.appUnderConstructIcon.setColorFilter(AppUtils.parseColor(appSettings.getAppUnderConstructIconColor()), PorterDuff.Mode.SRC_IN);

                binding.main.appUnderConstructHeader.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), true));
                binding.main.appUnderConstructHeader.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppUnderConstructTextColor(), 5));
                binding.main.appUnderConstructDesc.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                binding.main.appUnderConstructDesc.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppUnderConstructTextColor(), 4));

                binding.main.appUnderConstructLoginBtn.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                binding.main.appUnderConstructExitBtn.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                binding.main.appUnderConstructLoginBtn.setTextColor(AppUtils.parseColor(appSettings.getAppOnButtonTextColor()));
                binding.main.appUnderConstructExitBtn.setTextColor(AppUtils.parseColor(appSettings.getAppOnButtonTextColor()));

                GradientDrawable gd = new GradientDrawable();
                // Both buttons share the card radius from the environment setting. Login uses the
                // main element colour and exit uses the dialog negative colour.
                gd.setCornerRadius(AppUtils.dpFromString(appSettings.getAppEnvironmentCardRadius()));
                gd.setColor(AppUtils.parseColor(appSettings.getMainAppElementsColor()));
                binding.main.appUnderConstructLoginBtn.setBackground(gd);

                GradientDrawable gd1 = new GradientDrawable();
                gd1.setCornerRadius(AppUtils.dpFromString(appSettings.getAppEnvironmentCardRadius()));
                gd1.setColor(AppUtils.parseColor(appSettings.getDialogNegativeBtnColor()));
                binding.main.appUnderConstructExitBtn.setBackground(gd1);

                binding.main.appUnderConstructLoginBtn.setText(strings.getLogin());
                binding.main.appUnderConstructExitBtn.setText(strings.getExit());
                binding.main.appUnderConstructHeader.setText(strings.getAppIsUnderConstruction());
                binding.main.appUnderConstructDesc.setText(strings.getAppIsUnderConstruction());

                // finishAffinity closes this activity and the ones below it in the task, so exit
                // leaves the app instead of returning to an earlier screen.
                binding.main.appUnderConstructExitBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        finishAffinity();
                    }
                });

                binding.main.appUnderConstructLoginBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Login delegates to IntentRouter with action "105" and an empty argument.
                        // A new router is built on each tap from the current repository and
                        // session.
                        IntentRouter handler = new IntentRouter(repository, session, activity, binding.main.mainRoot);
                        handler.handleAction("105", "");
                    }
                });
                // The button is only ever hidden here, for "0", and never made visible, so
                // otherwise it keeps the layout's own visibility.
                if (appSettings.getAppUnderConstructShowLoginBtn().trim().equals("0")) {
                    binding.main.appUnderConstructLoginBtn.setVisibility(View.GONE);
                }
            } else {
                binding.main.appUnderConstructView.setVisibility(View.GONE);
            }
        } else {
            binding.main.appUnderConstructView.setVisibility(View.GONE);
        }
    }

    /**
     * Blocks guests when forced signup is on. With the setting at "1" and no stored login data, it
     * builds a non-cancelable dialog offering register or exit and keeps it in currentDialog, so
     * onActivityResult can dismiss it after login. Logged-in users and other setting values see
     * nothing.
     */
    public final void showSimpleDialog() {

        if (appSettings.getForceSignup().trim().equals("1")) {
            if (!session.hasLoginData()) {

                DialogBuilder db = new DialogBuilder(session, repository, binding.main.mainRoot, activity);

                // These locals come from the DialogBuilder's dataSource. Inside this block the
                // name appSettings refers to that local config, not to the activity field.
                AppSettings appSettings = db.dataSource.getAppConfig();
                StringResources strings2 = db.dataSource.getAppText();

                String dialogType = appSettings.getDialogType();
                // The dialog style comes from the dialog type and the builder's dark mode.
                // "bottom" yields a BottomSheetDialog; every other type yields a plain Dialog.
                int style = AppUtils.dialogStyleRes(dialogType, db.darkMode);
                final Dialog dialog;
                View view = View.inflate(db.activity, R.layout.dialog_simple, null);
                if (dialogType.equals("bottom")) {
                    dialog = new BottomSheetDialog(db.activity, style);
                } else {
                    dialog = new Dialog(db.activity, style);
                }
                dialog.setContentView(view);
                // Not cancelable, so a back press or an outside tap cannot dismiss it. It closes
                // only through its buttons or the login result.
                dialog.setCancelable(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom")) {
                    // Centred dialogs are widened to full width with content height. A bottom
                    // sheet keeps its own sizing.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                View view3 = view;
                LinearLayout dialog_background_ly = view3.findViewById(R.id.dialog_background);

                IconicsImageView icon = view3.findViewById(R.id.icon);
                ImageView close = view3.findViewById(R.id.close);

                TextView ok_btn_text = view3.findViewById(R.id.ok_btn_text);
                TextView cancel_btn_text = view3.findViewById(R.id.cancel_btn_text);
                TextView neutral_btn_text = view3.findViewById(R.id.neutral_btn_text);

                CardView ok_btn = view3.findViewById(R.id.ok_btn);
                CardView cancel_btn = view3.findViewById(R.id.cancel_btn);
                CardView neutral_btn = view3.findViewById(R.id.neutral_btn);

                TextView title = view3.findViewById(R.id.title);
                TextView desc = view3.findViewById(R.id.desc);

                dialog_background_ly.setBackground(AppUtils.buildBackground(db.activity, db.darkMode, appSettings));
                icon.setIcon(AppUtils.iconFromName(appSettings.getDialogIconCode()));
                icon.setColorFilter(AppUtils.parseColor(appSettings.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

                // The close icon stays hidden so the two buttons are the only way out.
                close.setVisibility(View.GONE);

                StyleUtils.applyFont(appSettings, db.fontManager, false, ok_btn_text);
                StyleUtils.applyFont(appSettings, db.fontManager, false, cancel_btn_text);
                StyleUtils.applyFont(appSettings, db.fontManager, false, neutral_btn_text);
                StyleUtils.applyFont(appSettings, db.fontManager, true, title);
                desc.setTypeface(db.fontManager.getTypeface(appSettings.getFontOfAppEnvironment(), false));

                title.setText(strings2.getRegister());
                desc.setText(strings2.getForceLoginNote());
                title.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, appSettings.getDialogHeaderColor(), 5));
                desc.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, appSettings.getDialogTextColor(), 4));

                ok_btn_text.setText(strings2.getRegister());
                cancel_btn_text.setText(strings2.getExit());

                ok_btn.setCardBackgroundColor(AppUtils.parseColor(appSettings.getDialogPositiveBtnColor()));
                cancel_btn.setCardBackgroundColor(AppUtils.parseColor(appSettings.getDialogNegativeBtnColor()));
                neutral_btn.setCardBackgroundColor(AppUtils.parseColor(appSettings.getDialogNeutralBtnColor()));

                // The base radius is the card radius setting in dp converted to pixels, so "12"
                // becomes dpToPx(12). applyCardRadius applies it to ok_btn, its return value is
                // applied to cancel_btn, and that result becomes the neutral button's radius.
                neutral_btn.setRadius(StyleUtils.applyCardRadius(cancel_btn, StyleUtils.applyCardRadius(ok_btn, AppUtils.dpToPx(AppUtils.parseIntOrZero(appSettings.getAppEnvironmentCardRadius())), appSettings), appSettings));

                ok_btn_text.setTextColor(AppUtils.parseColor(appSettings.getAppOnButtonTextColor()));
                cancel_btn_text.setTextColor(AppUtils.parseColor(appSettings.getAppOnButtonTextColor()));
                neutral_btn_text.setTextColor(AppUtils.parseColor(appSettings.getAppOnButtonTextColor()));

                // Only two buttons are used, so the neutral card is hidden after it has been
                // styled.
                neutral_btn.setVisibility(View.GONE);
                cancel_btn.setVisibility(View.VISIBLE);
                // The listeners sit on the text views inside the cards. RequestCodeClickListener
                // handles register and FinishAffinityListener handles exit; both receive the
                // builder.
                ok_btn_text.setOnClickListener(new RequestCodeClickListener(db));
                cancel_btn_text.setOnClickListener(new FinishAffinityListener(db));

                if (dialog.getWindow() != null) {
                    // Only "rtl" mirrors the dialog. Any other value lays it out left to right.
                    if (appSettings.getAppLayoutsDirection().equals("rtl")) {
                        StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
                    }
                }
                dialog.show();
                // currentDialog is assigned only after show(), so it always refers to a dialog
                // that was actually displayed.
                currentDialog = dialog;

            }
        }

    }

    /**
     * An open drawer closes first and consumes the press. Otherwise the exit type picks the
     * behaviour: "0" exits at once, "1" needs a second press within 1800 ms, "2" asks in a
     * confirmation dialog, and any other value exits at once.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(binding.drawer.drawerScroll)) {
            binding.drawerLayout.closeDrawer(binding.drawer.drawerScroll, true);
        } else {
            if (appSettings.getAppExitType().equals("0")) {
                exitApp();
            } else if (appSettings.getAppExitType().equals("1")) {
                // Trace for type "1": the first press finds exitPending false, shows the
                // double-tap toast and sets the flag. A second press before the delayed task
                // clears the flag reaches exitApp. If no second press comes, the flag is false
                // again afterwards and the toast shows anew.
                if (exitPending) {
                    exitApp();
                } else {
                    Toast.makeText(context, strings.getAppExitDoubleTap(), Toast.LENGTH_LONG).show();
                }
                exitPending = true;
                // Handler() with no argument uses the looper of the calling thread, here the main
                // thread. The reset therefore runs on the same thread as onBackPressed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            exitPending = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1800); // after 1.8 second
            } else if (appSettings.getAppExitType().equals("2")) {

                // Only onOk exits. Cancel and neutral do nothing, so only the dialog closes and
                // the app stays open.
                final DialogBuilder db = new DialogBuilder(session, repository, binding.main.mainRoot, activity);
                db.showCustomDialog(true, strings.getAppExitDialogTitle(), strings.getAppExitDialogDesc(), strings.getExit(), strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                    @Override
                    public void onOk() {
                        // REALLY WANT EXIT ?
                        exitApp();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                });

            } else {
                exitApp();
            }
        }
    }

    /**
     * Leaves the app in one of two ways. A trimmed "1" calls finishAffinity and closes the task's
     * activities. Anything else calls moveTaskToBack(true), which only sends the task to the
     * background with this activity still alive.
     */
    public final void exitApp() {
        if (appSettings.getFullyKillAppWhenExit().trim().equals("1")) {
            finishAffinity();
        } else {
            moveTaskToBack(true);
        }

    }

    /**
     * Renders homepage items one at a time. A HomeItemRenderer is built for items[from], and its
     * onNext callback calls this method again for the next index, so item order is kept and each
     * item starts only after the previous one signals. The chain stops once the next index reaches
     * the end bound. Precondition: from < items.size().
     */
    public final void loadDrawerItems(List<HomepageItem> homepageItems, int from, int to) {

        final int startIndex = from;
        final int endIndexExclusive = to;
        final List<HomepageItem> items = homepageItems;

        // Purchases are read again for every item, so a change in the repository between steps
        // shows up in later items.
        String purchaseId = repository.getPurchases().trim();
        // get() throws IndexOutOfBoundsException if from is past the end. setupContentList avoids
        // that by skipping an empty list.
        HomepageItem homepageItem = items.get(startIndex);

        // The renderer is neither stored nor returned. Constructing it is the whole call, and the
        // callback carries the continuation.
        new HomeItemRenderer(repository, context, session, strings, purchaseId, binding.main.mainRoot, fontLoader, activity, inflater, appSettings,
                homepageItem, binding.main.mainMenuRoot, nightMode, stringParser, new HomeItemRenderer.HomeItemCallback() {

            @Override
            public void onNext() {
                // Trace with three items: from 0 gives next 1, and 3 > 1, so index 1 renders.
                // Next, index 2 renders. Then next is 3, and 3 > 3 fails, so the chain stops. Each
                // recursive call passes items.size() as the new bound, so the original to only
                // limits the first step.
                int next = startIndex + 1;
                if (endIndexExclusive > next) {
                    loadDrawerItems(items, next, items.size());
                }
            }
        });
    }

    /**
     * Startup order matters. Configuration is read first because everything after depends on it.
     * Theme and system bars are set before setContentView. The manual binding must succeed before
     * any view is touched. OnlineDAO is created last, and its callback builds the data-driven
     * parts of the screen.
     */
    @Override
    public void onCreate(Bundle activityReference) {
        super.onCreate(activityReference);

        activity = this;
        context = this;
        // session must exist before getRootConfig(). appSettings and strings both come from that
        // single root config.
        session = new CacheDao(this);
        prefs = new ThemePreferences(context);
        fontLoader = new FontManager(context);
        repository = session.getRootConfig();
        appSettings = repository.getAppConfig();
        strings = repository.getAppText();

        inflater = activity.getLayoutInflater();

        // market's key fields are compared later in checkForUpdate, showUpdateDialog and the
        // drawer visibility rules.
        market = new ObfuscatedKeys();

        skipSplash = false;

        // apply the configured dark theme unless the user changed it
        ThemePreferences themePrefs = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" value means the user never chose a theme, so the configured dark mode
        // decides. Any other value leaves the user's earlier choice untouched.
        String changedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = appSettings.getDarkThemeMode();
            // "depend_on_device_but_yes" and "depend_on_device_but_no" behave the same from API
            // level Q: both store the answer of followSystemAndMatches as the dark flag. They
            // differ only on older levels, where "yes" forces dark and "no" forces light, each
            // with following the OS turned off.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemAndMatches(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeByOS(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemAndMatches(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeByOS(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePrefs.setDarkThemeByOS(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setDarkThemeByOS(false);
                themePrefs.setDarkTheme(false);
            }
        }

        // nightMode first takes the stored dark flag, which the block above may have just written.
        nightMode = prefs.isDarkTheme();

        ThemePreferences osThemePrefs = new ThemePreferences(activity);
        boolean darkTheme = nightMode;
        // From API level Q, with follow-OS on, the R.string.night_mode resource is compared with
        // "night". The result overrides the stored flag and is written back, so the stored flag
        // and nightMode agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && osThemePrefs.isDarkThemeByOS()) {
            if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                osThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                osThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        // status bar and navigation bar colors
        Window window = activity.getWindow();
        ThemePreferences barPrefs = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23. Below that, dark status icons
        // cannot be requested, so the light option uses grey #E3E3E3 instead of white.
        if (sdk < 23) {
            if (barPrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        } else {
            if (barPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // For dark theme, the light-status-bar bit is cleared with & ~ so light icons show
                // on the dark bar; all other UI flags are kept.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // OR-ing in the flag keeps the other UI visibility bits and switches to dark
                // icons, which keeps the white bar readable.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        }
        // The navigation bar follows the same pattern with SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
        // using the grey fallback below API 27.
        if (sdk < 27) {
            if (barPrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        } else {
            if (barPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        }
        // FLAG_SECURE makes the system block screenshots and screen recording of this window. The
        // flag is cleared explicitly otherwise, so a value set earlier does not linger.
        if (StyleUtils.secureScreenEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from the stored preference, not from the app settings.
        if (barPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The controller is created for its effect on the activity and is not kept.
        new OrientationController(activity, appSettings);

        // Only "rtl" mirrors the activity layout. Every other value uses left to right.
        if (appSettings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // bind the layout
        View rootView = getLayoutInflater().inflate(R.layout.activity_main_drawer, null, false);
        ActivityBinding inflatedBinding = null;
        View missingParent = rootView;
        int missingId = R.id.drawer;
        bindViews:
        {
            View drawerView = rootView.findViewById(R.id.drawer);
            if (drawerView == null) break bindViews;
            missingParent = drawerView;
            missingId = R.id.account_box;
            LinearLayout accountBox = drawerView.findViewById(R.id.account_box);
            if (accountBox == null) break bindViews;
            missingId = R.id.account_btn;
            TextView accountBtn = drawerView.findViewById(R.id.account_btn);
            if (accountBtn == null) break bindViews;
            missingId = R.id.account_icon;
            IconicsImageView accountIcon = drawerView.findViewById(R.id.account_icon);
            if (accountIcon == null) break bindViews;
            missingId = R.id.account_name_text;
            TextView accountNameText = drawerView.findViewById(R.id.account_name_text);
            if (accountNameText == null) break bindViews;
            missingId = R.id.account_text;
            TextView accountText = drawerView.findViewById(R.id.account_text);
            if (accountText == null) break bindViews;
            // The drawer view itself is cast to ScrollView, so the layout's drawer must be one. It
            // serves both as the nav header root and as drawerScroll.
            ScrollView drawerScroll = (ScrollView) drawerView;
            missingId = R.id.navHeader;
            FrameLayout navHeader = drawerView.findViewById(R.id.navHeader);
            if (navHeader == null) break bindViews;
            missingId = R.id.nav_image;
            ImageView navImage = drawerView.findViewById(R.id.nav_image);
            if (navImage == null) break bindViews;
            missingId = R.id.nav_items_holder;
            LinearLayout navItemsHolder = drawerView.findViewById(R.id.nav_items_holder);
            if (navItemsHolder == null) break bindViews;
            missingId = R.id.nav_title;
            TextView navTitle = drawerView.findViewById(R.id.nav_title);
            if (navTitle == null) break bindViews;
            missingId = R.id.night_switcher;
            IconicsImageView nightSwitcher = drawerView.findViewById(R.id.night_switcher);
            if (nightSwitcher == null) break bindViews;
            NavHeaderBinding navHeaderBinding = new NavHeaderBinding(drawerScroll, accountBox, accountBtn, accountIcon, accountNameText,
                    accountText, drawerScroll, navHeader, navImage, navItemsHolder, navTitle, nightSwitcher);
            // The inflated root must be a DrawerLayout. It is passed as both the root and the
            // drawer layout of the binding.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // The parent is reset to the root because the main content is searched from the root,
            // not from inside the drawer.
            missingParent = rootView;
            missingId = R.id.main;
            View mainView = rootView.findViewById(R.id.main);
            if (mainView == null) break bindViews;
            missingParent = mainView;
            missingId = R.id.actionbar;
            LinearLayout actionbar = mainView.findViewById(R.id.actionbar);
            if (actionbar == null) break bindViews;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = mainView.findViewById(R.id.actionbar_icon);
            if (actionbarIcon == null) break bindViews;
            missingId = R.id.actionbar_icon2;
            IconicsImageView actionbarIcon2 = mainView.findViewById(R.id.actionbar_icon2);
            if (actionbarIcon2 == null) break bindViews;
            missingId = R.id.actionbar_icon3;
            IconicsImageView actionbarIcon3 = mainView.findViewById(R.id.actionbar_icon3);
            if (actionbarIcon3 == null) break bindViews;
            missingId = R.id.actionbar_img;
            ImageView actionbarImg = mainView.findViewById(R.id.actionbar_img);
            if (actionbarImg == null) break bindViews;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = mainView.findViewById(R.id.actionbar_title);
            if (actionbarTitle == null) break bindViews;
            missingId = R.id.app_icon;
            ImageView appIcon = mainView.findViewById(R.id.app_icon);
            if (appIcon == null) break bindViews;
            missingId = R.id.app_name;
            TextView appName = mainView.findViewById(R.id.app_name);
            if (appName == null) break bindViews;
            missingId = R.id.app_under_construct_desc;
            TextView appUnderConstructDesc = mainView.findViewById(R.id.app_under_construct_desc);
            if (appUnderConstructDesc == null) break bindViews;
            missingId = R.id.app_under_construct_exit_btn;
            TextView appUnderConstructExitBtn = mainView.findViewById(R.id.app_under_construct_exit_btn);
            if (appUnderConstructExitBtn == null) break bindViews;
            missingId = R.id.app_under_construct_header;
            TextView appUnderConstructHeader = mainView.findViewById(R.id.app_under_construct_header);
            if (appUnderConstructHeader == null) break bindViews;
            missingId = R.id.app_under_construct_icon;
            IconicsImageView appUnderConstructIcon = mainView.findViewById(R.id.app_under_construct_icon);
            if (appUnderConstructIcon == null) break bindViews;
            missingId = R.id.app_under_construct_login_btn;
            TextView appUnderConstructLoginBtn = mainView.findViewById(R.id.app_under_construct_login_btn);
            if (appUnderConstructLoginBtn == null) break bindViews;
            missingId = R.id.app_under_construct_view;
            LinearLayout appUnderConstructView = mainView.findViewById(R.id.app_under_construct_view);
            if (appUnderConstructView == null) break bindViews;
            missingId = R.id.b1_bubble;
            TextView b1Bubble = mainView.findViewById(R.id.b1_bubble);
            if (b1Bubble == null) break bindViews;
            missingId = R.id.b1_frame;
            FrameLayout b1Frame = mainView.findViewById(R.id.b1_frame);
            if (b1Frame == null) break bindViews;
            missingId = R.id.b1_ic;
            IconicsImageView b1Ic = mainView.findViewById(R.id.b1_ic);
            if (b1Ic == null) break bindViews;
            missingId = R.id.b1_layout;
            LinearLayout b1Layout = mainView.findViewById(R.id.b1_layout);
            if (b1Layout == null) break bindViews;
            missingId = R.id.b1_text;
            TextView b1Text = mainView.findViewById(R.id.b1_text);
            if (b1Text == null) break bindViews;
            missingId = R.id.b2_bubble;
            TextView b2Bubble = mainView.findViewById(R.id.b2_bubble);
            if (b2Bubble == null) break bindViews;
            missingId = R.id.b2_frame;
            FrameLayout b2Frame = mainView.findViewById(R.id.b2_frame);
            if (b2Frame == null) break bindViews;
            missingId = R.id.b2_ic;
            IconicsImageView b2Ic = mainView.findViewById(R.id.b2_ic);
            if (b2Ic == null) break bindViews;
            missingId = R.id.b2_layout;
            LinearLayout b2Layout = mainView.findViewById(R.id.b2_layout);
            if (b2Layout == null) break bindViews;
            missingId = R.id.b2_text;
            TextView b2Text = mainView.findViewById(R.id.b2_text);
            if (b2Text == null) break bindViews;
            missingId = R.id.b3_bubble;
            TextView b3Bubble = mainView.findViewById(R.id.b3_bubble);
            if (b3Bubble == null) break bindViews;
            missingId = R.id.b3_frame;
            FrameLayout b3Frame = mainView.findViewById(R.id.b3_frame);
            if (b3Frame == null) break bindViews;
            missingId = R.id.b3_ic;
            IconicsImageView b3Ic = mainView.findViewById(R.id.b3_ic);
            if (b3Ic == null) break bindViews;
            missingId = R.id.b3_layout;
            LinearLayout b3Layout = mainView.findViewById(R.id.b3_layout);
            if (b3Layout == null) break bindViews;
            missingId = R.id.b3_text;
            TextView b3Text = mainView.findViewById(R.id.b3_text);
            if (b3Text == null) break bindViews;
            missingId = R.id.b4_bubble;
            TextView b4Bubble = mainView.findViewById(R.id.b4_bubble);
            if (b4Bubble == null) break bindViews;
            missingId = R.id.b4_frame;
            FrameLayout b4Frame = mainView.findViewById(R.id.b4_frame);
            if (b4Frame == null) break bindViews;
            missingId = R.id.b4_ic;
            IconicsImageView b4Ic = mainView.findViewById(R.id.b4_ic);
            if (b4Ic == null) break bindViews;
            missingId = R.id.b4_layout;
            LinearLayout b4Layout = mainView.findViewById(R.id.b4_layout);
            if (b4Layout == null) break bindViews;
            missingId = R.id.b4_text;
            TextView b4Text = mainView.findViewById(R.id.b4_text);
            if (b4Text == null) break bindViews;
            missingId = R.id.b5_bubble;
            TextView b5Bubble = mainView.findViewById(R.id.b5_bubble);
            if (b5Bubble == null) break bindViews;
            missingId = R.id.b5_frame;
            FrameLayout b5Frame = mainView.findViewById(R.id.b5_frame);
            if (b5Frame == null) break bindViews;
            missingId = R.id.b5_ic;
            IconicsImageView b5Ic = mainView.findViewById(R.id.b5_ic);
            if (b5Ic == null) break bindViews;
            missingId = R.id.b5_layout;
            LinearLayout b5Layout = mainView.findViewById(R.id.b5_layout);
            if (b5Layout == null) break bindViews;
            missingId = R.id.b5_text;
            TextView b5Text = mainView.findViewById(R.id.b5_text);
            if (b5Text == null) break bindViews;
            missingId = R.id.bottombar;
            FrameLayout bottombar = mainView.findViewById(R.id.bottombar);
            if (bottombar == null) break bindViews;
            missingId = R.id.bottombar_background;
            View bottombarBackground = mainView.findViewById(R.id.bottombar_background);
            if (bottombarBackground == null) break bindViews;
            missingId = R.id.bottombar_shadow;
            View bottombarShadow = mainView.findViewById(R.id.bottombar_shadow);
            if (bottombarShadow == null) break bindViews;
            missingId = R.id.bubble;
            TextView bubble = mainView.findViewById(R.id.bubble);
            if (bubble == null) break bindViews;
            missingId = R.id.bubble2;
            TextView bubble2 = mainView.findViewById(R.id.bubble2);
            if (bubble2 == null) break bindViews;
            missingId = R.id.bubble3;
            TextView bubble3 = mainView.findViewById(R.id.bubble3);
            if (bubble3 == null) break bindViews;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = mainView.findViewById(R.id.loading);
            if (loading == null) break bindViews;
            missingId = R.id.loading_s;
            AVLoadingIndicatorView loadingS = mainView.findViewById(R.id.loading_s);
            if (loadingS == null) break bindViews;
            missingId = R.id.loading_text;
            TextView loadingText = mainView.findViewById(R.id.loading_text);
            if (loadingText == null) break bindViews;
            missingId = R.id.loading_text_s;
            TextView loadingTextS = mainView.findViewById(R.id.loading_text_s);
            if (loadingTextS == null) break bindViews;
            missingId = R.id.loading_views;
            LinearLayout loadingViews = mainView.findViewById(R.id.loading_views);
            if (loadingViews == null) break bindViews;
            missingId = R.id.main_menu_background_image;
            ImageView mainMenuBackgroundImage = mainView.findViewById(R.id.main_menu_background_image);
            if (mainMenuBackgroundImage == null) break bindViews;
            missingId = R.id.main_menu_root;
            LinearLayout mainMenuRoot = mainView.findViewById(R.id.main_menu_root);
            if (mainMenuRoot == null) break bindViews;
            missingId = R.id.main_menu_scrollview;
            NestedScrollView mainMenuScrollview = mainView.findViewById(R.id.main_menu_scrollview);
            if (mainMenuScrollview == null) break bindViews;
            missingId = R.id.menu_icon;
            IconicsImageView menuIcon = mainView.findViewById(R.id.menu_icon);
            if (menuIcon == null) break bindViews;
            missingId = R.id.progressBar;
            ProgressBar progressBar = mainView.findViewById(R.id.progressBar);
            if (progressBar == null) break bindViews;
            missingId = R.id.real_home_page;
            CoordinatorLayout realHomePage = mainView.findViewById(R.id.real_home_page);
            if (realHomePage == null) break bindViews;
            // The main view must be a FrameLayout. It is both the content root and mainRoot, the
            // view this class hands to snackbars and dialog builders.
            FrameLayout mainRoot = (FrameLayout) mainView;
            missingId = R.id.splash_1;
            LinearLayout splash1 = mainView.findViewById(R.id.splash_1);
            if (splash1 == null) break bindViews;
            missingId = R.id.splash_2;
            LinearLayout splash2 = mainView.findViewById(R.id.splash_2);
            if (splash2 == null) break bindViews;
            missingId = R.id.splash_2_background;
            ImageView splash2Background = mainView.findViewById(R.id.splash_2_background);
            if (splash2Background == null) break bindViews;
            missingId = R.id.splash_fullscreen;
            FrameLayout splashFullscreen = mainView.findViewById(R.id.splash_fullscreen);
            if (splashFullscreen == null) break bindViews;
            missingId = R.id.splash_simple;
            LinearLayout splashSimple = mainView.findViewById(R.id.splash_simple);
            if (splashSimple == null) break bindViews;
            missingId = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = mainView.findViewById(R.id.swipe_layout);
            if (swipeLayout == null) break bindViews;
            MainContentBinding mainContent = new MainContentBinding(mainRoot,
                    actionbar, actionbarIcon, actionbarIcon2, actionbarIcon3, actionbarImg,
                    actionbarTitle, appIcon, appName, appUnderConstructDesc, appUnderConstructExitBtn,
                    appUnderConstructHeader, appUnderConstructIcon, appUnderConstructLoginBtn, appUnderConstructView, b1Bubble,
                    b1Frame, b1Ic, b1Layout, b1Text,
                    b2Bubble, b2Frame, b2Ic, b2Layout,
                    b2Text, b3Bubble, b3Frame, b3Ic,
                    b3Layout, b3Text, b4Bubble, b4Frame,
                    b4Ic, b4Layout, b4Text, b5Bubble,
                    b5Frame, b5Ic, b5Layout, b5Text,
                    bottombar, bottombarBackground, bottombarShadow, bubble,
                    bubble2, bubble3, loading, loadingS, loadingText,
                    loadingTextS, loadingViews, mainMenuBackgroundImage, mainMenuRoot,
                    mainMenuScrollview, menuIcon, progressBar, realHomePage, mainRoot,
                    splash1, splash2, splash2Background, splashFullscreen,
                    splashSimple, swipeLayout);
            // ActivityBinding receives drawerLayout twice, as root and as drawer layout, with the
            // header and content bindings between them.
            inflatedBinding = new ActivityBinding(drawerLayout, navHeaderBinding, drawerLayout, mainContent);
        }
        if (inflatedBinding == null) {
            // getResourceName returns the package-qualified name, so a missing account_btn is
            // reported as "Missing required view with ID: <package>:id/account_btn".
            throw new NullPointerException("Missing required view with ID: ".concat(missingParent.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        // drawerLayout is the inflated root, so the binding and the displayed hierarchy are the
        // same views.
        setContentView(binding.drawerLayout);

        // A recreate triggered only by a theme switch skips the splash once. The flag is cleared
        // immediately, so the next normal launch shows the splash again. The drawer lock is set
        // here because the skip path never calls applyDrawerAnimation.
        if (prefs.isRecreateJustForThemeSwitch()) {
            skipSplash = true;
            prefs.setRecreateJustForThemeSwitch(false);
            if (appSettings.getNavigationDrawerActive().equals("0")) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        binding.main.appName.setText(strings.getAppName());
        binding.main.loadingText.setText(strings.getSplashLoadingText());
        binding.main.loadingTextS.setText(strings.getSplashLoadingText());

        StyleUtils.applyFont(appSettings, fontLoader, true, binding.main.appName);
        StyleUtils.applyFont(appSettings, fontLoader, false, binding.main.loadingText);
        StyleUtils.applyFont(appSettings, fontLoader, false, binding.main.loadingTextS);

        binding.main.loading.setIndicator(appSettings.getLoadingModel());
        binding.main.loadingS.setIndicator(appSettings.getLoadingModel());

        StyleUtils.applyLoadingColor(appSettings, binding.main.loading);
        StyleUtils.applyLoadingColor(appSettings, binding.main.loadingS);

        binding.main.appName.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getSplashAppNameTextColor(), 5));
        binding.main.loadingText.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getSplashTextColor(), 3));
        binding.main.loadingTextS.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getSplashTextColor(), 3));

        binding.main.loadingViews.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getSplashScreenColor(), 3));
        binding.main.splashSimple.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getSplashScreenColor(), 3));

        binding.main.splash1.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getSplashScreenColor(), 5));

        // Splash selection. skipSplash or an inactive splash reveals the home at once. An "img"
        // splash shows the full-screen image layers and leaves continuation to
        // MainImageLoadListener. Any other mode shows the simple splash and waits through
        // runSplashThenLoad(true).
        if (skipSplash) {
            runSplashThenLoad(false);
        } else {
            if (appSettings.getSplashActive().equals("1")) {
                if (appSettings.getSplashScreenMode().equals("img")) {
                    binding.main.splash1.setVisibility(View.VISIBLE);
                    binding.main.splash2.setVisibility(View.VISIBLE);
                    binding.main.splashSimple.setVisibility(View.GONE);
                    binding.main.splashFullscreen.setVisibility(View.VISIBLE);
                    // The image request uses the caching option from the settings. No delayed call
                    // is made on this path; the listener receives the load result.
                    ImageRequestBuilder imageRequest = AppUtils.getGlideRequests(context);
                    imageRequest.applyDefaultRequestOptions(AppUtils.glideOptions(context, appSettings.getImageCaching()));
                    imageRequest.load(appSettings.getSplashScreenImg())
                            .listener(new MainImageLoadListener(this))
                            .into(binding.main.splash2Background);
                } else {
                    binding.main.splash2.setVisibility(View.VISIBLE);
                    binding.main.splashSimple.setVisibility(View.VISIBLE);
                    binding.main.splashFullscreen.setVisibility(View.GONE);
                    runSplashThenLoad(true);
                }

            } else {
                runSplashThenLoad(false);
            }
        }

        // "0" sets isAppFullScreen and "2" sets isHideToolbarOnTop. With "1" or any other value
        // neither branch below runs, so both bars keep their layout behaviours.
        boolean isAppFullScreen = appSettings.getHomeFullscreen().trim().equals("0");
        boolean isShowingContentStatusBar = appSettings.getHomeFullscreen().trim().equals("1");
        boolean isHideToolbarOnTop = appSettings.getHomeFullscreen().trim().equals("2");
        boolean noActionBar = appSettings.getNoMainMenuActionBar().trim().equals("1");
        boolean isBottomBarActive = appSettings.getBottombarActive().trim().equals("1");

        // Setting the CoordinatorLayout behaviour to null detaches a bar from behaviour-driven
        // movement. "0" does this for the action bar and the bottom bar; "2" only for the action
        // bar.
        if (isAppFullScreen) {
            CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) binding.main.actionbar.getLayoutParams();
            CoordinatorLayout.LayoutParams params0 = (CoordinatorLayout.LayoutParams) binding.main.bottombar.getLayoutParams();
            params1.setBehavior(null);
            params0.setBehavior(null);
        } else if (isHideToolbarOnTop) {
            CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) binding.main.actionbar.getLayoutParams();
            params1.setBehavior(null);
        }

        // Padding keeps content clear of the bars: 52 dp at the top for the action bar and 75 dp
        // at the bottom for the bottom bar. Both bars give (0, 52 dp, 0, 75 dp); neither gives
        // zero. The bottom gap is removed later if the bottom bar has fewer than three items.
        if (noActionBar) {
            if (isBottomBarActive) {
                binding.main.mainMenuRoot.setPadding(0, 0, 0, AppUtils.dpToPx(75));
            } else {
                binding.main.mainMenuRoot.setPadding(0, 0, 0, 0);
            }
        } else {

            // The swipe-refresh spinner is offset to 72 dp so it appears below the 52 dp action
            // bar.
            binding.main.swipeLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(72));

            if (isBottomBarActive) {
                binding.main.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, AppUtils.dpToPx(75));
            } else {
                binding.main.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, 0);
            }
        }

        if (appSettings.getNoMainMenuActionBar().equals("1")) {
            binding.main.actionbar.setVisibility(View.GONE);
        } else {

            // SETUP ACTION BAR :)
            binding.main.menuIcon.setIcon(AppUtils.iconFromName(appSettings.getNavigationDrawerIconCode()));
            binding.main.actionbarTitle.setText(strings.getMainMenuHeaderLogoText());
            StyleUtils.applyFont(appSettings, fontLoader, true, binding.main.actionbarTitle);

            // Each option icon shows only when it has an icon code; an empty code hides the icon
            // and its bubble. The first icon becomes INVISIBLE and keeps its space, while the
            // second and third become GONE. Each visible icon gets a price bubble from its intent
            // type and its own listener class.
            if (appSettings.getActionBarOptionIconCode().equals("")) {
                binding.main.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.main.bubble.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon.setIcon(AppUtils.iconFromName(appSettings.getActionBarOptionIconCode()));
                AppUtils.bindPriceLabel(appSettings.getActionBarOptionIntentType(), repository, session, binding.main.bubble, appSettings.getBubbleColorActionBar(), appSettings.getBubbleTextColorActionBar(), fontLoader, appSettings.getBubbleSizeInActionBar());
                binding.main.actionbarIcon.setOnClickListener(new MainClickListener(this));
            }

            if (appSettings.getActionBarOption2IconCode().equals("")) {
                binding.main.actionbarIcon2.setVisibility(View.GONE);
                binding.main.bubble2.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon2.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon2.setIcon(AppUtils.iconFromName(appSettings.getActionBarOption2IconCode()));
                AppUtils.bindPriceLabel(appSettings.getActionBarOption2IntentType(), repository, session, binding.main.bubble2, appSettings.getBubbleColorActionBar(), appSettings.getBubbleTextColorActionBar(), fontLoader, appSettings.getBubbleSizeInActionBar());
                binding.main.actionbarIcon2.setOnClickListener(new MainRefreshListener(this));
            }

            if (appSettings.getActionBarOption3IconCode().equals("")) {
                binding.main.actionbarIcon3.setVisibility(View.GONE);
                binding.main.bubble3.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon3.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon3.setIcon(AppUtils.iconFromName(appSettings.getActionBarOption3IconCode()));
                AppUtils.bindPriceLabel(appSettings.getActionBarOption3IntentType(), repository, session, binding.main.bubble3, appSettings.getBubbleColorActionBar(), appSettings.getBubbleTextColorActionBar(), fontLoader, appSettings.getBubbleSizeInActionBar());
                binding.main.actionbarIcon3.setOnClickListener(new MainShowListener(this));
            }

            String logoImage = appSettings.getMainMenuHeaderLogoImg();
            // With a light action bar in day mode, the black logo variant is used, and icons and
            // title get #202020 through resolveTextColor. Otherwise they are white.
            if (appSettings.getLightActionBar().equals("1")) {
                if (!nightMode) {
                    logoImage = appSettings.getMainMenuHeaderLogoImgBlack();
                }
                binding.main.menuIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon2.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon3.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarTitle.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            } else {
                binding.main.menuIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon2.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon3.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarTitle.setTextColor(AppUtils.parseColor("#ffffff"));
            }
            // Whether the logo image replaces the title depends on the main logo setting having at
            // least two characters, not on the chosen variant. The black variant is therefore
            // loaded only when the main logo is also set.
            if (appSettings.getMainMenuHeaderLogoImg().length() < 2) {
                binding.main.actionbarImg.setVisibility(View.GONE);
                binding.main.actionbarTitle.setVisibility(View.VISIBLE);
            } else {
                binding.main.actionbarImg.setVisibility(View.VISIBLE);
                binding.main.actionbarTitle.setVisibility(View.GONE);

                ImageRequestBuilder imageRequest = AppUtils.getGlideRequests(context);
                imageRequest.applyDefaultRequestOptions(AppUtils.glideOptions(context, appSettings.getImageCaching()));
                ((ImageRequest) imageRequest.asDrawable().load(logoImage))
                        .listener(new ImageLoadListener(this))
                        .into(binding.main.actionbarImg);
            }

            // "0" moves the title and logo to the start edge, centred vertically. Other values
            // keep the layout's own gravity.
            if (appSettings.getMainMenuHeaderCenterGravity().trim().equals("0")) {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.main.actionbarTitle.getLayoutParams();
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.main.actionbarImg.getLayoutParams();
                layoutParams1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                layoutParams2.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                binding.main.actionbarTitle.setLayoutParams(layoutParams1);
                binding.main.actionbarImg.setLayoutParams(layoutParams2);
            }

            // Dark mode uses its own action bar colour; day mode uses the environment active
            // colour.
            if (nightMode) {
                binding.main.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                binding.main.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getAppEnvironmentActiveColor()));
            }

            // A master value of "0" hides all three options even when icon codes are set. The
            // first one again keeps its space.
            if (appSettings.getActionBarOptionActive().equals("0")) {
                binding.main.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.main.actionbarIcon2.setVisibility(View.GONE);
                binding.main.actionbarIcon3.setVisibility(View.GONE);
            }

        }

        // While a splash will play, the drawer stays locked closed so it cannot open over the
        // splash. applyDrawerAnimation sets the final lock after a delayed splash. Either way, the
        // menu icon's visibility follows the drawer setting.
        if (appSettings.getSplashActive().equals("1") && !skipSplash) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (appSettings.getNavigationDrawerActive().equals("0")) {
                binding.main.menuIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.main.menuIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (appSettings.getNavigationDrawerActive().equals("0")) {
                binding.main.menuIcon.setVisibility(View.INVISIBLE);
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.main.menuIcon.setVisibility(View.VISIBLE);
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        // The listener receives this activity and works with the drawer when tapped.
        binding.main.menuIcon.setOnClickListener(new DrawerToggleClickListener(this));

        applyBackground();

        // OnlineDAO gets the texts, settings and context. onComplete builds every data-driven part
        // of the home screen. onError only shows a toast, leaving those parts unbuilt.
        onlineDao = new OnlineDAO(strings, appSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // stringParser exists only from here on. fetchRemoteString dereferences it and
                // throws NullPointerException if called earlier.
                stringParser = new NativeStringParser(activity, onlineDao);
                // The Tapsell key setting goes through the parser, and only a successful result
                // initialises TapsellPlus. An error leaves it uninitialised and is not reported.
                stringParser.parse(appSettings.getTapsellKey(), new NativeStringParser.StringCallback() {
                    @Override
                    public void onSuccess(String value) {
                        TapsellPlus.initialize(activity, value);
                    }

                    @Override
                    public void onError(String status) {
                    }
                });

                // Throws NullPointerException if market is null. onCreate assigns it before this
                // callback object is created.
                Objects.requireNonNull(market);

                // Swipe refresh is disabled only for a trimmed "0". Refresh gestures go to
                // RefreshListener.
                if (appSettings.getHomeSwipeToRefresh().trim().equals("0")) {
                    binding.main.swipeLayout.setEnabled(false);
                } else {
                    binding.main.swipeLayout.setEnabled(true);
                }
                binding.main.swipeLayout.setOnRefreshListener(new RefreshListener(MainActivity.this));
                // The home list is built before the drawer, and both read the repository as it
                // stands at this moment.
                MainActivity.setupContentList(MainActivity.this);
                MainActivity.bindHeaderAndNavigation(MainActivity.this);

                // The bottom bar needs at least three items. With fewer, it is hidden and the
                // content padding loses the 75 dp bottom gap, keeping the 52 dp top gap only when
                // the action bar shows. Items 0 to 4 fill slots b1 to b5, each slot with its own
                // listener class; items past the fifth match no slot and are left out.
                if (appSettings.getBottombarActive().trim().equals("1")) {
                    binding.main.bottombar.setVisibility(View.VISIBLE);
                    if (nightMode) {
                        binding.main.bottombarBackground.setBackgroundColor(AppUtils.parseColor(appSettings.getDarkThemeMainActionbarBackgroundColor()));
                    } else {
                        binding.main.bottombarBackground.setBackgroundColor(AppUtils.parseColor(appSettings.getBottombarBackgroundColor()));
                    }
                    List<ActionItem> bottombarItems = repository.getBottombarItems();
                    if (bottombarItems.size() < 3) {
                        if (appSettings.getNoMainMenuActionBar().trim().equals("1")) {
                            binding.main.mainMenuRoot.setPadding(0, 0, 0, 0);
                        } else {
                            binding.main.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, 0);
                        }
                        binding.main.bottombar.setVisibility(View.GONE);
                    } else {
                        int bottombarSize = bottombarItems.size();
                        for (int i = 0; i < bottombarSize; i++) {
                            ActionItem item = bottombarItems.get(i);
                            if (i == 0) {
                                binding.main.b1Ic.setIcon(AppUtils.iconFromName(item.getIconCode()));
                                binding.main.b1Ic.setColorFilter(AppUtils.resolveTextColor(context, nightMode, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                                // An empty title hides the label and centres the icon. Otherwise
                                // the label goes under the icon with top gravity.
                                if (item.getTitle().trim().equals("")) {
                                    binding.main.b1Text.setVisibility(View.GONE);
                                    binding.main.b1Layout.setGravity(Gravity.CENTER);
                                } else {
                                    binding.main.b1Text.setText(item.getTitle());
                                    binding.main.b1Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    binding.main.b1Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                                    binding.main.b1Text.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppEnvironmentTextColor(), 2));
                                }
                                binding.main.b1Layout.setOnClickListener(new MainActionClickListener(MainActivity.this, item));
                                AppUtils.bindPriceLabel(item.getIntentType(), repository, session, binding.main.b1Bubble, appSettings.getBubbleColorBottomBar(), appSettings.getBubbleTextColorBottomBar(), fontLoader, appSettings.getBubbleSizeInBottomBar());
                            } else if (i == 1) {
                                binding.main.b2Ic.setIcon(AppUtils.iconFromName(item.getIconCode()));
                                binding.main.b2Ic.setColorFilter(AppUtils.resolveTextColor(context, nightMode, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                                if (item.getTitle().trim().equals("")) {
                                    binding.main.b2Text.setVisibility(View.GONE);
                                    binding.main.b2Layout.setGravity(Gravity.CENTER);
                                } else {
                                    binding.main.b2Text.setText(item.getTitle());
                                    binding.main.b2Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    binding.main.b2Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                                    binding.main.b2Text.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppEnvironmentTextColor(), 2));
                                }
                                binding.main.b2Layout.setOnClickListener(new MainMenuClickListener(MainActivity.this, item));
                                AppUtils.bindPriceLabel(item.getIntentType(), repository, session, binding.main.b2Bubble, appSettings.getBubbleColorBottomBar(), appSettings.getBubbleTextColorBottomBar(), fontLoader, appSettings.getBubbleSizeInBottomBar());
                            } else if (i == 2) {
                                binding.main.b3Ic.setIcon(AppUtils.iconFromName(item.getIconCode()));
                                binding.main.b3Ic.setColorFilter(AppUtils.resolveTextColor(context, nightMode, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                                if (item.getTitle().trim().equals("")) {
                                    binding.main.b3Text.setVisibility(View.GONE);
                                    binding.main.b3Layout.setGravity(Gravity.CENTER);
                                } else {
                                    binding.main.b3Text.setText(item.getTitle());
                                    binding.main.b3Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    binding.main.b3Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                                    binding.main.b3Text.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppEnvironmentTextColor(), 2));
                                }
                                binding.main.b3Layout.setOnClickListener(new MainCardClickListener(MainActivity.this, item));
                                AppUtils.bindPriceLabel(item.getIntentType(), repository, session, binding.main.b3Bubble, appSettings.getBubbleColorBottomBar(), appSettings.getBubbleTextColorBottomBar(), fontLoader, appSettings.getBubbleSizeInBottomBar());
                            } else if (i == 3) {
                                binding.main.b4Ic.setIcon(AppUtils.iconFromName(item.getIconCode()));
                                binding.main.b4Ic.setColorFilter(AppUtils.resolveTextColor(context, nightMode, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                                if (item.getTitle().trim().equals("")) {
                                    binding.main.b4Text.setVisibility(View.GONE);
                                    binding.main.b4Layout.setGravity(Gravity.CENTER);
                                } else {
                                    binding.main.b4Text.setText(item.getTitle());
                                    binding.main.b4Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    binding.main.b4Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                                    binding.main.b4Text.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppEnvironmentTextColor(), 2));
                                }
                                binding.main.b4Layout.setOnClickListener(new MainMenuClickListener2(MainActivity.this, item));
                                AppUtils.bindPriceLabel(item.getIntentType(), repository, session, binding.main.b4Bubble, appSettings.getBubbleColorBottomBar(), appSettings.getBubbleTextColorBottomBar(), fontLoader, appSettings.getBubbleSizeInBottomBar());
                            } else if (i == 4) {
                                binding.main.b5Ic.setIcon(AppUtils.iconFromName(item.getIconCode()));
                                binding.main.b5Ic.setColorFilter(AppUtils.resolveTextColor(context, nightMode, item.getIconColor(), 3), PorterDuff.Mode.SRC_IN);
                                if (item.getTitle().trim().equals("")) {
                                    binding.main.b5Text.setVisibility(View.GONE);
                                    binding.main.b5Layout.setGravity(Gravity.CENTER);
                                } else {
                                    binding.main.b5Text.setText(item.getTitle());
                                    binding.main.b5Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                    binding.main.b5Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), false));
                                    binding.main.b5Text.setTextColor(AppUtils.resolveTextColor(context, nightMode, appSettings.getAppEnvironmentTextColor(), 2));
                                }
                                binding.main.b5Layout.setOnClickListener(new MainItemClickListener(MainActivity.this, item));
                                AppUtils.bindPriceLabel(item.getIntentType(), repository, session, binding.main.b5Bubble, appSettings.getBubbleColorBottomBar(), appSettings.getBubbleTextColorBottomBar(), fontLoader, appSettings.getBubbleSizeInBottomBar());
                            }
                        }
                        // Three items hide slots 4 and 5; four items hide slot 5; five items fill
                        // every slot.
                        if (bottombarSize == 3) {
                            binding.main.b4Layout.setVisibility(View.GONE);
                            binding.main.b5Layout.setVisibility(View.GONE);
                        }
                        if (bottombarSize == 4) {
                            binding.main.b5Layout.setVisibility(View.GONE);
                        }
                        // highlight the middle item as a round center button
                        if (appSettings.getBottombarBigCenterOptionActive().equals("1")) {
                            GradientDrawable centerBackground = new GradientDrawable();
                            centerBackground.setCornerRadius(AppUtils.dpToPx(50));
                            centerBackground.setColor(AppUtils.parseColor(appSettings.getBottombarBigCenterOptionBackgroundColor()));
                            if (bottombarSize == 3) {
                                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(36));
                                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(75), AppUtils.dpToPx(75));
                                buttonParams.setMargins(0, 0, 0, AppUtils.dpToPx(5));
                                binding.main.b2Layout.setLayoutParams(buttonParams);
                                binding.main.b2Layout.setGravity(Gravity.CENTER);
                                binding.main.b2Layout.setBackground(centerBackground);
                                binding.main.b2Frame.setLayoutParams(frameParams);
                                // setForeground on a LinearLayout exists only from API 23, so
                                // older versions get no ripple.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    binding.main.b2Layout.setForeground(ContextCompat.getDrawable(context, R.drawable.circle_ripple));
                                }
                                binding.main.b2Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), true));
                                binding.main.b2Ic.setColorFilter(AppUtils.parseColor(appSettings.getBottombarCenterButtonIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.main.b2Text.setTextColor(AppUtils.parseColor(appSettings.getBottombarCenterButtonIconColor()));
                                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(34), AppUtils.dpToPx(34));
                                iconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.main.b2Ic.setLayoutParams(iconParams);
                            }
                            if (bottombarSize == 5) {
                                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(36));
                                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(75), AppUtils.dpToPx(75));
                                buttonParams.setMargins(0, 0, 0, AppUtils.dpToPx(5));
                                binding.main.b3Layout.setLayoutParams(buttonParams);
                                binding.main.b3Layout.setGravity(Gravity.CENTER);
                                binding.main.b3Layout.setBackground(centerBackground);
                                binding.main.b3Frame.setLayoutParams(frameParams);
                                if (Build.VERSION.SDK_INT >= 23) {
                                    binding.main.b3Layout.setForeground(ContextCompat.getDrawable(context, R.drawable.circle_ripple));
                                }
                                binding.main.b3Text.setTypeface(fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), true));
                                binding.main.b3Ic.setColorFilter(AppUtils.parseColor(appSettings.getBottombarCenterButtonIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.main.b3Text.setTextColor(AppUtils.parseColor(appSettings.getBottombarCenterButtonIconColor()));
                                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(34), AppUtils.dpToPx(34));
                                iconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.main.b3Ic.setLayoutParams(iconParams);
                            }
                        }
                    }
                } else {
                    binding.main.bottombar.setVisibility(View.GONE);
                }

                // With turbo load at "1" and a network available, swipe refresh is disabled and
                // the app config is fetched again through MainDataCallback. Without a network
                // nothing is fetched and the cached config stays in use.
                if (appSettings.getAppTurboLoadInHome().equals("1")) {

                    final String loginData = session.getLoginData();

                    if (AppUtils.isNetworkAvailable(context)) {
                        binding.main.swipeLayout.setEnabled(false);
                        onlineDao.getAppConfig(loginData, new MainDataCallback(MainActivity.this));

                    }
                }
            }

            @Override
            public void onError(String message) {
                // The message is shown behind an "Error:" prefix through StyleUtils.
                StyleUtils.showErrorToast("Error:", message, context);
            }
        });

    }

    /**
     * Compares this build's version code with the remote minimum and latest codes for the active
     * market. Below the minimum, it forces an update dialog; below the latest, it shows an
     * optional one on a counting schedule. An unknown market shows a snackbar and uses 0 for both
     * codes, so neither dialog appears.
     */
    public final void checkForUpdate() {

        int remoteClientLatestVersionCode;
        int remoteClientCurrentMinimumSupportedVersionCode;

        // market.keyFourthAlias decides which pair of settings applies. The four keys are tested
        // in order with equals().
        if (market.keyFourthAlias.equals(market.keyFirst)) {
            // CAFEBAZAAR
            remoteClientCurrentMinimumSupportedVersionCode = AppUtils.parseIntOrZero(appSettings.getLastSupportedVersionBazaar());
            remoteClientLatestVersionCode = AppUtils.parseIntOrZero(appSettings.getCurrentVersionCodeBazaar());
        } else if (market.keyFourthAlias.equals(market.keySecond)) {
            // MYKET
            remoteClientCurrentMinimumSupportedVersionCode = AppUtils.parseIntOrZero(appSettings.getLastSupportedVersionMyket());
            remoteClientLatestVersionCode = AppUtils.parseIntOrZero(appSettings.getCurrentVersionCodeMyket());
        } else if (market.keyFourthAlias.equals(market.keyThird)) {
            // GOOGLE PLAY
            remoteClientCurrentMinimumSupportedVersionCode = AppUtils.parseIntOrZero(appSettings.getLastSupportedVersionGoogleplay());
            remoteClientLatestVersionCode = AppUtils.parseIntOrZero(appSettings.getCurrentVersionCodeGoogleplay());
        } else if (market.keyFourthAlias.equals(market.keyFourth)) {
            // MPAPP MARKET
            remoteClientCurrentMinimumSupportedVersionCode = AppUtils.parseIntOrZero(appSettings.getLastSupportedVersionPrivate());
            remoteClientLatestVersionCode = AppUtils.parseIntOrZero(appSettings.getCurrentVersionCodePrivate());
        } else {
            AppUtils.showSnackbar(appSettings, activity, binding.main.mainRoot, StyleUtils.builderOf("Target market not supported\n").append(market.keyFourthAlias).toString());
            remoteClientCurrentMinimumSupportedVersionCode = 0;
            remoteClientLatestVersionCode = 0;
        }

        // 3 is the version code of this build
        if (3 < remoteClientCurrentMinimumSupportedVersionCode) {
            showUpdateDialog(true);

        } else if (3 < remoteClientLatestVersionCode) {
            // The show_update_dialog preference counts checks that found an optional update. "" is
            // read as 0, and Integer.parseInt relies on the preference holding only the digits
            // this method writes.
            String showUpdateDialogThisTime = prefs.preferences.getString("show_update_dialog", "");

            int currentCounter = Integer.parseInt(showUpdateDialogThisTime.equals("") ? "0" : showUpdateDialogThisTime);
            boolean showIt = true;
            // Trace with the interval at 3, which is also parseIntOr's fallback. Counter 0 shows
            // the dialog and stores 1. Counters 1 and 2 store 2 and 3 without showing. Counter 3
            // matches, shows, and stores 1. The dialog thus appears on the first check and every
            // third one after. With an interval of 1, every check shows it.
            if (currentCounter == 0) {
                StyleUtils.putString(prefs.preferences, "show_update_dialog", "" + (currentCounter + 1));
            } else if (currentCounter == AppUtils.parseIntOr(appSettings.getShowUpdateDialogEveryXTime(), 3)) {
                StyleUtils.putString(prefs.preferences, "show_update_dialog", "1");
            } else {
                StyleUtils.putString(prefs.preferences, "show_update_dialog", "" + (currentCounter + 1));
                showIt = false;
            }

            if (showIt) {
                showUpdateDialog(false);
            }
        }
    }

    /**
     * Builds the update dialog for the active market. The remote version name and changelog come
     * from that market's settings, and the old version label is the fixed text " 1.0.3". A forced
     * dialog cannot be cancelled and its secondary button reads exit; a normal one reads maybe
     * later.
     */
    public final void showUpdateDialog(boolean force) {
        String remoteVersionName;
        String changelog = "";

        if (market.keyFourthAlias.equals(market.keyFirst)) {
            // CAFEBAZAAR
            remoteVersionName = appSettings.getCurrentVersionNameBazaar();
            changelog = appSettings.getChangelogBazaar();
        } else if (market.keyFourthAlias.equals(market.keySecond)) {
            // MYKET
            remoteVersionName = appSettings.getCurrentVersionNameMyket();
            changelog = appSettings.getChangelogMyket();
        } else if (market.keyFourthAlias.equals(market.keyThird)) {
            // GOOGLE PLAY
            remoteVersionName = appSettings.getCurrentVersionNameGoogleplay();
            changelog = appSettings.getChangelogGoogleplay();
        } else if (market.keyFourthAlias.equals(market.keyFourth)) {
            // MPAPP MARKET
            remoteVersionName = appSettings.getCurrentVersionNamePrivate();
            changelog = appSettings.getChangelogPrivate();
        } else {
            // For an unknown market, the changelog stays empty and the version name becomes empty
            // after the snackbar, but the dialog is still built and shown.
            AppUtils.showSnackbar(appSettings, activity, binding.main.mainRoot, StyleUtils.builderOf("Target market not supported\n").append(market.keyFourthAlias).toString());
            remoteVersionName = "";
        }

        DialogBuilder db = new DialogBuilder(session, repository, binding.main.mainRoot, activity);
        // This callback has no overrides. It is passed to both button listeners, which also
        // receive the force flag.
        DialogBuilder.UpdateCallback callback = new DialogBuilder.UpdateCallback() {};

        AppSettings dialogSettings = db.dataSource.getAppConfig();
        StringResources dialogStrings = db.dataSource.getAppText();
        String dialogType = dialogSettings.getDialogType();
        int style = AppUtils.dialogStyleRes(dialogType, db.darkMode);
        View view = View.inflate(db.activity, R.layout.dialog_update, null);
        Dialog dialog;
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(db.activity, style);
        } else {
            dialog = new Dialog(db.activity, style);
        }
        dialog.setContentView(view);
        // Forced updates disable back-press and outside-tap dismissal, leaving the decision to the
        // buttons.
        dialog.setCancelable(!force);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        TextView header = view.findViewById(R.id.update_header);
        TextView updateBtnText = view.findViewById(R.id.left_btn_text);
        CardView updateBtn = view.findViewById(R.id.left_btn);
        TextView laterText = view.findViewById(R.id.later_tv);
        TextView changelogText = view.findViewById(R.id.changelog_tv);
        TextView desc = view.findViewById(R.id.desc);
        TextView newVersionText = view.findViewById(R.id.new_ver_tv);
        TextView oldVersionText = view.findViewById(R.id.old_ver_tv);
        StyleUtils.applyFont(dialogSettings, db.fontManager, true, header);
        StyleUtils.applyFont(dialogSettings, db.fontManager, false, updateBtnText);
        StyleUtils.applyFont(dialogSettings, db.fontManager, false, laterText);
        StyleUtils.applyFont(dialogSettings, db.fontManager, false, changelogText);
        StyleUtils.applyFont(dialogSettings, db.fontManager, false, desc);
        StyleUtils.applyFont(dialogSettings, db.fontManager, false, newVersionText);
        oldVersionText.setTypeface(db.fontManager.getTypeface(dialogSettings.getFontOfAppEnvironment(), false));
        icon.setIcon(AppUtils.iconFromName(dialogSettings.getUpdateDialogIconCode()));
        icon.setColorFilter(AppUtils.parseColor(dialogSettings.getUpdateDialogIconColor()), PorterDuff.Mode.SRC_IN);
        newVersionText.setText(dialogStrings.getUpdateNew() + " " + remoteVersionName);
        oldVersionText.setText(dialogStrings.getUpdateOld() + " 1.0.3");
        changelogText.setText(changelog);
        changelogText.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, "#303030", 4));
        oldVersionText.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, "#303030", 4));
        newVersionText.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, "#303030", 4));
        header.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, dialogSettings.getDialogHeaderColor(), 4));
        header.setText(dialogStrings.getUpdateHeaderText());
        updateBtnText.setText(dialogStrings.getUpdateButton());
        dialogBackground.setBackground(AppUtils.buildBackground(db.activity, db.darkMode, dialogSettings));
        laterText.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, "#606060", 2));
        updateBtn.setCardBackgroundColor(AppUtils.parseColor(dialogSettings.getDialogPositiveBtnColor()));
        updateBtnText.setTextColor(AppUtils.parseColor(dialogSettings.getAppOnButtonTextColor()));
        // Unlike showSimpleDialog, the card radius setting is converted from dp to pixels and
        // applied directly.
        updateBtn.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(dialogSettings.getAppEnvironmentCardRadius())));
        // Force selects the configured force text colour and text. Otherwise the description uses
        // #303030 through resolveTextColor.
        if (force) {
            desc.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, dialogSettings.getUpdateForceTextColor(), 4));
            desc.setText(dialogStrings.getUpdateDescriptionForceText());
            laterText.setText(dialogStrings.getExit());
        } else {
            desc.setTextColor(AppUtils.resolveTextColor(db.activity, db.darkMode, "#303030", 4));
            desc.setText(dialogStrings.getUpdateDescriptionNormalText());
            laterText.setText(dialogStrings.getMaybeLater());
        }
        laterText.setOnClickListener(new LaterButtonListener(db, dialog, callback, force));
        updateBtnText.setOnClickListener(new UpdateButtonListener(db, force, dialog, callback));
        if (dialog.getWindow() != null) {
            if (dialogSettings.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }

    /**
     * Sets the home background. An image setting longer than two characters loads the image in day
     * mode, but night mode uses the colour instead. Shorter values, such as "", also use the
     * colour. It is called once from onCreate.
     */
    public final void applyBackground() {
        // apply change background
        if (appSettings.getHomeBackgroundImage().length() > 2) {
            if (nightMode) {
                binding.main.mainRoot.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getHomeBackgroundColor(), 4));
            } else {

                // The image goes into the dedicated mainMenuBackgroundImage view. mainRoot's
                // colour is not set on this path.
                AppUtils.loadImage(context, appSettings.getHomeBackgroundImage(), binding.main.mainMenuBackgroundImage, appSettings, nightMode);
            }
        } else {
            binding.main.mainRoot.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getHomeBackgroundColor(), 4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate created session. The cache
        // that session owns is closed along with the activity.
        if (session != null) {
            session.cache.close();
        }
    }

    /**
     * Hides splash1 and moves on to the home screen. With a delay, it waits the configured time,
     * plays applyDrawerAnimation, then runs the post-splash steps. Without a delay, it swaps
     * splash2 for mainRoot at once, with no animation and no lock change, and runs the same steps.
     * Both paths run the steps in the same order.
     */
    public final void runSplashThenLoad(boolean hasDelay) {
        binding.main.splash1.setVisibility(View.GONE);
        if (hasDelay) {

            // parseIntOr falls back to 2000 ms when the wait time setting cannot be used.
            final int timeMs = AppUtils.parseIntOr(appSettings.getSplashWaitTime(), 2000);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can fire after the activity is gone. isDestroyed() skips
                    // all view work and dialogs in that case.
                    if (!activity.isDestroyed()) {

                        try {
                            applyDrawerAnimation(MainActivity.this);
                        } catch (Exception e) {
                            // If the transition throws, the splash is hidden and the home is shown
                            // directly, so the screen never stays stuck on the splash.
                            binding.main.splash2.setVisibility(View.GONE);
                            binding.main.mainRoot.setVisibility(View.VISIBLE);
                        }

                        // The overlay is decided first, then the forced-signup dialog, the update
                        // check and the intro. Each step may open its own UI after the ones before
                        // it.
                        showAccountNotice();
                        showSimpleDialog();
                        checkForUpdate();
                        showWelcomeIfEligible();
                    }
                }
            }, timeMs);
        } else {
            binding.main.splash2.setVisibility(View.GONE);
            binding.main.mainRoot.setVisibility(View.VISIBLE);

            showAccountNotice();
            showSimpleDialog();
            checkForUpdate();
            showWelcomeIfEligible();
        }
    }

    /**
     * Builds the navigation drawer: background, header image and title, an optional night-mode
     * switch, an optional account box, then one row per drawer item that passes its visibility
     * rule. It is called from the OnlineDAO completion callback and clears the old rows first, so
     * calling it again is allowed.
     */
    public static void bindHeaderAndNavigation(MainActivity mainActivity) {
        mainActivity.binding.drawer.drawerScroll.setBackgroundColor(AppUtils.resolveBackgroundColor(mainActivity.appSettings, mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getNavigationDrawerBackgroundColor(), 3));

        // With no header image, the image view is removed and the title drops its background and
        // takes the theme header colour. With an image, the title turns white.
        if (mainActivity.appSettings.getNavigationDrawerHeaderImage().trim().equals("")) {
            mainActivity.binding.drawer.navImage.setVisibility(View.GONE);
            mainActivity.binding.drawer.navTitle.setBackground(null);
            mainActivity.binding.drawer.navTitle.setTextColor(AppUtils.resolveTextColor(mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentHeaderTextsColor(), 5));
        } else {
            mainActivity.binding.drawer.navImage.setVisibility(View.VISIBLE);
            mainActivity.binding.drawer.navTitle.setTextColor(Color.WHITE);

            AppUtils.loadImage(mainActivity.context, mainActivity.appSettings.getNavigationDrawerHeaderImage(), mainActivity.binding.drawer.navImage, mainActivity.appSettings, mainActivity.nightMode);

        }

        // An empty header text hides the title, whatever the image branch did to it.
        if (mainActivity.strings.getNavigationDrawerHeaderText().trim().equals("")) {
            mainActivity.binding.drawer.navTitle.setVisibility(View.GONE);
        } else {
            mainActivity.binding.drawer.navTitle.setTypeface(mainActivity.fontLoader.getTypeface(mainActivity.appSettings.getFontOfAppEnvironment(), true));
            mainActivity.binding.drawer.navTitle.setText(mainActivity.strings.getNavigationDrawerHeaderText());
            mainActivity.binding.drawer.navTitle.setVisibility(View.VISIBLE);
        }

        // The switch shows the icon of the mode it leads to: the day icon in night mode and the
        // night icon in day mode. Its background is rounded with a 50 dp radius in the boxes
        // colour.
        if (mainActivity.appSettings.getNavigationDrawerSwitchNightModeActive().equals("1")) {
            mainActivity.binding.drawer.nightSwitcher.setVisibility(View.VISIBLE);
            if (mainActivity.nightMode) {
                mainActivity.binding.drawer.nightSwitcher.setIcon(AppUtils.iconFromName(mainActivity.appSettings.getNavigationDrawerSwitchNightModeDayic()));
            } else {
                mainActivity.binding.drawer.nightSwitcher.setIcon(AppUtils.iconFromName(mainActivity.appSettings.getNavigationDrawerSwitchNightModeNightic()));
            }
            GradientDrawable nightedlayeder = new GradientDrawable();
            nightedlayeder.setCornerRadius(AppUtils.dpToPx(50));
            nightedlayeder.setColor(AppUtils.resolveBackgroundColor(mainActivity.appSettings, mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentBoxesBackgroundColor(), 2));
            mainActivity.binding.drawer.nightSwitcher.setColorFilter(AppUtils.resolveTextColor(mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
            mainActivity.binding.drawer.nightSwitcher.setBackground(nightedlayeder);
            mainActivity.binding.drawer.nightSwitcher.setOnClickListener(new NightModeClickListener(mainActivity));
        } else {
            mainActivity.binding.drawer.nightSwitcher.setVisibility(View.GONE);
        }

        // From API level Q, when the theme follows the OS, the switch is hidden even if enabled.
        // It therefore appears only while the app itself decides the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mainActivity.prefs.isDarkThemeByOS()) {
                mainActivity.binding.drawer.nightSwitcher.setVisibility(View.GONE);
            }
        }

        // The account box depends on login state. A logged-in user sees the stored name, a welcome
        // line and the account button. A guest sees the guest welcome, no second line and a
        // register button. Both cases use MainActivityClickListener.
        if (mainActivity.appSettings.getNavigationDrawerShowUserAccountInfo().equals("1")) {
            mainActivity.binding.drawer.accountBox.setVisibility(View.VISIBLE);

            mainActivity.binding.drawer.accountNameText.setTypeface(mainActivity.fontLoader.getTypeface(mainActivity.appSettings.getFontOfAppEnvironment(), false));
            mainActivity.binding.drawer.accountText.setTypeface(mainActivity.fontLoader.getTypeface(mainActivity.appSettings.getFontOfAppEnvironment(), false));
            mainActivity.binding.drawer.accountBtn.setTypeface(mainActivity.fontLoader.getTypeface(mainActivity.appSettings.getFontOfAppEnvironment(), false));

            mainActivity.binding.drawer.accountNameText.setTextColor(AppUtils.resolveTextColor(mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentTextColor(), 4));
            mainActivity.binding.drawer.accountText.setTextColor(AppUtils.resolveTextColor(mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentTextColor(), 4));
            mainActivity.binding.drawer.accountBtn.setTextColor(AppUtils.parseColor(mainActivity.appSettings.getAppOnButtonTextColor()));

            GradientDrawable gd2 = new GradientDrawable();
            gd2.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(mainActivity.appSettings.getAppEnvironmentCardRadius())));
            gd2.setColor(AppUtils.parseColor(mainActivity.appSettings.getMainAppElementsColor()));
            mainActivity.binding.drawer.accountBtn.setBackground(gd2);

            // alter user icon
            mainActivity.binding.drawer.accountIcon.setIcon(new IconicsDrawable(mainActivity.context, MaterialDesignIcon.Icon.mdi_account_outline));
            mainActivity.binding.drawer.accountIcon.setColorFilter(AppUtils.parseColor(mainActivity.appSettings.getNavigationDrawerIconsColor()), PorterDuff.Mode.SRC_IN);

            mainActivity.binding.drawer.accountBtn.setOnClickListener(new MainActivityClickListener(mainActivity));

            if (mainActivity.session.hasLoginData()) {
                mainActivity.binding.drawer.accountNameText.setText(mainActivity.session.getShowName());
                mainActivity.binding.drawer.accountText.setText(mainActivity.strings.getDearWelcome());
                mainActivity.binding.drawer.accountBtn.setText(mainActivity.strings.getAccount());
            } else {
                mainActivity.binding.drawer.accountNameText.setText(mainActivity.strings.getGuestUserWelcome());
                mainActivity.binding.drawer.accountText.setVisibility(View.GONE);
                mainActivity.binding.drawer.accountBtn.setText(mainActivity.strings.getRegister());
            }

        } else {
            mainActivity.binding.drawer.accountBox.setVisibility(View.GONE);
        }

        List<NavDrawerItem> menuItems = mainActivity.repository.getNavdrawerItems();

        // Removing the old rows first keeps repeated calls from duplicating the menu.
        mainActivity.binding.drawer.navItemsHolder.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {

            final NavDrawerItem navDrawerItem = menuItems.get(i);

            boolean hidden;

            // Visibility rules per item: "no_one" hides and "all" shows. "loggedin" and "guest"
            // follow stored login data. "users_with_no_purchase" and "users_with_some_purchase"
            // follow whether the trimmed purchases string is empty. The except_ and only_for_
            // values compare market.keyFourthAlias with one of the four market keys. Any other
            // value, including "", shows the item.
            if (navDrawerItem.getVisibleFor().trim().equals("no_one")) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("all")) {
                hidden = false;
            } else if (navDrawerItem.getVisibleFor().trim().equals("loggedin") && !mainActivity.session.hasLoginData()
                    || navDrawerItem.getVisibleFor().trim().equals("guest") && mainActivity.session.hasLoginData()
                    || navDrawerItem.getVisibleFor().trim().equals("users_with_no_purchase") && !mainActivity.repository.getPurchases().trim().equals("")
                    || navDrawerItem.getVisibleFor().trim().equals("users_with_some_purchase") && mainActivity.repository.getPurchases().trim().equals("")) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("except_cafebazaar_users") && mainActivity.market.keyFourthAlias == mainActivity.market.keyFirst) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("only_for_cafebazaar_users") && mainActivity.market.keyFourthAlias != mainActivity.market.keyFirst) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("except_myket_users") && mainActivity.market.keyFourthAlias == mainActivity.market.keySecond) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("only_for_myket_users") && mainActivity.market.keyFourthAlias != mainActivity.market.keySecond) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("except_googleplay_users") && mainActivity.market.keyFourthAlias == mainActivity.market.keyThird) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("only_for_googleplay_users") && mainActivity.market.keyFourthAlias != mainActivity.market.keyThird) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("except_private_users") && mainActivity.market.keyFourthAlias == mainActivity.market.keyFourth) {
                hidden = true;
            } else if (navDrawerItem.getVisibleFor().trim().equals("only_for_private_users") && mainActivity.market.keyFourthAlias != mainActivity.market.keyFourth) {
                hidden = true;
            } else {
                hidden = false;
            }

            if (!hidden) {

                // Each row's views are checked one by one, with i4 tracking the id being looked up
                // so that a missing one is named in the exception. On success, continue skips the
                // throw. Reaching the throw means a view was absent, and it stops building the
                // remaining rows.
                View view1 = mainActivity.inflater.inflate(R.layout.drawer_item_row, null, false);
                int i4 = R.id.arrow;
                IconicsImageView arrowh = (IconicsImageView) view1.findViewById(R.id.arrow);
                if (arrowh != null) {
                    i4 = R.id.bubble;
                    TextView bubble = (TextView) view1.findViewById(R.id.bubble);
                    if (bubble != null) {
                        i4 = R.id.divider;
                        View divider = view1.findViewById(R.id.divider);
                        if (divider != null) {
                            // The row layout's root must be a LinearLayout; that root is what gets
                            // added to the drawer.
                            LinearLayout rowRoot = (LinearLayout) view1;
                            i4 = R.id.nav_row_click;
                            LinearLayout click = (LinearLayout) view1.findViewById(R.id.nav_row_click);
                            if (click != null) {
                                i4 = R.id.nav_row_icon;
                                IconicsImageView iconbtn = (IconicsImageView) view1.findViewById(R.id.nav_row_icon);
                                if (iconbtn != null) {
                                    i4 = R.id.nav_row_text;
                                    TextView textbtn = (TextView) view1.findViewById(R.id.nav_row_text);
                                    if (textbtn != null) {

                                        iconbtn.setIcon(AppUtils.iconFromName(navDrawerItem.getIconCode()));
                                        iconbtn.setColorFilter(AppUtils.parseColor(mainActivity.appSettings.getNavigationDrawerIconsColor()), PorterDuff.Mode.SRC_IN);
                                        textbtn.setText(navDrawerItem.getText());
                                        textbtn.setTypeface(mainActivity.fontLoader.getTypeface(mainActivity.appSettings.getFontOfAppEnvironment(), false));
                                        textbtn.setTextColor(AppUtils.resolveTextColor(mainActivity.context, mainActivity.nightMode, mainActivity.appSettings.getAppEnvironmentTextColor(), 4));

                                        // The divider shows only for "1", in the configured
                                        // divider colour.
                                        if (mainActivity.appSettings.getDividerInNavigationDrawer().trim().equals("1")) {
                                            divider.setVisibility(View.VISIBLE);
                                            divider.setBackgroundColor(AppUtils.parseColor(mainActivity.appSettings.getNavigationDrawerItemsDividerColor()));
                                        } else {
                                            divider.setVisibility(View.GONE);
                                        }
                                        // A non-empty arrow setting is itself the icon name, so
                                        // setting it both enables and chooses the arrow.
                                        if (!mainActivity.appSettings.getNavigationDrawerItemsArrow().trim().equals("")) {
                                            arrowh.setVisibility(View.VISIBLE);
                                            arrowh.setIcon(AppUtils.iconFromName(mainActivity.appSettings.getNavigationDrawerItemsArrow().trim()));
                                            arrowh.setColorFilter(AppUtils.parseColor(mainActivity.appSettings.getNavigationDrawerItemsArrowColor()), PorterDuff.Mode.SRC_IN);
                                        } else {
                                            arrowh.setVisibility(View.GONE);
                                        }

                                        AppUtils.bindPriceLabel(navDrawerItem.getIntentType(), mainActivity.repository, mainActivity.session, bubble, mainActivity.appSettings.getBubbleColorNavDrawer(), mainActivity.appSettings.getBubbleTextColorNavDrawer(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInNavigationDrawer());

                                        // The click target is nav_row_click inside the row. The
                                        // listener receives the activity and the item.
                                        click.setOnClickListener(new MainActivityDialogClickListener(mainActivity, navDrawerItem));

                                        mainActivity.binding.drawer.navItemsHolder.addView(rowRoot);
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i4)));
            }


        }

    }

    /**
     * Refreshes only the price bubbles: the first action-bar option and each bottom-bar slot,
     * using the same item-to-slot mapping as the completion callback in onCreate. Icons, titles
     * and listeners stay as they are. With fewer than three items or an inactive bar, only the
     * action-bar bubble changes.
     */
    public static void bindBottomBar(MainActivity mainActivity) {
        AppUtils.bindPriceLabel(mainActivity.appSettings.getActionBarOptionIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.bubble, mainActivity.appSettings.getBubbleColorActionBar(), mainActivity.appSettings.getBubbleTextColorActionBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInActionBar());

        if (mainActivity.appSettings.getBottombarActive().trim().equals("1")) {
            List<ActionItem> bottombarItems = mainActivity.repository.getBottombarItems();
            if (bottombarItems.size() >= 3) {
                int bottombarSize = bottombarItems.size();

                // As when the bar is built, items beyond the fifth match no slot and are left out.
                for (int i = 0; i < bottombarSize; i++) {
                    ActionItem item = bottombarItems.get(i);

                    // BIND OPTIONS
                    if (i == 0) {
                        AppUtils.bindPriceLabel(item.getIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.b1Bubble, mainActivity.appSettings.getBubbleColorBottomBar(), mainActivity.appSettings.getBubbleTextColorBottomBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInBottomBar());
                    } else if (i == 1) {
                        AppUtils.bindPriceLabel(item.getIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.b2Bubble, mainActivity.appSettings.getBubbleColorBottomBar(), mainActivity.appSettings.getBubbleTextColorBottomBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInBottomBar());
                    } else if (i == 2) {
                        AppUtils.bindPriceLabel(item.getIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.b3Bubble, mainActivity.appSettings.getBubbleColorBottomBar(), mainActivity.appSettings.getBubbleTextColorBottomBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInBottomBar());
                    } else if (i == 3) {
                        AppUtils.bindPriceLabel(item.getIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.b4Bubble, mainActivity.appSettings.getBubbleColorBottomBar(), mainActivity.appSettings.getBubbleTextColorBottomBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInBottomBar());
                    } else if (i == 4) {
                        AppUtils.bindPriceLabel(item.getIntentType(), mainActivity.repository, mainActivity.session, mainActivity.binding.main.b5Bubble, mainActivity.appSettings.getBubbleColorBottomBar(), mainActivity.appSettings.getBubbleTextColorBottomBar(), mainActivity.fontLoader, mainActivity.appSettings.getBubbleSizeInBottomBar());
                    }

                }

            }
        }

    }

    /**
     * Parses key through stringParser and passes the outcome, together with extra, to
     * MainResultCallback. stringParser must already exist from the OnlineDAO completion callback,
     * or the call throws NullPointerException.
     */
    public static void fetchRemoteString(MainActivity mainActivity, String extra, String key) {
        mainActivity.stringParser.parse(key, new MainResultCallback(mainActivity, extra));
    }

    /**
     * Opens the intro through IntentRouter action "125" only when the intro setting is "1", intro
     * items exist and the IsUserWatchedIntro preference is still empty. While that preference
     * stays empty, every post-splash run opens the intro again.
     */
    public final void showWelcomeIfEligible() {
        if (appSettings.getAppIntroActive().trim().equals("1") && repository.getIntroItems().size() > 0
                && prefs.preferences.getString("IsUserWatchedIntro", "").equals("")) {
            IntentRouter handler = new IntentRouter(repository, session, activity, binding.main.mainRoot);
            handler.handleAction("125", "");
        }
    }

}
