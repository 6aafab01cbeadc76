// Stands in for Myket billing's ir.myket.billingclient.util.Base64 (not served by Maven
// Central): hands the decoding on to the platform's android.util.Base64.
package ir.myket.billingclient.util;

public class Base64 {

    private Base64() {
    }

    public static byte[] decode(String s) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
