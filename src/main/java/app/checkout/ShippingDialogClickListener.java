/*
 * On a debounced click, opens a dialog for adding or changing the shipping address of the shared
 * ProfileScreen. It reads the current address, settings and strings, then binds the dialog's views
 * and checks that each one exists. It styles the views from AppSettings and fills the province and
 * city spinners from the bundled provinces.json and cities.json assets before showing the dialog.
 * Saving is handed to SubmitFormClick. The ProfileDialogResult set as the builder's
 * dismissListener copies a saved address back into the screen and sets shippingSaved. The
 * shippingSaved value read at click time chooses between add and change wording.
 */
package app.checkout;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import com.google.gson.Gson;

import app.style.StyleUtils;
import app.util.AppUtils;
import app.databinding.FormBinding;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.CitySpinnerListener;
import app.theme.DialogBuilder;
import app.theme.DialogCloseHandler;
import app.theme.DismissDialogAction2;
import app.theme.SubmitFormClick;
import app.model.AppSettings;
import app.model.Category;
import app.model.CategoryListType;
import app.model.Province;
import app.model.ShippingAddress;
import app.model.StringResources;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.List;

/**
 * Builds, styles and shows the shipping-address edit dialog, prefilled from the address held in
 * cacheDao. A saved result is written back into the screen's address rows.
 */
public class ShippingDialogClickListener extends DebouncedClickListener {

    /**
     * Screen whose binding, strings, flags and data sources the dialog reads and, after a save,
     * updates.
     */
    public final ProfileScreen fragment;

