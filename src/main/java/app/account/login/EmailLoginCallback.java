/*
 * Receives the result of the email OTP request that SubmitClickListener starts for a
 * ForgetPassFragment. On either outcome it clears the activity's pendingExit flag, shows a
 * snackbar, shows the submit card again and hides the spinner. On success it also saves the typed
 * email as the identity and opens OtpVerifyFragment in "forget" mode.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.util.AppUtils;

public class EmailLoginCallback implements OnlineDAO.OtpListener {
    public final ForgetPassFragment fragment;

    public EmailLoginCallback(ForgetPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError4(ErrorResponse error) {
        // The reply can arrive after the activity has been destroyed, so all activity and view
        // work is skipped in that case.
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.accountActivity.pendingExit = false;
            AppUtils.showSnackbar(
                    fragment.userConfig, fragment.accountActivity, fragment.views.container, error.getErrorMessage());
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            fragment.views.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.accountActivity.pendingExit = false;
            AppUtils.showSnackbar(
                    fragment.userConfig, fragment.accountActivity, fragment.views.container, response.getFa());
            // The email field's text is saved as the identity before the OTP screen replaces this
            // one.
            fragment.accountStore.setIdentity(fragment.views.email.getText().toString());
            OtpVerifyFragment otpFragment = new OtpVerifyFragment();
            // mode is assigned before the replace call so the new fragment already carries it when
            // it is attached.
            otpFragment.mode = "forget";
            AccountActivity.replaceFragment(fragment.accountActivity, otpFragment, "OtpVerifyFragment");
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            fragment.views.loading.setVisibility(View.GONE);
        }
    }
}
