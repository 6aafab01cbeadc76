/*
 * Renders one quiz question of the hosting QuizActivity, picked by questionIndex from the
 * activity's questions list, with a pager counter, an optional title, image and audio clip, and
 * one card per answer option. onCreate pulls the style, text and theme settings from the activity.
 * onCreateView binds and styles the layout, starts loading the audio on the activity's shared
 * MediaPlayer, and leaves the navigation buttons, the option cards and any restored answer to
 * OnlineDAO's completion callback. A tap on an option goes through selectOption, which records the
 * choice in the activity's userAnswers through saveAnswer and recolours the cards; in
 * immediate-answer mode it first decodes the quiz key with NativeStringParser so it can mark the
 * answer right or wrong. Much of the state it changes lives on the activity, such as userAnswers,
 * isBusy, backState, overlayVisible and the answered-count views.
 */
package app.quiz.question;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.databinding.QuestionViews;
import app.data.ThemePreferences;
import app.theme.FontManager;
import app.quiz.view.click.DebouncedClickListener;
import app.model.QuestionAnswer;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.AppBootstrap;
import app.model.quiz.QuizItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment must be attached to a QuizActivity, because onCreate casts the host to that type.
 * questionIndex must be a valid index into that activity's questions list before onCreateView
 * runs, because the pager, title, image, audio, options and restored answer are all read from the
 * question at that index.
 */
public class QuizQuestionFragment2 extends Fragment {

    // --- Static Fields ---

    public static final int defaultIndex;

    static {
        // The value is assigned in the static initialiser rather than at the declaration, so it is
        // a static final field but not a compile-time constant.
        defaultIndex = 0;
    }

    // --- Member Fields ---

    // 1. View Binding
    public QuestionViews views;

    // 2. Context & Activity
    public Context context;
    /**
     * This is the host activity, cast once in onCreate. The fragment reads and writes a large part
     * of its state: questions, quiz, userAnswers, the shared mediaPlayer, the strings and the
     * navigation and progress views.
     */
    public QuizActivity quizActivity;

    // 3. Data & Configuration
    public AppBootstrap quizComponents;
    /**
     * These are the app-wide style settings from the root config. Every colour, font, corner
     * radius, loading indicator and the layout direction used below comes from this object.
     */
    public AppSettings quizStyle;
    /**
     * These are the text resources from the same root config. They supply the custom option labels
     * and the answered-count format string, and they are passed to OnlineDAO.
     */
    public StringResources quizSource;
    public ThemePreferences themePrefs;
    /**
     * The flag is read only in onCreate, and every themed colour and image placeholder here is
     * resolved against it, so a theme change takes effect only when onCreate runs again.
     */
    public boolean darkTheme;
    /**
     * This is the activity's inflater, used for the option rows in the completion callback. Inside
     * onCreateView the parameter of the same name shadows this field, so the callback reaches it
     * through QuizQuestionFragment2.this.
     */
    public LayoutInflater inflater;

    // 4. Question / Option State
    public int questionIndex;
    /**
     * This holds the current question's options after sorting, and it stays null until the
     * completion callback runs. Position i here matches position i in the three view lists below.
     */
    public List<QuizItem> options;
    /**
     * This list is filled in step with options while the cards are built, so selectOption can
     * recolour the card, icon and text of option i together by one index.
     */
    public List<TextView> optionTexts = new ArrayList<>();
    public List<IconicsImageView> optionIcons = new ArrayList<>();
    public List<CardView> optionCards = new ArrayList<>();
    /**
     * This is the option number currently chosen, or -1 when none is chosen. It is compared with
     * QuizItem numbers, not with list positions. Outside immediate-answer mode, a second tap on
     * the same number resets it to -1.
     */
    public int selectedOptionId = -1;

    // 5. Audio / Media
    public OnlineDAO onlineDao;
    /**
     * This is set at the start of the completion callback, before any option card gets a click
     * listener and before a stored answer is replayed. selectOption can therefore use it in
     * immediate-answer mode.
     */
    public NativeStringParser nativeParser;
    /**
     * This is the trimmed voice URL of the question. The empty string means the question has no
     * audio: the audio box is hidden and the shared player is reset once loading completes.
     */
    public String audioUrl = "";
    /**
     * This is the clip length as mm:ss, filled in only once the player reports it is prepared.
     */
    public String totalTimeText = "";
    /**
     * This stays false until onPrepared fires. resumeAudio calls start only when it is true, so a
     * tap during loading never starts an unprepared player.
     */
    public boolean audioPrepared;
    public Handler handler = new Handler();
    /**
     * This thread runs PreparePlayerTask, and each startAudio call replaces it with a fresh
     * thread.
     */
    public Thread audioThread;

    // 6. Font & Theme utils
    public FontManager fontLoader;

