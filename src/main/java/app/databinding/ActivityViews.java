/*
 * Groups the views of the quiz descriptive answers screen: a toolbar, a fragment host, a bottom
 * bar with previous and next cards, and an image zoom overlay that has both a BigImageView and a
 * plain ImageView. Three alias fields are added at the end, each the same object as the field it
 * copies.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_quiz_descriptive_answers, looked up by QuizDescriptiveAnswersActivity.
 */
public final class ActivityViews {
    /**
     * rootLayout and root are both FrameLayouts received as separate parameters; nothing links
     * them, so they can be different views.
     */
    public final FrameLayout rootLayout;
    public final LinearLayout actionBar;
    public final TextView actionBarTitle;
    public final IconicsImageView backIcon;
    public final BigImageView imageZoomBigimageview;
    public final IconicsImageView imageZoomClose;
    public final ImageView imageZoomImageview;
    public final LinearLayout imageZoomRoot;
    public final LinearLayout nextButton;
    public final IconicsImageView nextButtonIcon;
    public final TextView nextButtonText;
    public final CardView nextCard;
    public final LinearLayout previousButton;
    public final IconicsImageView previousButtonIcon;
    public final TextView previousButtonText;
    public final CardView previousCard;
    public final RelativeLayout quizBottomNavigation;
    /**
     * hostingFragment is a FrameLayout slot, separate from the quizHostingView LinearLayout.
     */
    public final FrameLayout hostingFragment;
    public final LinearLayout quizHostingView;
    public final FrameLayout root;

    // The same views under the names that the listeners and callbacks read.
    public final RelativeLayout footer;
    public final LinearLayout header;
    public final LinearLayout panel;

    /**
     * Stores twenty references in declaration order, with no lookups or null checks; the three
     * alias assignments read the parameters, so they stay correct even if moved above the plain
     * assignments.
     */
    public ActivityViews(
            FrameLayout rootLayout,
            LinearLayout actionBar,
            TextView actionBarTitle,
            IconicsImageView backIcon,
            BigImageView imageZoomBigimageview,
            IconicsImageView imageZoomClose,
            ImageView imageZoomImageview,
            LinearLayout imageZoomRoot,
            LinearLayout nextButton,
            IconicsImageView nextButtonIcon,
            TextView nextButtonText,
            CardView nextCard,
            LinearLayout previousButton,
            IconicsImageView previousButtonIcon,
            TextView previousButtonText,
            CardView previousCard,
            RelativeLayout quizBottomNavigation,
            FrameLayout hostingFragment,
            LinearLayout quizHostingView,
            FrameLayout root) {
        this.rootLayout = rootLayout;
        this.actionBar = actionBar;
        this.actionBarTitle = actionBarTitle;
        this.backIcon = backIcon;
        this.imageZoomBigimageview = imageZoomBigimageview;
        this.imageZoomClose = imageZoomClose;
        this.imageZoomImageview = imageZoomImageview;
        this.imageZoomRoot = imageZoomRoot;
        this.nextButton = nextButton;
        this.nextButtonIcon = nextButtonIcon;
        this.nextButtonText = nextButtonText;
        this.nextCard = nextCard;
        this.previousButton = previousButton;
        this.previousButtonIcon = previousButtonIcon;
        this.previousButtonText = previousButtonText;
        this.previousCard = previousCard;
        this.quizBottomNavigation = quizBottomNavigation;
        this.hostingFragment = hostingFragment;
        this.quizHostingView = quizHostingView;
        this.root = root;
        // footer is the quizBottomNavigation RelativeLayout, header is the actionBar row and panel
        // is the imageZoomRoot overlay, so toggling panel's visibility toggles the zoom overlay
        // itself.
        this.footer = quizBottomNavigation;
        this.header = actionBar;
        this.panel = imageZoomRoot;
    }

}
