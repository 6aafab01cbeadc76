/*
 * Starts the payment gateway for the donation option at a fixed list position when a debounced
 * click arrives. The purchase kind "donate" and the option id go in as string extras, and the
 * result returns to the donate activity under request code 2611.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.model.Donation;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DonateActivity;
import ir.almelix.mpapp.activities.GatewayActivity;

public class DonateGatewayClickListener extends DebouncedClickListener {
    public final DonateActivity activity;
    public final List items;
    public final int index;

    public DonateGatewayClickListener(DonateActivity activity, List items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The raw list is cast per element, so a non-Donation entry or an out-of-range index
        // throws here.
        int typeId = ((Donation) items.get(index)).getId();
        Intent intent = new Intent(activity.activity, GatewayActivity.class);
        intent.putExtra("purchase_type", "donate");
        intent.putExtra("type_id", String.valueOf(typeId));
        activity.startActivityForResult(intent, 2611);
    }
}
