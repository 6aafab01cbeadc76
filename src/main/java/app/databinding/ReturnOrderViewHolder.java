/*
 * Holds a dialog's views in final public fields, set once from the constructor's arguments, with
 * no lookup or checks.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of the return order request dialog, inflated from dialog_return_order_req.
 */
public final class ReturnOrderViewHolder {
    public final LinearLayout rootView;
    public final CardView cancelButton;
    public final TextView cancelButtonText;
    public final IconicsImageView closeIcon;
    public final TextView descText;
    public final LinearLayout dialogBackground;
    public final IconicsImageView icon;
    public final CardView okButton;
    public final TextView okButtonText;
    public final EditText reasonInput;
    public final TextView titleText;

    /**
     * Several parameters share a type. cancelButton and okButton are both CardViews, closeIcon and
     * icon are both IconicsImageViews, and rootView and dialogBackground are both LinearLayouts.
     * The argument order must match this list exactly, or a button is bound to the wrong card with
     * no compile error.
     */
    public ReturnOrderViewHolder(
            LinearLayout rootView,
            CardView cancelButton,
            TextView cancelButtonText,
            IconicsImageView closeIcon,
            TextView descText,
            LinearLayout dialogBackground,
            IconicsImageView icon,
            CardView okButton,
            TextView okButtonText,
            EditText reasonInput,
            TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancelButtonText = cancelButtonText;
        this.closeIcon = closeIcon;
        this.descText = descText;
        this.dialogBackground = dialogBackground;
        this.icon = icon;
        this.okButton = okButton;
        this.okButtonText = okButtonText;
        this.reasonInput = reasonInput;
        this.titleText = titleText;
    }

}
