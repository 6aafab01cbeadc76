/*
 * Inflates the quiz screen and binds its thirty-two child views, plus the root, into final fields
 * in one step. inflate is the only way to get an instance, since the constructor is private. The
 * constructor casts the root, then calls find once per field in a fixed order. find throws as soon
 * as an ID has no view and names that ID, so a returned binding has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.almelix.tameshk.R;
import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_quiz, looked up by QuizActivity.
 */
public final class QuizBinding {
    public final CoordinatorLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView closeButton;
    public final IconicsImageView backButton;
    public final TextView titleText;
    public final LinearLayout timerLayout;
    public final TextView timerText;
    public final IconicsImageView submitButton;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final FrameLayout contentLayout;
    public final ScrollView detailsLayout;
    public final TextView quizTitle;
    public final TextView quizExplain;
    public final TextView quizStatus;
    public final Button startButton;
    public final Button resultsButton;
    public final Button keyButton;
    public final Button descriptiveButton;
    public final FrameLayout hostingFragment;
    public final FrameLayout navigationButtonsLayout;
    public final LinearLayout quizNavigationBar;
    public final View answeredProgressBar;
    public final TextView answeredCountText;
    public final LinearLayout previousButton;
    public final TextView previousButtonText;
    public final LinearLayout nextButton;
    public final TextView nextButtonText;
    public final IconicsImageView nextButtonIcon;
    public final FrameLayout imageViewerContainer;
    public final ImageView fullscreenImage;
    public final BigImageView bigImageViewer;
    public final IconicsImageView imageViewerClose;

    /**
     * Field order here sets lookup order, so the first missing ID in this sequence is the one
     * reported.
     */
    private QuizBinding(View root) {
        // The root is cast before any lookup, so a layout whose root element is not a
        // CoordinatorLayout fails with ClassCastException before any missing ID is checked.
        rootLayout = (CoordinatorLayout) root;
        actionbar = find(root, R.id.actionbar);
        closeButton = find(root, R.id.close_icon);
        backButton = find(root, R.id.back_icon);
        titleText = find(root, R.id.actionbar_title);
        timerLayout = find(root, R.id.timer_layout);
        timerText = find(root, R.id.timer_text);
        submitButton = find(root, R.id.submit_button);
        statusLayout = find(root, R.id.status_layout);
        statusText = find(root, R.id.status_text);
        contentLayout = find(root, R.id.content_layout);
        detailsLayout = find(root, R.id.details_layout);
        quizTitle = find(root, R.id.quiz_title);
        quizExplain = find(root, R.id.quiz_explain);
        quizStatus = find(root, R.id.quiz_status);
        startButton = find(root, R.id.start_button);
        resultsButton = find(root, R.id.results_button);
        keyButton = find(root, R.id.key_button);
        descriptiveButton = find(root, R.id.descriptive_button);
        hostingFragment = find(root, R.id.quiz_hosting_fragment);
        navigationButtonsLayout = find(root, R.id.navigation_buttons_layout);
        quizNavigationBar = find(root, R.id.quiz_navigation_bar);
        answeredProgressBar = find(root, R.id.answered_progress);
        answeredCountText = find(root, R.id.answered_count);
        previousButton = find(root, R.id.previous_button);
        previousButtonText = find(root, R.id.previous_button_text);
        nextButton = find(root, R.id.next_button);
        nextButtonText = find(root, R.id.next_button_text);
        nextButtonIcon = find(root, R.id.next_button_icon);
        imageViewerContainer = find(root, R.id.image_viewer_container);
        fullscreenImage = find(root, R.id.fullscreen_image);
        bigImageViewer = find(root, R.id.big_image_viewer);
        imageViewerClose = find(root, R.id.image_viewer_close);
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no layout params here. The
     * caller then takes the root from getRoot, for example to set it as the activity content.
     */
    public static QuizBinding inflate(LayoutInflater inflater) {
        return new QuizBinding(inflater.inflate(R.layout.activity_quiz, null, false));
    }

    /**
     * The cast to T is unchecked because of erasure, so a view of the wrong type is not caught
     * here. The ClassCastException appears at the field assignment in the constructor instead.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        // A null from findViewById means no view in root's tree has this ID, and the message
        // carries that ID's full resource name.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
