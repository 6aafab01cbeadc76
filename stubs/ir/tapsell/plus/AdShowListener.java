// Stands in for Tapsell Plus' ir.tapsell.plus.AdShowListener (ads; not served by Maven
// Central): the events of a shown ad.
package ir.tapsell.plus;

public abstract class AdShowListener {

    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onRewarded() {
    }

    public void onError(String message) {
    }
}
