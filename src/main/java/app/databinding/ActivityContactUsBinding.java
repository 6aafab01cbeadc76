/*
 * Bundles the contact form's views: a title and back icon, labelled inputs for phone or email,
 * subject, message text and captcha, a submit card and a loading indicator. The constructor stores
 * seventeen views. It then points six alias fields at four of the inputs, the indicator and the
 * submit card, so callers can read either name.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_contact_us, looked up by ContactUsActivity.
 */
public final class ActivityContactUsBinding {
    public final LinearLayout root;
    public final LinearLayout actionBar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final EditText captchaEt;
    public final TextView captchaTv;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final EditText phoneEmailEt;
    public final TextView phoneEmailTv;
    /**
     * A parameter separate from root, with no alias tying the two together, so it may or may not
     * be the same view.
     */
    public final LinearLayout rootLayout;
    public final EditText subjectEt;
    public final TextView subjectTv;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText textEt;
    public final TextView textTv;

    // The same views under the names that the listeners and callbacks read.
    public final EditText captchaInput;
    /**
     * messageInput is textEt under another name; no field holds a separate view for it.
     */
    public final EditText messageInput;
    public final EditText phoneEmailInput;
    public final EditText subjectInput;
    public final AVLoadingIndicatorView progressBar;
    /**
     * sendButton is submitCard, so a click listener set through either name replaces one set
     * through the other. submitText stays reachable only under its own name.
     */
    public final CardView sendButton;

    /**
     * Stores every argument without null checks and derives the aliases from the parameters. This
     * constructor is the class's only way to be built, so the caller must look up all seventeen
     * views first.
     */
    public ActivityContactUsBinding(
            LinearLayout root,
            LinearLayout actionBar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            EditText captchaEt,
            TextView captchaTv,
            TextView headerTv,
            AVLoadingIndicatorView loading,
            EditText phoneEmailEt,
            TextView phoneEmailTv,
            LinearLayout rootLayout,
            EditText subjectEt,
            TextView subjectTv,
            CardView submitCard,
            TextView submitText,
            EditText textEt,
            TextView textTv) {
        this.root = root;
        this.actionBar = actionBar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.captchaEt = captchaEt;
        this.captchaTv = captchaTv;
        this.headerTv = headerTv;
        this.loading = loading;
        this.phoneEmailEt = phoneEmailEt;
        this.phoneEmailTv = phoneEmailTv;
        this.rootLayout = rootLayout;
        this.subjectEt = subjectEt;
        this.subjectTv = subjectTv;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.textEt = textEt;
        this.textTv = textTv;
        this.captchaInput = captchaEt;
        this.messageInput = textEt;
        this.phoneEmailInput = phoneEmailEt;
        this.subjectInput = subjectEt;
        this.progressBar = loading;
        this.sendButton = submitCard;
    }

}
