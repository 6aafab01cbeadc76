/*
 * Stores the views of the shipping address form as given, with no lookups or checks. The form has
 * six fields, address, city, name, phone, postal code and province, and each has its own row
 * layout, star icon and title. Address, name, phone and postal code take text in an EditText,
 * while city and province use an AlmelixSpinner. Three views are also exposed under second names
 * that hold the same object.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Holds the views of the shipping address dialog, inflated from dialog_almelix_edit_shipping_data.
 */
public final class FormBinding {
    /**
     * root, rootLayout and editProfileRoot are three separate LinearLayout arguments, so they can
     * be different layouts.
     */
    public final LinearLayout root;
    public final IconicsImageView close;
    public final LinearLayout rootLayout;
    public final LinearLayout editProfileRoot;
    public final EditText addressInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText postalCodeInput;
    public final LinearLayout headerBox;
    /**
     * The six star icons and six row layouts are separate per field, so toggling one field's row
     * or star leaves the others as they were.
     */
    public final IconicsImageView starAddress;
    public final IconicsImageView starCity;
    public final IconicsImageView starName;
    public final IconicsImageView starPhone;
    public final IconicsImageView starPostalCode;
    public final IconicsImageView starProvince;
    public final LinearLayout rootAddress;
    public final LinearLayout rootCity;
    public final LinearLayout rootName;
    public final LinearLayout rootPhone;
    public final LinearLayout rootPostalCode;
    public final LinearLayout rootProvince;
    /**
     * submitLoader and submitText are separate fields from this card.
     */
    public final CardView saveCard;
    public final AVLoadingIndicatorView submitLoader;
    public final TextView submitText;
    public final AlmelixSpinner citySpinner;
    public final AlmelixSpinner provinceSpinner;
    /**
     * titleText is not tied to a field, unlike the six titles after it.
     */
    public final TextView titleText;
    public final TextView titleAddress;
    public final TextView titleCity;
    public final TextView titleName;
    public final TextView titlePhone;
    public final TextView titlePostalCode;
    public final TextView titleProvince;
    // The same views under the other names that callers read.
    public final CardView submitButton;
    /**
     * neutralLabelView is the address EditText and iconNameView the postal code EditText; reading
     * or writing text through these names acts on those two inputs.
     */
    public final EditText neutralLabelView;
    public final EditText iconNameView;

    /**
     * Thirty-three positional arguments with long runs of one type, such as six star icons and six
     * row layouts in the same field order; swapping two compiles and binds a star or row to the
     * wrong field.
     */
    public FormBinding(
            LinearLayout root,
            IconicsImageView close,
            LinearLayout rootLayout,
            LinearLayout editProfileRoot,
            EditText addressInput,
            EditText nameInput,
            EditText phoneInput,
            EditText postalCodeInput,
            LinearLayout headerBox,
            IconicsImageView starAddress,
            IconicsImageView starCity,
            IconicsImageView starName,
            IconicsImageView starPhone,
            IconicsImageView starPostalCode,
            IconicsImageView starProvince,
            LinearLayout rootAddress,
            LinearLayout rootCity,
            LinearLayout rootName,
            LinearLayout rootPhone,
            LinearLayout rootPostalCode,
            LinearLayout rootProvince,
            CardView saveCard,
            AVLoadingIndicatorView submitLoader,
            TextView submitText,
            AlmelixSpinner citySpinner,
            AlmelixSpinner provinceSpinner,
            TextView titleText,
            TextView titleAddress,
            TextView titleCity,
            TextView titleName,
            TextView titlePhone,
            TextView titlePostalCode,
            TextView titleProvince) {
        this.root = root;
        this.close = close;
        this.rootLayout = rootLayout;
        this.editProfileRoot = editProfileRoot;
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.postalCodeInput = postalCodeInput;
        this.headerBox = headerBox;
        this.starAddress = starAddress;
        this.starCity = starCity;
        this.starName = starName;
        this.starPhone = starPhone;
        this.starPostalCode = starPostalCode;
        this.starProvince = starProvince;
        this.rootAddress = rootAddress;
        this.rootCity = rootCity;
        this.rootName = rootName;
        this.rootPhone = rootPhone;
        this.rootPostalCode = rootPostalCode;
        this.rootProvince = rootProvince;
        this.saveCard = saveCard;
        this.submitLoader = submitLoader;
        this.submitText = submitText;
        this.citySpinner = citySpinner;
        this.provinceSpinner = provinceSpinner;
        this.titleText = titleText;
        this.titleAddress = titleAddress;
        this.titleCity = titleCity;
        this.titleName = titleName;
        this.titlePhone = titlePhone;
        this.titlePostalCode = titlePostalCode;
        this.titleProvince = titleProvince;
        // The same object as saveCard, so a click listener set through one name is the one set on
        // the other.
        this.submitButton = saveCard;
        this.neutralLabelView = addressInput;
        this.iconNameView = postalCodeInput;
    }

}
