/*
 * Groups the eight views of one purchase row, plus its root, into final public fields. Nothing
 * here looks up or inflates views. The constructor stores whatever views it is given, without null
 * checks, in an argument order that matches the fields.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one purchase row, inflated from item_purchase.
 */
public final class PurchaseItemBinding {
    public final LinearLayout root;
    public final CardView card;
    public final TextView date;
    public final TextView factorId;
    public final TextView priceAmount;
    public final LinearLayout content;
    public final TextView status;
    public final TextView title;
    public final TextView trackingCode;

    /**
     * Same order as the fields. date, factorId and priceAmount are all TextView, so swapping two
     * of them still compiles.
     */
    public PurchaseItemBinding(
            LinearLayout root,
            CardView card,
            TextView date,
            TextView factorId,
            TextView priceAmount,
            LinearLayout content,
            TextView status,
            TextView title,
            TextView trackingCode) {
        this.root = root;
        this.card = card;
        this.date = date;
        this.factorId = factorId;
        this.priceAmount = priceAmount;
        this.content = content;
        this.status = status;
        this.title = title;
        this.trackingCode = trackingCode;
    }

}
