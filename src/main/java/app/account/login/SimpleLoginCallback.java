/*
 * Receives the outcome of the User/simpleLogin call sent by LoginFragment and restores the form
 * the fragment disabled. Each of its three methods first checks that the activity still exists,
 * then re-enables all four input fields. onError clears the password and shows the error.
 * onSuccess is handled as a session-limit reply that offers a session choice. onRawSuccess stores
 * the identity and login data, reports success, and then either closes the activity or shows the
 * logged-in screen.
 */
package app.account.login;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import app.util.AppUtils;

public class SimpleLoginCallback implements OnlineDAO.OtpCheckListener {
    public final LoginFragment loginFragment;

    public SimpleLoginCallback(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (!loginFragment.accountActivity.isDestroyed()) {
            loginFragment.views.emailField.setEnabled(true);
            loginFragment.views.inputField.setEnabled(true);
            loginFragment.views.messageField.setEnabled(true);
            loginFragment.views.nameField.setEnabled(true);
            // Only the password is cleared, so the typed identity stays and only the password has
            // to be entered again.
            loginFragment.views.nameField.setText("");
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
            DialogBuilder dialogBuilder = new DialogBuilder(loginFragment.appDatabase, loginFragment.appResources, loginFragment.views.buttonLayout, loginFragment.accountActivity);
            dialogBuilder.showInfoDialog(loginFragment.appStrings.getOrder2(), errorResponse.getErrorMessage(), true);
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!loginFragment.accountActivity.isDestroyed()) {
            loginFragment.views.emailField.setEnabled(true);
            loginFragment.views.inputField.setEnabled(true);
            loginFragment.views.messageField.setEnabled(true);
            loginFragment.views.nameField.setEnabled(true);
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
            // The reply data is kept with setLoginDataTemp, not setLoginData, and setIdentity is
            // not called on this path. The dialog asks for a login session to be removed.
            loginFragment.appDatabase.setLoginDataTemp(response.getData());
            String message = response.getFa() + "\n" + loginFragment.appStrings.getPleaseRemoveAtLeastOneLoginSession();
            DialogBuilder dialogBuilder = new DialogBuilder(loginFragment.appDatabase, loginFragment.appResources, loginFragment.views.buttonLayout, loginFragment.accountActivity);
            dialogBuilder.showCustomDialog(false, loginFragment.appStrings.getDeviceLimitExceed(), message, loginFragment.appStrings.getSelectSession(), loginFragment.appStrings.getCancel(), "", new DialogBuilder.DialogCallback() {
                @Override
                public void onOk() {
                    // Only OK acts: it routes the fixed action "118" with an empty argument
                    // through IntentRouter. The neutral and cancel handlers do nothing.
                    IntentRouter router = new IntentRouter(loginFragment.appResources, loginFragment.appDatabase, loginFragment.accountActivity, loginFragment.views.buttonLayout);
                    router.handleAction("118", "");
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
        if (!loginFragment.accountActivity.isDestroyed()) {
            loginFragment.views.emailField.setEnabled(true);
            loginFragment.views.inputField.setEnabled(true);
            loginFragment.views.messageField.setEnabled(true);
            loginFragment.views.nameField.setEnabled(true);
            // pendingIdentity is the value the fragment sent as identity, such as the normalized
            // phone number, so the stored identity matches the request.
            loginFragment.appDatabase.setIdentity(loginFragment.pendingIdentity);
            loginFragment.views.cardView.setVisibility(View.VISIBLE);
            loginFragment.views.progressIndicator.setVisibility(View.GONE);
            // RESULT_OK is set before any finish, so the activity's caller receives a successful
            // result.
            loginFragment.accountActivity.setResult(Activity.RESULT_OK);
            loginFragment.appDatabase.setLoginData(response);
            AppUtils.showSnackbar(loginFragment.appConfig, loginFragment.accountActivity, loginFragment.views.buttonLayout, loginFragment.appStrings.getYouLoggedInSuccessfully());
            // Only "1", after trimming, closes the activity, and it finishes 700 ms later, after
            // the snackbar has been shown. The runnable checks isDestroyed again because the
            // activity may already be gone by then.
            if (loginFragment.appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loginFragment.accountActivity.isDestroyed()) {
                            loginFragment.accountActivity.finish();
                        }
                    }
                }, 700L);
            } else {
                AccountActivity.replaceFragment(loginFragment.accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
            }
        }
    }
}
