/*
 * Reads six form fields and refuses to continue until the required ones are filled. When editing,
 * it closes with a no-changes notice if every field equals the values held on the owner. Otherwise
 * it stores the address and ends in one of three ways: report it and close when editing, report it
 * and close when no user profile is cached, or disable the form and start the parse-and-save
 * chain.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.checkout.ProfileDialogResult;
import app.checkout.ProfileScreen;
import app.databinding.FormBinding;
import app.model.AppSettings;
import app.model.ShippingAddress;
import app.model.StringResources;
import app.model.UserProfile;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Save handler for the shipping address form. It validates the fields, skips an unchanged edit,
 * saves the address through the dialog's cacheDao, and hands it on to ParseAndSaveCallback when a user
 * profile exists.
 */
public class SubmitFormClick extends DebouncedClickListener {
    public final AppSettings config;
    /**
     * True when the dialog edits an existing address. This turns on the no-changes check and makes
     * a save finish locally.
     */
    public final boolean editing;
    public final OnlineDAO dataProvider;
    public final DialogBuilder owner;
    public final NativeStringParser parser;
    public final Dialog dialog;
    public final FormBinding binding;
    public final StringResources settings;

    public SubmitFormClick(DialogBuilder dialogBuilder, FormBinding formBinding, AppSettings appSettings, Dialog dialog, StringResources stringResources, boolean editing, NativeStringParser nativeStringParser, OnlineDAO onlineDAO) {
        this.owner = dialogBuilder;
        this.binding = formBinding;
        this.config = appSettings;
        this.dialog = dialog;
        this.settings = stringResources;
        this.editing = editing;
        this.parser = nativeStringParser;
        this.dataProvider = onlineDAO;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        String name = this.binding.nameInput.getText().toString();
        String phone = this.binding.phoneInput.getText().toString();
        String province = this.binding.provinceSpinner.getSelectedItemStringData();
        String city = this.binding.citySpinner.getSelectedItemStringData();
        String address = this.binding.addressInput.getText().toString();
        String postalCode = this.binding.postalCodeInput.getText().toString();
        // Name, phone, province, city and address must all be non-empty. The postal code is added
        // by the next check.
        boolean valid = AppUtils.isNotEmpty(name) && AppUtils.isNotEmpty(phone) && AppUtils.isNotEmpty(province) && AppUtils.isNotEmpty(city) && AppUtils.isNotEmpty(address);
        // The postal code is required only when the configured intensity is "2". With "1", an
        // empty postal code still passes.
        if (this.config.getEditProfilePostalCodeFieldIntensity().equals("2") && !AppUtils.isNotEmpty(postalCode)) {
            valid = false;
        }
        if (!valid) {
            // The snackbar is attached to the dialog's own decor view, and the dialog stays open
            // for correction.
            AppUtils.showSnackbar(this.config, this.owner.activity, (ViewGroup) this.dialog.getWindow().getDecorView(), this.settings.getEmailOrPhone2());
        } else if (!this.editing || !this.owner.title.equals(name) || !this.owner.message.equals(phone) || !this.owner.positiveLabel.equals(province) || !this.owner.negativeLabel.equals(city) || !this.owner.neutralLabel.equals(address) || !this.owner.iconName.equals(postalCode)) {
            ShippingAddress shippingAddress = new ShippingAddress();
            shippingAddress.setShippingName(name);
            shippingAddress.setShippingPhone(phone);
            shippingAddress.setShippingProvince(province);
            shippingAddress.setShippingCity(city);
            shippingAddress.setShippingAddress(address);
            shippingAddress.setShippingPostalCode(postalCode);
            // The address is written to the cache before branching, so every saving path below
            // stores it locally first.
            this.owner.cacheDao.setShippingData(shippingAddress.toJson());
            if (this.editing) {
                // The listener is cast to ProfileDialogResult, so any other listener type would
                // throw here.
                if (this.owner.dismissListener != null) {
                    ((ProfileDialogResult) this.owner.dismissListener).onSaved(shippingAddress);
                }
                this.dialog.dismiss();
                return;
            }
            // With no cached user profile, the address is only reported and the dialog closes
            // without a server step.
            UserProfile userProfile = this.owner.cacheDao.getRootConfig().getUserObject();
            if (userProfile == null) {
                if (this.owner.dismissListener != null) {
                    ((ProfileDialogResult) this.owner.dismissListener).onSaved(shippingAddress);
                }
                this.dialog.dismiss();
            } else {
                // The submit button is disabled and its text swapped for a loader, so the form
                // cannot be submitted twice while the callback works.
                AppUtils.hideKeyboard(this.owner.activity);
                this.binding.submitButton.setEnabled(false);
                this.binding.submitLoader.setVisibility(View.VISIBLE);
                this.binding.submitText.setVisibility(View.GONE);
                String shippingName = shippingAddress.getShippingName();
                String shippingProvince = shippingAddress.getShippingProvince();
                String shippingCity = shippingAddress.getShippingCity();
                String shippingAddressLine = shippingAddress.getShippingAddress();
                String shippingPostalCode = shippingAddress.getShippingPostalCode();
                String userId = userProfile.getMelliCode();
                String token = userProfile.getCreditCardNumber();
                // The shipping name is what gets parsed. The remaining fields, the user id, the
                // token and the dialog go to ParseAndSaveCallback.
                this.parser.parse(shippingName, new ParseAndSaveCallback(this.owner, this.parser, token, this.dataProvider, shippingProvince, shippingCity, userId, shippingAddressLine, shippingPostalCode, shippingAddress, this.dialog, shippingName));
            }
        } else {
            if (this.owner.dismissListener != null) {
                // The notice goes on the profile screen's root layout, because the dialog is
                // dismissed right after.
                ProfileScreen profileScreen = ((ProfileDialogResult) this.owner.dismissListener).host.fragment;
                AppUtils.showSnackbar(profileScreen.appSettings, profileScreen.activity, profileScreen.binding.rootLayout, profileScreen.strings.getAddressHasNoChanges());
            }
            this.dialog.dismiss();
        }
    }
}
