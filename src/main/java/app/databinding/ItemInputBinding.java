/*
 * Holds the views of an input row: a label, an icon, two EditText fields, hint, helper, counter,
 * action and footnote texts, a CardView, a footer layout and a loading indicator. Every view is
 * passed in by the caller and stored in a final field, with no lookup or null check.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

public final class ItemInputBinding {
    public final TextView labelText;

    public final ImageView iconImage;
    public final LinearLayout footerLayout;

    public final CardView cardView;
    public final AVLoadingIndicatorView loadingIndicator;

    public final LinearLayout rootLayout;
    public final TextView helperText;

    /**
     * A second EditText beside inputField; callers pick between them by field name, since both
     * have one type.
     */
    public final EditText secondField;
    public final EditText inputField;

    public final TextView footnoteText;

    public final TextView hintText;
    public final TextView actionText;

    public final TextView counterText;
    /**
     * Arguments follow layout order rather than field order; helperText and counterText, and also
     * actionText and footnoteText, are adjacent TextViews, so a swapped pair compiles but shows
     * text in the wrong place.
     */
    public ItemInputBinding(
            LinearLayout rootLayout,
            TextView labelText,
            ImageView iconImage,
            AVLoadingIndicatorView loadingIndicator,
            EditText inputField,
            TextView hintText,
            EditText secondField,
            TextView helperText,
            TextView counterText,
            LinearLayout footerLayout,
            CardView cardView,
            TextView actionText,
            TextView footnoteText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.loadingIndicator = loadingIndicator;
        this.inputField = inputField;
        this.hintText = hintText;
        this.secondField = secondField;
        this.helperText = helperText;
        this.counterText = counterText;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.actionText = actionText;
        this.footnoteText = footnoteText;
    }

}
