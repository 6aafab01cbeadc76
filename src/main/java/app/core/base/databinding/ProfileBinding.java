/*
 * Builds the profile screen's view holder in one step. inflate creates the layout with no parent
 * and finds 49 views by id in a fixed order. It either throws, naming the first id it could not
 * find, or passes them all, plus the root cast to LinearLayout, to the constructor. The
 * constructor stores every view in a final field and then points eleven alias fields at the same
 * objects, so a screen can read either name. Most form rows have a row layout, title, star icon
 * and input; the phone and email rows instead show data, a verify icon and text, and an edit
 * button.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Holds the views of the edit profile screen, inflated from profile.
 */
public final class ProfileBinding {
    /**
     * The inflated layout's top view, and the only field not found by id. getRoot, rootLayout and
     * snackbarParent all return this same object.
     */
    public final LinearLayout root;
    /**
     * Views of the top bar area: the bar layout, the back icon and the title text, each looked up
     * separately by id.
     */
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final TextView titleText;
    /**
     * formContainer refers to this same object.
     */
    public final LinearLayout formLayout;
    /**
     * Name row: the row layout, its title, a star icon and the editable name, which usernameInput
     * also refers to.
     */
    public final LinearLayout rootName;
    public final TextView titleName;
    public final IconicsImageView starName;
    public final EditText editName;
    /**
     * Phone row. dataPhone is a TextView, not an EditText, so the value is shown but cannot be
     * typed here. verifyIconPhone and verifyTextPhone sit beside it, and the card with its text
     * serves as the row's edit button.
     */
    public final LinearLayout rootPhone;
    public final TextView titlePhone;
    public final TextView dataPhone;
    public final IconicsImageView verifyIconPhone;
    public final TextView verifyTextPhone;
    public final CardView editBtnCardPhone;
    public final TextView editBtnTextPhone;
    /**
     * Email row, shaped like the phone row: a TextView for the value, a verify icon and text, and
     * an edit button card with its text.
     */
    public final LinearLayout rootEmail;
    public final TextView titleEmail;
    public final TextView dataEmail;
    public final IconicsImageView verifyIconEmail;
    public final TextView verifyTextEmail;
    public final CardView editBtnCardEmail;
    public final TextView editBtnTextEmail;
    /**
     * MelliCode row: row layout, title, star icon and an EditText, none of which has an alias
     * field.
     */
    public final LinearLayout rootMelliCode;
    public final TextView titleMelliCode;
    public final IconicsImageView starMelliCode;
    /**
     * editMelliCode, editCreditCard and the two spinners have no alias, so callers reach them only
     * by these names.
     */
    public final EditText editMelliCode;
    /**
     * Credit card row, with the same four-part shape as the name row: layout, title, star and
     * EditText.
     */
    public final LinearLayout rootCreditCard;
    public final TextView titleCreditCard;
    public final IconicsImageView starCreditCard;
    public final EditText editCreditCard;
    /**
     * Province row. It holds an AlmelixSpinner where other rows hold an EditText, so its value is
     * read through that spinner's own API.
     */
    public final LinearLayout rootProvince;
    public final TextView titleProvince;
    public final IconicsImageView starProvince;
    public final AlmelixSpinner provinceSpinner;
    /**
     * City row, shaped like the province row, with its own AlmelixSpinner.
     */
    public final LinearLayout rootCity;
    public final TextView titleCity;
    public final IconicsImageView starCity;
    public final AlmelixSpinner citySpinner;
    /**
     * Address row; addressInput refers to the same EditText.
     */
    public final LinearLayout rootAddress;
    public final TextView titleAddress;
    public final IconicsImageView starAddress;
    public final EditText editAddress;
    /**
     * Postal code row; postalCodeInput refers to the same EditText.
     */
    public final LinearLayout rootPostalCode;
    public final TextView titlePostalCode;
    public final IconicsImageView starPostalCode;
    public final EditText editPostalCode;
    /**
     * Save control: the card, its label and the loading indicator. saveButton and submitButton
     * alias the card, submitLabel aliases the label, and saveProgress and submitProgress alias the
     * indicator.
     */
    public final CardView saveCard;
    public final TextView saveText;
    public final AVLoadingIndicatorView saveLoading;
    // The same views under the other names that callers read.
    public final LinearLayout rootLayout;
    /**
     * The same object as root and rootLayout.
     */
    public final LinearLayout snackbarParent;
    /**
     * saveButton and submitButton both point at saveCard. A click listener set through either name
     * replaces one set through the other.
     */
    public final CardView saveButton;
    /**
     * saveProgress and submitProgress both point at saveLoading. Showing or hiding it through one
     * name changes what the other name sees.
     */
    public final AVLoadingIndicatorView saveProgress;
    public final LinearLayout formContainer;
    public final CardView submitButton;
    public final AVLoadingIndicatorView submitProgress;
    /**
     * submitLabel is saveText, the text paired with the save card.
     */
    public final TextView submitLabel;
    /**
     * The same EditText as editName; no separate view backs this name.
     */
    public final EditText usernameInput;
    public final EditText addressInput;
    public final EditText postalCodeInput;

