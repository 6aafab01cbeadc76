/*
 * Bundles views that were already found into one object of final public fields, so callers can
 * reach each view by field instead of searching again. The constructor only stores its arguments.
 * It looks nothing up and checks nothing, so a null argument stays null in its field.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_quiz_key_compare, looked up by QuizKeyCompareActivity.
 */
public final class QuizKeyCompareBinding {
    /**
     * rootView and root are separate parameters and separate fields, so they can hold different
     * LinearLayouts; neither is copied from the other.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout compareContainer;
    public final CardView confirmBtnCard;
    public final TextView confirmBtnText;
    public final TextView keyComparedWithYourLastAnswers;
    public final TextView negativeMarksExplain;
    /**
     * The option fields are declared and passed in the order 1, 10, 2, 3 … 9, not in numeric
     * order. A caller passing ten TextViews counted 1 to 10 binds option10 to the second view and
     * shifts options 2 to 9 by one place. All of them share one type, so the compiler cannot catch
     * it.
     */
    public final TextView option1;
    public final TextView option10;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final TextView option5;
    public final TextView option6;
    public final TextView option7;
    public final TextView option8;
    public final TextView option9;
    public final TextView questionNumbers;
    public final TextView quizTitle;
    public final LinearLayout root;
    public final TextView summery;

    /**
     * Arguments are positional, and most share the TextView type, so they must follow this list
     * exactly. A null argument only fails later, where its field is first dereferenced.
     */
    public QuizKeyCompareBinding(
            LinearLayout rootView,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            LinearLayout compareContainer,
            CardView confirmBtnCard,
            TextView confirmBtnText,
            TextView keyComparedWithYourLastAnswers,
            TextView negativeMarksExplain,
            TextView option1,
            TextView option10,
            TextView option2,
            TextView option3,
            TextView option4,
            TextView option5,
            TextView option6,
            TextView option7,
            TextView option8,
            TextView option9,
            TextView questionNumbers,
            TextView quizTitle,
            LinearLayout root,
            TextView summery) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.compareContainer = compareContainer;
        this.confirmBtnCard = confirmBtnCard;
        this.confirmBtnText = confirmBtnText;
        this.keyComparedWithYourLastAnswers = keyComparedWithYourLastAnswers;
        this.negativeMarksExplain = negativeMarksExplain;
        this.option1 = option1;
        this.option10 = option10;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.questionNumbers = questionNumbers;
        this.quizTitle = quizTitle;
        this.root = root;
        this.summery = summery;
    }

}
