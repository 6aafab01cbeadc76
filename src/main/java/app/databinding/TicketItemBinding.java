/*
 * Holds the views of one ticket row as final fields, set once in the constructor and never
 * replaced, so code that fills a row writes straight into them.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one ticket row, inflated from item_ticket.
 */
public final class TicketItemBinding {
    public final LinearLayout root;
    public final CardView card;
    public final TextView date;
    public final TextView number;
    /**
     * Priority and status each have two text views, priorityText/priorityValue and
     * statusText/statusValue. They are stored in the order given, so swapping two same-typed
     * arguments at the call site still compiles but binds the wrong views.
     */
    public final TextView priorityText;
    public final TextView priorityValue;
    public final LinearLayout content;
    public final TextView statusText;
    public final TextView statusValue;
    public final TextView subject;

    public TicketItemBinding(
            LinearLayout root,
            CardView card,
            TextView date,
            TextView number,
            TextView priorityText,
            TextView priorityValue,
            LinearLayout content,
            TextView statusText,
            TextView statusValue,
            TextView subject) {
        this.root = root;
        this.card = card;
        this.date = date;
        this.number = number;
        this.priorityText = priorityText;
        this.priorityValue = priorityValue;
        this.content = content;
        this.statusText = statusText;
        this.statusValue = statusValue;
        this.subject = subject;
    }

}
