/*
 * Stores the forgotten password form's views as given, without lookups or checks; the top layout
 * is also exposed under a second name.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the forgotten password form, inflated from fragment_account_forgetpass.
 */
public final class ForgetPassBinding {
    public final LinearLayout root;
    public final EditText email;
    public final ImageView headerImage;
    public final TextView headerTitle;
    public final AVLoadingIndicatorView loading;
    public final TextView loginNowText;
    public final EditText phone;
    public final LinearLayout content;
    public final CardView submitCard;
    public final TextView submitText;
    // The same views under the other names that callers read.
    public final LinearLayout container;

    /**
     * Ten positional arguments; root and content are both LinearLayout and email and phone both
     * EditText, so swapping either pair compiles but binds the wrong view.
     */
    public ForgetPassBinding(
            LinearLayout root,
            EditText email,
            ImageView headerImage,
            TextView headerTitle,
            AVLoadingIndicatorView loading,
            TextView loginNowText,
            EditText phone,
            LinearLayout content,
            CardView submitCard,
            TextView submitText) {
        this.root = root;
        this.email = email;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.loading = loading;
        this.loginNowText = loginNowText;
        this.phone = phone;
        this.content = content;
        this.submitCard = submitCard;
        this.submitText = submitText;
        // container is root, not content, even though content is also a LinearLayout; code that
        // fills container changes the top layout.
        this.container = root;
    }

}
