/*
 * Receives the result of the phone OTP request that SubmitClickListener starts for a
 * ForgetPassFragment. On either outcome it clears pendingExit, shows the submit card again and
 * hides the spinner. Errors appear in an info dialog rather than a snackbar. On success it saves
 * the normalized phone number as the identity and opens OtpVerifyFragment in "forget" mode.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.DialogBuilder;
import app.util.AppUtils;

public class PhoneLoginCallback implements OnlineDAO.OtpListener {
    public final ForgetPassFragment fragment;

    public PhoneLoginCallback(ForgetPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError4(ErrorResponse error) {
        // Skips all work if the activity was destroyed while the request was in flight.
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.accountActivity.pendingExit = false;
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            fragment.views.loading.setVisibility(View.GONE);
            new DialogBuilder(fragment.accountStore, fragment.rootConfig, fragment.views.container, fragment.accountActivity)
                    .showInfoDialog(fragment.stringProvider.getOrder2(), error.getErrorMessage(), true);
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.accountActivity.pendingExit = false;
            // The phone number is normalized the same way SubmitClickListener normalized it before
            // sending, so the saved identity matches the number the code was sent to.
            fragment.accountStore.setIdentity(AppUtils.normalizePhone(fragment.views.phone.getText().toString()));
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            fragment.views.loading.setVisibility(View.GONE);
            AppUtils.showSnackbar(fragment.userConfig, fragment.accountActivity, fragment.views.container, response.getFa());
            OtpVerifyFragment otpFragment = new OtpVerifyFragment();
            otpFragment.mode = "forget";
            AccountActivity.replaceFragment(fragment.accountActivity, otpFragment, "OtpVerifyFragment");
        }
    }
}
