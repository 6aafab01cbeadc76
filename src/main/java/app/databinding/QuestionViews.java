/*
 * Holds the views of one quiz question screen in final fields and exposes five of them a second
 * time under other names. The constructor stores its fifteen arguments, then copies five of those
 * references into the alias fields. Each alias and its source therefore always name the same view
 * object. No lookup or null check happens here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of a single quiz question, inflated from fragment_quiz_single_question.
 */
public final class QuestionViews {
    public final LinearLayout rootView;
    public final CardView audioBoxCard;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout optionContainer;
    public final TextView pagerCurrent;
    public final TextView pagerDivider;
    public final TextView pagerTotal;
    public final LinearLayout pagerView;
    public final IconicsImageView playpause;
    public final ImageView questionImage;
    public final TextView questionTitle;
    /**
     * A separate argument from rootView; this class does not link the two.
     */
    public final LinearLayout rootLayout;
    public final TextView totaltime;
    public final SeekBar voiceseek;
    public final TextView warn;
    // The same views under the other names that callers read.
    public final IconicsImageView playButton;
    public final AVLoadingIndicatorView audioProgress;
    public final TextView errorText;
    public final SeekBar seekBar;
    public final TextView timeText;

    /**
     * Arguments follow field order; no alias has an argument of its own.
     */
    public QuestionViews(
            LinearLayout rootView,
            CardView audioBoxCard,
            AVLoadingIndicatorView loading,
            LinearLayout optionContainer,
            TextView pagerCurrent,
            TextView pagerDivider,
            TextView pagerTotal,
            LinearLayout pagerView,
            IconicsImageView playpause,
            ImageView questionImage,
            TextView questionTitle,
            LinearLayout rootLayout,
            TextView totaltime,
            SeekBar voiceseek,
            TextView warn) {
        this.rootView = rootView;
        this.audioBoxCard = audioBoxCard;
        this.loading = loading;
        this.optionContainer = optionContainer;
        this.pagerCurrent = pagerCurrent;
        this.pagerDivider = pagerDivider;
        this.pagerTotal = pagerTotal;
        this.pagerView = pagerView;
        this.playpause = playpause;
        this.questionImage = questionImage;
        this.questionTitle = questionTitle;
        this.rootLayout = rootLayout;
        this.totaltime = totaltime;
        this.voiceseek = voiceseek;
        this.warn = warn;
        // Aliases: playButton is playpause, audioProgress is loading, errorText is warn, seekBar
        // is voiceseek and timeText is totaltime. Moving the seek bar through seekBar therefore
        // moves the same control as voiceseek.
        this.playButton = playpause;
        this.audioProgress = loading;
        this.errorText = warn;
        this.seekBar = voiceseek;
        this.timeText = totaltime;
    }

}
