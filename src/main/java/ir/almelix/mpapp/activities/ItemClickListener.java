/*
 * Retry button for a failed balance load: each debounced click asks the GatewayActivity to open
 * the same item again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class ItemClickListener extends DebouncedClickListener {
    final GatewayLoadCallback loadCallback;

    public ItemClickListener(GatewayLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDebouncedClick(View v) {
        loadCallback.activity.openItem(loadCallback.item);
    }
}
