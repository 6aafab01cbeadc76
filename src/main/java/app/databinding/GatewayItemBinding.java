/*
 * Inflates the payment gateway item layout and wraps its root and four child views in one holder.
 * inflate builds the view tree, finds each child by ID and casts it to its declared type, while
 * the constructor only stores what it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the loading indicator, content, message and action views of one payment gateway item, inflated
 * from gateway_item.
 */
public final class GatewayItemBinding {
    public final AVLoadingIndicatorView progressBar;
    public final LinearLayout contentView;
    public final TextView messageText;
    public final TextView actionButton;
    public final LinearLayout rootView;

    public GatewayItemBinding(
            AVLoadingIndicatorView progressBar,
            LinearLayout contentView,
            TextView messageText,
            TextView actionButton,
            LinearLayout rootView) {
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.rootView = rootView;
    }

    public static GatewayItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams from the root's layout_*
        // attributes, so the container the view is later added to decides its size.
        View rootView = inflater.inflate(R.layout.gateway_item, null, false);
        // No lookup is checked: an ID absent from the layout leaves that field null, a view of
        // another class makes its cast throw ClassCastException, and the root itself must be a
        // LinearLayout.
        return new GatewayItemBinding(
                (AVLoadingIndicatorView) rootView.findViewById(R.id.loading),
                (LinearLayout) rootView.findViewById(R.id.content),
                (TextView) rootView.findViewById(R.id.message_text),
                (TextView) rootView.findViewById(R.id.action_btn),
                (LinearLayout) rootView);
    }

}
