/*
 * Receives the parsed RSA public key for the gateway screen. It creates the in-app billing helper
 * from that key and starts the helper's setup. Each failure point is reported in an error dialog,
 * and setup completion is handled by GatewayInventoryListener.
 */
package app.listeners;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.myket.billingclient.IabHelper;

public class GatewayKeyCallback implements NativeStringParser.StringCallback {

    public final GatewayActivity activity;

    public GatewayKeyCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    /**
     * Parser errors are dropped here; no dialog is shown.
     */
    @Override
    public void onError(String e) {

    }

    @Override
    public void onResult(String rsaPublicKey) {

        // The key is trimmed before the check, so a key made only of whitespace is treated as
        // empty and no helper is created.
        if (rsaPublicKey.trim().equals("")) {
            activity.showErrorDialog(activity.strings.getErrorTitle(), "RSA public key is empty for this market");
        } else {

            // The helper is stored on the activity before setup starts, because the setup listener
            // checks that field.
            try {
                activity.billingHelper = new IabHelper(activity.context, rsaPublicKey);
            } catch (Exception e) {
                activity.showErrorDialog(activity.strings.getErrorTitle(), "Can't init IabHelper\nAre you sure RSA PublicKey is Correct?");
                // Returning here skips setup, because no usable helper was created.
                return;
            }


            // Exceptions thrown by startSetup itself go to a generic error dialog. Results that
            // arrive later are handled by the listener.
            try {
                activity.billingHelper.startSetup(new GatewayInventoryListener(activity));
            } catch (Exception e) {

                String errorMessage = activity.buildErrorHeader()
                        + "\n"
                        + activity.strings.getErrorUnknown();

                activity.showErrorDialog(activity.strings.getErrorTitle(), errorMessage);
            }
        }
    }
}
