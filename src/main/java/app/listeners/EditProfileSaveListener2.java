/*
 * Handles the profile form's save button. It locks the form and shows a progress indicator, then
 * reads every field. It then checks the fields the theme marks as required. If any are blank, it
 * unlocks the form and lists the missing fields in a snackbar. Otherwise it hands the values to
 * the string parser, with an EditProfileSaveListener built from them as the callback.
 */
package app.listeners;

import android.view.View;

import app.style.StyleUtils;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.EditProfileActivity;

public class EditProfileSaveListener2 extends DebouncedClickListener {


    public final EditProfileActivity activity;
    public EditProfileSaveListener2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        // The keyboard is hidden first so the snackbar or progress indicator is not covered by it.
        AppUtils.hideKeyboard(activity.activity);

        // Try to submit the form
        AppUtils.setEnabledRecursive(false, activity.binding.formContainer);
        // The submit button is disabled separately, and its label is swapped for a spinner so the
        // user sees the save is in progress.
        activity.binding.submitButton.setEnabled(false);
        activity.binding.submitProgress.setVisibility(View.VISIBLE);
        activity.binding.submitLabel.setVisibility(View.GONE);


        // City and province come from the spinners' selected item data. The other values are the
        // text of the input fields.
        String username = StyleUtils.textOf(activity.binding.usernameInput);
        String city = activity.binding.citySpinner.getSelectedItemStringData();
        String province = activity.binding.provinceSpinner.getSelectedItemStringData();
        String address = StyleUtils.textOf(activity.binding.addressInput);
        String postalCode = StyleUtils.textOf(activity.binding.postalCodeInput);
        String melliCode = StyleUtils.textOf(activity.binding.editMelliCode);
        String creditCardNumber = StyleUtils.textOf(activity.binding.editCreditCard);

        // Every blank required field is checked before deciding, so one message can name all the
        // missing fields instead of only the first.
        boolean isEmpty = false;
        String emptyError = "";

        // The name is always required, whatever the theme settings say.
        if (username.equals("")) {
            isEmpty = true;
            emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getName()).append(" "),"\n");
        }

        // A field is checked only when its intensity setting equals the string "2". Any other
        // value skips the check.
        if (activity.theme.getEditProfileProvinceAndCityFieldIntensity().equals("2")) {
            // Province and city form a single requirement. If either spinner reports no selection,
            // one combined "province - city" entry is added.
            if (!activity.binding.citySpinner.isSelected() || !activity.binding.provinceSpinner.isSelected()) {
                isEmpty = true;
                emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getProvince()).append(" - ").append(activity.strings.getCity()).append(" "),"\n");
            }
        }
        if (activity.theme.getEditProfileAddressFieldIntensity().equals("2")) {
            if (address.equals("")) {
                isEmpty = true;
                emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getPostalAddress()).append(" "),"\n");
            }
        }
        if (activity.theme.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            if (postalCode.equals("")) {
                isEmpty = true;
                emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getPostalCode()).append(" "),"\n");
            }
        }
        if (activity.theme.getEditProfileMelliCodeFieldIntensity().equals("2")) {
            if (melliCode.equals("")) {
                isEmpty = true;
                emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getMelliCode()).append(" "),"\n");
            }
        }
        if (activity.theme.getEditProfileCreditCardFieldIntensity().equals("2")) {
            if (creditCardNumber.equals("")) {
                isEmpty = true;
                emptyError = StyleUtils.finishLine(activity.strings, StyleUtils.builderOf(emptyError).append(activity.strings.getCreditCardNumber()).append(" "),"\n");
            }
        }

        // On failure every lock applied at the top is undone, so the user can correct the form and
        // resubmit.
        if (isEmpty) {
            AppUtils.setEnabledRecursive(true, activity.binding.formContainer);
            activity.binding.submitButton.setEnabled(true);
            activity.binding.submitProgress.setVisibility(View.GONE);
            activity.binding.submitLabel.setVisibility(View.VISIBLE);

            // The accumulated message is trimmed so that no trailing newline from the last entry
            // is shown. For example, a blank name and a blank required address produce two lines.
            AppUtils.showThemedSnackbar(0, activity.theme, activity.activity, activity.binding.snackbarParent, emptyError.trim());
        } else {
            // Only the username is parsed here. All other values travel inside the callback object
            // until parsing completes.
            activity.stringParser.parse(username, new EditProfileSaveListener(activity, creditCardNumber, province, city, melliCode, address, postalCode, username));
        }
    }
}
