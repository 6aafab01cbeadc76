/*
 * Groups the root and six views of one question row into final fields. Callers pass every view to
 * the constructor, which stores each one as given, without lookup or null checks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one question row, inflated from question_list_item.
 */
public final class QuestionItemBinding {
    public final LinearLayout root;
    public final IconicsImageView answeredIcon;
    public final View divider;
    public final TextView numText;
    public final CardView numCard;
    public final LinearLayout container;
    public final TextView titleText;

    /**
     * numText comes before numCard here, so the arguments are not in alphabetical order of names,
     * and callers must match this signature exactly.
     */
    public QuestionItemBinding(
            LinearLayout root,
            IconicsImageView answeredIcon,
            View divider,
            TextView numText,
            CardView numCard,
            LinearLayout container,
            TextView titleText) {
        this.root = root;
        this.answeredIcon = answeredIcon;
        this.divider = divider;
        this.numText = numText;
        this.numCard = numCard;
        this.container = container;
        this.titleText = titleText;
    }

}
