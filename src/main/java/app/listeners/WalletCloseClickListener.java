/*
 * Closes the wallet screen by finishing its activity when the debounced click handler fires.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WalletActivity;

public class WalletCloseClickListener extends DebouncedClickListener {
    public final WalletActivity activity;

    public WalletCloseClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
