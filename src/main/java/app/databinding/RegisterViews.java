/*
 * Gathers a form's views into one object of final public fields, storing the constructor arguments
 * as given, without any lookup. rootView is not a parameter but a second name for root, so the two
 * fields always hold the same LinearLayout.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the register form, inflated from fragment_account_register.
 */
public final class RegisterViews {
    public final LinearLayout root;
    public final TextView alreadyHaveAccountText;
    /**
     * The five EditTexts share one type, so the compiler won't notice if two are swapped. In the
     * constructor they come as email, name, password, phone and, last of all, username.
     */
    public final EditText email;
    public final ImageView headerImage;
    public final TextView headerTv;
    public final AppCompatCheckBox iAgreeCheckbox;
    public final TextView iAgreeText;
    public final AVLoadingIndicatorView loading;
    public final TextView loginNowText;
    public final EditText name;
    public final EditText password;
    public final EditText phone;
    /**
     * mainLayout is a separate argument from root, so it need not be the same layout.
     */
    public final LinearLayout mainLayout;
    public final LinearLayout rulesLayout;
    public final TextView rulesText;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText username;
    // The same views under the other names that callers read.
    public final LinearLayout rootView;

    /**
     * No argument is checked; a null one is stored as null and only fails when its field is used.
     */
    public RegisterViews(
            LinearLayout root,
            TextView alreadyHaveAccountText,
            EditText email,
            ImageView headerImage,
            TextView headerTv,
            AppCompatCheckBox iAgreeCheckbox,
            TextView iAgreeText,
            AVLoadingIndicatorView loading,
            TextView loginNowText,
            EditText name,
            EditText password,
            EditText phone,
            LinearLayout mainLayout,
            LinearLayout rulesLayout,
            TextView rulesText,
            CardView submitCard,
            TextView submitText,
            EditText username) {
        this.root = root;
        this.alreadyHaveAccountText = alreadyHaveAccountText;
        this.email = email;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.iAgreeCheckbox = iAgreeCheckbox;
        this.iAgreeText = iAgreeText;
        this.loading = loading;
        this.loginNowText = loginNowText;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.mainLayout = mainLayout;
        this.rulesLayout = rulesLayout;
        this.rulesText = rulesText;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.username = username;
        this.rootView = root;
    }

}
