/*
 * Keeps five views that were already found in final public fields; the constructor stores its
 * arguments in order and does no lookup or null check.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one ticket reply, inflated from item_ticket_reply.
 */
public final class ReplyItemBinding {
    public final LinearLayout rootView;
    public final CardView card;
    public final TextView replyDate;
    public final TextView replyText;
    public final LinearLayout replyLayout;

    /**
     * rootView and replyLayout are both LinearLayouts passed as separate arguments, so swapping
     * them compiles.
     */
    public ReplyItemBinding(
            LinearLayout rootView,
            CardView card,
            TextView replyDate,
            TextView replyText,
            LinearLayout replyLayout) {
        this.rootView = rootView;
        this.card = card;
        this.replyDate = replyDate;
        this.replyText = replyText;
        this.replyLayout = replyLayout;
    }

}
