/*
 * Shows a sign-up form whose fields, colours, fonts and direction come from the root config read
 * through CacheDao. Once input passes validation, it sends a "User/register" request through
 * OnlineDAO. onCreate must run first, since it loads the config, settings, strings, fonts and
 * theme flag that onCreateView reads. The submit button stays hidden until OnlineDAO reports
 * completion, and only then gets its click handler. A click stops at the first invalid field with
 * a snackbar. Otherwise it hides the button and leaves the reply to OtpCallback in OTP mode or to
 * RegisterResultHandler in password mode; both read this fragment's public fields.
 */
package app.account.login;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.data.CacheDao;
import app.data.FlaggedMessageCallback;
import app.data.RawStringCallback;
import app.data.ThemePreferences;
import app.databinding.RegisterViews;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import java.util.HashMap;

public class RegisterFragment extends Fragment {
    /**
     * Set once in onCreate and passed to every colour and image call in onCreateView.
     */
    public boolean isDarkMode;
    public StringResources strings;
    public AppSettings settings;
    public AccountActivity accountActivity;
    public ThemePreferences prefs;
    public FontManager fontLoader;
    public CacheDao authStore;
    public AppBootstrap config;
    /**
     * Created in onCreateView; the click handler sets one of its listener fields and queues calls
     * on its apiService.
     */
    public OnlineDAO onlineDao;
    public Context context;
    /**
     * Identifier picked when a request is sent, and read later by OtpCallback and
     * RegisterResultHandler when they store it through authStore.
     */
    public String pendingIdentifier;
    /**
     * Filled in onCreateView. The click handler and both result callbacks reach every widget
     * through it, so it must exist before any request can complete.
     */
    public RegisterViews views;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AccountActivity; any other activity makes this cast throw.
        accountActivity = (AccountActivity) getActivity();
        context = getActivity();
        authStore = new CacheDao(context);
        prefs = new ThemePreferences(context);
        fontLoader = new FontManager(context);
        accountActivity.getLayoutInflater();
        // settings and strings both come from this one config object, so onCreateView depends on
        // this method having run.
        config = authStore.getRootConfig();
        settings = config.getAppConfig();
        strings = config.getAppText();
        isDarkMode = prefs.isDarkTheme();
    }

    // Same failure as a generated view binding when a required view is absent
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_account_register, container, false);
        // Each required view is looked up and checked in turn, and the first one missing stops
        // creation through missingView.
        TextView alreadyHaveAccountText = root.findViewById(R.id.already_have_account_text);
        if (alreadyHaveAccountText == null) throw missingView(root, R.id.already_have_account_text);
        EditText email = root.findViewById(R.id.email);
        if (email == null) throw missingView(root, R.id.email);
        ImageView headerImage = root.findViewById(R.id.header_image);
        if (headerImage == null) throw missingView(root, R.id.header_image);
        TextView headerTv = root.findViewById(R.id.header_tv);
        if (headerTv == null) throw missingView(root, R.id.header_tv);
        AppCompatCheckBox iAgreeCheckbox = root.findViewById(R.id.i_agree_checkbox);
        if (iAgreeCheckbox == null) throw missingView(root, R.id.i_agree_checkbox);
        TextView iAgreeText = root.findViewById(R.id.i_agree_text);
        if (iAgreeText == null) throw missingView(root, R.id.i_agree_text);
        AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        if (loading == null) throw missingView(root, R.id.loading);
        TextView loginNowText = root.findViewById(R.id.login_now_text);
        if (loginNowText == null) throw missingView(root, R.id.login_now_text);
        EditText name = root.findViewById(R.id.name);
        if (name == null) throw missingView(root, R.id.name);
        EditText password = root.findViewById(R.id.password);
        if (password == null) throw missingView(root, R.id.password);
        EditText phone = root.findViewById(R.id.phone);
        if (phone == null) throw missingView(root, R.id.phone);
        // The layout's root must be a LinearLayout for this cast. It fills two slots of the
        // RegisterViews constructor, and views.mainLayout is the anchor passed to every snackbar
        // and dialog.
        LinearLayout rootLayout = (LinearLayout) root;
        LinearLayout rulesLayout = root.findViewById(R.id.rules_layout);
        if (rulesLayout == null) throw missingView(root, R.id.rules_layout);
        TextView rulesText = root.findViewById(R.id.rules_text);
        if (rulesText == null) throw missingView(root, R.id.rules_text);
        CardView submitCard = root.findViewById(R.id.submit_card);
        if (submitCard == null) throw missingView(root, R.id.submit_card);
        TextView submitText = root.findViewById(R.id.submit_text);
        if (submitText == null) throw missingView(root, R.id.submit_text);
        EditText username = root.findViewById(R.id.username);
        if (username == null) throw missingView(root, R.id.username);
        views = new RegisterViews(rootLayout, alreadyHaveAccountText, email, headerImage, headerTv,
                iAgreeCheckbox, iAgreeText, loading, loginNowText, name, password,
                phone, rootLayout, rulesLayout, rulesText, submitCard,
                submitText, username);
        // add header
        views.headerTv.setText(strings.getRegister());
        // Only the header passes true to getTypeface; every other view below passes false.
        views.headerTv.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), true));
        views.headerTv.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentHeaderTextsColor(), 5));
        // header image
        if (settings.getAccountHeaderImage().length() < 2) {
            views.headerImage.setVisibility(View.GONE);
        } else {
            views.headerImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, settings.getAccountHeaderImage(), views.headerImage, settings, isDarkMode);
        }
        // set editText background
        //////////// <editText> Background //////////
        GradientDrawable editTextDrawable = new GradientDrawable();
        // The configured radius is parsed as an int of dp and converted to pixels; the submit card
        // below uses the same radius.
        editTextDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
        editTextDrawable.setColor(AppUtils.resolveBackgroundColor(settings, context, isDarkMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 4));
        //////////// <editText> Background //////////
        //////////// loading settings //////////
        views.loading.setIndicator(settings.getLoadingModel());
        // The loading indicator is styled now but stays as the layout left it until a submit shows
        // it.
        views.loading.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));
        //////////// loading settings //////////
        // set layout elements <name><username><password><phone|email> visibility/ Hint/color/typeface/bg
        if (settings.getSignupName().equals("1")) {
            views.name.setHint(strings.getName());
            views.name.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
            views.name.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.name.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 4));
            views.name.setBackground(editTextDrawable);
        } else {
            views.name.setVisibility(View.GONE);
        }
        // "otp" hides both username and password, whatever signupUsername says. Any other value
        // counts as password mode, where the password field is always styled and shown.
        if (settings.getSignupPasswordOrOtp().equals("otp")) {
            views.password.setVisibility(View.GONE);
            views.username.setVisibility(View.GONE);
        } else {
            if (settings.getSignupUsername().equals("1")) {
                views.username.setHint(strings.getUsername());
                views.username.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
                views.username.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
                views.username.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 4));
                views.username.setBackground(editTextDrawable);
            } else {
                views.username.setVisibility(View.GONE);
            }
            views.password.setHint(strings.getPassword());
            views.password.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
            views.password.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.password.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 4));
            views.password.setBackground(editTextDrawable);
        }
        // Exactly one of phone and email is shown: "phone" picks phone and any other value picks
        // email. The click handler validates whichever one is shown.
        if (settings.getSignupPhoneOrEmail().equals("phone")) {
            views.phone.setVisibility(View.VISIBLE);
            views.email.setVisibility(View.GONE);
            views.phone.setHint(strings.getPhone());
            views.phone.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
            views.phone.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.phone.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 4));
            views.phone.setBackground(editTextDrawable);
        } else {
            views.phone.setVisibility(View.GONE);
            views.email.setVisibility(View.VISIBLE);
            views.email.setHint(strings.getFreeShipping2());
            views.email.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTransparentTextColor(), 2));
            views.email.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.email.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 4));
            views.email.setBackground(editTextDrawable);
        }
        // set layout elements <register button><registerText>
        views.submitCard.setCardBackgroundColor(AppUtils.parseColor(settings.getMainAppElementsColor()));
        views.submitCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
        views.submitText.setText(strings.getRegister());
        views.submitText.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
        views.submitText.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
        views.alreadyHaveAccountText.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
        views.loginNowText.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
        views.alreadyHaveAccountText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 3));
        views.loginNowText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentClickableTextsColor(), 5));
        views.alreadyHaveAccountText.setText(strings.getAlreadyHaveAccount());
        views.loginNowText.setText(strings.getLogin());
        views.loginNowText.setOnClickListener(new LoginClickListener(this));

        // show_or_hide rules checkbox
        if (settings.getSignupShowRulesCheckbox().equals("1")) {
            views.rulesLayout.setVisibility(View.VISIBLE);
            views.iAgreeText.setText(strings.getIAgreedTo());
            views.rulesText.setText(strings.getRulesAndCondition());
            views.rulesText.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.iAgreeText.setTypeface(fontLoader.getTypeface(settings.getFontOfAppEnvironment(), false));
            views.iAgreeText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentTextColor(), 3));
            views.rulesText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, settings.getAppEnvironmentClickableTextsColor(), 5));
            // OR-ing keeps the view's existing paint flags and adds the underline.
            views.rulesText.setPaintFlags(views.rulesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            views.rulesText.setOnClickListener(new ResendOtpClickListener(this));
            // The checkbox tint uses the same main colour as the submit card.
            views.iAgreeCheckbox.setButtonTintList(ColorStateList.valueOf(AppUtils.parseColor(settings.getMainAppElementsColor())));
        } else views.rulesLayout.setVisibility(View.GONE);

        // app direction (rtl/ltr)
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            views.name.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            views.username.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            views.email.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            views.phone.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            views.password.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            views.name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            views.username.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            views.email.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            views.phone.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            views.password.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        // The card stays hidden until OnlineDAO calls onComplete, so no submit can run before the
        // DAO is ready to send.
        views.submitCard.setVisibility(View.GONE);
        // The completion listener is the only place the submit button becomes visible and gets its
        // click handler; onError leaves it hidden.
        onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                views.submitCard.setVisibility(View.VISIBLE);
                views.submitCard.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        // Checks run in a fixed order: name, then username, password and length in
                        // password mode, then phone or email, then the rules checkbox. The first
                        // failure shows its snackbar and returns before any UI change or request.
                        AppUtils.hideKeyboard(accountActivity);
                        if (settings.getSignupName().equals("1")) {
                            if (!AppUtils.hasText(views.name)) {
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getNameCantBeEmpty());
                                return;
                            }
                        }
                        // Any value other than "otp" takes the password branch, matching how
                        // onCreateView showed the fields.
                        if (!settings.getSignupPasswordOrOtp().equals("otp")) {
                            if (settings.getSignupUsername().equals("1")) {
                                if (!AppUtils.hasText(views.username)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getUsernameCantBeEmpty());
                                    return;
                                }
                            }
                            // password
                            if (!AppUtils.hasText(views.password)) {
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getPasswordCantBeEmpty());
                                return;
                            }
                            // if password length is under setting
                            int passwordMinLength = AppUtils.parseIntOrZero(settings.getPasswordMinLength());
                            // A minimum of 0 falls back to 4, so a 3-character password is
                            // rejected. With a configured "8", a 7-character password is rejected
                            // and an 8-character one passes.
                            if (passwordMinLength == 0) passwordMinLength = 4;
                            // The raw, untrimmed text is measured, so spaces count toward the
                            // length.
                            if (views.password.getText().toString().length() < passwordMinLength) {
                                // strings.getPasswordMustBeAtLeastNChars() is used as a format string, with the
                                // minimum length passed as an int argument.
                                String error = String.format(strings.getPasswordMustBeAtLeastNChars(), passwordMinLength);
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, error);
                                return;
                            }

                            // A phone must have text and pass isValidPhone. An email must have
                            // text and fully match Android's Patterns.EMAIL_ADDRESS.
                            if (settings.getSignupPhoneOrEmail().equals("phone")) {
                                if (!AppUtils.hasText(views.phone)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getPhoneCantBeEmpty());
                                    return;
                                }
                                if (!AppUtils.isValidPhone(views.phone)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getPhoneIsWrong());

                                    return;
                                }
                            } else if (!AppUtils.hasText(views.email)) {
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getEmailCantBeEmpty());

                                return;
                            } else if (!Patterns.EMAIL_ADDRESS.matcher(StyleUtils.textOf(views.email)).matches()) {
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getEmailIsWrong());
                                return;
                            }

                        } else {
                            // The OTP branch repeats the same phone-or-email checks, without any
                            // username or password checks.
                            if (settings.getSignupPhoneOrEmail().equals("phone")) {
                                if (!AppUtils.hasText(views.phone)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getPhoneCantBeEmpty());
                                    return;
                                }
                                if (!AppUtils.isValidPhone(views.phone)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getPhoneIsWrong());

                                    return;
                                }
                            } else {
                                if (!AppUtils.hasText(views.email)) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getEmailCantBeEmpty());
                                    return;
                                }
                                String emailCheck = StyleUtils.textOf(views.email);
                                if (!Patterns.EMAIL_ADDRESS.matcher(emailCheck).matches()) {
                                    AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getEmailIsWrong());
                                    return;
                                }
                            }
                        }
                        // rules
                        if (settings.getSignupShowRulesCheckbox().equals("1")) {
                            if (!views.iAgreeCheckbox.isChecked()) {
                                AppUtils.showSnackbar(settings, accountActivity, views.mainLayout, strings.getYouCantSignupWithoutAgreeWithRules());
                                return;
                            }
                        }

                        // show loading
                        views.loading.setVisibility(View.VISIBLE);
                        // hide button
                        views.submitCard.setVisibility(View.GONE);
                        // OTP mode sends neither username nor password, and its reply goes to
                        // OtpCallback.
                        if (settings.getSignupPasswordOrOtp().equals("otp")) {
                            String email = StyleUtils.textOf(views.email);
                            // The phone is trimmed before normalizing, so surrounding spaces do
                            // not reach the request or the identifier.
                            String phone = AppUtils.normalizePhoneNumber(views.phone.getText().toString().trim());
                            pendingIdentifier = email;
                            // Email wins when it has any text; otherwise the normalized phone
                            // becomes the identifier. A phone-mode form, whose email field is
                            // hidden, therefore stores the phone.
                            if (pendingIdentifier.length() < 1) pendingIdentifier = phone;
                            OnlineDAO dao = onlineDao;
                            String name = views.name.getText().toString();
                            // The listener is set on the shared dao before the call is queued.
                            // Each mode uses its own listener field (cartListHolder here,
                            // reportHolder in the password branch) and its own response
                            // handler.
                            dao.cartListHolder = new OtpCallback(RegisterFragment.this);
                            // The map starts with packagename and email. putPairsAndGetDeviceName
                            // receives the map plus the name and phone pairs, and its return value
                            // is stored under device_name.
                            HashMap params = StyleUtils.mapOf("packagename", "com.example.app", "email", email);
                            params.put("device_name", StyleUtils.putPairsAndGetDeviceName(params, "name", name, "phone", phone));
                            // device_id is derived from the DAO's own context.
                            params.put("device_id", AppUtils.getDeviceId(dao.context));
                            // Both modes send the same "User"/"register" function with dao.appKey.
                            // They differ only in the parameters and the response callback:
                            // FlaggedMessageCallback here, RawStringCallback in the password
                            // branch.
                            FunctionCall call = new FunctionCall(dao.appKey, "User", "register", params);
                            dao.apiService.getAppInfo(call).enqueue(new FlaggedMessageCallback(dao));
                        } else {
                            // Identifier priority is username, then phone, then email, taking the
                            // first field with text. Validation has already ensured that the shown
                            // phone or email field has text.
                            if (AppUtils.hasText(views.username)) {
                                pendingIdentifier = StyleUtils.textOf(views.username);
                            } else if (AppUtils.hasText(views.phone)) {
                                pendingIdentifier = AppUtils.normalizePhoneNumber(views.phone.getText().toString().trim());
                            } else if (AppUtils.hasText(views.email)) {
                                pendingIdentifier = StyleUtils.textOf(views.email);
                            }
                            OnlineDAO dao = onlineDao;
                            String name = views.name.getText().toString();
                            String username = views.username.getText().toString();
                            String email = views.email.getText().toString();
                            String phone = AppUtils.normalizePhoneNumber(views.phone.getText().toString());
                            String password = views.password.getText().toString();
                            dao.reportHolder = new RegisterResultHandler(RegisterFragment.this);
                            // Username heads the map and email and name follow; phone and password
                            // go in through the same helper that yields device_name.
                            HashMap params = StyleUtils.mapOf("packagename", "com.example.app", "username", username);
                            params.put("email", email);
                            params.put("name", name);
                            params.put("device_name", StyleUtils.putPairsAndGetDeviceName(params, "phone", phone, "password", password));
                            params.put("device_id", AppUtils.getDeviceId(dao.context));
                            FunctionCall call = new FunctionCall(dao.appKey, "User", "register", params);
                            dao.apiService.getAppInfo(call).enqueue(new RawStringCallback(dao));
                        }
                    }
                });
            }

            @Override
            public void onError(String errorCallback) {
                // If the DAO fails to get ready, the message is shown with an "Error: " prefix and
                // the submit button never appears.
                StyleUtils.showMessage("Error: ", errorCallback, context);
            }
        });


        return root;
    }
}
