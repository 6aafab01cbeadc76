// Stands in for Myket billing's ir.myket.billingclient.IabHelper (not served by Maven
// Central). App-store billing is not rebuilt: no store app is installed here, so setup
// reports that billing is unavailable, as the library does on a device without the store,
// and the stand-in store owns no purchase.
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private boolean setupDone;
    private boolean disposed;
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * The public key is ignored in this stub, while the library keeps it to check purchase
     * signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        if (ctx == null) throw new IllegalArgumentException("Context can't be null");
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device.");
        if (listener != null) listener.onIabSetupFinished(result);
    }

    /** No store to buy from: the purchase ends unpaid, as the library reports a missing billing service. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        // The library checks that setup is done and flags an async operation before a purchase.
        // This stub skips both, so it reports failure even before startSetup.
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device.");
        if (listener != null) listener.onIabPurchaseFinished(result, null);
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    public synchronized void flagStartAsync(String operation) {
        if (asyncInProgress) throw new IllegalStateException("Can't start async operation (" + operation
                + ") because another async operation (" + asyncOperation + ") is in progress.");
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public synchronized void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * No store is asked in this stub. Every purchase comes back as not owned, and nothing is
     * removed from any store.
     */
    IabResult consume(Purchase purchase) {
        return new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /** Consumes the purchases in the background and reports on the handler's thread. */
    public static class ConsumeTask implements Runnable {

        private final IabHelper helper;
        private final List<Purchase> purchases;
        private final OnConsumeFinishedListener singleListener;
        private final Handler handler;
        private final OnConsumeMultiFinishedListener multiListener;

        public ConsumeTask(IabHelper helper, List<Purchase> purchases, OnConsumeFinishedListener singleListener,
                           Handler handler, OnConsumeMultiFinishedListener multiListener) {
            this.helper = helper;
            this.purchases = purchases;
            this.singleListener = singleListener;
            this.handler = handler;
            this.multiListener = multiListener;
        }

        @Override
        public void run() {
            final List<IabResult> results = new ArrayList<>();
            for (Purchase purchase : purchases) results.add(helper.consume(purchase));
            helper.flagEndAsync();
            if (!helper.disposed && singleListener != null && !purchases.isEmpty())
                handler.post(() -> singleListener.onConsumeFinished(purchases.get(0), results.get(0)));
            if (!helper.disposed && multiListener != null)
                handler.post(() -> multiListener.onConsumeMultiFinished(purchases, results));
        }
    }
}
