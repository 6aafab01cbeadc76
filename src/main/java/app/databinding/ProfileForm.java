/*
 * Binds the change phone or email dialog's already inflated view tree to final fields. bind looks
 * up seven child views by ID in order and throws on the first missing one, naming it. Only after
 * all seven are found does it build the form. The editable field is exposed twice, as editText and
 * inputField, and both always refer to the same EditText.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of the change phone or email dialog, inflated from dialog_change_phone_email_request.
 */
public final class ProfileForm {
    public final LinearLayout rootView;
    public final IconicsImageView close;
    public final TextView description;
    public final EditText editText;
    public final TextView headerTv;
    public final CardView submitCard;
    public final TextView submitText;
    public final TextView title;
    // The same views under the other names that callers read.
    public final EditText inputField;

    /**
     * Stores the arguments without checks; bind is the path that confirms none of them is null
     * first.
     */
    public ProfileForm(
            LinearLayout rootView,
            IconicsImageView close,
            TextView description,
            EditText editText,
            TextView headerTv,
            CardView submitCard,
            TextView submitText,
            TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.description = description;
        this.editText = editText;
        this.headerTv = headerTv;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.title = title;
        // Alias assigned from the same argument, so text typed into the field reads the same
        // through either name.
        this.inputField = editText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view that is already inflated, so the caller chooses how the layout is inflated and
     * where it goes. rootView must be the dialog's LinearLayout root.
     */
    public static ProfileForm bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.close;
            IconicsImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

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

            id = R.id.header_tv;
            TextView headerTv = rootView.findViewById(id);
            if (headerTv == null) {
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

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout. Passing a child or another
            // container throws ClassCastException even when all seven lookups succeeded.
            return new ProfileForm((LinearLayout) rootView, close, description, editText, headerTv, submitCard, submitText, title);
        }
        // Reached only by a break. For example, if submit_card is missing, the message names
        // R.id.submit_card and title is never searched.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
