/*
 * Checks a one-time code on a screen hosted by AccountActivity, and in "forget" mode sends a new
 * password with it. onCreate reads the cached root config, theme flag and fonts, and onCreateView
 * styles every view from them. The submit card stays hidden until OnlineDAO's CompletionListener
 * fires; only then does a debounced click reach submit. submit validates the input and calls
 * OnlineDAO.checkOtp, whose three callbacks either restore the form with an error dialog, offer
 * the session list, or store the login and then close or switch the screen.
 */
package app.account.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.StringResources;
import app.quiz.view.click.DebouncedClickListener;
import app.style.StyleUtils;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.IntentRouter;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

/**
 * Second step of an OTP login, an OTP register ("register") and a forgotten password ("forget"):
 * the code sent to the identity saved by the first step is checked with User/check_otp, in
 * "forget" mode together with the new password. A good code logs in as a password login does.
 */
public class OtpVerifyFragment extends Fragment {
    /**
     * Only the exact value "forget" changes behaviour: the password box is shown, and submit
     * requires a password. Any other value, the default included, gives a code-only check. It is
     * read in both onCreateView and submit, so set it before the view is created.
     */
    public String mode = "";

    public AccountActivity accountActivity;
    public Context context;
    /**
     * Serves three purposes: the config read in onCreate, the identity sent with the code, and the
     * login data written on success.
     */
    public CacheDao accountStore;
    public ThemePreferences preferences;
    public FontManager fontProvider;
    public AppBootstrap rootConfig;
    public AppSettings userConfig;
    public StringResources stringProvider;
    public OnlineDAO onlineDao;
    /**
     * Read once in onCreate and passed to every colour lookup in onCreateView, so a theme switch
     * only shows once the fragment is created again.
     */
    public boolean isDarkMode;

