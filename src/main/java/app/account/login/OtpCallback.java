/*
 * Receives the reply to the OTP-mode "User/register" request for a RegisterFragment and works only
 * through that fragment's public fields. A failure reply restores the submit button and shows the
 * server message in an info dialog. An OTP-sent reply restores the button, stores the pending
 * identifier, shows the localized text in a snackbar and opens OtpVerifyFragment.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.DialogBuilder;
import app.util.AppUtils;

public class OtpCallback implements OnlineDAO.CartHolder {
    public final RegisterFragment fragment;
    public OtpCallback(RegisterFragment f) { this.fragment = f; }
    public void onSuccess(ErrorResponse response) {
        // Both handlers skip all UI work when the activity was destroyed while the request was
        // out, because the views, dialog and fragment swap all belong to that activity.
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            new DialogBuilder(fragment.authStore, fragment.config, fragment.views.mainLayout, fragment.accountActivity).showInfoDialog(fragment.strings.getOrder2(), response.getErrorMessage(), true);
        }
    }
    public void onOtpSent(LocalizedResponse response) {
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            // The identifier is saved before the switch to OtpVerifyFragment, which is marked with
            // mode "register".
            fragment.authStore.setIdentity(fragment.pendingIdentifier);
            AppUtils.showSnackbar(fragment.settings, fragment.accountActivity, fragment.views.mainLayout, response.getFa());
            OtpVerifyFragment currentFragment = new OtpVerifyFragment();
            currentFragment.mode = "register";
            AccountActivity.replaceFragment(fragment.accountActivity, currentFragment, "OtpVerifyFragment");
        }
    }
}
