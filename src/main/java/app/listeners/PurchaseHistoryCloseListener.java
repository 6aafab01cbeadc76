/*
 * Click handler that closes the purchase history screen: each debounced click calls finish on the
 * held activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;

public class PurchaseHistoryCloseListener extends DebouncedClickListener {
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCloseListener(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
