/*
 * Starts the payment gateway for the wallet product at a fixed list position on a debounced click.
 * The purchase kind "wallet" and the product id go in as string extras, and the result returns
 * under request code 2611.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.model.ProductSummary;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.WalletActivity;

public class WalletPurchaseClickListener extends DebouncedClickListener {
    public final WalletActivity activity;
    public final List items;
    public final int index;

    public WalletPurchaseClickListener(WalletActivity activity, List items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The raw list is cast per element, so a non-ProductSummary entry or an out-of-range index
        // throws here.
        int typeId = ((ProductSummary) items.get(index)).getId();
        Intent intent = new Intent(activity.activity, GatewayActivity.class);
        intent.putExtra("purchase_type", "wallet");
        intent.putExtra("type_id", String.valueOf(typeId));
        activity.startActivityForResult(intent, 2611);
    }
}
