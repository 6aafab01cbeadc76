/*
 * Gathers the one-time code dialog's views. bind walks a fixed list of ids under a given root and
 * stops at the first one it cannot find, throwing with that view's resource name. If every view is
 * found, it builds the binding with the root cast to LinearLayout. The fields then give the caller
 * the close icon, header, description, code entry field, loading indicator and text, and submit
 * card.
 */
package app.core.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the one-time code dialog, inflated from dialog_change_phone_email_opt_verify.
 */
public final class OtpDialogBinding {
    /**
     * The same object that was passed to bind, and the one getRoot returns.
     */
    public final LinearLayout root;
    public final IconicsImageView close;
    public final TextView description;
    public final EditText editText;
    public final LinearLayout enterDataRoot;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loadingIcon;
    public final LinearLayout loadingRoot;
    public final TextView loadingText;
    public final CardView submitCard;
    public final TextView submitText;

    public OtpDialogBinding(
            LinearLayout root,
            IconicsImageView close,
            TextView description,
            EditText editText,
            LinearLayout enterDataRoot,
            TextView headerTv,
            AVLoadingIndicatorView loadingIcon,
            LinearLayout loadingRoot,
            TextView loadingText,
            CardView submitCard,
            TextView submitText) {
        this.root = root;
        this.close = close;
        this.description = description;
        this.editText = editText;
        this.enterDataRoot = enterDataRoot;
        this.headerTv = headerTv;
        this.loadingIcon = loadingIcon;
        this.loadingRoot = loadingRoot;
        this.loadingText = loadingText;
        this.submitCard = submitCard;
        this.submitText = submitText;
    }

    /**
     * Returns the view that was passed to bind, so callers need not keep rootView themselves.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Searches rootView and its descendants with findViewById. If a view has a matching id but the
     * wrong class, the typed assignment fails with a ClassCastException instead of yielding null.
     */
    public static OtpDialogBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.close;
            IconicsImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // Example: if close is found but description is not, id now holds R.id.description.
            // The break skips the remaining eight lookups, and the message names description.
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.enter_data_root;
            LinearLayout enterDataRoot = rootView.findViewById(id);
            if (enterDataRoot == null) {
                break missingId;
            }

            id = R.id.header_tv;
            TextView headerTv = rootView.findViewById(id);
            if (headerTv == null) {
                break missingId;
            }

            id = R.id.loading_icon;
            AVLoadingIndicatorView loadingIcon = rootView.findViewById(id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R.id.loading_root;
            LinearLayout loadingRoot = rootView.findViewById(id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.submit_card;
            CardView submitCard = rootView.findViewById(id);
            if (submitCard == null) {
                break missingId;
            }

            id = R.id.submit_text;
            TextView submitText = rootView.findViewById(id);
            if (submitText == null) {
                break missingId;
            }

            // The cast needs the dialog's top view to be a LinearLayout. Any other root type
            // throws ClassCastException here, after every child was found.
            return new OtpDialogBinding((LinearLayout) rootView, close, description, editText, enterDataRoot, headerTv, loadingIcon, loadingRoot, loadingText, submitCard, submitText);
        }
        // getResourceName returns the full package:type/entry name. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
