package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the loading indicator, content, message and action views of the payment gateway screen.
 */
public final class GatewayItemBinding {
    public final AVLoadingIndicatorView progressBar;
    public final LinearLayout contentView;
    public final TextView messageText;
    public final TextView actionButton;

    public GatewayItemBinding(
            AVLoadingIndicatorView progressBar,
            LinearLayout contentView,
            TextView messageText,
            TextView actionButton) {
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

}
