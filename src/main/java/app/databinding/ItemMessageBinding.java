/*
 * Bundles the nine views of one message row into final fields set once by the constructor, so the
 * row's views travel together as one object with no behaviour of their own.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one message row, inflated from item_message.
 */
public final class ItemMessageBinding {
    public final LinearLayout rootView;
    public final TextView callToAction;
    public final CardView card;
    public final TextView date;
    public final IconicsImageView icon;
    public final TextView messageText;
    public final TextView messageTitle;
    public final TextView newTag;
    public final LinearLayout content;

    /**
     * Each argument is stored in the field of the same name. Five of them are TextView, so
     * swapping callToAction, date, messageText, messageTitle or newTag at a call site still
     * compiles but leaves a field holding the wrong view.
     */
    public ItemMessageBinding(
            LinearLayout rootView,
            TextView callToAction,
            CardView card,
            TextView date,
            IconicsImageView icon,
            TextView messageText,
            TextView messageTitle,
            TextView newTag,
            LinearLayout content) {
        this.rootView = rootView;
        this.callToAction = callToAction;
        this.card = card;
        this.date = date;
        this.icon = icon;
        this.messageText = messageText;
        this.messageTitle = messageTitle;
        this.newTag = newTag;
        this.content = content;
    }

}
