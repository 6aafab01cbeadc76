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
 * After a profile image upload, parses the username, then sends the profile update. Both onError
 * callbacks restore the form and show the error, so the user can edit and retry.
 */
public class EditProfileSaveListener implements NativeStringParser.StringCallback {
    public final EditProfileActivity activity;
    public final String username;
    public final String lastName;
    public final String email;
    public final String birthDate;
    public final String phone;
    public final String address;
    public final String postalCode;

    public EditProfileSaveListener(EditProfileActivity activity, String username, String lastName, String email, String birthDate, String phone, String address, String postalCode) {
        this.activity = activity;
        this.username = username;
        this.lastName = lastName;
        this.email = email;
        this.birthDate = birthDate;
        this.phone = phone;
        this.address = address;
        this.postalCode = postalCode;
    }

    @Override
    public void onError(String error) {
        onParseError(error);
    }

    private void onParseError(String error) {
        if (activity.activity.isDestroyed()) return;
        AppUtils.setEnabledRecursive(true, activity.binding.formLayout);
        activity.binding.saveButton.setEnabled(true);
        activity.binding.saveProgress.setVisibility(View.GONE);
        activity.binding.saveText.setVisibility(View.VISIBLE);
        AppUtils.showThemedSnackbar(0, activity.theme, activity.activity, activity.binding.rootLayout, error);
    }

    @Override
    public void onProfileImageUploaded(String avatar) {
        activity.stringParser.parse(username, new NativeStringParser.StringCallback() {
            @Override
            public void onError(String error) {
                onParseError(error);
            }

            @Override
            public void onProfileImageUploaded(String avatar2) {
                // The outer callback's avatar and the inner avatar2 both go into this request.
                // Neither value is written to the cached bootstrap below.
                activity.onlineDao.updateUserInfo(activity.dbHelper.getLoginData(), avatar, lastName, email, birthDate, phone, address, avatar2, new OnlineDAO.ResultListener() {
                    @Override
                    public void onError2(ErrorResponse errorResponse) {
                        // The response can arrive after the screen is gone; touching the binding
                        // then would update a dead UI.
                        if (activity.activity.isDestroyed()) return;

                        // Both outcomes restore the form, the save button and its label, so the
                        // user can edit and retry.
                        AppUtils.setEnabledRecursive(true, activity.binding.formLayout);
                        activity.binding.saveButton.setEnabled(true);
                        activity.binding.saveProgress.setVisibility(View.GONE);
                        activity.binding.saveText.setVisibility(View.VISIBLE);
                        AppUtils.showThemedSnackbar(0, activity.theme, activity.activity, activity.binding.rootLayout, errorResponse.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(LocalizedResponse localizedResponse) {
                        if (activity.activity.isDestroyed()) return;

                        AppUtils.setEnabledRecursive(true, activity.binding.formLayout);
                        activity.binding.saveButton.setEnabled(true);
                        activity.binding.saveProgress.setVisibility(View.GONE);
                        activity.binding.saveText.setVisibility(View.VISIBLE);
                        AppUtils.showThemedSnackbar(1, activity.theme, activity.activity, activity.binding.rootLayout, localizedResponse.getFa());
                        // Tells the caller that the profile changed.
                        activity.setResult(Activity.RESULT_OK);


                        // The cached user is updated only after the server accepts the change, so
                        // a failed save leaves the local copy untouched.
                        AppBootstrap appBootstrap = activity.dbHelper.getRootConfig();
                        // The fields hold the caller's values in its order: card number,
                        // province, city, melli code, address, postal code, name.
                        appBootstrap.getUserObject().setName(postalCode);
                        appBootstrap.getUserObject().setProvince(lastName);
                        appBootstrap.getUserObject().setCity(email);
                        appBootstrap.getUserObject().setAddress(phone);
                        appBootstrap.getUserObject().setPostalCode(address);
                        appBootstrap.getUserObject().setMelliCode(birthDate);
                        appBootstrap.getUserObject().setCreditCardNumber(username);
                        activity.dbHelper.saveRootConfig(appBootstrap);
                    }

                });
            }
        });
    }

}
