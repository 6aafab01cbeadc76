package app.checkout;

import app.model.ShippingAddress;
import app.theme.DialogBuilder;

/**
 * The shipping dialog's dismiss listener: an address saved in the dialog (locally, or after it is
 * sent for the logged-in user) is handed back to the shipping step through onSaved.
 */
public abstract class ProfileDialogResult implements DialogBuilder.DismissListener {
    public final ShippingDialogClickListener host;

    public ProfileDialogResult(ShippingDialogClickListener host) {
        this.host = host;
    }

    public abstract void onSaved(ShippingAddress address);
}
