// Stands in for Myket billing's ir.myket.billingclient.util.Base64DecoderException (not
// served by Maven Central).
package ir.myket.billingclient.util;

public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message) {
        super(message);
    }
}
