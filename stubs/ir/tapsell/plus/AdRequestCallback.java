// Stands in for Tapsell Plus' ir.tapsell.plus.AdRequestCallback (ads; not served by Maven
// Central): the answer to an ad request.
package ir.tapsell.plus;

public abstract class AdRequestCallback {

    public void response() {
    }

    public void error(String message) {
    }
}