    public ShippingDialogClickListener(ProfileScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A new DialogBuilder is made on every click, so its lists such as messages and labels
        // begin from whatever its constructor gives them, not from an earlier opening.
        DialogBuilder dialogBuilder = new DialogBuilder(
                fragment.cacheDao,
                fragment.appBootstrap,
                fragment.binding.root,
                fragment.activity
        );
        // A null here ends the click with a toast once the save listener is built, and no dialog
        // is shown.
        ShippingAddress object = fragment.getShippingAddress();
        // the save action gets the state as it was when the dialog was opened
        boolean shippingSaved = fragment.shippingSaved;
        Dialog dialog;

        // The listener writes the saved address into the screen's text rows, reveals the form,
        // hides the loading view and switches the edit button to change wording. Setting
        // fragment.shippingSaved to true makes the next click open in change mode and lets
        // CheckoutClickListener proceed once the cart is verified as well.
        dialogBuilder.dismissListener = new ProfileDialogResult(this) {
            @Override
            public void onSaved(ShippingAddress object2) {
                AppUtils.showThemedSnackbar(1, fragment.settings, fragment.activity, fragment.binding.root, fragment.stringResources.getAddressSubmittedSuccessfully());
                fragment.binding.formContainer.setVisibility(View.VISIBLE);
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.binding.titleText.setText(fragment.stringResources.getAddressAndReceiver());
                fragment.binding.provinceText.setText(object2.getShippingProvince());
                fragment.binding.cityText.setText(object2.getShippingCity());
                fragment.binding.addressText.setText(object2.getShippingAddress());
                fragment.binding.nameText.setText(object2.getShippingName());
                fragment.binding.phoneText.setText(object2.getShippingPhone());
                fragment.binding.postalCodeText.setText(object2.getShippingPostalCode());
                fragment.shippingSaved = true;
                fragment.binding.editAddressButton.setText(fragment.stringResources.getChangeAddressAndReceiver());
                // Runs after shippingSaved is set, so the summary sees the saved state.
                fragment.updateSummary();
            }
        };
        // Settings and strings are read before the null check, so this happens even when no
        // address exists.
        AppSettings settings = dialogBuilder.dataSource.getAppConfig();
        // Strings come from the builder's data source, while the save listener uses
        // fragment.stringResources.
        StringResources strings = dialogBuilder.dataSource.getAppText();
        dialogBuilder.dataSource.getAppConfig();

        // When this returns, settings and strings have been fetched and the save listener is
        // built, but nothing on the screen has changed.
        if (object == null) {
            AppUtils.showToast(dialogBuilder.activity, "shippingObject is Null");
            return;
        }

        // The builder's generic fields carry the address parts: title holds the name, message the
        // phone, positiveLabel the province, negativeLabel the city, neutralLabel the address and
        // iconName the postal code. Later steps read them back under these names.
        dialogBuilder.title = object.getShippingName();
        dialogBuilder.message = object.getShippingPhone();
        dialogBuilder.positiveLabel = object.getShippingProvince();
        dialogBuilder.negativeLabel = object.getShippingCity();
        dialogBuilder.neutralLabel = object.getShippingAddress();
        dialogBuilder.iconName = object.getShippingPostalCode();

        // dialogType picks the style resource and, further down, whether a bottom sheet or a
        // centered Dialog is built. Both tests against "bottom" are case-sensitive.
        String dialogType = settings.getDialogType();
        int dialogResId = AppUtils.dialogStyleRes(dialogType, dialogBuilder.darkMode);

        // Inflated with a null parent and attachToRoot false, so the view comes back unattached
        // and is placed into the dialog later.
        View dialogView = dialogBuilder.activity.getLayoutInflater().inflate(R.layout.dialog_almelix_edit_shipping_data, null, false);
        IconicsImageView closeView = (IconicsImageView) dialogView.findViewById(R.id.close);
        LinearLayout rootView = (LinearLayout) dialogView;
        LinearLayout editProfileRoot = (LinearLayout) dialogView.findViewById(R.id.edit_profile_root);
        EditText addressField = (EditText) dialogView.findViewById(R.id.edittext_address);
        EditText nameField = (EditText) dialogView.findViewById(R.id.edittext_name);
        EditText phoneField = (EditText) dialogView.findViewById(R.id.edittext_phone);
        EditText postalCodeField = (EditText) dialogView.findViewById(R.id.edittext_postal_code);
        LinearLayout headerBox = (LinearLayout) dialogView.findViewById(R.id.header_box);
        IconicsImageView address_required_star = (IconicsImageView) dialogView.findViewById(R.id.required_star_address);
        IconicsImageView required_star_city = (IconicsImageView) dialogView.findViewById(R.id.required_star_city);
        IconicsImageView required_star_name = (IconicsImageView) dialogView.findViewById(R.id.required_star_name);
        IconicsImageView required_star_phone = (IconicsImageView) dialogView.findViewById(R.id.required_star_phone);
        IconicsImageView required_star_postal_code = (IconicsImageView) dialogView.findViewById(R.id.required_star_postal_code);
        IconicsImageView required_star_province = (IconicsImageView) dialogView.findViewById(R.id.required_star_province);
        LinearLayout addressLayout = (LinearLayout) dialogView.findViewById(R.id.root_address);
        LinearLayout rootCity = (LinearLayout) dialogView.findViewById(R.id.root_city);
        LinearLayout rootName = (LinearLayout) dialogView.findViewById(R.id.root_name);
        LinearLayout rootPhone = (LinearLayout) dialogView.findViewById(R.id.root_phone);
        LinearLayout rootZipCode = (LinearLayout) dialogView.findViewById(R.id.root_postal_code);
        LinearLayout rootProvince = (LinearLayout) dialogView.findViewById(R.id.root_province);
        CardView submitButton = (CardView) dialogView.findViewById(R.id.save_card);
        AVLoadingIndicatorView submitLoading = (AVLoadingIndicatorView) dialogView.findViewById(R.id.save_loading);
        TextView submitLabel = (TextView) dialogView.findViewById(R.id.save_text);
        AlmelixSpinner spinnerCity = (AlmelixSpinner) dialogView.findViewById(R.id.spinner_city);
        AlmelixSpinner spinnerProvince = (AlmelixSpinner) dialogView.findViewById(R.id.spinner_province);
        TextView titleView = (TextView) dialogView.findViewById(R.id.title);
        TextView label_address = (TextView) dialogView.findViewById(R.id.title_address);
        TextView label_city = (TextView) dialogView.findViewById(R.id.title_city);
        TextView label_name = (TextView) dialogView.findViewById(R.id.title_name);
        TextView label_phone = (TextView) dialogView.findViewById(R.id.title_phone);
        TextView label_postal_code = (TextView) dialogView.findViewById(R.id.title_postal_code);
        TextView label_province = (TextView) dialogView.findViewById(R.id.title_province);

        // the first required view missing from the layout is reported
        int missingId = 0;
        // The chain stops at the first null in this fixed order, so only one missing ID is
        // reported even when several are absent. A value of 0 means nothing is missing, which
        // relies on Android resource IDs never being 0.
        if (closeView == null) {
            missingId = R.id.close;
        } else if (editProfileRoot == null) {
            missingId = R.id.edit_profile_root;
        } else if (addressField == null) {
            missingId = R.id.edittext_address;
        } else if (nameField == null) {
            missingId = R.id.edittext_name;
        } else if (phoneField == null) {
            missingId = R.id.edittext_phone;
        } else if (postalCodeField == null) {
            missingId = R.id.edittext_postal_code;
        } else if (headerBox == null) {
            missingId = R.id.header_box;
        } else if (address_required_star == null) {
            missingId = R.id.required_star_address;
        } else if (required_star_city == null) {
            missingId = R.id.required_star_city;
        } else if (required_star_name == null) {
            missingId = R.id.required_star_name;
        } else if (required_star_phone == null) {
            missingId = R.id.required_star_phone;
        } else if (required_star_postal_code == null) {
            missingId = R.id.required_star_postal_code;
        } else if (required_star_province == null) {
            missingId = R.id.required_star_province;
        } else if (addressLayout == null) {
            missingId = R.id.root_address;
        } else if (rootCity == null) {
            missingId = R.id.root_city;
        } else if (rootName == null) {
            missingId = R.id.root_name;
        } else if (rootPhone == null) {
            missingId = R.id.root_phone;
        } else if (rootZipCode == null) {
            missingId = R.id.root_postal_code;
        } else if (rootProvince == null) {
            missingId = R.id.root_province;
        } else if (submitButton == null) {
            missingId = R.id.save_card;
        } else if (submitLoading == null) {
            missingId = R.id.save_loading;
        } else if (submitLabel == null) {
            missingId = R.id.save_text;
        } else if (spinnerCity == null) {
            missingId = R.id.spinner_city;
        } else if (spinnerProvince == null) {
            missingId = R.id.spinner_province;
        } else if (titleView == null) {
            missingId = R.id.title;
        } else if (label_address == null) {
            missingId = R.id.title_address;
        } else if (label_city == null) {
            missingId = R.id.title_city;
        } else if (label_name == null) {
            missingId = R.id.title_name;
        } else if (label_phone == null) {
            missingId = R.id.title_phone;
        } else if (label_postal_code == null) {
            missingId = R.id.title_postal_code;
        } else if (label_province == null) {
            missingId = R.id.title_province;
        }
        if (missingId != 0) {
            // getResourceName returns the full package:type/entry name of the ID, so the exception
            // names the exact view, and no dialog is built.
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // rootView is passed twice, once as the binding's root and once as its own root field. The
        // binding's provinceSpinner, citySpinner, editProfileRoot, neutralLabelView, iconNameView
        // and saveCard are the references used below.
        FormBinding binding = new FormBinding(rootView, closeView, rootView, editProfileRoot, addressField, nameField, phoneField, postalCodeField, headerBox, address_required_star, required_star_city, required_star_name, required_star_phone, required_star_postal_code, required_star_province, addressLayout, rootCity, rootName, rootPhone, rootZipCode, rootProvince, submitButton, submitLoading, submitLabel, spinnerCity, spinnerProvince, titleView, label_address, label_city, label_name, label_phone, label_postal_code, label_province);
        if (dialogType.equals("bottom")) {
            // bottom sheet dialog
            dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(dialogBuilder.activity, dialogResId);
        } else {
            dialog = new Dialog(dialogBuilder.activity, dialogResId);
        }
        StyleUtils.setupDialog(dialog, rootView, true, 2);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A centered dialog therefore
        // spans the window width and wraps its content in height, while the bottom sheet keeps its
        // own sizing.
        if (!dialogType.equals("bottom")) {
            // if it's a center dialog, adjust width manually
            dialog.getWindow().setLayout(-1, -2);
        }

        // Title type comes from the app settings and its color from the environment header text
        // color, resolved against dark mode.
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, true, titleView);
        titleView.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getAppEnvironmentHeaderTextsColor(), 5));
        // Uses the flag captured at click time, so a dialog opened before a save keeps its add
        // wording.
        if (shippingSaved) {
            titleView.setText(strings.getChangeAddressAndReceiver());
        } else {
            titleView.setText(strings.getAddAddressAndReceiver());
        }

        // Visibility depends on the title text just set. A blank or
        // whitespace-only value hides the title.
        if (titleView.getText().toString().trim().equals("")) {
            titleView.setVisibility(View.GONE);
        }

        // If the close-icon setting matches the empty string, the close view is hidden. Its icon,
        // tint and click listener are still set afterwards, with no visible effect while it is
        // gone.
        if (StyleUtils.closeIconEquals(settings, "")) {
            closeView.setVisibility(View.GONE);
        }
        closeView.setIcon(AppUtils.iconFromName(settings.getDialogCloseIconCode()));
        closeView.setColorFilter(AppUtils.parseColor(settings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);

        // The close view and the dialog's dismiss listener each get a handler built on the same
        // dialogBuilder, which also holds the dismissListener set above.
        closeView.setOnClickListener(new DismissDialogAction2(dialogBuilder, dialog));
        dialog.setOnDismissListener(new DialogCloseHandler(dialogBuilder));

        // The background is built from the settings and dark mode, like the text colors.
        rootView.setBackground(AppUtils.buildBackground(dialogBuilder.activity, dialogBuilder.darkMode, settings));

        // Province, city and address always show their required star. The name and phone stars
        // keep the visibility the layout gives them.
        required_star_province.setVisibility(View.VISIBLE);
        required_star_city.setVisibility(View.VISIBLE);
        address_required_star.setVisibility(View.VISIBLE);
        // Postal code intensity "0" hides the whole postal code row and "2" shows its required
        // star. Any other value leaves the row visible with the star as laid out. The setting is
        // read twice with equals, so it must not be null.
        if (settings.getEditProfilePostalCodeFieldIntensity().equals("0")) {
            rootZipCode.setVisibility(View.GONE);
        } else if (settings.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            required_star_postal_code.setVisibility(View.VISIBLE);
        }

        submitButton.setCardBackgroundColor(AppUtils.parseColor(settings.getEditProfileSaveBtnColor()));
        // The card radius setting is parsed to an int and converted from dp to pixels. If
        // parseIntOrZero yields 0, the button has square corners.
        submitButton.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
        submitLabel.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));
        submitLabel.setTextColor(AppUtils.parseColor(settings.getEditProfileSaveBtnTextColor()));
        // Same click-time flag as the title: a new address gets the submit-new text and an
        // existing one gets submit-changes.
        if (shippingSaved) {
            submitLabel.setText(strings.getSubmitChanges());
        } else {
            submitLabel.setText(strings.getSubmitNewAddress());
        }
        // The indicator takes the button's text color and starts hidden.
        submitLoading.setIndicatorColor(AppUtils.parseColor(settings.getEditProfileSaveBtnTextColor()));
        submitLoading.setIndicator(settings.getLoadingModel());
        submitLoading.setVisibility(View.GONE);

        // All six field labels share the non-title style, the edit-profile header color and their
        // string from strings.
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_name);
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_phone);
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_province);
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_city);
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_address);
        StyleUtils.styleTextView(settings, dialogBuilder.fontManager, false, label_postal_code);

        label_name.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_phone.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_province.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_city.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_address.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_postal_code.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileHeaderTextColor(), 5));
        label_name.setText(strings.getReceiver());
        label_phone.setText(strings.getPhone());
        label_province.setText(strings.getProvince());
        label_city.setText(strings.getCity());
        label_address.setText(strings.getPostalAddress());
        label_postal_code.setText(strings.getPostalCode());

        // One drawable is shared by the name, postal code and phone fields and both spinners, so
        // any later change to it shows on all of them. The address field gets its own drawable
        // with the same corner radius and 2 dp stroke in the field background color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(StyleUtils.fieldCornerRadius(settings));
        drawable.setStroke(
                AppUtils.dpToPx(2),
                AppUtils.resolveBackgroundColor(settings, dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsBgColor(), 3)
        );
        GradientDrawable addressDrawable = new GradientDrawable();
        addressDrawable.setCornerRadius(StyleUtils.fieldCornerRadius(settings));
        addressDrawable.setStroke(
                AppUtils.dpToPx(2),
                AppUtils.resolveBackgroundColor(settings, dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsBgColor(), 3)
        );
        GradientDrawable lockedDrawable = new GradientDrawable();
        lockedDrawable.setCornerRadius(StyleUtils.fieldCornerRadius(settings));
        lockedDrawable.setColor(
                AppUtils.resolveBackgroundColor(settings, dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileLockedFieldsBgColor(), 4)
        );
        nameField.setBackground(drawable);
        addressField.setBackground(addressDrawable);
        postalCodeField.setBackground(drawable);
        phoneField.setBackground(drawable);
        // Each EditText is styled after its background is set.
        StyleUtils.styleEditText(settings, dialogBuilder.fontManager, false, nameField);
        StyleUtils.styleEditText(settings, dialogBuilder.fontManager, false, addressField);
        StyleUtils.styleEditText(settings, dialogBuilder.fontManager, false, postalCodeField);
        StyleUtils.styleEditText(settings, dialogBuilder.fontManager, false, phoneField);
        spinnerProvince.setBackground(drawable);
        // The province spinner gets a selected-item color, but none is set on the city spinner
        // here.
        spinnerProvince.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        spinnerProvince.setNotSelectedItemTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsHintColor(), 1));
        spinnerProvince.setSelectedItemTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 5));
        spinnerProvince.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));
        spinnerCity.setBackground(drawable);
        spinnerCity.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        spinnerCity.setNotSelectedItemTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsHintColor(), 1));
        spinnerCity.setTypeface(dialogBuilder.fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));
        nameField.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        addressField.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        postalCodeField.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        phoneField.setTextColor(AppUtils.resolveTextColor(dialogBuilder.activity, dialogBuilder.darkMode, settings.getEditProfileFieldsTextColor(), 4));
        // All six required stars are tinted with the same setting, including those left hidden.
        required_star_name.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required_star_province.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required_star_city.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        address_required_star.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required_star_postal_code.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required_star_phone.setColorFilter(AppUtils.parseColor(settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        // Name and phone are filled directly. Province and city go through the spinners, and the
        // address and postal code go through the binding further down.
        nameField.setText(dialogBuilder.title);
        phoneField.setText(dialogBuilder.message);
        // prefix holds the raw provinces.json text. Gson parses it into a List of Category, with
        // CategoryListType supplying the generic type, and each province name is appended to
        // messages, the list the province spinner shows.
        dialogBuilder.prefix = AppUtils.readAssetJson(dialogBuilder.activity, "provinces.json");
        List<Category> provinces = (List<Category>) new Gson().fromJson(dialogBuilder.prefix, new CategoryListType().getType());
        for (Category c2 : provinces) {
            dialogBuilder.messages.add(c2.getName());
        }
        // Set up with the province names before the stored province is written onto it further
        // down.
        binding.provinceSpinner.setup(dialogBuilder.cacheDao, dialogBuilder.dataSource, binding.editProfileRoot, dialogBuilder.activity, dialogBuilder.messages, strings.getProvince(), "", dialogBuilder.darkMode);
        // The city list is filled only for a stored province with non-whitespace text.
        // findValueByName looks up that province's ID in provinces, and every city from
        // cities.json with a matching province ID is added to labels. For example, with a provId
        // of 7, only cities whose getProvinceId() is 7 are listed.
        if (!dialogBuilder.positiveLabel.trim().equals("")) {
            int provId = dialogBuilder.findValueByName(provinces, dialogBuilder.positiveLabel);
            // labels is cleared first so that it ends up holding only the matching cities.
            dialogBuilder.labels.clear();
            dialogBuilder.items = Province.parseProvinceList(AppUtils.readAssetJson(dialogBuilder.activity, "cities.json"));
            for (int i2 = 0; i2 < dialogBuilder.items.size(); i2++) {
                if (dialogBuilder.items.get(i2).getProvinceId() == provId) {
                    dialogBuilder.labels.add(dialogBuilder.items.get(i2).getName());
                }
            }
            // The spinner shows the stored province name as its text.
            binding.provinceSpinner.setHardCodedStringData(dialogBuilder.positiveLabel);
        }
        // This must follow the filtering above, because labels now holds the stored province's
        // cities. When no province is stored, nothing is added to labels here, and the empty-list
        // message set next can apply.
        binding.citySpinner.setup(dialogBuilder.cacheDao, dialogBuilder.dataSource, binding.editProfileRoot, dialogBuilder.activity, dialogBuilder.labels, strings.getCity(), "", dialogBuilder.darkMode);
        binding.citySpinner.setMessageWhenListIsEmpty(strings.getPleaseSelectProvinceFirst());
        // A non-blank stored city is shown as text without being checked against labels.
        if (!dialogBuilder.negativeLabel.trim().equals("")) {
            binding.citySpinner.setHardCodedStringData(dialogBuilder.negativeLabel);
        }
        // Province selections are handled by CitySpinnerListener, which receives the builder, the
        // parsed provinces and the binding. It is registered after the stored values are written.
        binding.provinceSpinner.setOnSpinnerItemSelect(new CitySpinnerListener(dialogBuilder, provinces, binding));
        // neutralLabel and iconName carry the stored address and postal code.
        binding.neutralLabelView.setText(dialogBuilder.neutralLabel);
        binding.iconNameView.setText(dialogBuilder.iconName);

        // SubmitFormClick receives the click-time shippingSaved, the screen's parser and
        // onlineDao, and the builder that holds the dismissListener.
        binding.saveCard.setOnClickListener(new SubmitFormClick(dialogBuilder, binding, settings, dialog, strings, shippingSaved, fragment.parser, fragment.onlineDao));

        // Direction is applied only when the dialog has a window. The setting must equal "rtl"
        // exactly to pass 1, and any other value passes 0.
        if (dialog.getWindow() != null) {
            if (settings.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogDirection(dialog, 1);
            } else {
                StyleUtils.setDialogDirection(dialog, 0);
            }
        }
        // Shown last, after every view has been checked, styled and filled.
        dialog.show();
    }

}