    /**
     * Takes views already looked up, in the order inflate passes them, and does not check them for
     * null. The first fifty assignments copy the parameters, and the last eleven copy from those
     * same parameters. Because every field is final, each alias and its original stay one object
     * for the binding's whole life.
     */
    public ProfileBinding(
            LinearLayout root,
            LinearLayout actionbar,
            IconicsImageView backIcon,
            TextView titleText,
            LinearLayout formLayout,
            LinearLayout rootName,
            TextView titleName,
            IconicsImageView starName,
            EditText editName,
            LinearLayout rootPhone,
            TextView titlePhone,
            TextView dataPhone,
            IconicsImageView verifyIconPhone,
            TextView verifyTextPhone,
            CardView editBtnCardPhone,
            TextView editBtnTextPhone,
            LinearLayout rootEmail,
            TextView titleEmail,
            TextView dataEmail,
            IconicsImageView verifyIconEmail,
            TextView verifyTextEmail,
            CardView editBtnCardEmail,
            TextView editBtnTextEmail,
            LinearLayout rootMelliCode,
            TextView titleMelliCode,
            IconicsImageView starMelliCode,
            EditText editMelliCode,
            LinearLayout rootCreditCard,
            TextView titleCreditCard,
            IconicsImageView starCreditCard,
            EditText editCreditCard,
            LinearLayout rootProvince,
            TextView titleProvince,
            IconicsImageView starProvince,
            AlmelixSpinner provinceSpinner,
            LinearLayout rootCity,
            TextView titleCity,
            IconicsImageView starCity,
            AlmelixSpinner citySpinner,
            LinearLayout rootAddress,
            TextView titleAddress,
            IconicsImageView starAddress,
            EditText editAddress,
            LinearLayout rootPostalCode,
            TextView titlePostalCode,
            IconicsImageView starPostalCode,
            EditText editPostalCode,
            CardView saveCard,
            TextView saveText,
            AVLoadingIndicatorView saveLoading) {
        this.root = root;
        this.actionbar = actionbar;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.rootName = rootName;
        this.titleName = titleName;
        this.starName = starName;
        this.editName = editName;
        this.rootPhone = rootPhone;
        this.titlePhone = titlePhone;
        this.dataPhone = dataPhone;
        this.verifyIconPhone = verifyIconPhone;
        this.verifyTextPhone = verifyTextPhone;
        this.editBtnCardPhone = editBtnCardPhone;
        this.editBtnTextPhone = editBtnTextPhone;
        this.rootEmail = rootEmail;
        this.titleEmail = titleEmail;
        this.dataEmail = dataEmail;
        this.verifyIconEmail = verifyIconEmail;
        this.verifyTextEmail = verifyTextEmail;
        this.editBtnCardEmail = editBtnCardEmail;
        this.editBtnTextEmail = editBtnTextEmail;
        this.rootMelliCode = rootMelliCode;
        this.titleMelliCode = titleMelliCode;
        this.starMelliCode = starMelliCode;
        this.editMelliCode = editMelliCode;
        this.rootCreditCard = rootCreditCard;
        this.titleCreditCard = titleCreditCard;
        this.starCreditCard = starCreditCard;
        this.editCreditCard = editCreditCard;
        this.rootProvince = rootProvince;
        this.titleProvince = titleProvince;
        this.starProvince = starProvince;
        this.provinceSpinner = provinceSpinner;
        this.rootCity = rootCity;
        this.titleCity = titleCity;
        this.starCity = starCity;
        this.citySpinner = citySpinner;
        this.rootAddress = rootAddress;
        this.titleAddress = titleAddress;
        this.starAddress = starAddress;
        this.editAddress = editAddress;
        this.rootPostalCode = rootPostalCode;
        this.titlePostalCode = titlePostalCode;
        this.starPostalCode = starPostalCode;
        this.editPostalCode = editPostalCode;
        this.saveCard = saveCard;
        this.saveText = saveText;
        this.saveLoading = saveLoading;
        // The aliases read the parameters, not the fields, so their order relative to the
        // assignments above does not matter.
        this.rootLayout = root;
        this.snackbarParent = root;
        this.saveButton = saveCard;
        this.saveProgress = saveLoading;
        this.formContainer = formLayout;
        this.submitButton = saveCard;
        this.submitProgress = saveLoading;
        this.submitLabel = saveText;
        this.usernameInput = editName;
        this.addressInput = editAddress;
        this.postalCodeInput = editPostalCode;
    }

