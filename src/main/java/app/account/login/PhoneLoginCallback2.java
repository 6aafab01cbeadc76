/*
 * Handles the reply to a phone OTP request from LoginFragment, and does nothing once the activity
 * is destroyed. An error restores the submit card, hides the loader and shows the message in an
 * info dialog. Success stores the normalized phone number as the identity, shows the server text
 * and opens OtpVerifyFragment in "login" mode.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.DialogBuilder;
import app.util.AppUtils;

public class PhoneLoginCallback2 implements OnlineDAO.OtpListener {

    public final LoginFragment loginFragment;

    public PhoneLoginCallback2(LoginFragment fragment) {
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
            // The number is read again from emailField when the reply arrives and normalized the
            // same way as it was for the request.
            loginFragment.appDatabase.setIdentity(AppUtils.normalizePhoneNumber(loginFragment.views.emailField.getText().toString()));
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
            AppUtils.showSnackbar(loginFragment.appConfig, loginFragment.accountActivity, loginFragment.views.buttonLayout, response.getFa());
            OtpVerifyFragment nextFrag = new OtpVerifyFragment();
            nextFrag.mode = "login";
            AccountActivity.replaceFragment(loginFragment.accountActivity, nextFrag, "OtpVerifyFragment");

        }
    }
}
