package app.listeners;

import android.app.Activity;
import android.view.View;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Gets the parsed name, parses the card number, then sends the profile update. Both onError
 * callbacks restore the form and show the error, so the user can edit and retry.
 */
public class EditProfileSaveListener implements NativeStringParser.StringCallback {
    public final EditProfileActivity activity;
    public final String creditCardNumber;
    public final String province;
    public final String city;
    public final String melliCode;
    public final String address;
    public final String postalCode;
    public final String name;

    public EditProfileSaveListener(EditProfileActivity activity, String creditCardNumber, String province, String city, String melliCode, String address, String postalCode, String name) {
        this.activity = activity;
        this.creditCardNumber = creditCardNumber;
        this.province = province;
        this.city = city;
        this.melliCode = melliCode;
        this.address = address;
        this.postalCode = postalCode;
        this.name = name;
    }

    @Override
    public void onError(String error) {
        showSaveError(error);
    }

    /** Restores the locked form and shows the error; nothing is touched once the screen is gone. */
    private void showSaveError(String error) {
        if (activity.activity.isDestroyed()) return;
        restoreForm(0, error);
    }

    /** Unlocks the form and its save button and shows the outcome in a snackbar of the given style. */
    private void restoreForm(int snackbarStyle, String message) {
        AppUtils.setEnabledRecursive(true, activity.binding.formLayout);
        activity.binding.saveButton.setEnabled(true);
        activity.binding.saveProgress.setVisibility(View.GONE);
        activity.binding.saveText.setVisibility(View.VISIBLE);
        AppUtils.showThemedSnackbar(snackbarStyle, activity.theme, activity.activity, activity.binding.rootLayout, message);
    }

    @Override
    public void onProfileImageUploaded(String parsedName) {
        activity.stringParser.parse(creditCardNumber, new NativeStringParser.StringCallback() {
            @Override
            public void onError(String error) {
                showSaveError(error);
            }

            @Override
            public void onProfileImageUploaded(String parsedCreditCardNumber) {
                // The outer callback's parsedName and the inner parsedCreditCardNumber both go into this request.
                // Neither value is written to the cached bootstrap below.
                activity.onlineDao.updateUserInfo(activity.dbHelper.getLoginData(), parsedName, province, city, melliCode, address, postalCode, parsedCreditCardNumber, new OnlineDAO.ResultListener() {
                    @Override
                    public void onError2(ErrorResponse errorResponse) {
                        // Both outcomes restore the form, the save button and its label, so the
                        // user can edit and retry.
                        showSaveError(errorResponse.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(LocalizedResponse localizedResponse) {
                        if (activity.activity.isDestroyed()) return;

                        restoreForm(1, localizedResponse.getFa());
                        // Tells the caller that the profile changed.
                        activity.setResult(Activity.RESULT_OK);


                        // The cached user is updated only after the server accepts the change, so
                        // a failed save leaves the local copy untouched.
                        AppBootstrap appBootstrap = activity.dbHelper.getRootConfig();
                        appBootstrap.getUserObject().setName(name);
                        appBootstrap.getUserObject().setProvince(province);
                        appBootstrap.getUserObject().setCity(city);
                        appBootstrap.getUserObject().setAddress(address);
                        appBootstrap.getUserObject().setPostalCode(postalCode);
                        appBootstrap.getUserObject().setMelliCode(melliCode);
                        appBootstrap.getUserObject().setCreditCardNumber(creditCardNumber);
                        activity.dbHelper.saveRootConfig(appBootstrap);
                    }

                });
            }
        });
    }

}
