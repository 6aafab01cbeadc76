/*
 * Inflates a question layout and resolves fourteen child views by id into final fields, failing at
 * once if any is absent. inflate is the only way in, since the constructor is private. It
 * inflates, optionally attaches, and hands the root to the constructor, which looks up each view
 * through find in declaration order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of one reviewed question, inflated from fragment_quiz_single_question_desc.
 */
public final class SingleQuestionDescBinding {
    public final ScrollView rootView;
    public final LinearLayout container;
    public final TextView pagerCurrent;
    public final TextView questionTitle;
    public final ImageView questionImage;
    public final CardView audioBoxCard;
    public final IconicsImageView playButton;
    public final AVLoadingIndicatorView progress;
    public final SeekBar seekBar;
    public final TextView timeLabel;
    public final TextView errorText;
    public final LinearLayout optionContainer;
    public final TextView descriptiveAnswerTitle;
    public final LinearLayout descriptiveAnswerContainer;
    public final Button descriptiveAnswerButton;

    private SingleQuestionDescBinding(View root) {
        // The root is cast, not looked up, so a layout whose top view is not a ScrollView fails
        // here with ClassCastException before any find runs.
        rootView = (ScrollView) root;
        // Lookups run in field order, so when several ids are missing the exception names the
        // first, container before pager_current and so on.
        container = find(root, R.id.container);
        pagerCurrent = find(root, R.id.pager_current);
        questionTitle = find(root, R.id.question_title);
        questionImage = find(root, R.id.question_image);
        audioBoxCard = find(root, R.id.audio_box_card);
        playButton = find(root, R.id.playpause);
        progress = find(root, R.id.loading);
        seekBar = find(root, R.id.voiceseek);
        timeLabel = find(root, R.id.totaltime);
        errorText = find(root, R.id.warn);
        optionContainer = find(root, R.id.option_container);
        descriptiveAnswerTitle = find(root, R.id.descriptive_answer_title);
        descriptiveAnswerContainer = find(root, R.id.descriptive_answer_container);
        descriptiveAnswerButton = find(root, R.id.descriptive_answer_button);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static SingleQuestionDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout parameters; parent
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_quiz_single_question_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SingleQuestionDescBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