    public TextView headerTitle;
    public TextView description;
    public EditText otpInput;
    public EditText passwordInput;
    public CardView submitCard;
    public TextView submitText;
    public AVLoadingIndicatorView loading;
    /**
     * The inflated root view, reused as the parent for snackbars and dialogs.
     */
    public ViewGroup container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AccountActivity. The cast here fails otherwise, and submit and its
        // callbacks call AccountActivity methods on it.
        accountActivity = (AccountActivity) getActivity();
        FragmentActivity activity = getActivity();
        context = activity;
        accountStore = new CacheDao(activity);
        preferences = new ThemePreferences(context);
        fontProvider = new FontManager(context);
        // The root config has to be cached by this point, since userConfig and stringProvider are
        // taken from it at once and every later style and message reads them.
        rootConfig = accountStore.getRootConfig();
        userConfig = rootConfig.getAppConfig();
        stringProvider = rootConfig.getAppText();
        isDarkMode = preferences.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_otp_verify, parent, false);
        container = (ViewGroup) view;
        headerTitle = view.findViewById(R.id.header_tv);
        description = view.findViewById(R.id.description);
        otpInput = view.findViewById(R.id.edit_text);
        passwordInput = view.findViewById(R.id.password);
        submitCard = view.findViewById(R.id.submit_card);
        submitText = view.findViewById(R.id.submit_text);
        loading = view.findViewById(R.id.loading);

        headerTitle.setText(stringProvider.getSubmitOtp());
        headerTitle.setTypeface(fontProvider.getTypeface(userConfig.getFontOfAppEnvironment(), true));
        headerTitle.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, userConfig.getAppEnvironmentHeaderTextsColor(), 5));
        description.setTypeface(fontProvider.getTypeface(userConfig.getFontOfAppEnvironment(), false));
        description.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, userConfig.getAppEnvironmentTextColor(), 4));

        // Both inputs share one drawable instance, so any later change to bg shows on both at
        // once.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(userConfig.getAppEnvironmentCardRadius())));
        bg.setColor(AppUtils.resolveBackgroundColor(userConfig, context, isDarkMode, userConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
        for (EditText input : new EditText[]{otpInput, passwordInput}) {
            input.setHintTextColor(AppUtils.resolveTextColor(context, isDarkMode, userConfig.getAppEnvironmentTransparentTextColor(), 2));
            input.setTypeface(fontProvider.getTypeface(userConfig.getFontOfAppEnvironment(), false));
            input.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, userConfig.getAppEnvironmentTextColor(), 4));
            input.setBackground(bg);
        }
        otpInput.setHint(stringProvider.getSubmitOtp());
        passwordInput.setHint(stringProvider.getNewPassword());

        // Only a forgotten password sends a new password with the code.
        if (mode.equals("forget")) {
            description.setText(stringProvider.getEnterOtpAndYourNewPassword());
            passwordInput.setVisibility(View.VISIBLE);
        } else {
            description.setText(stringProvider.getEnterOtpInBox());
            passwordInput.setVisibility(View.GONE);
        }

        submitCard.setCardBackgroundColor(AppUtils.parseColor(userConfig.getMainAppElementsColor()));
        submitCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(userConfig.getAppEnvironmentCardRadius())));
        submitText.setText(stringProvider.getSubmitOtp());
        submitText.setTypeface(fontProvider.getTypeface(userConfig.getFontOfAppEnvironment(), false));
        submitText.setTextColor(AppUtils.parseColor(userConfig.getAppOnButtonTextColor()));
        loading.setIndicator(userConfig.getLoadingModel());
        loading.setIndicatorColor(AppUtils.parseColor(userConfig.getLoadingColor()));

        // As on the other account screens, submit waits until OnlineDAO reports completion.
        submitCard.setVisibility(View.GONE);
        // The listener is built before the view is returned. Because the click handler is attached
        // only in onComplete, a tap before completion has no card to hit.
        onlineDao = new OnlineDAO(stringProvider, userConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                submitCard.setVisibility(View.VISIBLE);
                submitCard.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        submit();
                    }
                });
            }

            @Override
            public void onError(String error) {
                // On error the card is never made visible, so this screen instance cannot submit a
                // code.
                StyleUtils.showMessage("Error: ", error, context);
            }
        });
        return view;
    }

    /**
     * The checks run in order and stop at the first failure: empty code, a code shorter than 4
     * characters after trimming, then an empty password in forget mode only. For example, " 12 "
     * trims to "12" of length 2, so the length message is shown and nothing is sent. The password
     * is not trimmed, so "   " passes.
     */
    public void submit() {
        AppUtils.hideKeyboard(accountActivity);
        String otp = otpInput.getText().toString().trim();
        String newPassword = passwordInput.getText().toString();
        if (otp.isEmpty()) {
            AppUtils.showSnackbar(userConfig, accountActivity, container, stringProvider.getOtpCantBeEmpty());
        } else if (otp.length() < 4) {
            AppUtils.showSnackbar(userConfig, accountActivity, container, stringProvider.getOtpCantBeLessThan4Letter());
        } else if (mode.equals("forget") && newPassword.isEmpty()) {
            AppUtils.showSnackbar(userConfig, accountActivity, container, stringProvider.getPasswordCantBeEmpty());
        } else {
            // Hiding the card while the spinner shows also blocks a second submit. onError and
            // onSuccess restore both views, while onRawSuccess only hides the spinner.
            submitCard.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            // The identity is the one stored in accountStore, not typed on this screen, and the
            // password field's text is passed whatever the mode.
            onlineDao.checkOtp(otp, accountStore.getIdentity(), newPassword, new OnlineDAO.OtpCheckListener() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                    // Each callback checks isDestroyed first because the reply can arrive after
                    // the activity has gone, and the views would then be touched for nothing.
                    if (!accountActivity.isDestroyed()) {
                        submitCard.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        new DialogBuilder(accountStore, rootConfig, container, accountActivity).showInfoDialog(stringProvider.getError(), errorResponse.getErrorMessage(), true);
                    }
                }

                // The device limit is full: as after a password login, the held-back login goes
                // to temporary storage and the active sessions are offered.
                @Override
                public void onSuccess(LocalizedResponse response) {
                    if (!accountActivity.isDestroyed()) {
                        submitCard.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        accountStore.setLoginDataTemp(response.getData());
                        // The server's text comes first, then the local request to remove a
                        // session, on a new line.
                        String message = response.getFa() + "\n" + stringProvider.getPleaseRemoveAtLeastOneLoginSession();
                        new DialogBuilder(accountStore, rootConfig, container, accountActivity).showCustomDialog(false, stringProvider.getDeviceLimitExceed(), message, stringProvider.getSelectSession(), stringProvider.getCancel(), "", new DialogBuilder.DialogCallback() {
                            @Override
                            public void onOk() {
                                // On OK, action "118" is handed to IntentRouter. Cancel and
                                // neutral do nothing, leaving the user here with the card visible
                                // again.
                                new IntentRouter(rootConfig, accountStore, accountActivity, container).handleAction("118", "");
                            }

                            @Override
                            public void onNeutral() {}

                            @Override
                            public void onCancel() {}
                        });
                    }
                }

                @Override
                public void onRawSuccess(String response) {
                    if (!accountActivity.isDestroyed()) {
                        loading.setVisibility(View.GONE);
                        // RESULT_OK is set on the activity before either branch below, so it holds
                        // whether the activity finishes or stays.
                        accountActivity.setResult(Activity.RESULT_OK);
                        accountStore.setLoginData(response);
                        AppUtils.showSnackbar(userConfig, accountActivity, container, stringProvider.getYouLoggedInSuccessfully());
                        // Only "1" after trimming closes the activity. Any other value swaps in
                        // LogedInUserFragment at once.
                        if (userConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                            // The finish waits 700 ms after the snackbar is shown. isDestroyed is
                            // checked again because the activity can end during that wait.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!accountActivity.isDestroyed()) {
                                        accountActivity.finish();
                                    }
                                }
                            }, 700L);
                        } else {
                            AccountActivity.replaceFragment(accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
                        }
                    }
                }
            });
        }
    }
}
