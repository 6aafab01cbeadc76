/*
 * Keeps a dialog's views in final public fields, copied from the constructor's twelve arguments
 * without lookup or checks.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the ticket reply dialog, inflated from dialog_add_reply_on_ticket.
 */
public final class SubmitReplyViews {
    public final LinearLayout rootView;
    public final EditText answerInput;
    public final TextView captchaLabel;
    public final IconicsImageView close;
    public final LinearLayout headerBox;
    public final TextView headerText;
    public final AVLoadingIndicatorView sendProgress;
    public final EditText replyInput;
    public final TextView replyLabel;
    /**
     * root is its own argument, separate from rootView, so the two fields can hold different
     * LinearLayouts.
     */
    public final LinearLayout root;
    public final CardView submitCard;
    public final TextView sendButton;

    /**
     * answerInput and replyInput are both EditTexts, and captchaLabel, headerText, replyLabel and
     * sendButton are all TextViews. The positional order must be kept exactly, because a swap
     * compiles and binds a field to the other view.
     */
    public SubmitReplyViews(
            LinearLayout rootView,
            EditText answerInput,
            TextView captchaLabel,
            IconicsImageView close,
            LinearLayout headerBox,
            TextView headerText,
            AVLoadingIndicatorView sendProgress,
            EditText replyInput,
            TextView replyLabel,
            LinearLayout root,
            CardView submitCard,
            TextView sendButton) {
        this.rootView = rootView;
        this.answerInput = answerInput;
        this.captchaLabel = captchaLabel;
        this.close = close;
        this.headerBox = headerBox;
        this.headerText = headerText;
        this.sendProgress = sendProgress;
        this.replyInput = replyInput;
        this.replyLabel = replyLabel;
        this.root = root;
        this.submitCard = submitCard;
        this.sendButton = sendButton;
    }

}
