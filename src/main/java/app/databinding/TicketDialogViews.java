/*
 * Collects the views of the new-ticket dialog in final fields, which the constructor sets once.
 * Five of them can also be reached under a second name: subjectInput, messageInput, captchaInput,
 * progress and submitButton each hold the same object as one of the primary fields. Reading or
 * changing either name therefore acts on a single view.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Holds the views of the new ticket dialog, inflated from dialog_send_create_new_ticket.
 */
public final class TicketDialogViews {
    public final LinearLayout rootLayout;
    public final EditText captchaEditText;
    public final TextView captchaTextView;
    public final IconicsImageView closeDialog;
    public final LinearLayout headerBox;
    public final TextView headerView;
    public final AVLoadingIndicatorView loadingView;
    public final AlmelixSpinner priorityListSpinner;
    public final TextView priorityTextView;
    /**
     * replyMessageEditText is the view that messageInput aliases, even though the label stored
     * next to it is messageTextView.
     */
    public final EditText replyMessageEditText;
    public final TextView messageTextView;
    public final LinearLayout dialogRoot;
    public final EditText subjectEditText;
    public final TextView subjectTextView;
    /**
     * submitCard and submitText are separate views. The alias submitButton points at submitText,
     * so a click listener set through submitButton sits on the text, not on the card.
     */
    public final CardView submitCard;
    public final TextView submitText;
    // The same views under the other names that callers read.
    public final EditText subjectInput;
    public final EditText messageInput;
    public final EditText captchaInput;
    public final AVLoadingIndicatorView progress;
    public final TextView submitButton;

    public TicketDialogViews(
            LinearLayout rootLayout,
            EditText captchaEditText,
            TextView captchaTextView,
            IconicsImageView closeDialog,
            LinearLayout headerBox,
            TextView headerView,
            AVLoadingIndicatorView loadingView,
            AlmelixSpinner priorityListSpinner,
            TextView priorityTextView,
            EditText replyMessageEditText,
            TextView messageTextView,
            LinearLayout dialogRoot,
            EditText subjectEditText,
            TextView subjectTextView,
            CardView submitCard,
            TextView submitText) {
        this.rootLayout = rootLayout;
        this.captchaEditText = captchaEditText;
        this.captchaTextView = captchaTextView;
        this.closeDialog = closeDialog;
        this.headerBox = headerBox;
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.priorityListSpinner = priorityListSpinner;
        this.priorityTextView = priorityTextView;
        this.replyMessageEditText = replyMessageEditText;
        this.messageTextView = messageTextView;
        this.dialogRoot = dialogRoot;
        this.subjectEditText = subjectEditText;
        this.subjectTextView = subjectTextView;
        this.submitCard = submitCard;
        this.submitText = submitText;
        // Each alias takes the constructor argument itself, not a copy. So subjectInput ==
        // subjectEditText holds, and both names see the same typed text.
        this.subjectInput = subjectEditText;
        this.messageInput = replyMessageEditText;
        this.captchaInput = captchaEditText;
        this.progress = loadingView;
        this.submitButton = submitText;
    }

}