    /**
     * Returns root. inflate attaches it to no parent, so placing it on screen is up to the caller.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each call inflates a fresh copy of the layout, so two calls give two independent view trees
     * and bindings.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_ attributes are not
        // turned into LayoutParams, and the view is not attached anywhere.
        View rootView = inflater.inflate(R.layout.profile, null, false);
        // Declared outside the labeled block, so its last value is still readable after a break
        // leaves the block.
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            // Lookups follow the constructor's argument order, 49 in all, and any one that returns
            // null ends the block.
            id = R.id.actionbar;
            LinearLayout actionbar = rootView.findViewById(id);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.back_icon;
            IconicsImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.form_layout;
            LinearLayout formLayout = rootView.findViewById(id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.root_name;
            LinearLayout rootName = rootView.findViewById(id);
            if (rootName == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = rootView.findViewById(id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.star_name;
            IconicsImageView starName = rootView.findViewById(id);
            if (starName == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = rootView.findViewById(id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.root_phone;
            LinearLayout rootPhone = rootView.findViewById(id);
            if (rootPhone == null) {
                break missingId;
            }

            id = R.id.title_phone;
            TextView titlePhone = rootView.findViewById(id);
            if (titlePhone == null) {
                break missingId;
            }

            id = R.id.data_phone;
            TextView dataPhone = rootView.findViewById(id);
            if (dataPhone == null) {
                break missingId;
            }

            id = R.id.verify_icon_phone;
            IconicsImageView verifyIconPhone = rootView.findViewById(id);
            if (verifyIconPhone == null) {
                break missingId;
            }

            id = R.id.verify_text_phone;
            TextView verifyTextPhone = rootView.findViewById(id);
            if (verifyTextPhone == null) {
                break missingId;
            }

            id = R.id.edit_btn_card_phone;
            CardView editBtnCardPhone = rootView.findViewById(id);
            if (editBtnCardPhone == null) {
                break missingId;
            }

            id = R.id.edit_btn_text_phone;
            TextView editBtnTextPhone = rootView.findViewById(id);
            if (editBtnTextPhone == null) {
                break missingId;
            }

            id = R.id.root_email;
            LinearLayout rootEmail = rootView.findViewById(id);
            if (rootEmail == null) {
                break missingId;
            }

            id = R.id.title_email;
            TextView titleEmail = rootView.findViewById(id);
            if (titleEmail == null) {
                break missingId;
            }

            id = R.id.data_email;
            TextView dataEmail = rootView.findViewById(id);
            if (dataEmail == null) {
                break missingId;
            }

            id = R.id.verify_icon_email;
            IconicsImageView verifyIconEmail = rootView.findViewById(id);
            if (verifyIconEmail == null) {
                break missingId;
            }

            id = R.id.verify_text_email;
            TextView verifyTextEmail = rootView.findViewById(id);
            if (verifyTextEmail == null) {
                break missingId;
            }

            id = R.id.edit_btn_card_email;
            CardView editBtnCardEmail = rootView.findViewById(id);
            if (editBtnCardEmail == null) {
                break missingId;
            }

            // Example: with every earlier view present but edit_btn_text_email absent, the first
            // 21 lookups succeed and this 22nd one returns null. The break then skips the
            // remaining 27, and the exception names edit_btn_text_email.
            id = R.id.edit_btn_text_email;
            TextView editBtnTextEmail = rootView.findViewById(id);
            if (editBtnTextEmail == null) {
                break missingId;
            }

            id = R.id.root_melli_code;
            LinearLayout rootMelliCode = rootView.findViewById(id);
            if (rootMelliCode == null) {
                break missingId;
            }

            id = R.id.title_melli_code;
            TextView titleMelliCode = rootView.findViewById(id);
            if (titleMelliCode == null) {
                break missingId;
            }

            id = R.id.star_melli_code;
            IconicsImageView starMelliCode = rootView.findViewById(id);
            if (starMelliCode == null) {
                break missingId;
            }

            id = R.id.edit_melli_code;
            EditText editMelliCode = rootView.findViewById(id);
            if (editMelliCode == null) {
                break missingId;
            }

            id = R.id.root_credit_card;
            LinearLayout rootCreditCard = rootView.findViewById(id);
            if (rootCreditCard == null) {
                break missingId;
            }

            id = R.id.title_credit_card;
            TextView titleCreditCard = rootView.findViewById(id);
            if (titleCreditCard == null) {
                break missingId;
            }

            id = R.id.star_credit_card;
            IconicsImageView starCreditCard = rootView.findViewById(id);
            if (starCreditCard == null) {
                break missingId;
            }

            id = R.id.edit_credit_card;
            EditText editCreditCard = rootView.findViewById(id);
            if (editCreditCard == null) {
                break missingId;
            }

            id = R.id.root_province;
            LinearLayout rootProvince = rootView.findViewById(id);
            if (rootProvince == null) {
                break missingId;
            }

            id = R.id.title_province;
            TextView titleProvince = rootView.findViewById(id);
            if (titleProvince == null) {
                break missingId;
            }

            id = R.id.star_province;
            IconicsImageView starProvince = rootView.findViewById(id);
            if (starProvince == null) {
                break missingId;
            }

            // The lookup is typed as AlmelixSpinner. If the view under province_spinner is of
            // another class, the assignment throws ClassCastException rather than reaching the
            // null check.
            id = R.id.province_spinner;
            AlmelixSpinner provinceSpinner = rootView.findViewById(id);
            if (provinceSpinner == null) {
                break missingId;
            }

            id = R.id.root_city;
            LinearLayout rootCity = rootView.findViewById(id);
            if (rootCity == null) {
                break missingId;
            }

            id = R.id.title_city;
            TextView titleCity = rootView.findViewById(id);
            if (titleCity == null) {
                break missingId;
            }

            id = R.id.star_city;
            IconicsImageView starCity = rootView.findViewById(id);
            if (starCity == null) {
                break missingId;
            }

            id = R.id.city_spinner;
            AlmelixSpinner citySpinner = rootView.findViewById(id);
            if (citySpinner == null) {
                break missingId;
            }

            id = R.id.root_address;
            LinearLayout rootAddress = rootView.findViewById(id);
            if (rootAddress == null) {
                break missingId;
            }

            id = R.id.title_address;
            TextView titleAddress = rootView.findViewById(id);
            if (titleAddress == null) {
                break missingId;
            }

            id = R.id.star_address;
            IconicsImageView starAddress = rootView.findViewById(id);
            if (starAddress == null) {
                break missingId;
            }

            id = R.id.edit_address;
            EditText editAddress = rootView.findViewById(id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.root_postal_code;
            LinearLayout rootPostalCode = rootView.findViewById(id);
            if (rootPostalCode == null) {
                break missingId;
            }

            id = R.id.title_postal_code;
            TextView titlePostalCode = rootView.findViewById(id);
            if (titlePostalCode == null) {
                break missingId;
            }

            id = R.id.star_postal_code;
            IconicsImageView starPostalCode = rootView.findViewById(id);
            if (starPostalCode == null) {
                break missingId;
            }

            id = R.id.edit_postal_code;
            EditText editPostalCode = rootView.findViewById(id);
            if (editPostalCode == null) {
                break missingId;
            }

            id = R.id.save_card;
            CardView saveCard = rootView.findViewById(id);
            if (saveCard == null) {
                break missingId;
            }

            id = R.id.save_text;
            TextView saveText = rootView.findViewById(id);
            if (saveText == null) {
                break missingId;
            }

            // The last lookup. Control reaches the constructor call only when it succeeds, so a
            // returned binding never holds a null view.
            id = R.id.save_loading;
            AVLoadingIndicatorView saveLoading = rootView.findViewById(id);
            if (saveLoading == null) {
                break missingId;
            }

            // Casts the inflated root to LinearLayout, which holds only while the profile layout's
            // top element is a LinearLayout. This one object also fills root, rootLayout and
            // snackbarParent.
            return new ProfileBinding((LinearLayout) rootView, actionbar, backIcon, titleText, formLayout, rootName, titleName, starName, editName, rootPhone, titlePhone, dataPhone, verifyIconPhone, verifyTextPhone, editBtnCardPhone, editBtnTextPhone, rootEmail, titleEmail, dataEmail, verifyIconEmail, verifyTextEmail, editBtnCardEmail, editBtnTextEmail, rootMelliCode, titleMelliCode, starMelliCode, editMelliCode, rootCreditCard, titleCreditCard, starCreditCard, editCreditCard, rootProvince, titleProvince, starProvince, provinceSpinner, rootCity, titleCity, starCity, citySpinner, rootAddress, titleAddress, starAddress, editAddress, rootPostalCode, titlePostalCode, starPostalCode, editPostalCode, saveCard, saveText, saveLoading);
        }
        // Reached only through a break. getResourceName gives the package:id/entry form, so the
        // message names the exact id that was not found.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
