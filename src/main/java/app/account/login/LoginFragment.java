/*
 * Builds the login form from cached configuration and sends the user's sign-in request. onCreate
 * loads configuration, strings, fonts and the theme flag into fields. onCreateView finds and
 * styles every view, then creates an OnlineDAO whose completion callback reveals the submit card,
 * picks the visible input fields and attaches the submit handler. That handler validates input and
 * either requests an OTP, answered by PhoneLoginCallback2 or UsernameLoginCallback, or posts a
 * User/simpleLogin call answered by SimpleLoginCallback. Those callbacks reach back into this
 * fragment's public fields, chiefly views and pendingIdentity, to restore the form and store the
 * result.
 */
package app.account.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.data.CacheDao;
import app.data.CodeAwareResponseCallback;
import app.data.ThemePreferences;
import app.databinding.ItemCommentFormBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import java.util.HashMap;

// Note: Login screen; builds the form from the app configuration and signs the user in by OTP (phone or email) or by identity and password.
public class LoginFragment extends Fragment {

    /**
     * Created per fragment from the activity. getRootConfig supplies the configuration, and the
     * login callbacks write identity and login data to it.
     */
    public CacheDao appDatabase;
    public ThemePreferences preferences;
    /**
     * The hosting activity, cast in onCreate. Click listeners and callbacks use it for navigation,
     * snackbars and their isDestroyed checks.
     */
    public AccountActivity accountActivity;
    public Context context;

    public FontManager fontProvider;
    public AppBootstrap appResources;
    public AppSettings appConfig;
    public StringResources appStrings;
    /**
     * Assigned only after every required view has been found. Each callback in this package
     * reaches the form through this binding.
     */
    public ItemCommentFormBinding views;

    /**
     * Created in onCreateView. The submit handler uses it for OTP requests and, through its
     * appKey, apiService and context, for the simpleLogin call.
     */
    public OnlineDAO onlineDao;
    /**
     * Holds the identity chosen by the latest password-login attempt. It is reset to an empty
     * string on each such click, and SimpleLoginCallback.onRawSuccess reads it as the identity to
     * store.
     */
    public String pendingIdentity;
    /**
     * Read once in onCreate, so every color resolved in onCreateView follows the theme as it was
     * when the fragment was created.
     */
    public boolean isDarkMode;

