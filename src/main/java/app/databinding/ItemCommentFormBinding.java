/*
 * Bundles the views of a comment form row: three text inputs, labels, an error and note text, a
 * send icon, a button area inside a CardView and a progress indicator. The caller supplies every
 * view through the constructor and each lands in a final field, so the set of views is fixed once
 * built. The root layout is exposed under two names that point at one object.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

public final class ItemCommentFormBinding {
    public final EditText inputField;
    public final TextView hintText;
    public final TextView errorText;
    public final EditText nameField;
    public final EditText emailField;
    public final TextView submitText;
    public final LinearLayout buttonLayout;
    public final CardView cardView;
    public final TextView noteText;
    public final ImageView sendIcon;
    public final TextView labelText;

    public final AVLoadingIndicatorView progressIndicator;
    public final LinearLayout root;
    /**
     * Always the same object as root, set from the one root argument; hiding or restyling it
     * through either name affects the same layout.
     */
    public final LinearLayout rootView;
    public final EditText messageField;

    /**
     * Parameter order does not follow field order; the four EditText arguments are spread out, and
     * nameField and emailField sit side by side with one type, so their order at a call site must
     * match this list.
     */
    public ItemCommentFormBinding(
            LinearLayout root,
            TextView labelText,
            EditText inputField,
            TextView hintText,
            ImageView sendIcon,
            TextView errorText,
            AVLoadingIndicatorView progressIndicator,
            EditText nameField,
            EditText emailField,
            TextView submitText,
            LinearLayout buttonLayout,
            CardView cardView,
            TextView noteText,
            EditText messageField) {
        this.root = root;
        this.rootView = root;
        this.labelText = labelText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.sendIcon = sendIcon;
        this.errorText = errorText;
        this.progressIndicator = progressIndicator;
        this.nameField = nameField;
        this.emailField = emailField;
        this.submitText = submitText;
        this.buttonLayout = buttonLayout;
        this.cardView = cardView;
        this.noteText = noteText;
        this.messageField = messageField;
    }

}
