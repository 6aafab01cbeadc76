/*
 * Builds a read-only review page for one question of the host QuizDescriptiveAnswersActivity. It
 * reads the question list, key and user answers, descriptive answers, media player and zoom panel
 * from the activity's public fields. onCreate caches the theme, fonts and app config. onCreateView
 * then sets the activity's header, footer and navigation state, fills in the title, image and
 * audio box, lets bindOptions draw the marked options, and adds the descriptive answer's texts,
 * images and button. Audio runs through one MediaPlayer owned by the activity: the page resets it,
 * prepareAudio prepares it on a separate thread, and the prepared callback enables the seek bar so
 * that playAudio can start it.
 */
package app.quiz.descriptive.single;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.Collections;
import java.util.List;

import app.data.ThemePreferences;
import app.databinding.SingleQuestionDescBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.DescriptiveAnswer;
import app.model.Question;
import app.model.QuestionAnswer;
import app.model.StringResources;
import app.model.quiz.Answer;
import app.model.quiz.QuizItem;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.FontManager;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/**
 * One question of QuizDescriptiveAnswersActivity.questions at questionIndex, reviewed: its options
 * with the key's answer and the user's answer marked, its audio on the activity's player, and the
 * descriptive answer (texts, images and an action button) written for its number.
 */
public class SingleQuestionDescFragment extends Fragment {

    /**
     * Set by the cast in onCreate. The questions, answer lists, player, zoom panel and header
     * views are read and written through it.
     */
    public QuizDescriptiveAnswersActivity activity;
    public SingleQuestionDescBinding layout;
    public Context context;
    public AppBootstrap rootConfig;
    public AppSettings appSettings;
    public StringResources errorMessages;
    public ThemePreferences themePrefs;
    public FontManager fontManager;
    public boolean darkTheme;