    /**
     * Runs before onCreateView and fills the configuration, string, font and theme fields that
     * onCreateView reads. The cast below throws ClassCastException if the host is not an
     * AccountActivity.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.accountActivity = (AccountActivity) getActivity();
        FragmentActivity activity = getActivity();
        this.context = activity;
        this.appDatabase = new CacheDao(activity);
        this.preferences = new ThemePreferences(context);
        this.fontProvider = new FontManager(context);
        accountActivity.getLayoutInflater();
        this.appResources = appDatabase.getRootConfig();
        this.appConfig = appResources.getAppConfig();
        this.appStrings = appResources.getAppText();
        this.isDarkMode = preferences.isDarkTheme();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_login, container, false);
        // id is updated just before each lookup. After an early break it therefore holds the ID of
        // the view that was not found, and this initial value covers the first check.
        int id = R.id.dont_have_account_text;
        // Note: Every view of the layout is required; a missing one ends in the exception below.
        missingId: {
            TextView dontHaveAccountText = rootView.findViewById(R.id.dont_have_account_text);
            if (dontHaveAccountText == null) break missingId;
            id = R.id.email;
            EditText email = rootView.findViewById(R.id.email);
            if (email == null) break missingId;
            id = R.id.forget_password_text;
            TextView forgetPasswordText = rootView.findViewById(R.id.forget_password_text);
            if (forgetPasswordText == null) break missingId;
            id = R.id.header_image;
            ImageView headerImage = rootView.findViewById(R.id.header_image);
            if (headerImage == null) break missingId;
            id = R.id.header_tv;
            TextView headerTv = rootView.findViewById(R.id.header_tv);
            if (headerTv == null) break missingId;
            id = R.id.loading;
            AVLoadingIndicatorView loading = rootView.findViewById(R.id.loading);
            if (loading == null) break missingId;
            id = R.id.password;
            EditText password = rootView.findViewById(R.id.password);
            if (password == null) break missingId;
            id = R.id.phone;
            EditText phone = rootView.findViewById(R.id.phone);
            if (phone == null) break missingId;
            id = R.id.register_now_text;
            TextView registerNowText = rootView.findViewById(R.id.register_now_text);
            if (registerNowText == null) break missingId;
            // The root itself must be a LinearLayout and is passed to the binding twice. Any other
            // root type throws ClassCastException here instead of reaching the missing-view
            // message.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.submit_card;
            CardView submitCard = rootView.findViewById(R.id.submit_card);
            if (submitCard == null) break missingId;
            id = R.id.submit_text;
            TextView submitText = rootView.findViewById(R.id.submit_text);
            if (submitText == null) break missingId;
            id = R.id.username;
            EditText username = rootView.findViewById(R.id.username);
            if (username == null) break missingId;

            views = new ItemCommentFormBinding(rootLayout, dontHaveAccountText, email, forgetPasswordText, headerImage, headerTv, loading,
                    password, phone, registerNowText, rootLayout, submitCard, submitText, username);

            headerTv.setText(appStrings.getLogin());
            views.errorText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            views.errorText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

            // A header image value shorter than two characters, such as an empty string or a
            // single character, hides the header icon. Any longer value shows the icon and loads
            // it through AppUtils.loadImage.
            if (appConfig.getAccountHeaderImage().length() < 2) views.sendIcon.setVisibility(View.GONE);
            else { views.sendIcon.setVisibility(View.VISIBLE); AppUtils.loadImage(context, appConfig.getAccountHeaderImage(), views.sendIcon, appConfig, isDarkMode); }

            // Note: Shared GradientDrawable for input field backgrounds with rounded corners and dynamic background color.
            GradientDrawable bg = new GradientDrawable();
            // The card-radius setting is parsed to an integer and converted from dp to pixels. The
            // submit card applies the same conversion, so the fields and the button share one
            // corner radius.
            bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appConfig.getAppEnvironmentCardRadius())));
            // This one drawable object becomes the background of all four input fields below. A
            // later change to its color or radius would show on all of them at once.
            bg.setColor(AppUtils.resolveBackgroundColor(appConfig, context, isDarkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));

            // Note: Dynamic input field configurations with localized hints and font-based text styling.
            views.messageField.setHint(appStrings.getUsername() + "/" + appStrings.getFreeShipping2() + "/" + appStrings.getPhone());
            // Hint and text colors come from separate settings, the transparent text color and the
            // normal text color. Each is resolved against the dark-mode flag.
            views.messageField.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            views.messageField.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.messageField.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTextColor(), 4));
            views.messageField.setBackground(bg);

            // nameField carries the password hint, and its text is sent as the password.
            // messageField, hinted with all three identity kinds, serves as the identity field
            // only when getSignupUsername is "1".
            views.nameField.setHint(appStrings.getPassword());
            views.nameField.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            views.nameField.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.nameField.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTextColor(), 4));
            views.nameField.setBackground(bg);

            // inputField carries the getFreeShipping2 hint, the middle part of the combined hint
            // above. It is the field read for email OTP and for email-based password login.
            views.inputField.setHint(appStrings.getFreeShipping2());
            views.inputField.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            views.inputField.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.inputField.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTextColor(), 4));
            views.inputField.setBackground(bg);

            // emailField carries the phone hint. Every phone path validates and normalizes its
            // text as a phone number.
            views.emailField.setHint(appStrings.getPhone());
            views.emailField.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            views.emailField.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.emailField.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTextColor(), 4));
            views.emailField.setBackground(bg);

            // The submit card uses the main-elements color, and its label uses the on-button text
            // color, not the theme-aware lookups used for the fields.
            views.cardView.setCardBackgroundColor(AppUtils.parseColor(appConfig.getMainAppElementsColor()));
            views.cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(appConfig.getAppEnvironmentCardRadius())));
            views.noteText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.noteText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));

            // The match is exact and case-sensitive. Only "otp" switches the button label to the
            // send-OTP text and hides the forgot-password link. Any other value, including "OTP",
            // gets the login label and a visible link.
            if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                views.noteText.setText(appStrings.getSendOtp());
                views.hintText.setVisibility(View.GONE);
            } else {
                views.noteText.setText(appStrings.getLogin());
                views.hintText.setVisibility(View.VISIBLE);
            }

            // labelText, submitText and hintText form the footer. Going by the texts set below,
            // they are the no-account label, the register link and the forgot-password link.
            views.labelText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.submitText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            views.hintText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            views.labelText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentTextColor(), 3));
            views.submitText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentClickableTextsColor(), 5));
            views.hintText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appConfig.getAppEnvironmentClickableTextsColor(), 5));

            views.labelText.setText(appStrings.getDontHaveAccount());
            views.submitText.setText(appStrings.getRegister());
            views.hintText.setText(appStrings.getForgetPassword());

            // The loading model and color come straight from configuration. The indicator is shown
            // while a request runs and is hidden again by the callbacks.
            views.progressIndicator.setIndicator(appConfig.getLoadingModel());
            views.progressIndicator.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));

            // Note: Setup listeners for sign-up and forget password navigation.
            views.submitText.setOnClickListener(new RegisterClickListener(this));
            views.hintText.setOnClickListener(new ForgetPasswordClickListener(this));

            // Only "1", after trimming surrounding spaces, hides the register link and its label.
            // For example, " 1 " hides them, while "true" or "" leaves them visible.
            if (appConfig.getDisableAppSignup().trim().equals("1")) {
                views.submitText.setVisibility(View.GONE);
                views.labelText.setVisibility(View.GONE);
            } else {
                views.submitText.setVisibility(View.VISIBLE);
                views.labelText.setVisibility(View.VISIBLE);
            }

            // Note: Layout direction adjustment based on app configuration for RTL (right-to-left) languages.
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                views.messageField.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                views.inputField.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                views.emailField.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                views.nameField.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                views.messageField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                views.inputField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                views.emailField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                views.nameField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            // The submit card stays hidden until the OnlineDAO completion callback shows it, so no
            // request can be sent before then. If onError is called instead, the card stays hidden
            // on this screen.
            views.cardView.setVisibility(View.GONE);

            // Note: Initialize OnlineDAO for network OTP and login requests.
            this.onlineDao = new OnlineDAO(appStrings, appConfig, context, new OnlineDAO.CompletionListener() {
                @Override public void onComplete() {
                    views.cardView.setVisibility(View.VISIBLE);
                    // Note: Toggle input fields based on sign-up method (OTP vs password) and auth type (phone vs email).
                    if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                        views.messageField.setVisibility(View.GONE);
                        views.nameField.setVisibility(View.GONE);
                        // In OTP mode exactly one field is shown and there is no password:
                        // emailField for "phone", inputField for any other value.
                        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                            views.emailField.setVisibility(View.VISIBLE);
                            views.inputField.setVisibility(View.GONE);
                        } else {
                            views.emailField.setVisibility(View.GONE);
                            views.inputField.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // In password mode, a getSignupUsername of "1" shows messageField as the
                        // identity field. Otherwise "phone" shows emailField and any other value
                        // shows inputField. nameField is visible in all three cases; for example,
                        // username "0" with "email" shows inputField and nameField.
                        if (appConfig.getSignupUsername().equals("1")) {
                            views.messageField.setVisibility(View.VISIBLE);
                            views.inputField.setVisibility(View.GONE);
                            views.emailField.setVisibility(View.GONE);
                        } else {
                            views.messageField.setVisibility(View.GONE);
                            if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                views.emailField.setVisibility(View.VISIBLE);
                                views.inputField.setVisibility(View.GONE);
                            } else {
                                views.emailField.setVisibility(View.GONE);
                                views.inputField.setVisibility(View.VISIBLE);
                            }
                        }
                        views.nameField.setVisibility(View.VISIBLE);
                    }

                    // Note: Attach click listener to the submit card for login logic.
                    views.cardView.setOnClickListener(new DebouncedClickListener() {
                        @Override public void onDebouncedClick (View v){
                            // Set only by the local checks in the password branch below. When it
                            // is true, the request is skipped and the form stays editable.
                            boolean isServerError = false;
                            // These branches mirror the visibility rules chosen in onComplete, so
                            // each path reads only the fields visible in that mode.
                            if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                                if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                    // Phone OTP gives separate snackbars for an empty field and an
                                    // invalid number. Only a valid number hides the card, shows
                                    // the loader and sends the normalized number.
                                    // PhoneLoginCallback2 restores the card afterwards.
                                    if (AppUtils.hasText(views.emailField)) {
                                        if (AppUtils.isValidPhone(views.emailField)) {
                                            views.cardView.setVisibility(View.GONE);
                                            views.progressIndicator.setVisibility(View.VISIBLE);
                                            onlineDao.sendOtpSms(
                                                    AppUtils.normalizePhoneNumber(views.emailField.getText().toString()),
                                                    new PhoneLoginCallback2(LoginFragment.this));
                                        } else {
                                            AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getPhoneIsWrong());
                                        }
                                    } else {
                                        AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getPhoneCantBeEmpty());
                                    }
                                } else {
                                    // Email OTP checks only that inputField has text. The text is
                                    // sent as typed, with no format check, and
                                    // UsernameLoginCallback handles the reply.
                                    if (AppUtils.hasText(views.inputField)) {
                                        views.cardView.setVisibility(View.GONE);
                                        views.progressIndicator.setVisibility(View.VISIBLE);
                                        onlineDao.sendOtpEmail(views.inputField.getText().toString(), new UsernameLoginCallback(LoginFragment.this));
                                    } else {
                                        AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getEmailCantBeEmpty());
                                    }
                                }
                            } else {
                                // Cleared on every password attempt, so a failed check never
                                // leaves an earlier identity behind for SimpleLoginCallback to
                                // store.
                                pendingIdentity = "";
                                if (appConfig.getSignupUsername().equals("1")) {
                                    // The identity and the password must both have text. If either
                                    // is empty, the same getEmailOrPhone2 message is shown.
                                    if (!AppUtils.hasText(views.messageField) || !AppUtils.hasText(views.nameField)) {
                                        isServerError = true;
                                        AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getEmailOrPhone2());
                                    } else {
                                        pendingIdentity = views.messageField.getText().toString();
                                    }
                                } else {
                                    if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                        // A phone identity is checked in two steps: first that
                                        // neither field is empty, then that the number is valid.
                                        // Each step has its own message.
                                        if (!AppUtils.hasText(views.emailField) || !AppUtils.hasText(views.nameField)) {
                                            isServerError = true;
                                            AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getEmailOrPhone2());
                                        } else if (!AppUtils.isValidPhone(views.emailField)) {
                                            isServerError = true;
                                            AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getPhoneIsWrong());
                                        } else {
                                            // Normalized here, so the identity sent below, and
                                            // later stored by SimpleLoginCallback, is in
                                            // normalized form.
                                            pendingIdentity = AppUtils.normalizePhoneNumber(views.emailField.getText().toString());
                                        }
                                    } else {
                                        if (!AppUtils.hasText(views.inputField) || !AppUtils.hasText(views.nameField)) {
                                            isServerError = true;
                                            AppUtils.showSnackbar(appConfig, accountActivity, views.buttonLayout, appStrings.getEmailOrPhone2());
                                        } else {
                                            pendingIdentity = views.inputField.getText().toString();
                                        }
                                    }
                                }

                                if (!isServerError) {
                                    // All four fields are disabled and the password field loses
                                    // focus while the request runs. SimpleLoginCallback enables
                                    // them again in each of its three outcomes.
                                    views.cardView.setVisibility(View.GONE);
                                    views.progressIndicator.setVisibility(View.VISIBLE);
                                    views.emailField.setEnabled(false);
                                    views.inputField.setEnabled(false);
                                    views.messageField.setEnabled(false);
                                    views.nameField.setEnabled(false);
                                    views.nameField.clearFocus();
                                    // Note: Sends the "User/simpleLogin" call with identity, password and device details.
                                    OnlineDAO dao = onlineDao;
                                    String identity = pendingIdentity;
                                    // The password is sent exactly as typed, without trimming.
                                    String typedPassword = views.nameField.getText().toString();
                                    // The listener is stored on the shared dao before the call is
                                    // enqueued and replaces any listener set by an earlier
                                    // attempt.
                                    dao.otpCheckListener = new SimpleLoginCallback(LoginFragment.this);
                                    // packagename is a fixed string, not read from the context.
                                    HashMap<String, String> map = StyleUtils.mapOf("packagename",
                                            "com.almelix.tameshk", "identity", identity);
                                    map.put("password", typedPassword);
                                    map.put("device_name", AppUtils.getDeviceName());
                                    map.put("device_id", AppUtils.getDeviceId(dao.context));
                                    FunctionCall call = new FunctionCall(dao.appKey, "User", "simpleLogin", map);
                                    // CodeAwareResponseCallback receives the dao itself, which now
                                    // holds the SimpleLoginCallback set above.
                                    dao.apiService.getAppInfo(call).enqueue(new CodeAwareResponseCallback(dao));
                                }
                            }
                            // Runs after every click, including clicks stopped by a validation
                            // message.
                            AppUtils.hideKeyboard(accountActivity);
                        }
                    });
                }
                // Only the message is shown. The submit card stays hidden, so the form cannot be
                // sent from this view.
                @Override public void onError(String errorMessage) {
                    StyleUtils.showError("Error: ", errorMessage, context);
                }
            });
            return views.rootView;
        }
        // Reached only through a break above. The resource name of the recorded id makes the
        // message name the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
