/*
 * Receives the reply to the password-mode "User/register" request and works on the public state of
 * the RegisterFragment that created it. A failure restores the submit button and shows the server
 * message in an info dialog. A success saves the returned user data and the fragment's
 * pendingIdentifier and marks the activity result OK. It then either closes the activity after a
 * short delay or shows LogedInUserFragment, as the config says.
 */
package app.account.login;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

import app.model.ErrorResponse;
import app.theme.DialogBuilder;
import app.util.AppUtils;

public class RegisterResultHandler implements OnlineDAO.ReportHolder {
    public final RegisterFragment fragment;

    public RegisterResultHandler(RegisterFragment f) {
        this.fragment = f;
    }

    public void onSuccess(ErrorResponse response) {
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            new DialogBuilder(fragment.authStore, fragment.config, fragment.views.mainLayout, fragment.accountActivity).showInfoDialog(fragment.strings.getOrder2(), response.getErrorMessage(), true);
        }
    }

    public void onRegisterSuccess(String userData) {
        if (!fragment.accountActivity.isDestroyed()) {
            AppUtils.showSnackbar(fragment.settings, fragment.accountActivity, fragment.views.mainLayout, fragment.strings.getYouRegisteredSuccessfully());
            fragment.authStore.setLoginData(userData);
            fragment.authStore.setIdentity(fragment.pendingIdentifier);
            // Set before any finish, so the caller of AccountActivity receives RESULT_OK.
            fragment.accountActivity.setResult(Activity.RESULT_OK);
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            // The value is trimmed, so " 1 " also closes the activity; any other value swaps in
            // the logged-in fragment.
            if (fragment.settings.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity can be destroyed during the 700 ms
                        // delay.
                        if (!fragment.accountActivity.isDestroyed())
                            fragment.accountActivity.finish();
                    }
                }, 700);
            } else AccountActivity.replaceFragment(fragment.accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
        }

    }

}