    /**
     * Must be set before onCreateView, because it indexes activity.questions; a value outside
     * 0..size-1 makes questions.get throw. The default of 0 shows the first question.
     */
    public int questionIndex;
    /**
     * The descriptive answer matched to this question's number, or null. It is rebuilt each time
     * the view is created and reaches ReviewClickListener through this fragment.
     */
    public DescriptiveAnswer clickTarget;
    /**
     * The trimmed voice URL of the question, or "" when there is none, in which case the audio box
     * is hidden.
     */
    public String audioUrl = "";
    /**
     * The audio length as minutes and seconds, filled in once the player reports that it is
     * prepared.
     */
    public String durationText = "";
    /**
     * Stays false until onPrepared fires, and playAudio starts nothing while it is false.
     */
    public boolean isPrepared;
    /**
     * Bound to the looper of the thread that creates the fragment. onDestroyView clears everything
     * queued on it.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any other host activity. Because onCreate runs
        // before onCreateView, the config fields below are set by the time the view is built.
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = activity;
        themePrefs = new ThemePreferences(activity);
        fontManager = new FontManager(context);
        rootConfig = activity.dataManager.getRootConfig();
        appSettings = rootConfig.getAppConfig();
        errorMessages = rootConfig.getAppText();
        darkTheme = themePrefs.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = SingleQuestionDescBinding.inflate(inflater, container, false);

        // A single question puts the activity in state 2, so back returns to the list.
        activity.state = 2;
        activity.views.header.setVisibility(View.VISIBLE);
        activity.views.footer.setVisibility(View.VISIBLE);
        // finishing is true only on the last question: with 10 questions, index 9 gives 9 >= 9.
        activity.finishing = questionIndex >= activity.questions.size() - 1;
        // INVISIBLE rather than GONE keeps the previous card's space in the footer, so the first
        // question does not shift the footer's layout.
        activity.views.previousCard.setVisibility(questionIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
        if (activity.player != null) {
            // reset returns the shared MediaPlayer to its idle state and clears the previous
            // page's source, which lets prepareAudio call setDataSource again.
            activity.player.reset();
        }

        layout.container.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, darkTheme, appSettings.getQuizActivityQuizHostingBackgroundColor(), 3));
        int textColor = AppUtils.resolveTextColor(context, darkTheme, appSettings.getAppEnvironmentTextColor(), 5);
        Question item = activity.questions.get(questionIndex);
        int qNum = item.getQNum();

        // The counter shows the question's own number over the list size, each passed through
        // AppUtils.formatNumber. For example, qNum 3 out of 10 questions gives 3 / 10. It uses
        // qNum, not questionIndex + 1.
        layout.pagerCurrent.setText(AppUtils.formatNumber(appSettings, qNum) + " / " + AppUtils.formatNumber(appSettings, activity.questions.size()));
        layout.pagerCurrent.setTextColor(textColor);
        layout.questionTitle.setTypeface(fontManager.getUserTypeface(appSettings.getFontOfAppEnvironment(), false));
        layout.questionTitle.setTextColor(textColor);
        layout.questionTitle.setText(item.getQuestion());

        // A null or blank image becomes "", which hides the image view instead of loading
        // anything.
        String imageUrl = item.getImg() == null ? "" : item.getImg().trim();
        if (imageUrl.equals("")) {
            layout.questionImage.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(context, imageUrl, layout.questionImage, appSettings, darkTheme);
            setZoomOnClick(layout.questionImage, imageUrl);
        }

        audioUrl = item.getVoice() == null ? "" : item.getVoice().trim();
        if (audioUrl.equals("")) {
            layout.audioBoxCard.setVisibility(View.GONE);
        } else {
            layout.playButton.setIcon(AppUtils.iconFromName("play"));
            layout.playButton.setColorFilter(AppUtils.parseColor(appSettings.getAudioAccentColor()), PorterDuff.Mode.SRC_IN);
            layout.timeLabel.setTextColor(textColor);
            // The seek bar stays disabled until onPrepared enables it and sets its max, so the
            // user cannot seek a player that is not prepared.
            layout.seekBar.setEnabled(false);
            isPrepared = false;
            // With false, the audio is prepared but not started, and playback waits for the play
            // button.
            prepareAudio(audioUrl, false);
            layout.playButton.setOnClickListener(new PlayPauseClickListener(this));
            // These listeners are set on the activity's single player each time a page with audio
            // is built, replacing those of any earlier page.
            activity.player.setOnCompletionListener(new PlaybackCompletionListener(this));
            activity.player.setOnErrorListener(new PlaybackErrorListener(this));
            activity.player.setOnInfoListener(new PlaybackInfoListener(this));
            layout.seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
        }

        bindOptions(inflater, item, textColor);

        // The descriptive answer written for this question number, if any
        clickTarget = null;
        // The loop has no break, so if several answers carry this number the last one in
        // sortedAnswers wins. A null question number never matches.
        for (DescriptiveAnswer answer : activity.sortedAnswers) {
            if (answer.getQuestionNumber() != null && answer.getQuestionNumber() == qNum) {
                clickTarget = answer;
            }
        }
        layout.descriptiveAnswerTitle.setTextColor(textColor);
        // No match, a null list or an empty list all show the no-answer text, and nothing is added
        // to the container.
        if (clickTarget == null || clickTarget.getDescAnswer() == null || clickTarget.getDescAnswer().size() == 0) {
            layout.descriptiveAnswerTitle.setText(errorMessages.getNoDescriptiveAnswerDefinedForThisQuestion());
        } else {
            layout.descriptiveAnswerTitle.setText(errorMessages.getDescriptiveAnswer());
            // One answer can add both a text view and an image view, text first. Blank text or a
            // blank image is skipped, so an answer with neither adds nothing.
            for (Answer answer : clickTarget.getDescAnswer()) {
                if (answer.getAnswerText() != null && !answer.getAnswerText().trim().equals("")) {
                    TextView text = new TextView(context);
                    text.setTextColor(textColor);
                    text.setTypeface(fontManager.getUserTypeface(appSettings.getFontOfAppEnvironment(), false));
                    text.setText(answer.getAnswerText());
                    layout.descriptiveAnswerContainer.addView(text);
                }
                if (answer.getAnswerImage() != null && !answer.getAnswerImage().trim().equals("")) {
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    // Full width together with adjustViewBounds lets the image's height follow its
                    // aspect ratio.
                    layout.descriptiveAnswerContainer.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    AppUtils.loadImage(context, answer.getAnswerImage().trim(), image, appSettings, darkTheme);
                    setZoomOnClick(image, answer.getAnswerImage().trim());
                }
            }
        }
        // The button keeps its layout visibility unless the answer has a non-blank btnText. The
        // text itself is shown untrimmed.
        if (clickTarget != null && clickTarget.getBtnText() != null && !clickTarget.getBtnText().trim().equals("")) {
            layout.descriptiveAnswerButton.setVisibility(View.VISIBLE);
            layout.descriptiveAnswerButton.setText(clickTarget.getBtnText());
            layout.descriptiveAnswerButton.setOnClickListener(new ReviewClickListener(this));
        }

        return layout.getRoot();
    }

    /**
     * The key's option is marked correct; the user's own option, when it differs, is marked wrong.
     * A question the user left shows the unanswered text.
     */
    public final void bindOptions(LayoutInflater inflater, Question item, int textColor) {
        List<QuizItem> options = item.getOptions();
        if (options == null) {
            // A null option list posts NoAnswerNullOptionsRunnable to the container's message
            // queue and returns, so neither options nor the unanswered note are drawn.
            layout.container.post(new NoAnswerNullOptionsRunnable(this));
            return;
        }
        if (options.size() == 0) {
            layout.container.post(new NoAnswerZeroOptionsRunnable(this));
            return;
        }
        // Options are sorted in place with OptionComparator before numbering, so position i is
        // expected to hold option number i + 1.
        Collections.sort(options, new OptionComparator(this));
        // Both lookups return -1 when nothing matches. No positive option number equals -1, so a
        // missing key or user answer marks no option.
        int keyAnswer = findAnswer(activity.answerItems, item.getQNum());
        int userAnswer = findAnswer(activity.answeredItems, item.getQNum());
        for (int i = 0; i < options.size(); i++) {
            QuizItem option = options.get(i);
            // A gap is reported, but the option is still drawn. For numbers 1, 2, 4, index 2 posts
            // MissingOptionRunnable with 3; its label then shows 3, while marking still compares
            // against 4.
            if ((i + 1) != option.getNumber()) {
                layout.container.post(new MissingOptionRunnable(this, i + 1));
            }
            View optionLayout = inflater.inflate(R.layout.quiz_item_option, layout.optionContainer, false);
            CardView card = optionLayout.findViewById(R.id.card);
            TextView optionNumber = optionLayout.findViewById(R.id.option_number_tag);
            TextView optionText = optionLayout.findViewById(R.id.option_text);
            IconicsImageView checkBox = optionLayout.findViewById(R.id.checkbox_icon);
            // Only option_img2 carries the option image; option_img1 is hidden here for every
            // option.
            optionLayout.findViewById(R.id.option_img1).setVisibility(View.GONE);
            ImageView optionImage = optionLayout.findViewById(R.id.option_img2);
            optionNumber.setText(AppUtils.formatNumber(appSettings, i + 1));
            optionNumber.setTextColor(AppUtils.getTextColor(context, darkTheme, appSettings.getAccentTextColor(), 2));
            optionText.setText(option.getTitle());
            if (option.getImg() == null || option.getImg().trim().equals("")) {
                optionImage.setVisibility(View.GONE);
            } else {
                AppUtils.loadImage(context, option.getImg().trim(), optionImage, appSettings, darkTheme);
                setZoomOnClick(optionImage, option.getImg().trim());
            }
            // The key is checked first, so an option that is both the key and the user's choice
            // gets the correct style with both labels. For example, key 2 with user answer 3 marks
            // option 2 correct, option 3 wrong and the rest plain.
            if (option.getNumber() == keyAnswer) {
                card.setCardBackgroundColor(AppUtils.parseColor(appSettings.getQuizOptionCorrectBackgroundColor()));
                checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-marked-circle-outline"));
                checkBox.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                optionText.setTextColor(Color.WHITE);
                optionText.append(option.getNumber() == userAnswer ? "  (" + errorMessages.getCorrectAnswer() + " - " + errorMessages.getUserAnswered() + ")" : "  (" + errorMessages.getCorrectAnswer() + ")");
            } else if (option.getNumber() == userAnswer) {
                card.setCardBackgroundColor(AppUtils.parseColor(appSettings.getQuizOptionWrongBackgroundColor()));
                checkBox.setIcon(AppUtils.iconFromName("mdi-close-circle-outline"));
                checkBox.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                optionText.setTextColor(Color.WHITE);
                optionText.append("  (" + errorMessages.getUserAnswered() + ")");
            } else {
                card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, darkTheme, appSettings.getOptionCardColor(), 2));
                checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-blank-circle-outline"));
                optionText.setTextColor(textColor);
            }
            layout.optionContainer.addView(optionLayout);
        }
        // -1 means the user's answer list has nothing for this number, so an unanswered note is
        // added after the options.
        if (userAnswer == -1) {
            TextView unanswered = new TextView(context);
            unanswered.setTextColor(textColor);
            unanswered.setText(errorMessages.getUnansweredQuestion());
            layout.optionContainer.addView(unanswered);
        }
    }

    /** The answer id given for question qNum, or -1 when the list has none. */
    public static int findAnswer(List<QuestionAnswer> answers, int qNum) {
        if (answers != null) {
            for (QuestionAnswer answer : answers) {
                // The first entry whose question id equals qNum and whose answer id is non-null is
                // returned. Entries with a null id are skipped.
                if (answer.getQuestionId() != null && answer.getQuestionId() == qNum && answer.getAnswerId() != null) {
                    return answer.getAnswerId();
                }
            }
        }
        return -1;
    }

    /** Opens the activity's zoom panel; zoom type 2 uses the big image viewer except for gifs. */
    public final void setZoomOnClick(ImageView image, final String imageUrl) {
        image.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // panelOpen is set on the activity before the panel is made visible.
                activity.panelOpen = true;
                activity.views.panel.setVisibility(View.VISIBLE);
                // endsWith is case-sensitive, so only a lowercase .gif suffix goes to the plain
                // image view. Under zoom type 2, every other URL uses the big image viewer.
                if (activity.imagesZoomType == 2 && !imageUrl.endsWith(".gif")) {
                    activity.views.imageZoomImageview.setVisibility(View.GONE);
                    activity.views.imageZoomBigimageview.setVisibility(View.VISIBLE);
                    activity.views.imageZoomBigimageview.showImage(Uri.parse(imageUrl));
                } else {
                    activity.views.imageZoomBigimageview.setVisibility(View.GONE);
                    activity.views.imageZoomImageview.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(context, imageUrl, activity.views.imageZoomImageview, appSettings, darkTheme);
                }
            }
        });
    }

    /** Starts the prepared player and the once-a-second seek bar updates. */
    public void playAudio() {
        // A player that is already playing is paused first. Then, only if it is prepared, start is
        // called and the pause icon is shown.
        if (activity.player.isPlaying()) {
            activity.player.pause();
        }
        if (isPrepared) {
            activity.player.start();
            layout.playButton.setIcon(AppUtils.iconFromName("pause"));
            // runOnUiThread runs the updater at once when called on the UI thread, and otherwise
            // queues it there.
            activity.runOnUiThread(new AudioProgressUpdater(this));
        }
    }

    /** Sets the source on the activity's player and prepares it on another thread. */
    public void prepareAudio(String url, final boolean autoPlay) {
        try {
            // setDataSource throws if the player is not idle or the URL cannot be used. The catch
            // then shows the message and the play button, while isPrepared stays false, so play
            // does nothing.
            activity.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.player.setDataSource(url);
            // PrepareAudioRunnable prepares the player on a new thread, so the thread that built
            // the view is not blocked while the stream is prepared.
            new Thread(new PrepareAudioRunnable(this)).start();
        } catch (Exception e) {
            layout.errorText.setText(e.getMessage());
            layout.progress.setVisibility(View.GONE);
            layout.playButton.setVisibility(View.VISIBLE);
        }
        // This listener replaces any prepared listener an earlier page set on the shared player.
        activity.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                layout.progress.setVisibility(View.GONE);
                layout.playButton.setVisibility(View.VISIBLE);
                layout.errorText.setVisibility(View.GONE);
                layout.seekBar.setEnabled(true);
                // getDuration is in milliseconds, so 125000 ms gives 125 s. The seek bar max
                // becomes 125, and the label is built from 125 / 60 = 2 and 125 % 60 = 5.
                int totalSeconds = activity.player.getDuration() / 1000;
                layout.seekBar.setMax(totalSeconds);
                durationText = AppUtils.twoDigits(totalSeconds / 60) + ":" + AppUtils.twoDigits(totalSeconds % 60);
                layout.timeLabel.setText(durationText);
                if (autoPlay) {
                    playAudio();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every callback and message queued on handler, so no queued update
        // touches the views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
