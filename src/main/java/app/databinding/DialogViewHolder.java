/*
 * Stores the views of the new comment dialog exactly as given, with no lookup, checks or second
 * names. Captcha, comment and name each come as a label TextView and an EditText, and the submit
 * area is split into a CardView and a TextView field.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the new comment dialog, inflated from dialog_send_new_comment.
 */
public final class DialogViewHolder {
    public final LinearLayout rootView;
    public final EditText captchaInput;
    public final TextView captchaLabel;
    public final IconicsImageView close;
    public final EditText commentInput;
    public final TextView commentLabel;
    public final LinearLayout headerBox;
    public final TextView headerText;
    public final AVLoadingIndicatorView progressBar;
    public final EditText nameInput;
    public final TextView nameLabel;
    /**
     * rootDialog is a separate argument from rootView, so the two may be different layouts.
     */
    public final LinearLayout rootDialog;
    public final CardView submitCard;
    /**
     * sendButton is a TextView and submitCard a CardView, so they are always different objects; a
     * click listener set on one is not set on the other.
     */
    public final TextView sendButton;

    /**
     * Fourteen positional arguments with repeated types (three EditText, five TextView); swapping
     * two of one type compiles and binds the wrong view.
     */
    public DialogViewHolder(
            LinearLayout rootView,
            EditText captchaInput,
            TextView captchaLabel,
            IconicsImageView close,
            EditText commentInput,
            TextView commentLabel,
            LinearLayout headerBox,
            TextView headerText,
            AVLoadingIndicatorView progressBar,
            EditText nameInput,
            TextView nameLabel,
            LinearLayout rootDialog,
            CardView submitCard,
            TextView sendButton) {
        this.rootView = rootView;
        this.captchaInput = captchaInput;
        this.captchaLabel = captchaLabel;
        this.close = close;
        this.commentInput = commentInput;
        this.commentLabel = commentLabel;
        this.headerBox = headerBox;
        this.headerText = headerText;
        this.progressBar = progressBar;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.rootDialog = rootDialog;
        this.submitCard = submitCard;
        this.sendButton = sendButton;
    }

}
