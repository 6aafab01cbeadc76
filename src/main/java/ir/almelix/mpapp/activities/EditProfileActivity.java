/*
 * Shows and edits the signed-in user's profile on a screen whose colours, fonts, field rules and
 * texts all come from the cached root configuration. onCreate applies dark mode, bar colours,
 * window flags and layout direction, then inflates and styles the form. The fields are filled only
 * in the online DAO's completion callback, which loads the cached user and the province and city
 * assets and attaches the click listeners. requestContactChange either opens a dialog for a new
 * phone or email or goes straight to showOtpDialog, which asks the server to send a one-time code
 * and then checks it. Both dialogs use the shared onlineDao, whose single resultListener is
 * reassigned just before each request, and a confirmed code writes the new contact back into the
 * cached root config.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.util.AppUtils;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.listeners.CitySpinnerListener;
import app.listeners.EditEmailClickListener;
import app.listeners.EditPhoneClickListener;
import app.listeners.EditProfileClickListener;
import app.listeners.EditProfileDismissListener;
import app.listeners.EditProfileSaveListener2;
import app.listeners.ProfileSaveClick;

import app.core.base.databinding.OtpDialogBinding;
import app.core.base.databinding.ProfileBinding;
import app.databinding.ProfileForm;

import app.data.CacheDao;
import app.data.ItemCallback;
import app.data.MessageCallback;
import app.data.MessageResultCallback;
import app.data.ThemePreferences;

import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;

import app.quiz.view.click.DebouncedClickListener;

import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Category;
import app.model.CategoryListType;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.Province;
import app.model.StringResources;
import app.model.UserProfile;
import app.model.call.FunctionCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.style.StyleUtils;

/**
 * State is kept in public fields because the static requestContactChange reads userData, theme,
 * strings, darkTheme, layoutInflater, fontLoader, appContext and activity through its activity
 * parameter. The listener classes are also constructed with this instance.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * Display names for provinceSpinner, in the same order as the provinces list parsed from
     * provinces.json. The list is only appended to in the completion callback, so it stays empty
     * until the DAO completes.
     */
    public List<String> provinceNames = new ArrayList<>();
    /**
     * Names handed to citySpinner. It holds only the cities whose province id matches the user's
     * saved province, and it stays empty when no province is saved.
     */
    public List<String> cityNames = new ArrayList<>();
    /**
     * Both this field and appContext are set to this activity in onCreate. activity is used where
     * an AppCompatActivity is required, and appContext where a Context is enough.
     */
    public AppCompatActivity activity;
    public Context appContext;
    /**
     * App configuration taken from session. The colours, fonts, corner radii, dialog type, layout
     * direction and field visibility rules on this screen are read from it.
     */
    public AppSettings theme;
    /**
     * Root configuration read once from dbHelper in onCreate, and never reassigned afterwards.
     * Code that must read or save the latest user record calls dbHelper.getRootConfig() again
     * instead of using this copy.
     */
    public AppBootstrap session;
    /**
     * Cache access for the root config and login data. Its database is closed in onDestroy, so the
     * cache must not be used after the activity is destroyed.
     */
    public CacheDao dbHelper;
    public ProfileBinding binding;
    public OnlineDAO onlineDao;
    /**
     * Created only inside the completion callback. showOtpDialog calls parse on it, and
     * showOtpDialog is reached through the edit buttons, whose listeners are attached later in
     * that same callback.
     */
    public NativeStringParser stringParser;
    public StringResources strings;
    /**
     * Dark decision for this screen, computed once in onCreate and passed to every colour resolver
     * and to both spinners. It is not recomputed if the stored preference changes while the screen
     * is open.
     */
    public boolean darkTheme;
    /**
     * Cached user record, loaded in the completion callback and null until then.
     * requestContactChange reads its phone, email and verify flags to choose a dialog.
     */
    public UserProfile userData;
    public ThemePreferences preferences;
    public LayoutInflater layoutInflater;
    public FontManager fontLoader;
    /**
     * Parsed from provincesJson with Gson. Each Category carries the name shown in the spinner and
     * the id that cities.json entries refer to.
     */
    public List<Category> provinces;
    /**
     * Raw text of the provinces.json asset. It is kept after parsing, and it stays empty until the
     * completion callback runs.
     */
    public String provincesJson = "";
    /**
     * Parsed from cities.json only when the user has a saved province. Otherwise it is never
     * assigned here.
     */
    public List<Province> cities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        appContext = this;

        // The cache is opened first because session, theme and strings are all read from its root
        // config, and everything below depends on them.
        dbHelper = new CacheDao(this);
        preferences = new ThemePreferences(appContext);
        fontLoader = new FontManager(appContext);
        // Both fields are assigned in one expression: session gets the root config, and theme gets
        // that config's app settings.
        theme = (session = dbHelper.getRootConfig()).getAppConfig();

        strings = session.getAppText();

        layoutInflater = activity.getLayoutInflater();

        // Apply the configured dark theme mode unless the user picked one himself
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" flag means the user has not picked a mode, so the configured mode
        // decides. Any other value leaves the stored choice untouched.
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // There are four cases. The two depend_on_device modes follow the device from Android
            // 10 (Q) up, "yes" forces dark, and any other value, an unknown one included, forces
            // light with following switched off.
            String darkMode = theme.getDarkThemeMode();
            if (darkMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q up, both device modes run the same check, so the _but_yes and _but_no
                    // suffixes only matter below Q. Dark is stored exactly when
                    // followSystemAndMatches returns true for the night_mode resource and "night".
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Below Q the device setting cannot be followed. Following is switched off,
                    // and _but_yes falls back to dark.
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Same fallback as above, but _but_no gives light.
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkMode.equals("yes")) {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // Reads the stored dark flag through the preferences instance, after the block above may
        // have written it.
        darkTheme = preferences.isDarkTheme();

        ThemePreferences systemThemePreferences = new ThemePreferences(activity);
        boolean dark = darkTheme;
        // When follow-system is on (checked only from Q up), the night_mode resource overrides the
        // stored flag and is written back. For example, with a stored flag of false, following on
        // and the resource reading "night", darkTheme becomes true and true is stored. Otherwise
        // the stored flag stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemThemePreferences.isFollowSystemTheme()) {
            if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                systemThemePreferences.setDarkTheme(true);
                dark = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                dark = false;
            }
        }
        darkTheme = dark;

        // Status bar and navigation bar colors
        Window window = activity.getWindow();
        ThemePreferences barPreferences = new ThemePreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // Below Android 6 (M), SYSTEM_UI_FLAG_LIGHT_STATUS_BAR does not exist. A light status bar
        // is therefore the fixed gray #E3E3E3 instead of white with dark icons.
        if (sdkInt < Build.VERSION_CODES.M) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(theme, window);
            }
        } else {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing only the light-status-bar bit with & ~ keeps every other visibility
                // flag and gives the dark bar light icons. StyleUtils receives the masked value.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // OR-ing in the light flag switches the status bar icons to dark, which is what
                // keeps them readable on the white bar set next.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.applyStatusBarColor(theme, window);
            }
        }
        // The navigation bar follows the same three-way pattern. Here the white bar with the light
        // flag is used only from O_MR1 (8.1) up, and older versions get the same gray as the
        // status bar.
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(theme, window);
            }
        } else {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.applyNavigationBarColor(theme, window);
            }
        }
        // FLAG_SECURE is set only when the secure-screen setting equals "1". It keeps the window
        // out of screenshots and non-secure displays. For any other value it is cleared
        // explicitly, so the window reflects the current setting.
        if (StyleUtils.secureScreenEquals(theme, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from the stored user preference, not from the app config, and is
        // likewise set or cleared explicitly.
        if (barPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Constructed only for its effect on the activity and its orientation setting; the
        // instance is not stored.
        new OrientationController(activity, theme);

        // Only the exact value "rtl" gives right-to-left; any other value, an empty one included,
        // gives left-to-right.
        if (theme.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // The layout is inflated and set only after the dark mode, window flags and layout
        // direction above are in place.
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleText.setText(strings.getEditProfile());
        AppUtils.bindIconRow(appContext, theme, fontLoader, darkTheme, binding.backIcon, binding.titleText, binding.actionbar);

        binding.backIcon.setOnClickListener(new EditProfileClickListener(this));

        // The screen background uses the main background colour, resolved for the dark setting
        // decided above.
        binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, appContext, darkTheme, theme.getAppEnvironmentMainBackgroundColor(), 5));

        binding.saveCard.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileSaveBtnColor()));
        binding.saveCard.setRadius(StyleUtils.getCornerRadius(theme));
        StyleUtils.applyFont(theme, fontLoader, false, binding.saveText);
        binding.saveText.setTextColor(AppUtils.parseColor(theme.getEditProfileSaveBtnTextColor()));
        binding.saveText.setText(strings.getSave());
        binding.saveLoading.setIndicatorColor(AppUtils.parseColor(theme.getEditProfileSaveBtnTextColor()));
        binding.saveLoading.setIndicator(theme.getLoadingModel());
        // The save spinner starts hidden. confirmExit treats a visible spinner as a save in
        // progress and asks before leaving, so whatever shows it during a save also controls the
        // back behaviour.
        binding.saveLoading.setVisibility(View.GONE);

        StyleUtils.applyFont(theme, fontLoader, false, binding.titleName);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titlePhone);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleEmail);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleProvince);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleCity);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleAddress);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titlePostalCode);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleMelliCode);
        StyleUtils.applyFont(theme, fontLoader, false, binding.titleCreditCard);
        // Every section title gets the same header text colour, resolved against darkTheme, and
        // the texts below come from the localized strings, not from layout resources.
        binding.titleName.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titlePhone.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleEmail.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleProvince.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleCity.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleAddress.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titlePostalCode.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleMelliCode.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleCreditCard.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getEditProfileHeaderTextColor(), 5));
        binding.titleName.setText(strings.getName());
        binding.titlePhone.setText(strings.getPhone());
        binding.titleEmail.setText(strings.getEmail());
        binding.titleProvince.setText(strings.getProvince());
        binding.titleCity.setText(strings.getCity());
        binding.titleAddress.setText(strings.getPostalAddress());
        binding.titlePostalCode.setText(strings.getPostalCode());
        binding.titleMelliCode.setText(strings.getMelliCode());
        binding.titleCreditCard.setText(strings.getCreditCardNumber());

        // drawable and drawable1 are identical outlined backgrounds. drawable is shared by the
        // name, postal code, MelliCode and credit card fields and by both spinners, while
        // drawable1 is used only by the address field.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(StyleUtils.getCornerRadius(theme));
        drawable.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(theme, appContext, darkTheme, theme.getEditProfileFieldsBgColor(), 3));

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(StyleUtils.getCornerRadius(theme));
        drawable1.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(theme, appContext, darkTheme, theme.getEditProfileFieldsBgColor(), 3));

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadius(StyleUtils.getCornerRadius(theme));
        drawable2.setColor(AppUtils.resolveBackgroundColor(theme, appContext, darkTheme, theme.getEditProfileLockedFieldsBgColor(), 4));
        // drawable2 is a filled background in the locked-field colour. It marks phone and email as
        // read-only values that change only through the edit buttons and their dialogs.
        binding.dataPhone.setBackground(drawable2);
        binding.dataEmail.setBackground(drawable2);
        binding.editName.setBackground(drawable);
        binding.editAddress.setBackground(drawable1);
        binding.editPostalCode.setBackground(drawable);
        binding.editMelliCode.setBackground(drawable);
        binding.editCreditCard.setBackground(drawable);

        StyleUtils.applyFont(theme, fontLoader, false, binding.editName);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editAddress);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editPostalCode);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editMelliCode);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editCreditCard);
        StyleUtils.applyFont(theme, fontLoader, false, binding.dataPhone);
        StyleUtils.applyFont(theme, fontLoader, false, binding.verifyTextPhone);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editBtnTextPhone);
        StyleUtils.applyFont(theme, fontLoader, false, binding.dataEmail);
        StyleUtils.applyFont(theme, fontLoader, false, binding.verifyTextEmail);
        StyleUtils.applyFont(theme, fontLoader, false, binding.editBtnTextEmail);
        // Both spinners share the outlined background and font. Only provinceSpinner gets a
        // separate selected-item colour.
        binding.provinceSpinner.setBackground(drawable);
        binding.provinceSpinner.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.provinceSpinner.setNotSelectedItemTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsHintColor(), 1));
        binding.provinceSpinner.setSelectedItemTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 5));
        binding.provinceSpinner.setTypeface(fontLoader.getTypeface(theme.getFontOfAppEnvironment(), false));
        binding.citySpinner.setBackground(drawable);
        binding.citySpinner.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.citySpinner.setNotSelectedItemTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsHintColor(), 1));
        binding.citySpinner.setTypeface(fontLoader.getTypeface(theme.getFontOfAppEnvironment(), false));

        binding.editBtnCardEmail.setRadius(StyleUtils.getCornerRadius(theme));
        binding.editBtnCardPhone.setRadius(StyleUtils.getCornerRadius(theme));

        binding.dataPhone.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.dataEmail.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.editName.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.editAddress.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.editPostalCode.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.editMelliCode.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.editCreditCard.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));

        // Every required star is tinted with the same colour. The name star is never hidden below,
        // so the name always shows as required.
        binding.starName.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starProvince.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starCity.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starAddress.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starPostalCode.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starMelliCode.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.starCreditCard.setColorFilter(AppUtils.parseColor(theme.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);

        // Stars start hidden so that only an intensity of "2" reveals one. "0" removes the whole
        // row, and any other value, for example "1", keeps the row without a star. Province and
        // city share one intensity setting.
        binding.starProvince.setVisibility(View.GONE);
        binding.starCity.setVisibility(View.GONE);
        binding.starAddress.setVisibility(View.GONE);
        binding.starPostalCode.setVisibility(View.GONE);
        binding.starMelliCode.setVisibility(View.GONE);
        binding.starCreditCard.setVisibility(View.GONE);
        if (theme.getEditProfileProvinceAndCityFieldIntensity().equals("0")) {
            binding.rootProvince.setVisibility(View.GONE);
            binding.rootCity.setVisibility(View.GONE);
        } else if (theme.getEditProfileProvinceAndCityFieldIntensity().equals("2")) {
            binding.starProvince.setVisibility(View.VISIBLE);
            binding.starCity.setVisibility(View.VISIBLE);
        }
        if (theme.getEditProfileAddressFieldIntensity().equals("0")) {
            binding.rootAddress.setVisibility(View.GONE);
        } else if (theme.getEditProfileAddressFieldIntensity().equals("2")) {
            binding.starAddress.setVisibility(View.VISIBLE);
        }
        if (theme.getEditProfilePostalCodeFieldIntensity().equals("0")) {
            binding.rootPostalCode.setVisibility(View.GONE);
        } else if (theme.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            binding.starPostalCode.setVisibility(View.VISIBLE);
        }
        if (theme.getEditProfileMelliCodeFieldIntensity().equals("0")) {
            binding.rootMelliCode.setVisibility(View.GONE);
        } else if (theme.getEditProfileMelliCodeFieldIntensity().equals("2")) {
            binding.starMelliCode.setVisibility(View.VISIBLE);
        }
        if (theme.getEditProfileCreditCardFieldIntensity().equals("0")) {
            binding.rootCreditCard.setVisibility(View.GONE);
        } else if (theme.getEditProfileCreditCardFieldIntensity().equals("2")) {
            binding.starCreditCard.setVisibility(View.VISIBLE);
        }

        binding.verifyTextPhone.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));
        binding.verifyTextEmail.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, theme.getEditProfileFieldsTextColor(), 4));

        // These verify texts are placeholders. The completion callback replaces them, together
        // with the icons and button texts, once the user is loaded.
        binding.verifyTextPhone.setText(strings.getPhoneIsNotVerified());
        binding.verifyTextEmail.setText(strings.getEmailIsNotVerified());

        // Everything that needs the user or the network waits for this callback. Until it runs,
        // the form fields stay empty and the save and edit buttons have no listeners.
        onlineDao = new OnlineDAO(strings, theme, appContext, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Without login data, a login-required dialog is shown and the callback returns
                // here. No user data is loaded and no save or edit listener is attached.
                if (!dbHelper.hasLoginData()) {
                    new DialogBuilder(dbHelper, session, binding.root, activity).showDialog(strings.getYouNeedLoginToAccessThis(), true);
                    return;
                }
                stringParser = new NativeStringParser(activity, onlineDao);
                userData = dbHelper.getRootConfig().getUserObject();
                // Each contact has three states, checked in order. Empty after trim gives a close
                // icon and "add" wording; a verify flag of 1 gives a check icon and "change"
                // wording; anything else gives a close icon and the verify button colours. For
                // example, a phone that is set with phoneVerify 0 shows "not verified" and a
                // verify button.
                if (userData.getPhone().trim().equals("")) {
                    binding.verifyIconPhone.setIcon(AppUtils.iconFromName("close"));
                    binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextPhone.setText(strings.getPhoneIsNotInserted());
                    binding.editBtnTextPhone.setText(strings.getAddPhone());
                    binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                    binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                } else if (userData.getPhoneVerify() == 1) {
                    binding.verifyIconPhone.setIcon(AppUtils.iconFromName("check_all"));
                    binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()));
                    binding.verifyTextPhone.setText(strings.getPhoneIsVerified());
                    binding.editBtnTextPhone.setText(strings.getChangePhone());
                    binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                    binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                } else {
                    binding.verifyIconPhone.setIcon(AppUtils.iconFromName("close"));
                    binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextPhone.setText(strings.getPhoneIsNotVerified());
                    binding.editBtnTextPhone.setText(strings.getVerifyPhone());
                    binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileVerifyBtnColor()));
                    binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifyBtnTextColor()));
                }
                // Same three-way split for the email. requestContactChange computes the matching
                // states 2, 1 and 3 from the same data.
                if (userData.getEmail().trim().equals("")) {
                    binding.verifyIconEmail.setIcon(AppUtils.iconFromName("close"));
                    binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextEmail.setText(strings.getEmailIsNotInserted());
                    binding.editBtnTextEmail.setText(strings.getAddEmail());
                    binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                    binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                } else if (userData.getEmailVerify() == 1) {
                    binding.verifyIconEmail.setIcon(AppUtils.iconFromName("check_all"));
                    binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()));
                    binding.verifyTextEmail.setText(strings.getEmailIsVerified());
                    binding.editBtnTextEmail.setText(strings.getChangeEmail());
                    binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                    binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                } else {
                    binding.verifyIconEmail.setIcon(AppUtils.iconFromName("close"));
                    binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextEmail.setText(strings.getEmailIsNotVerified());
                    binding.editBtnTextEmail.setText(strings.getVerifyEmail());
                    binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileVerifyBtnColor()));
                    binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifyBtnTextColor()));
                }
                binding.editName.setText(userData.getName());
                // In legacy signup only one contact row is shown: the phone row when the setting
                // is "phone", and the email row for any other value. Any other signup mode shows
                // both rows.
                if (theme.getSignupHybridOrLegacy().equals("legacy")) {
                    if (theme.getSignupPhoneOrEmail().equals("phone")) {
                        binding.rootPhone.setVisibility(View.VISIBLE);
                        binding.rootEmail.setVisibility(View.GONE);
                    } else {
                        binding.rootPhone.setVisibility(View.GONE);
                        binding.rootEmail.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.rootPhone.setVisibility(View.VISIBLE);
                    binding.rootEmail.setVisibility(View.VISIBLE);
                }
                binding.dataPhone.setText(userData.getPhone());
                binding.dataEmail.setText(userData.getEmail());
                // Provinces come from the bundled provinces.json asset, parsed with Gson into
                // Category items, and provinceNames keeps their order.
                provincesJson = AppUtils.readAssetJson(activity, "provinces.json");
                provinces = new Gson().fromJson(provincesJson, new CategoryListType().getType());
                for (Category category : provinces) {
                    provinceNames.add(category.getName());
                }
                binding.provinceSpinner.setup(dbHelper, session, binding.root, activity, provinceNames, strings.getProvince(), "", darkTheme);
                // Cities are loaded only when a province is saved. Its id is looked up by exact
                // name and cities.json is filtered to that id. For example, if the matching
                // Category has id 8, only cities whose getProvinceId() is 8 are listed. A name
                // with no match gives id 1 from findProvinceId.
                if (!userData.getProvince().trim().equals("")) {
                    int provinceId = findProvinceId(provinces, userData.getProvince());
                    // Cleared before filling, so the list holds only the chosen province's cities.
                    cityNames.clear();
                    cities = Province.parseProvinceList(AppUtils.readAssetJson(activity, "cities.json"));
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getProvinceId() == provinceId) {
                            cityNames.add(cities.get(i).getName());
                        }
                    }
                    // Shows the saved province name as the spinner's current value.
                    binding.provinceSpinner.setHardCodedStringData(userData.getProvince());
                }
                // citySpinner is set up after the filtering above, so it receives the filtered
                // list. With no saved province the list is empty, and setMessageWhenListIsEmpty is
                // given the select-province-first text.
                binding.citySpinner.setup(dbHelper, session, binding.root, activity, cityNames, strings.getCity(), "", darkTheme);
                binding.citySpinner.setMessageWhenListIsEmpty(strings.getPleaseSelectProvinceFirst());
                if (!userData.getCity().trim().equals("")) {
                    binding.citySpinner.setHardCodedStringData(userData.getCity());
                }
                // The province listener is attached only after both spinners hold their saved
                // values. It is constructed with this activity, whose cityNames and spinners it
                // can reach.
                binding.provinceSpinner.setOnSpinnerItemSelect(new CitySpinnerListener(EditProfileActivity.this));
                binding.editAddress.setText(userData.getAddress());
                binding.editPostalCode.setText(userData.getPostalCode());
                binding.editMelliCode.setText(userData.getMelliCode());
                binding.editCreditCard.setText(userData.getCreditCardNumber());
                // Save and the two edit buttons get listeners only here, after userData is loaded.
                // requestContactChange reads userData from the activity it is given, so this load
                // has to happen first.
                binding.saveCard.setOnClickListener(new EditProfileSaveListener2(EditProfileActivity.this));
                binding.editBtnCardEmail.setOnClickListener(new EditEmailClickListener(EditProfileActivity.this));
                binding.editBtnCardPhone.setOnClickListener(new EditPhoneClickListener(EditProfileActivity.this));
            }

            @Override
            public void onError(String error) {
                // A DAO failure only shows a toast. The screen stays styled but empty, with no
                // save or edit listeners.
                StyleUtils.showErrorToast("Error: ", error, appContext);
            }
        });
    }

    /**
     * Linear search by exact, case-sensitive name that returns the first matching id. When nothing
     * matches, an empty list included, it returns 1, so the cities listed are those of province id
     * 1.
     */
    public final int findProvinceId(List<Category> provinces, String provinceName) {
        for (Category category : provinces) {
            if (category.getName().equals(provinceName)) {
                return category.getId();
            }
        }
        return 1;
    }

    public static final int initialState = 0;

    /**
     * Shows the code dialog for type "phone" or "email"; any other type takes the email request
     * path. It first shows a sending stage while it asks the server to send a code to contact,
     * then lets the user enter the code and check it. state is the verify_state from
     * requestContactChange (1 change, 2 add, 3 verify existing); it is sent with both requests and
     * selects the success message.
     */
    public final void showOtpDialog(String type, final int state, String contact) {

        String dialogType = theme.getDialogType();

        // The dialog style depends on both the configured dialog type and darkTheme.
        int dialogStyle = AppUtils.dialogStyleRes(dialogType, darkTheme);
        View inflatedView = layoutInflater.inflate(R.layout.dialog_change_phone_email_opt_verify, null, false);

        OtpDialogBinding otpBinding = OtpDialogBinding.bind(inflatedView);
        Dialog newDialog;
        // "bottom" gives a bottom sheet; any other value gives a centred Dialog.
        if (dialogType.equals("bottom")) {
            newDialog = new BottomSheetDialog(activity, dialogStyle);
        } else {
            newDialog = new Dialog(activity, dialogStyle);
        }

        StyleUtils.setupDialog(newDialog, otpBinding.getRoot(), false, 2);
        // Only the plain Dialog is stretched to full width, and the bottom sheet keeps its own
        // sizing.
        if (!dialogType.equals("bottom")) {
            newDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // An empty close-icon code hides the button, but it is still given an icon, a colour and a
        // listener.
        if (StyleUtils.closeIconEquals(theme, "")) {
            otpBinding.close.setVisibility(View.GONE);
        }
        otpBinding.close.setIcon(AppUtils.iconFromName(theme.getDialogCloseIconCode()));
        otpBinding.close.setColorFilter(AppUtils.parseColor(theme.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        // Closing asks for confirmation, and only OK dismisses the dialog. Dismissing does not
        // cancel a request that is already enqueued, so its callbacks can still run afterwards.
        otpBinding.close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new DialogBuilder(dbHelper, session, binding.root, activity).showCustomDialog(true, strings.getAreYouSure(),
                        strings.getAreYouLeavingOtpVerify(), strings.getExit(), strings.getCancel(), "",
                        new DialogBuilder.DialogCallback() {
                            @Override
                            public void onOk() {
                                newDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onNeutral() {
                            }
                        });
            }
        });
        GradientDrawable gd = new GradientDrawable();
        // Bottom sheets round only the top corners. The eight radii are x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, so the four trailing zeros keep the bottom edge
        // square.
        if (dialogType.equals("bottom")) {
            float radius = StyleUtils.dialogCornerRadius(theme, 10);
            gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            gd.setCornerRadius(StyleUtils.dialogCornerRadius(theme, 10));
        }
        // The dialog root and its loading overlay both use the dialog background colour resolved
        // for darkTheme.
        gd.setColor(AppUtils.resolveBackgroundColor(theme, activity, darkTheme, theme.getAppEnvironmentBackgroundOfDialogs(), 4));
        otpBinding.getRoot().setBackground(gd);
        otpBinding.loadingRoot.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, activity, darkTheme, theme.getAppEnvironmentBackgroundOfDialogs(), 4));
        StyleUtils.applyFont(theme, fontLoader, true, otpBinding.headerTv);
        otpBinding.headerTv.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getAppEnvironmentHeaderTextsColor(), 5));
        StyleUtils.applyFont(theme, fontLoader, false, otpBinding.description);
        StyleUtils.applySecondaryTextColor(theme, appContext, darkTheme, 3, otpBinding.description);
        StyleUtils.applyFont(theme, fontLoader, false, otpBinding.loadingText);
        StyleUtils.applyTextColor(theme, appContext, darkTheme, 5, otpBinding.loadingText);
        otpBinding.loadingIcon.setIndicator(theme.getLoadingModel());
        StyleUtils.applyLoadingColor(theme, otpBinding.loadingIcon);
        otpBinding.description.setText(strings.getEnterOtpInBox());
        int appState = App.defaultValue;
        // Any type other than "phone" or "email" leaves the header as inflated.
        if (type.equals("phone")) {
            otpBinding.headerTv.setText(strings.getVerifyPhone());
        } else if (type.equals("email")) {
            otpBinding.headerTv.setText(strings.getVerifyEmail());
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(StyleUtils.getCornerRadius(theme));
        drawable.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(theme, appContext, darkTheme, theme.getEditProfileFieldsBgColor(), 3));
        StyleUtils.applyFont(theme, fontLoader, false, otpBinding.editText);
        otpBinding.editText.setTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getAppEnvironmentTextColor(), 4));
        otpBinding.editText.setHintTextColor(AppUtils.resolveTextColor(appContext, darkTheme, theme.getAppEnvironmentTransparentTextColor(), 2));
        otpBinding.editText.setBackground(drawable);
        StyleUtils.applyButtonBackground(theme, otpBinding.submitCard);
        otpBinding.submitCard.setRadius(StyleUtils.getCornerRadius(theme));
        otpBinding.submitText.setText(strings.getSubmitAndEnter());
        StyleUtils.applyButtonTextColor(theme, otpBinding.submitText);
        otpBinding.submitText.setTypeface(fontLoader.getTypeface(theme.getFontOfAppEnvironment(), false));
        otpBinding.submitCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View ignored) {
                AppUtils.hideKeyboard(activity);
                String enteredOtp = otpBinding.editText.getText().toString();
                // The check is sent only when AppUtils.isNotEmpty accepts the entered code. Otherwise the dialog
                // stays as it is and asks for the code.
                if (AppUtils.isNotEmpty(enteredOtp)) {
                    // Switches to the loading view while the check runs. onError2 switches back so
                    // the user can correct the code and submit again.
                    otpBinding.enterDataRoot.setVisibility(View.GONE);
                    otpBinding.loadingRoot.setVisibility(View.VISIBLE);
                    // The loading text is blank here, unlike the sending stage, which shows the
                    // contact.
                    otpBinding.loadingText.setText("");
                    OnlineDAO dao = onlineDao;
                    String loginData = dbHelper.getLoginData();
                    String stateValue = String.valueOf(state);
                    // The DAO holds one resultListener at a time. Assigning it here replaces the
                    // send-stage listener set further below, so from now on results go to this
                    // check.
                    dao.resultListener = new OnlineDAO.ResultListener() {
                        @Override
                        public void onSuccess(LocalizedResponse response) {
                            // Skipped when the activity is already destroyed, because every step
                            // touches views, the dialog or the snackbar on binding.root.
                            if (!activity.isDestroyed()) {
                                newDialog.dismiss();
                                // The result is set to OK before any later finish, so whoever
                                // started this activity receives RESULT_OK even if the user then
                                // leaves with back.
                                activity.setResult(RESULT_OK);
                                int appState = App.defaultValue;
                                String text;
                                if (type.equals("email")) {
                                    binding.dataEmail.setText(contact);
                                    // A fresh root config is read, edited and saved, so the cached
                                    // user holds the new contact with its verify flag set to 1.
                                    AppBootstrap rootConfig = dbHelper.getRootConfig();
                                    rootConfig.getUserObject().setEmail(contact);
                                    rootConfig.getUserObject().setEmailVerify(1);
                                    dbHelper.saveRootConfig(rootConfig);
                                    // For add (2) and verify (3), the badge and button switch to
                                    // verified. For change (1) they already show verified, and
                                    // only the value text changes.
                                    if (state == 2 || state == 3) {
                                        binding.verifyIconEmail.setIcon(AppUtils.iconFromName("check_all"));
                                        binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                                        binding.verifyTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()));
                                        binding.verifyTextEmail.setText(strings.getEmailIsVerified());
                                        binding.editBtnTextEmail.setText(strings.getChangeEmail());
                                        binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                                        binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                                    }
                                    // The message depends on state: 3 gives "verified", 2 gives
                                    // "added", and 1 or any other value keeps "changed". For
                                    // example, state 3 with type "email" gives
                                    // EmailVerifiedSuccessfully.
                                    text = strings.getEmailChangedSuccessfully();
                                    if (state == 3) {
                                        text = strings.getEmailVerifiedSuccessfully();
                                    }
                                    if (state == 2) {
                                        text = strings.getEmailAddedSuccessfully();
                                    }
                                } else {
                                    binding.dataPhone.setText(contact);
                                    AppBootstrap rootConfig = dbHelper.getRootConfig();
                                    rootConfig.getUserObject().setPhone(contact);
                                    rootConfig.getUserObject().setPhoneVerify(1);
                                    dbHelper.saveRootConfig(rootConfig);
                                    if (state == 2 || state == 3) {
                                        binding.verifyIconPhone.setIcon(AppUtils.iconFromName("check_all"));
                                        binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                                        binding.verifyTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileVerifiedIconColor()));
                                        binding.verifyTextPhone.setText(strings.getPhoneIsVerified());
                                        binding.editBtnTextPhone.setText(strings.getChangePhone());
                                        binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(theme.getEditProfileChangeBtnColor()));
                                        binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(theme.getEditProfileChangeBtnTextColor()));
                                    }
                                    text = strings.getPhoneChangedSuccessfully();
                                    if (state == 3) {
                                        text = strings.getPhoneVerifiedSuccessfully();
                                    }
                                    if (state == 2) {
                                        text = strings.getPhoneAddedSuccessfully();
                                    }
                                }
                                AppUtils.showThemedSnackbar(1, theme, activity, binding.root, text);
                            }
                        }

                        @Override
                        public void onError2(ErrorResponse errorModel) {
                            // On a rejected code, the entry view returns so the user can try again
                            // without reopening the dialog.
                            otpBinding.enterDataRoot.setVisibility(View.VISIBLE);
                            otpBinding.loadingRoot.setVisibility(View.GONE);
                            // The snackbar is attached to the dialog window's decor view, so it
                            // shows inside the dialog instead of on the screen behind it.
                            AppUtils.showThemedSnackbar(0, theme, activity, (ViewGroup) newDialog.getWindow().getDecorView(), errorModel.getErrorMessage());
                        }
                    };
                    // The request body carries user_id from the stored login data plus state, type
                    // and the entered code. It calls the User function
                    // check_otp_for_request_change.
                    HashMap map = StyleUtils.mapOf("packagename", "com.example.app", "user_id", loginData);
                    map.put("state", stateValue);
                    map.put("type", type);
                    map.put("otp", enteredOtp);
                    FunctionCall call = new FunctionCall(dao.appKey, "User", "check_otp_for_request_change", map);
                    dao.apiService.getAppInfo(call).enqueue(new MessageCallback(dao));
                } else {
                    // An empty entry only shows a snackbar inside the dialog; nothing is sent and
                    // the entry view stays.
                    AppUtils.showSnackbar(theme, activity, (ViewGroup) newDialog.getWindow().getDecorView(), strings.getOtpCantBeEmpty());
                }
            }
        });
        // The dialog opens in the sending stage. The entry area is INVISIBLE rather than GONE, so
        // it keeps its layout space while the loading view is shown.
        otpBinding.loadingRoot.setVisibility(View.VISIBLE);
        otpBinding.enterDataRoot.setVisibility(View.INVISIBLE);
        // The contact is shown on a second line under the sending text.
        otpBinding.loadingText.setText(strings.getSendingOtp() + "\n" + contact);
        // The phone and email paths differ only in the function name, the map key and the callback
        // class. Both first pass contact through stringParser and send its output.
        if (type.equals("phone")) {
            stringParser.parse(contact, new NativeStringParser.StringCallback() {
                @Override
                public void onSuccess(String parsedNumber) {
                    OnlineDAO dao = onlineDao;
                    String loginData = dbHelper.getLoginData();
                    String stateValue = String.valueOf(state);
                    dao.resultListener = new OnlineDAO.ResultListener() {
                        @Override
                        public void onSuccess(LocalizedResponse response) {
                            // Once the code is sent, the dialog moves to the entry stage and shows
                            // the server message from getFa() in a snackbar inside it.
                            if (!activity.isDestroyed()) {
                                otpBinding.loadingRoot.setVisibility(View.INVISIBLE);
                                otpBinding.enterDataRoot.setVisibility(View.VISIBLE);
                                AppUtils.showSnackbar(theme, activity, otpBinding.root, response.getFa());
                            }
                        }

                        @Override
                        public void onError2(ErrorResponse errorModel) {
                            // A failed send closes the code dialog and shows the error in an info
                            // dialog on the screen instead.
                            if (!activity.isDestroyed()) {
                                newDialog.dismiss();
                                new DialogBuilder(dbHelper, session, binding.root, activity)
                                        .showInfoDialog(strings.getErrorTitle(), errorModel.getErrorMessage(), true);
                            }
                        }
                    };
                    HashMap map = StyleUtils.mapOf("packagename", "com.example.app", "user_id", loginData);
                    map.put("state", stateValue);
                    map.put("phone", parsedNumber);
                    FunctionCall call = new FunctionCall(dao.appKey, "User", "request_change_phone_and_otp_send", map);
                    dao.apiService.getAppInfo(call).enqueue(new MessageResultCallback(dao));
                }

                @Override
                public void onError(String error) {
                    // A parser failure also closes the dialog before anything is sent to the
                    // server.
                    if (!activity.isDestroyed()) {
                        newDialog.dismiss();
                        new DialogBuilder(dbHelper, session, binding.root, activity)
                                .showInfoDialog(strings.getErrorTitle(), error, true);
                    }
                }
            });
        } else {
            stringParser.parse(contact, new NativeStringParser.StringCallback() {
                @Override
                public void onSuccess(String parsedNumber) {
                    OnlineDAO dao = onlineDao;
                    String loginData = dbHelper.getLoginData();
                    String stateValue = String.valueOf(state);
                    dao.resultListener = new OnlineDAO.ResultListener() {
                        @Override
                        public void onSuccess(LocalizedResponse response) {
                            if (!activity.isDestroyed()) {
                                otpBinding.loadingRoot.setVisibility(View.INVISIBLE);
                                otpBinding.enterDataRoot.setVisibility(View.VISIBLE);
                                AppUtils.showSnackbar(theme, activity, otpBinding.root, response.getFa());
                            }
                        }

                        @Override
                        public void onError2(ErrorResponse errorModel) {
                            if (!activity.isDestroyed()) {
                                newDialog.dismiss();
                                new DialogBuilder(dbHelper, session, binding.root, activity)
                                        .showInfoDialog(strings.getErrorTitle(), errorModel.getErrorMessage(), true);
                            }
                        }
                    };
                    HashMap map = StyleUtils.mapOf("packagename", "com.example.app", "user_id", loginData);
                    map.put("state", stateValue);
                    // The parser's output is sent under the "email" key, and the state goes with
                    // it.
                    map.put("email", parsedNumber);
                    FunctionCall call = new FunctionCall(dao.appKey, "User", "request_change_email_and_otp_send", map);
                    dao.apiService.getAppInfo(call).enqueue(new ItemCallback(dao));
                }

                @Override
                public void onError(String error) {
                    if (!activity.isDestroyed()) {
                        newDialog.dismiss();
                        new DialogBuilder(dbHelper, session, binding.root, activity)
                                .showInfoDialog(strings.getErrorTitle(), error, true);
                    }
                }
            });
        }
        // Direction is applied to the dialog before show, using the same "rtl" rule as the
        // activity.
        if (newDialog.getWindow() != null) {
            if (theme.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(newDialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(newDialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        newDialog.show();
    }

    /**
     * Handles a contact edit for type "phone"; any other type is treated as email. It maps the
     * stored contact and its verify flag to a verify_state, then opens a dialog to type a new
     * contact (states 1 and 2) or sends a code to the stored contact (state 3). For example, an
     * empty email gives 2 and the add-email dialog, an email with emailVerify 0 gives 3 and a code
     * sent to that email, and emailVerify 1 gives 1 and the change-email dialog. userData must
     * already be loaded.
     */
    public static void requestContactChange(final EditProfileActivity activity, final String type) {

        int appState = App.defaultValue;
        String verify_code;
        int state;
        if (type.equals("phone")) {
            // Trimming means a whitespace-only value counts as not entered, and the trimmed value
            // is what showOtpDialog receives.
            verify_code = activity.userData.getPhone().trim();
            state = activity.userData.getPhoneVerify();
        } else {
            verify_code = activity.userData.getEmail().trim();
            state = activity.userData.getEmailVerify();
        }
        // 2: nothing entered yet, 1: verified, 3: entered but not verified
        int verify_state;
        if (verify_code.equals("")) {
            verify_state = 2;
        } else if (state == 1) {
            verify_state = 1;
        } else
            verify_state = 3;

        // Only states 1 and 2 need a new contact from the user first; state 3 reuses the stored
        // one.
        if (verify_state == 2 || verify_state == 1) {

            String dialogType = activity.theme.getDialogType();

            final int style = AppUtils.dialogStyleRes(dialogType, activity.darkTheme);

            // This dialog uses its own request layout and the ProfileForm binding, apart from the
            // code dialog's layout.
            View inflatedView = activity.layoutInflater.inflate(R.layout.dialog_change_phone_email_request, null, false);

            final ProfileForm profileBinding = ProfileForm.bind(inflatedView);
            final Dialog newDialog;
            if (dialogType.equals("bottom")) {
                newDialog = new BottomSheetDialog(activity.activity, style);
            } else {
                newDialog = new Dialog(activity.activity, style);
            }

            StyleUtils.setupDialog(newDialog, profileBinding.getRoot(), true, 2);
            if (!dialogType.equals("bottom")) {
                newDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // Same close-icon rule as the code dialog, but closing goes through
            // EditProfileDismissListener instead of a confirmation built here.
            if (StyleUtils.closeIconEquals(activity.theme, "")) {
                profileBinding.close.setVisibility(View.GONE);
            }
            profileBinding.close.setIcon(AppUtils.iconFromName(activity.theme.getDialogCloseIconCode()));
            profileBinding.close.setColorFilter(AppUtils.parseColor(activity.theme.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            profileBinding.close.setOnClickListener(new EditProfileDismissListener(activity, newDialog));
            GradientDrawable gd = new GradientDrawable();
            // Same top-only rounding for bottom sheets as in showOtpDialog.
            if (dialogType.equals("bottom")) {
                float radius = StyleUtils.dialogCornerRadius(activity.theme, 10);
                gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            } else {
                gd.setCornerRadius(StyleUtils.dialogCornerRadius(activity.theme, 10));
            }
            gd.setColor(AppUtils.resolveBackgroundColor(activity.theme, activity.activity, activity.darkTheme, activity.theme.getAppEnvironmentBackgroundOfDialogs(), 4));
            profileBinding.getRoot().setBackground(gd);

            StyleUtils.applyFont(activity.theme, activity.fontLoader, true, profileBinding.headerTv);
            profileBinding.headerTv.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkTheme, activity.theme.getAppEnvironmentHeaderTextsColor(), 5));
            StyleUtils.applyFont(activity.theme, activity.fontLoader, false, profileBinding.description);
            StyleUtils.applySecondaryTextColor(activity.theme, activity.appContext, activity.darkTheme, 3, profileBinding.description);
            StyleUtils.applyFont(activity.theme, activity.fontLoader, true, profileBinding.title);
            StyleUtils.applyTextColor(activity.theme, activity.appContext, activity.darkTheme, 5, profileBinding.title);

            // Header, title, input type and description follow state and type. Phone input uses
            // the phone keyboard class, and email input uses text with the email-address
            // variation. State 3 never reaches this block.
            if (verify_state == 1 && type.equals("phone")) {
                profileBinding.headerTv.setText(activity.strings.getChangePhone());
                profileBinding.title.setText(activity.strings.getNewPhone());
                profileBinding.editText.setInputType(InputType.TYPE_CLASS_PHONE);
                profileBinding.description.setText(activity.strings.getNewPhoneDesc());
            } else if (verify_state == 1 && type.equals("email")) {
                profileBinding.headerTv.setText(activity.strings.getChangeEmail());
                profileBinding.title.setText(activity.strings.getNewEmail());
                profileBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                profileBinding.description.setText(activity.strings.getNewEmailDesc());
            } else if (verify_state == 2 && type.equals("phone")) {
                profileBinding.headerTv.setText(activity.strings.getAddPhone());
                profileBinding.title.setText(activity.strings.getPhone());
                profileBinding.editText.setInputType(InputType.TYPE_CLASS_PHONE);
                profileBinding.description.setText(activity.strings.getNewPhoneDesc());
            } else if (verify_state == 2 && type.equals("email")) {
                profileBinding.headerTv.setText(activity.strings.getAddEmail());
                profileBinding.title.setText(activity.strings.getEmail());
                profileBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                profileBinding.description.setText(activity.strings.getNewEmailDesc());
            }

            // The input gets the same outlined background as the profile fields.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(StyleUtils.getCornerRadius(activity.theme));
            drawable.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(activity.theme, activity.appContext, activity.darkTheme, activity.theme.getEditProfileFieldsBgColor(), 3));
            StyleUtils.applyFont(activity.theme, activity.fontLoader, false, profileBinding.editText);
            profileBinding.editText.setTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkTheme, activity.theme.getAppEnvironmentTextColor(), 4));
            profileBinding.editText.setHintTextColor(AppUtils.resolveTextColor(activity.appContext, activity.darkTheme, activity.theme.getAppEnvironmentTransparentTextColor(), 2));
            profileBinding.editText.setBackground(drawable);
            StyleUtils.applyButtonBackground(activity.theme, profileBinding.submitCard);
            profileBinding.submitCard.setRadius(StyleUtils.getCornerRadius(activity.theme));
            profileBinding.submitText.setText(activity.strings.getSendOtp());
            StyleUtils.applyButtonTextColor(activity.theme, profileBinding.submitText);
            profileBinding.submitText.setTypeface(activity.fontLoader.getTypeface(activity.theme.getFontOfAppEnvironment(), false));
            // ProfileSaveClick receives the form binding, type, this dialog and verify_state, so
            // the state chosen here is carried forward by that listener.
            profileBinding.submitCard.setOnClickListener(new ProfileSaveClick(activity, profileBinding, type, newDialog, verify_state));

            // The dialog's direction follows the activity's "rtl" setting before it is shown.
            if (newDialog.getWindow() != null) {
                if (activity.theme.getAppLayoutsDirection().equals("rtl")) {
                    StyleUtils.setDialogLayoutDirection(newDialog, View.LAYOUT_DIRECTION_RTL);
                } else {
                    StyleUtils.setDialogLayoutDirection(newDialog, View.LAYOUT_DIRECTION_LTR);
                }
            }
            newDialog.show();
        } else
            activity.showOtpDialog(type, verify_state, verify_code);//verify by verification code
    }

    /**
     * Every result is passed to AppUtils.recreateOnActivityResult together with the theme
     * preferences. Nothing here inspects the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent activityresultIntent) {
        super.onActivityResult(requestCode, resultCode, activityresultIntent);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, preferences, activity);
    }

    /**
     * Back goes through confirmExit, so leaving while a save is in progress needs confirmation.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * saveLoading's visibility is the in-progress signal. When it is visible, a warning asks for
     * confirmation and the screen finishes only on OK, while cancel keeps it open. When it is
     * hidden, the screen finishes at once.
     */
    public final void confirmExit() {
        if (binding.saveLoading.getVisibility() == View.VISIBLE) {
            new DialogBuilder(dbHelper, session, binding.root, activity).showCustomDialog(true, strings.getAreYouSure(), strings.getDontCloseThisPageUntilGetResponse(),
                    strings.getExit(), strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                        @Override
                        public void onOk() {
                            EditProfileActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * The cache database is closed after super. dbHelper is null only if onCreate stopped before
     * creating it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbHelper != null)
            dbHelper.database.close();
    }
}
