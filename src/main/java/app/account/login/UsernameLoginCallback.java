/*
 * Handles the reply to an email OTP request from LoginFragment, and does nothing once the activity
 * is destroyed. An error restores the submit card and loader and shows the message in an info
 * dialog. Success shows the server text, stores inputField's text as the identity and opens
 * OtpVerifyFragment in "login" mode.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.DialogBuilder;
import app.util.AppUtils;

public class UsernameLoginCallback implements OnlineDAO.OtpListener {

    public final LoginFragment loginFragment;

    public UsernameLoginCallback(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override public void onError(ErrorResponse errorResponse) {
        if (!loginFragment.accountActivity.isDestroyed()) {
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
            DialogBuilder dialogBuilder = new DialogBuilder(loginFragment.appDatabase, loginFragment.appResources, loginFragment.views.buttonLayout, loginFragment.accountActivity);
            dialogBuilder.showInfoDialog(loginFragment.appStrings.getOrder2(), errorResponse.getErrorMessage(), true);
        }
    }

    @Override public void onSuccess(LocalizedResponse response) {
        if (!loginFragment.accountActivity.isDestroyed()) {
            AppUtils.showSnackbar(loginFragment.appConfig, loginFragment.accountActivity, loginFragment.views.buttonLayout, response.getFa());
            // The email is stored exactly as typed, the same text sendOtpEmail was given. Unlike
            // the phone path, it is not normalized.
            loginFragment.appDatabase.setIdentity(loginFragment.views.inputField.getText().toString());
            OtpVerifyFragment nextFrag = new OtpVerifyFragment();
            nextFrag.mode = "login";
            AccountActivity.replaceFragment(loginFragment.accountActivity, nextFrag, "OtpVerifyFragment");
            // The card and loader are reset after the fragment swap is requested.
            // PhoneLoginCallback2 resets them first, but both end with the card shown and the
            // loader hidden.
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
        }
    }
}