    // 7. Fragment lifecycle methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        this.quizActivity = (QuizActivity) getActivity();
        FragmentActivity activity = getActivity();
        // The host activity doubles as the Context for fonts, colours, toasts and image loading.
        this.context = activity;
        this.themePrefs = new ThemePreferences(activity);
        // The font loader is created per fragment, and both the pager, title and option typefaces
        // in this file come from it.
        this.fontLoader = new FontManager(this.context);

        // Inflater
        this.inflater = quizActivity.getLayoutInflater();

        // Config & data
        this.quizComponents = quizActivity.database.getRootConfig();
        // Style and text both come from the one root config object that the activity's database
        // returns.
        this.quizStyle = this.quizComponents.getAppConfig();
        this.quizSource = this.quizComponents.getAppText();

        // Theme detection
        this.darkTheme = themePrefs.isDarkTheme();
    }

    /**
     * Only the static parts of the question are set up before the return. Option cards, navigation
     * buttons and a previously saved answer are added in the OnlineDAO completion callback, so the
     * view can first appear with an empty option container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the returned root is
        // attached by the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_quiz_single_question, container, false);

        // bind the layout's views; a missing one is reported by its resource name
        QuestionViews binding = null;
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // still names that view. The nesting stops at the first missing view.
        int missingId = R.id.audio_box_card;
        CardView audioBoxCard = root.findViewById(R.id.audio_box_card);
        if (audioBoxCard != null) {
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
            if (loading != null) {
                missingId = R.id.option_container;
                LinearLayout optionContainer = root.findViewById(R.id.option_container);
                if (optionContainer != null) {
                    missingId = R.id.pager_current;
                    TextView pagerCurrent = root.findViewById(R.id.pager_current);
                    if (pagerCurrent != null) {
                        missingId = R.id.pager_divider;
                        TextView pagerDivider = root.findViewById(R.id.pager_divider);
                        if (pagerDivider != null) {
                            missingId = R.id.pager_total;
                            TextView pagerTotal = root.findViewById(R.id.pager_total);
                            if (pagerTotal != null) {
                                missingId = R.id.pager_view;
                                LinearLayout pagerView = root.findViewById(R.id.pager_view);
                                if (pagerView != null) {
                                    missingId = R.id.playpause;
                                    IconicsImageView playpause = root.findViewById(R.id.playpause);
                                    if (playpause != null) {
                                        missingId = R.id.question_image;
                                        ImageView questionImage = root.findViewById(R.id.question_image);
                                        if (questionImage != null) {
                                            missingId = R.id.question_title;
                                            TextView questionTitle = root.findViewById(R.id.question_title);
                                            if (questionTitle != null) {
                                                // The root itself is cast to LinearLayout and passed
                                                // twice, as the binding's root view and as
                                                // rootLayout. A layout whose root is of another type
                                                // throws ClassCastException here.
                                                LinearLayout rootLayout = (LinearLayout) root;
                                                missingId = R.id.totaltime;
                                                TextView totaltime = root.findViewById(R.id.totaltime);
                                                if (totaltime != null) {
                                                    missingId = R.id.voiceseek;
                                                    SeekBar voiceseek = root.findViewById(R.id.voiceseek);
                                                    if (voiceseek != null) {
                                                        missingId = R.id.warn;
                                                        TextView warn = root.findViewById(R.id.warn);
                                                        if (warn != null) {
                                                            binding = new QuestionViews(rootLayout, audioBoxCard, loading,
                                                                    optionContainer, pagerCurrent, pagerDivider, pagerTotal,
                                                                    pagerView, playpause, questionImage, questionTitle,
                                                                    rootLayout, totaltime, voiceseek, warn);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view, in the order above, is reported. For example, if both
        // loading and warn were absent, the message would name loading.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        views = binding;

        // The hosting background colour is resolved against the theme flag with the same helper
        // used for the other themed colours.
        views.rootView.setBackgroundColor(AppUtils.getThemedColor(quizStyle, context, darkTheme, quizStyle.getQuizActivityQuizHostingBackgroundColor(), 3));
        views.pagerCurrent.setTypeface(fontLoader.getTypeface(quizStyle.getFont(), true));
        views.pagerTotal.setTypeface(fontLoader.getTypeface(quizStyle.getFont(), true));
        views.pagerDivider.setTypeface(fontLoader.getTypeface(quizStyle.getFont(), false));
        views.pagerCurrent.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
        views.pagerTotal.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
        views.pagerDivider.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 1));
        // The counter shows the question's own number from getQNum, which can differ from
        // questionIndex + 1. The total is the size of the questions list.
        views.pagerCurrent.setText(AppUtils.formatNumber(quizStyle, quizActivity.questions.get(questionIndex).getQNum().intValue()));
        views.pagerTotal.setText(AppUtils.formatNumber(quizStyle, quizActivity.questions.size()));

        // The direction is compared after trimming and case-sensitively, so only the exact value
        // rtl gets the backslash divider.
        if (quizStyle.getAppLayoutsDirection().trim().equals("rtl")) {
            views.pagerDivider.setText("\\");
        } else {
            views.pagerDivider.setText("/");
        }

        // Two identical drawables are built, not one shared instance. A Drawable keeps a single
        // callback view, so each counter gets its own.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtils.dpToPx(40));
        gd.setColor(AppUtils.getThemedColor(quizStyle, quizActivity, darkTheme, quizStyle.getQuizPagerCounterBackgroundColor(), 2));
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(AppUtils.dpToPx(40));
        gd2.setColor(AppUtils.getThemedColor(quizStyle, quizActivity, darkTheme, quizStyle.getQuizPagerCounterBackgroundColor(), 2));
        views.pagerCurrent.setBackground(gd);
        views.pagerTotal.setBackground(gd2);

        // Pager mode 0 hides the counter, and mode 1 shows current, divider and total. Any other
        // value shows only the current number.
        if (quizActivity.quiz.getPagerMode() == 0) {
            views.pagerView.setVisibility(View.GONE);
        } else if (quizActivity.quiz.getPagerMode() == 1) {
            views.pagerView.setVisibility(View.VISIBLE);
        } else {
            views.pagerView.setVisibility(View.VISIBLE);
            views.pagerDivider.setVisibility(View.GONE);
            views.pagerTotal.setVisibility(View.GONE);
        }


        views.questionTitle.setTypeface(fontLoader.getTypeface(quizStyle.getFont(), false));
        views.questionTitle.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
        // A blank or whitespace-only question text hides the title instead of leaving an empty
        // gap.
        if (quizActivity.questions.get(questionIndex).getQuestion().trim().equals("")) {
            views.questionTitle.setVisibility(View.GONE);
        } else {
            views.questionTitle.setVisibility(View.VISIBLE);
            views.questionTitle.setText(quizActivity.questions.get(questionIndex).getQuestion());
        }

        // question Image ==========================
        String questionImgUrl = quizActivity.questions.get(questionIndex).getImg().trim();
        // An empty image URL after trimming hides the image view, and no click listener is
        // attached.
        if (questionImgUrl.equals("")) {
            views.questionImage.setVisibility(View.GONE);
        } else {
            views.questionImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.questionImage.getLayoutParams();
            // The configured height goes through responsiveSize first and is then converted from
            // dp to pixels.
            params.height = AppUtils.dpToPx(AppUtils.responsiveSize(quizActivity, quizActivity.quiz.getQuestionImageHeight()));
            views.questionImage.setLayoutParams(params);
            AppUtils.loadImage(context, questionImgUrl, views.questionImage, quizStyle, darkTheme);
            setImageClickListener(views.questionImage, questionImgUrl.trim());
        }
        // question audio ==========================
        audioUrl = quizActivity.questions.get(questionIndex).getVoice().trim();
        // An empty voice URL hides the whole audio box, and no player listeners are set from here.
        if (audioUrl.equals("")) {
            views.audioBoxCard.setVisibility(View.GONE);
        } else {
            views.audioBoxCard.setVisibility(View.VISIBLE);
            views.totaltime.setTypeface(fontLoader.getUserTypeface(quizStyle.getFontOfAppEnvironment(), false));
            views.totaltime.setTextColor(AppUtils.getTextColor(quizActivity, darkTheme, quizStyle.getTextColor(), 5));
            views.warn.setTypeface(fontLoader.getUserTypeface(quizStyle.getFontOfAppEnvironment(), false));
            views.warn.setTextColor(AppUtils.getTextColor(quizActivity, darkTheme, quizStyle.getTextColor(), 5));
            views.loading.setIndicatorColor(AppUtils.parseColor(quizStyle.getAudioAccentColor()));
            views.loading.setIndicator(quizStyle.getLoadingIndicator());
            views.playpause.setVisibility(View.VISIBLE);
            views.loading.setVisibility(View.INVISIBLE);
            // The audio box uses parseIntOr with 10, while the option cards use parseIntOrZero, so
            // the same corner setting can give the two different radii.
            views.audioBoxCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(quizStyle.getCornerRadius(), 10)));
            views.audioBoxCard.setCardBackgroundColor(AppUtils.getThemedColor(quizStyle, quizActivity, darkTheme, quizStyle.getQuizAudioBoxBackgroundColor(), 2));
            GradientDrawable gd_ = new GradientDrawable();
            gd_.setShape(GradientDrawable.OVAL);
            // All corner radii are zero. With the OVAL shape, the background is still drawn as an
            // ellipse filling the play button.
            gd_.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            gd_.setColor(AppUtils.parseColor(quizStyle.getAudioAccentColor()));
            views.playpause.setBackground(gd_);
            views.voiceseek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(quizStyle.getAudioAccentColor())));
            views.voiceseek.getThumb().setColorFilter(AppUtils.parseColor(quizStyle.getAudioAccentColor()), PorterDuff.Mode.SRC_ATOP);
            views.playpause.setIcon(AppUtils.iconFromName("play"));
            // The seek bar stays disabled, and audioPrepared stays false, until onPrepared enables
            // playback.
            views.voiceseek.setEnabled(false);
            audioPrepared = false;
            // autoPlay is false here, so building the view only loads the clip and preparation
            // alone never starts playback.
            startAudio(audioUrl, false);

            views.playpause.setOnClickListener(new PlayPauseClickListener(this));
            // These listeners go on the activity's single MediaPlayer, which keeps one listener of
            // each kind. They replace whatever another question's fragment registered before.
            quizActivity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            quizActivity.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
            quizActivity.mediaPlayer.setOnInfoListener(new NoOpInfoListener(this));
            views.voiceseek.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        }


        // The rest of the screen is built inside this completion callback. If onError fires
        // instead, only a toast is shown, and the options and navigation are never set up.
        onlineDao = new OnlineDAO(quizSource, quizStyle, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                nativeParser = new NativeStringParser(quizActivity, onlineDao);
                // backState 2 and overlayVisible false are written on the activity. The image
                // click listeners below set overlayVisible back to true when a viewer is opened.
                quizActivity.views.quizNavigationBar.setVisibility(View.VISIBLE);
                quizActivity.backState = 2;
                quizActivity.overlayVisible = false;

                // Navigation depends on position. With more than two questions, a middle index
                // shows Next with its icon, and it shows Previous only when backButtonMode is 0.
                // For example, with 5 questions, index 2 matches here, index 0 matches the next
                // block and index 4 matches the last.
                if (quizActivity.questions.size() > 2) {
                    if (questionIndex != 0 && questionIndex < quizActivity.questions.size() - 1) {
                        quizActivity.isBusy = false;
                        if (quizActivity.quiz.getBackButtonMode() == 0) {
                            quizActivity.views.previousButton.setVisibility(View.VISIBLE);
                        } else {
                            quizActivity.views.previousButton.setVisibility(View.GONE);
                        }
                        quizActivity.views.nextButton.setVisibility(View.VISIBLE);
                        quizActivity.views.nextButtonText.setText(quizActivity.strings.getNext());
                        quizActivity.views.nextButtonIcon.setVisibility(View.VISIBLE);
                    }
                }

                // The first question never shows Previous, and it clears isBusy.
                if (questionIndex == 0) {
                    quizActivity.isBusy = false;
                    quizActivity.views.previousButton.setVisibility(View.GONE);
                    quizActivity.views.nextButton.setVisibility(View.VISIBLE);
                    quizActivity.views.nextButtonText.setText(quizActivity.strings.getNext());
                    quizActivity.views.nextButtonIcon.setVisibility(View.VISIBLE);
                }

                // This block runs after the first-question block. With a single question, index 0
                // therefore ends with the Finish text and no icon. Within this callback, isBusy is
                // set true only for the last question.
                if (questionIndex == quizActivity.questions.size() - 1) {
                    quizActivity.views.nextButton.setVisibility(View.VISIBLE);
                    quizActivity.isBusy = true;
                    if (quizActivity.quiz.getBackButtonMode() == 0) {
                        quizActivity.views.previousButton.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.views.previousButton.setVisibility(View.GONE);
                    }
                    quizActivity.views.nextButtonText.setText(quizActivity.strings.getFinishQuiz());
                    quizActivity.views.nextButtonIcon.setVisibility(View.GONE);
                }

                // When this question has no audio, the shared player is reset so a clip loaded for
                // another question does not keep playing here.
                if (quizActivity.mediaPlayer != null && audioUrl.equals("")) {
                    quizActivity.mediaPlayer.reset();
                }
                options = quizActivity.questions.get(questionIndex).getOptions();
                if (options == null) {
                    // A null list and an empty list each post their own error task to the root
                    // layout's queue. No cards are built in either case, but the navigation set
                    // above stays.
                    views.rootLayout.post(new NullOptionsErrorTask(QuizQuestionFragment2.this));
                } else {
                    if (options.size() <= 0) {
                        views.rootLayout.post(new NoOptionsErrorTask(QuizQuestionFragment2.this));
                    } else {
                        // The list is sorted in place with AnswerComparator before numbering and
                        // card positions are assigned, so position i below always refers to the
                        // sorted order.
                        Collections.sort(options, new AnswerComparator(QuizQuestionFragment2.this));

                        // Custom labels are separated by underscores. For example, A_B_C labels
                        // the first three options A, B and C, and a fourth option falls back to
                        // the formatted number 4. These labels are used only when the numbering
                        // mode is neither 0 nor 1.
                        final String[] customOptionNumberings = quizSource.getQuizCustomNumbering().split("_");

                        for (int i = 0; i < options.size(); i++) {
                            final QuizItem option = options.get(i);

                            // After sorting, the option at position i is expected to carry number
                            // i + 1. A mismatch posts an error task for that position, but the
                            // card is still built. For example, options numbered 1, 2, 4 post an
                            // error with 3.
                            if ((i + 1) != option.getNumber().intValue()) {
                                views.rootLayout.post(new OptionNumberingErrorTask(QuizQuestionFragment2.this, i + 1));
                            }

                            // Each row is inflated with no parent and added to the option
                            // container at the end of the loop.
                            View optionLayout = QuizQuestionFragment2.this.inflater.inflate(R.layout.quiz_item_option, null);

                            CardView card = optionLayout.findViewById(R.id.card);
                            TextView optionNumber = optionLayout.findViewById(R.id.option_number_tag);
                            TextView optionText = optionLayout.findViewById(R.id.option_text);
                            IconicsImageView checkBox = optionLayout.findViewById(R.id.checkbox_icon);
                            ImageView optionVerImage = optionLayout.findViewById(R.id.option_img1);
                            ImageView optionHorImage = optionLayout.findViewById(R.id.option_img2);


                            // The card colour here is the same default that selectOption restores
                            // when a card is not chosen.
                            card.setCardBackgroundColor(AppUtils.getThemedColor(quizStyle, context, darkTheme, quizStyle.getOptionCardColor(), 2));
                            card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(quizStyle.getCornerRadius())));


                            optionNumber.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 2));
                            optionText.setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
                            checkBox.setColorFilter(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                            // Every card starts with the empty circle icon; selectOption swaps it
                            // for the filled, check or cross icon.
                            checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-blank-circle-outline"));

                            /// show hide number
                            if (quizActivity.quiz.getOptionNumberingMode() == 0) {
                                optionNumber.setVisibility(View.GONE);
                            } else if (quizActivity.quiz.getOptionNumberingMode() == 1) {
                                // Mode 1 numbers the options from 1 by their sorted position.
                                optionNumber.setText(AppUtils.formatNumber(quizStyle, (i + 1)));
                                optionNumber.setVisibility(View.VISIBLE);
                            } else {
                                // Any other mode uses the custom label at position i when one
                                // exists, and otherwise the formatted number.
                                if (i < customOptionNumberings.length) {
                                    optionNumber.setText(customOptionNumberings[i]);
                                } else {
                                    optionNumber.setText(AppUtils.formatNumber(quizStyle, (i + 1)));
                                }
                                optionNumber.setVisibility(View.VISIBLE);
                            }

                            optionNumber.setTypeface(fontLoader.getUserTypeface(quizStyle.getFont(), false));
                            optionText.setTypeface(fontLoader.getUserTypeface(quizStyle.getFont(), false));

                            // The option text is set unchanged from the item's title, without
                            // trimming.
                            optionText.setText(option.getTitle());


                            // Both image views start hidden, and at most one is shown below.
                            // optionImageMode 1 picks option_img1, and any other value picks
                            // option_img2.
                            optionVerImage.setVisibility(View.GONE);
                            optionHorImage.setVisibility(View.GONE);

                            // An option whose image URL is blank after trimming shows no image.
                            if (!option.getImg().trim().equals("")) {
                                if (quizActivity.quiz.getOptionImageMode() == 1) {
                                    optionVerImage.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionVerImage.getLayoutParams();
                                    params.height = AppUtils.dpToPx(AppUtils.responsiveSize(quizActivity, quizActivity.quiz.getOptionImageHeight()));
                                    optionVerImage.setLayoutParams(params);
                                    AppUtils.loadImage(context, option.getImg().trim(), optionVerImage, quizStyle, darkTheme);
                                    setImageClickListener(optionVerImage, option.getImg().trim());
                                } else {
                                    optionHorImage.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionHorImage.getLayoutParams();
                                    params.height = AppUtils.dpToPx(AppUtils.responsiveSize(quizActivity, quizActivity.quiz.getOptionImageHeight()));
                                    optionHorImage.setLayoutParams(params);
                                    AppUtils.loadImage(context, option.getImg().trim(), optionHorImage, quizStyle, darkTheme);
                                    setImageClickListener(optionHorImage, option.getImg().trim());
                                }

                            }

                            // The listener is created with the position i in the sorted list.
                            card.setOnClickListener(new OptionClickListener(QuizQuestionFragment2.this, i));

                            // The views are added in the same order as options, which keeps the
                            // three lists parallel to it.
                            optionTexts.add(optionText);
                            optionIcons.add(checkBox);
                            optionCards.add(card);

                            views.optionContainer.addView(optionLayout);
                        }
                    }
                }

                // A stored answer for this question is restored by replaying selectOption with its
                // answer id. Since selectedOptionId is still -1 on a new fragment, the call
                // selects the option instead of clearing it.
                int questionId = quizActivity.questions.get(questionIndex).getQNum();
                if (quizActivity.userAnswers != null && quizActivity.userAnswers.size() > 0) {
                    for (int i = 0; i < quizActivity.userAnswers.size(); i++) {
                        if (quizActivity.userAnswers.get(i).getQuestionId().intValue() == questionId) {
                            selectOption(quizActivity.userAnswers.get(i).getAnswerId());
                        }
                    }
                }

            }

            @Override
            public void onError(String err) {
                // In this case no option cards or navigation are set up; the error text from
                // OnlineDAO is shown as a short toast.
                Toast.makeText(context, "Error: " + err, Toast.LENGTH_SHORT).show();
            }
        });

        return views.rootView;
    }

    /**
     * Image click mode 1 opens every image in fullscreenImage. Mode 2 opens GIFs there and other
     * images in bigImageViewer. Any other mode leaves the image without a click listener. Both
     * paths set overlayVisible on the activity and show imageViewerContainer. The URL is captured
     * by the listener, so each image opens its own file.
     */
    public final void setImageClickListener(ImageView img, String imageUrl) {
        if (quizActivity.quiz.getImageClickMode() == 1) {
            img.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    quizActivity.overlayVisible = true;
                    quizActivity.views.bigImageViewer.setVisibility(View.GONE);
                    quizActivity.views.fullscreenImage.setVisibility(View.VISIBLE);
                    quizActivity.views.imageViewerContainer.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(context, imageUrl, quizActivity.views.fullscreenImage, quizStyle, darkTheme);
                }
            });
        } else if (quizActivity.quiz.getImageClickMode() == 2) {
            img.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    quizActivity.overlayVisible = true;
                    // The check is case-sensitive, so only a lower-case .gif suffix goes to
                    // fullscreenImage.
                    if (imageUrl.endsWith(".gif")) {
                        quizActivity.views.bigImageViewer.setVisibility(View.GONE);
                        quizActivity.views.fullscreenImage.setVisibility(View.VISIBLE);
                        quizActivity.views.imageViewerContainer.setVisibility(View.VISIBLE);
                        AppUtils.loadImage(context, imageUrl, quizActivity.views.fullscreenImage, quizStyle, darkTheme);
                    } else {
                        quizActivity.views.bigImageViewer.setVisibility(View.VISIBLE);
                        quizActivity.views.fullscreenImage.setVisibility(View.GONE);
                        quizActivity.views.imageViewerContainer.setVisibility(View.VISIBLE);
                        // The colour shown when loading fails follows the theme flag read in
                        // onCreate.
                        ColorDrawable noImg;
                        if (darkTheme) {
                            noImg = new ColorDrawable(ContextCompat.getColor(quizActivity, R.color.img_placeholder_for_dark_theme));
                        } else {
                            noImg = new ColorDrawable(ContextCompat.getColor(quizActivity, R.color.img_placeholder_for_light_theme));
                        }
                        quizActivity.views.bigImageViewer.setFailureImage(noImg);
                        // The URL string is handed to the viewer as a Uri, without further checks.
                        quizActivity.views.bigImageViewer.showImage(Uri.parse(imageUrl));
                    }
                }
            });
        }
    }

    /**
     * This method takes an option number, not a list position. In immediate-answer mode it needs a
     * non-blank quiz key, and it records and colours the answer only inside the parser callback.
     * Otherwise it toggles the selection at once. In both modes it then refreshes the answered
     * count and progress bar on the activity.
     */
    public final void selectOption(int id) {
        if (quizActivity.quiz.getImmediateAnswer() == 1) {
            if (quizActivity.quiz.getQuizKey().trim().equals("")) {
                AppUtils.showSnackbar(quizStyle, quizActivity, views.rootLayout, "Immediate answers not working! no Quiz Key defined");
            } else {
                // The quiz key is trimmed before it is parsed, matching the blank check above.
                nativeParser.parse(quizActivity.quiz.getQuizKey().trim(), new NativeStringParser.StringCallback() {
                    @Override
                    public void onResult(String result) {
                        List<QuestionAnswer> questionAnswers = null;
                        try {
                            // If parsing throws, questionAnswers stays null, so nothing is saved
                            // or recoloured and the snackbar is the only effect.
                            questionAnswers = QuestionAnswer.parseQuestionAnswerList(result);
                        } catch (Exception e) {
                            AppUtils.showSnackbar(quizStyle, quizActivity, views.rootLayout, "Immediate answers not working! Wrong Quiz Key");
                        }
                        if (questionAnswers != null) {
                            saveAnswer(id);
                            selectedOptionId = id;
                            for (int i = 0; i < optionCards.size(); i++) {
                                if (options.get(i).getNumber().intValue() == id) {
                                    // The parsed answers are indexed by questionIndex, the
                                    // position of this question, and their answer id is compared
                                    // with option numbers. For example, if the key gives option 2
                                    // and the user taps 3, card 3 gets the wrong colour, card 2
                                    // the correct colour, and the rest return to the default look.
                                    // In this mode, tapping the same option again re-applies the
                                    // colours instead of clearing them.
                                    if (questionAnswers.get(questionIndex).getAnswerId().intValue() == id) {
                                        optionCards.get(i).setCardBackgroundColor(AppUtils.parseColor(quizStyle.getQuizOptionCorrectBackgroundColor()));
                                        optionIcons.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-marked-circle-outline"));
                                        optionTexts.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        optionCards.get(i).setCardBackgroundColor(AppUtils.parseColor(quizStyle.getQuizOptionWrongBackgroundColor()));
                                        optionIcons.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-close-circle-outline"));
                                        optionTexts.get(i).setTextColor(Color.WHITE);
                                    }
                                } else {
                                    if (questionAnswers.get(questionIndex).getAnswerId().intValue() == options.get(i).getNumber().intValue()) {
                                        optionCards.get(i).setCardBackgroundColor(AppUtils.parseColor(quizStyle.getQuizOptionCorrectBackgroundColor()));
                                        optionIcons.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-marked-circle-outline"));
                                        optionTexts.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        optionCards.get(i).setCardBackgroundColor(AppUtils.getThemedColor(quizStyle, context, darkTheme, quizStyle.getOptionCardColor(), 2));
                                        optionTexts.get(i).setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
                                        optionIcons.get(i).setColorFilter(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-blank-circle-outline"));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        AppUtils.showSnackbar(quizStyle, quizActivity, views.rootLayout, "Immediate answers not working! " + error);
                    }
                });
            }
        } else {
            // Outside immediate mode, a second tap on the chosen option clears it: the stored
            // answer is removed and every card returns to the default look.
            if (selectedOptionId == id) {
                selectedOptionId = -1;

                //question Id:
                int questionId = quizActivity.questions.get(questionIndex).getQNum();

                //remove answer:
                if (quizActivity.userAnswers == null) {
                    AppUtils.showSnackbar(quizStyle, quizActivity, views.rootLayout, "CANT SAVE ANSWER!\nANSWERS LIST ARE NULL, PLEASE REFRESH QUIZ");
                } else {
                    // Entries are matched by question number, the same key that saveAnswer writes.
                    for (int i = 0; i < quizActivity.userAnswers.size(); i++) {
                        if (quizActivity.userAnswers.get(i).getQuestionId().intValue() == questionId) {
                            quizActivity.userAnswers.remove(i);
                        }
                    }
                }


                for (int i = 0; i < optionCards.size(); i++) {
                    optionCards.get(i).setCardBackgroundColor(AppUtils.getThemedColor(quizStyle, context, darkTheme, quizStyle.getOptionCardColor(), 2));
                    optionTexts.get(i).setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
                    optionIcons.get(i).setColorFilter(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                    optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-blank-circle-outline"));
                }
            } else {
                saveAnswer(id);
                selectedOptionId = id;

                // Only the card whose option number equals id gets the selected colour and filled
                // icon. All other cards are reset, so switching to another option needs no
                // separate clear step.
                for (int i = 0; i < optionCards.size(); i++) {
                    if (options.get(i).getNumber().intValue() == id) {
                        optionCards.get(i).setCardBackgroundColor(AppUtils.parseColor(quizStyle.getQuizOptionSelectedBackgroundColor()));
                        optionIcons.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-marked-circle-outline"));
                        optionTexts.get(i).setTextColor(Color.WHITE);

                    } else {
                        optionCards.get(i).setCardBackgroundColor(AppUtils.getThemedColor(quizStyle, context, darkTheme, quizStyle.getOptionCardColor(), 2));
                        optionTexts.get(i).setTextColor(AppUtils.getTextColor(context, darkTheme, quizStyle.getTextColor(), 5));
                        optionIcons.get(i).setColorFilter(AppUtils.getTextColor(context, darkTheme, quizStyle.getAccentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                        optionIcons.get(i).setIcon(AppUtils.iconFromName("mdi-checkbox-blank-circle-outline"));
                    }
                }
            }
        }

        // sync answer slider
        int answered;
        // A null answers list counts as zero answered, and a null questions list counts as zero
        // total.
        if (quizActivity.userAnswers != null) {
            answered = quizActivity.userAnswers.size();
        } else {
            answered = 0;
        }

        int total;
        if (quizActivity.questions != null) {
            total = quizActivity.questions.size();
        } else {
            total = 0;
        }

        // The percentage is a float division truncated to int. For example, 3 of 12 gives 0.25 *
        // 100 = 25. With a total of 0 and nothing answered, the division gives NaN, which casts to
        // 0.
        int progress = (int) ((answered / (float) total) * 100);
        // The format string from the text resources receives answered and total as its two
        // arguments, and its digits are then passed through forceLatinDigits.
        String text = String.format(quizSource.getXOfYQuestionsAnswered(), answered, total);
        text = AppUtils.forceLatinDigits(quizStyle, text);

        quizActivity.views.answeredCountText.setText(text);
        quizActivity.views.answeredProgressBar.setBackgroundColor(AppUtils.parseColor(quizStyle.getQuizAnsweredProgressbarColor()));

        // The bar gets zero width and a layout weight equal to the percentage, so the weight alone
        // decides how much of its parent it fills.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = progress;
        quizActivity.views.answeredProgressBar.setLayoutParams(params);
    }

    /**
     * Answers are keyed by the question's QNum, not questionIndex. An existing entry for that
     * question is overwritten in place, so repeated calls add no further entry; otherwise a new
     * QuestionAnswer is appended. With a null answers list, the method only shows a snackbar.
     */
    public final void saveAnswer(int id) {
        int questionId = quizActivity.questions.get(questionIndex).getQNum();

        if (quizActivity.userAnswers == null) {
            AppUtils.showSnackbar(quizStyle, quizActivity, views.rootLayout, "CANT SAVE ANSWER!\nANSWERS LIST ARE NULL, PLEASE REFRESH QUIZ");
        } else {
            boolean isAnswered = false;
            for (int i = 0; i < quizActivity.userAnswers.size(); i++) {
                if (quizActivity.userAnswers.get(i).getQuestionId().intValue() == questionId) {
                    quizActivity.userAnswers.get(i).setAnswerId(id);
                    isAnswered = true;
                }
            }

            if (!isAnswered) {
                QuestionAnswer answer = new QuestionAnswer();
                answer.setQuestionId(questionId);
                answer.setAnswerId(id);
                quizActivity.userAnswers.add(answer);
            }
        }
    }

    /**
     * The shared player is reset, so the source is set on an idle player, on the calling thread,
     * and preparation runs on audioThread. If setDataSource throws, the warning is shown and the
     * play button stays visible.
     */
    public void startAudio(String path, final boolean autoPlay) {
        // The thread is created before the try but started only after setDataSource succeeds, so
        // on failure it is never started.
        audioThread = new Thread(new PreparePlayerTask(this));
        try {
            // reset returns the shared player to the idle state, which setDataSource requires, and
            // drops any clip left from another question.
            quizActivity.mediaPlayer.reset();
            quizActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            quizActivity.mediaPlayer.setDataSource(path);
            audioThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            views.warn.setText("Error 24");
            views.loading.setVisibility(View.GONE);
            views.playpause.setVisibility(View.VISIBLE);
        }

        // The prepared listener is registered even when setting the source failed, and it replaces
        // any listener set earlier on the shared player.
        quizActivity.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioPrepared = true;
                views.loading.setVisibility(View.GONE);
                views.playpause.setVisibility(View.VISIBLE);
                views.warn.setVisibility(View.GONE);
                views.totaltime.setVisibility(View.VISIBLE);
                views.voiceseek.setEnabled(true);
                quizActivity.mediaPlayer.setVolume(100, 100);
                // The duration is in milliseconds and the seek bar works in whole seconds. For
                // example, 125000 ms gives a max of 125, shown as 02:05.
                int totalTimeInSeconds = quizActivity.mediaPlayer.getDuration() / 1000;
                views.voiceseek.setMax(totalTimeInSeconds);
                int minutes = totalTimeInSeconds / 60;
                int seconds = totalTimeInSeconds % 60;

                String m_ = AppUtils.twoDigits(minutes);
                String s_ = AppUtils.twoDigits(seconds);
                totalTimeText = m_ + ":" + s_;
                views.totaltime.setText(totalTimeText);

                // Playback starts on its own only when autoPlay was requested and the activity is
                // at least resumed. A clip that finishes preparing while the screen is in the
                // background stays silent.
                boolean isResumed = quizActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                if (autoPlay && isResumed) {
                    resumeAudio();
                }
            }
        });
    }

    /**
     * If the player is already playing it is paused first, and it is started again only if the
     * clip is prepared. While the clip is unprepared, a playing player is left paused and the icon
     * is not changed.
     */
    public void resumeAudio() {
        if (quizActivity.mediaPlayer.isPlaying()) {
            quizActivity.mediaPlayer.pause();
        }
        if (audioPrepared) {
            quizActivity.mediaPlayer.start();
            views.playpause.setIcon(AppUtils.iconFromName("pause"));
            // The position is read in seconds to match the seek bar's max. If reading it throws,
            // the bar is set to 0.
            if (quizActivity.mediaPlayer != null) {
                int mCurrentPosition;
                try {
                    mCurrentPosition = quizActivity.mediaPlayer.getCurrentPosition() / 1000;
                } catch (Exception er) {
                    mCurrentPosition = 0;
                }
                views.voiceseek.setProgress(mCurrentPosition);
            }
            // runOnUiThread runs the updater at once when called on the UI thread, and otherwise
            // posts it there.
            quizActivity.runOnUiThread(new PlaybackProgressUpdater(this));
        }
    }

}
