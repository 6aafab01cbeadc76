/*
 * Validates one edited profile field from a dialog form. If it passes, the dialog closes and the
 * activity's one-time-code dialog opens with the field key, type and value. Empty input always
 * fails. Email must match the platform email pattern and differ from the stored email. Phone must
 * pass a length and prefix check and differ from the stored phone. Any failure shows a snackbar on
 * the dialog's own window and leaves the dialog open. Other keys need only be non-empty.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ProfileForm;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import app.style.StyleUtils;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class ProfileSaveClick extends DebouncedClickListener {

    public final EditProfileActivity activity;
    public final ProfileForm form;
    /**
     * Only "email" and "phone" get checks beyond non-emptiness.
     */
    public final String fieldKey;
    public final Dialog dialog;
    /**
     * Passed through unchanged to showOtpDialog.
     */
    public final int type;


    public ProfileSaveClick(EditProfileActivity activity, ProfileForm form, String fieldKey, Dialog dialog, int type) {
        this.activity = activity;
        this.form = form;
        this.fieldKey = fieldKey;
        this.dialog = dialog;
        this.type = type;
    }


    @Override
    public void onDebouncedClick(View v) {
        AppUtils.hideKeyboard(this.activity.activity);
        String val = StyleUtils.getTrimmedText(this.form.inputField);
        EditProfileActivity activity = this.activity;
        String key = this.fieldKey;
        Dialog dialog1 = this.dialog;
        boolean error = false;
        if (val.length() > 0) {
            if (key.equals("email")) {
                if (!Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
                    AppUtils.showSnackbar(activity.theme, activity.activity, (ViewGroup) dialog1.getWindow().getDecorView(), activity.strings.getEmailIsWrong());
                    error = true;
                } else if (val.equals(activity.userData.getEmail())) {
                    AppUtils.showSnackbar(activity.theme, activity.activity, (ViewGroup) dialog1.getWindow().getDecorView(), activity.strings.getDuplicateEmail());
                    error = true;
                }
            } else if (key.equals("phone")) {
                // Spaces and dashes are stripped and digits normalized before the check. For
                // example, "0912 345-6789" becomes "09123456789", which is 11 characters starting
                // with "09", so it passes.
                String phonenumber = AppUtils.toEnglishDigits(val.trim().replaceAll(" ", "").replaceAll("-", ""));
                // Allowed lengths are 10, 11 or 13, and allowed prefixes are "+98", "09" or "9".
                // Length and prefix are tested separately, so any allowed length with any allowed
                // prefix is accepted.
                if (!(phonenumber.length() == 10 || phonenumber.length() == 11 || phonenumber.length() == 13) || (!phonenumber.startsWith("+98") && !phonenumber.startsWith("09") && !phonenumber.startsWith("9"))) {
                    AppUtils.showSnackbar(activity.theme, activity.activity, (ViewGroup) dialog1.getWindow().getDecorView(), activity.strings.getPhoneIsWrong());
                    error = true;
                } else if (val.equals(activity.userData.getPhone())) {
                    AppUtils.showSnackbar(activity.theme, activity.activity, (ViewGroup) dialog1.getWindow().getDecorView(), activity.strings.getDuplicatePhone());
                    error = true;
                }
            }
        } else {
            // The snackbar is shown on the dialog window so it appears above the form.
            AppUtils.showSnackbar(activity.theme, activity.activity, (ViewGroup) dialog1.getWindow().getDecorView(), activity.strings.getFieldsCantBeEmpty());
            error = true;
        }
        if (error) {
            return;
        }
        // The input's own digits are converted only after validation. The OTP dialog gets the converted trimmed
        // input, not the stripped phone number.
        val = AppUtils.toEnglishDigits(val);
        dialog.dismiss();
        activity.showOtpDialog(fieldKey, type, val);
    }
}
