/*
 * Bundles the views of one session row into final fields that the constructor stores once: a card,
 * a title, device id text, an icon, a close icon, and a delete card with its text.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one active session row, inflated from item_session.
 */
public final class ActiveSessionHolder {
    public final LinearLayout rootView;
    public final CardView cardView;
    public final IconicsImageView closeIcon;
    public final CardView deleteCard;
    public final TextView deleteText;
    public final TextView deviceIdText;
    public final IconicsImageView icon;
    public final LinearLayout itemLayout;
    public final TextView titleText;

    /**
     * Stores each argument as given, with no lookups or null checks. rootView and itemLayout, and
     * likewise cardView and deleteCard, are separate parameters of the same type, so passing them
     * in the wrong order compiles and goes unnoticed.
     */
    public ActiveSessionHolder(
            LinearLayout rootView,
            CardView cardView,
            IconicsImageView closeIcon,
            CardView deleteCard,
            TextView deleteText,
            TextView deviceIdText,
            IconicsImageView icon,
            LinearLayout itemLayout,
            TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.closeIcon = closeIcon;
        this.deleteCard = deleteCard;
        this.deleteText = deleteText;
        this.deviceIdText = deviceIdText;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }

}
