/*
 * Submit handler for the password-recovery screen. It hides the keyboard, validates the field that
 * matches the signupPhoneOrEmail setting, and either shows a snackbar for a missing or bad value
 * or starts the OTP request. Before a request it swaps the submit card for the spinner and sets
 * the activity's pendingExit flag. PhoneLoginCallback or EmailLoginCallback undoes these changes
 * when the reply arrives.
 */
package app.account.login;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

public class SubmitClickListener extends DebouncedClickListener {
    public final ForgetPassFragment fragment;

    public SubmitClickListener(ForgetPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.hideKeyboard(fragment.accountActivity);
        // This uses the same "phone" test that chose the visible field in ForgetPassFragment, so
        // the field validated here is always the one the user sees.
        if (fragment.userConfig.getSignupPhoneOrEmail().equals("phone")) {
            // An empty field is checked before the format check, so each case shows its own
            // message.
            if (AppUtils.hasText(fragment.views.phone)) {
                if (AppUtils.isValidPhone(fragment.views.phone)) {
                    // Hiding the submit card while the request is in flight blocks a second send
                    // until the callback restores it.
                    fragment.views.submitCard.setVisibility(View.GONE);
                    fragment.views.loading.setVisibility(View.VISIBLE);
                    fragment.accountActivity.pendingExit = true;
                    fragment.onlineDao.sendOtpSms(
                            AppUtils.normalizePhone(
                                    fragment.views.phone.getText().toString()),
                            new PhoneLoginCallback(fragment));
                } else {
                    AppUtils.showSnackbar(fragment.userConfig, fragment.accountActivity, fragment.views.container, fragment.stringProvider.getPhoneIsWrong());
                }
            } else {
                AppUtils.showSnackbar(fragment.userConfig, fragment.accountActivity, fragment.views.container, fragment.stringProvider.getPhoneCantBeEmpty());
            }
        } else {
            // The email path checks only that the field is non-empty and performs no format check.
            if (AppUtils.hasText(fragment.views.email)) {
                fragment.views.submitCard.setVisibility(View.GONE);
                fragment.views.loading.setVisibility(View.VISIBLE);
                fragment.accountActivity.pendingExit = true;
                fragment.onlineDao.sendOtpEmail(fragment.views.email.getText().toString(), new EmailLoginCallback(fragment));
            } else {
                AppUtils.showSnackbar(fragment.userConfig, fragment.accountActivity, fragment.views.container, fragment.stringProvider.getEmailCantBeEmpty());
            }
        }
    }
}
