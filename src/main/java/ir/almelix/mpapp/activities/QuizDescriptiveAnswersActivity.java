/*
 * Shows the descriptive answers of one cached quiz inside a single activity whose content area
 * hosts swappable fragments. onCreate works in a fixed order. It applies the configured dark or
 * light mode and the system bar colours, secure and keep-screen-on window flags, orientation and
 * layout direction. It then binds every required view or throws, loads the quiz by the intent's id
 * from the local cache, and parses and sorts its questions. Everything that needs the online data
 * object, including the question buttons and parsing of the quiz key, waits for that object's
 * completion callback. The public fields are shared state that listener and callback classes read
 * and write through the activity reference they receive.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelix.tameshk.R;
import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivityViews;
import app.listeners.HideQuizPanelClickListener;
import app.listeners.QuizAnswerComparator;
import app.listeners.QuizAnswersCallback;
import app.listeners.QuizDescriptiveAnswersCallback;
import app.listeners.QuizNextClick;
import app.listeners.QuizPrevClick;
import app.listeners.QuizSubmitClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.DescriptiveAnswer;
import app.model.Question;
import app.model.QuestionAnswer;
import app.model.QuizInfo;
import app.model.StringResources;
import app.quiz.descriptive.single.DescriptiveAnswersListFragment;
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.util.AppUtils;
import app.style.StyleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are public because the click listeners and parse callbacks constructed with this
 * activity work on them directly rather than through accessors.
 */
public class QuizDescriptiveAnswersActivity extends AppCompatActivity {

    /**
     * Both this field and context are set to the activity itself at the start of onCreate, so they
     * are never null once creation has begun.
     */
    public AppCompatActivity activity;
    public CacheDao dataManager;
    public ActivityViews views;
    public AppBootstrap settingsFactory;
    public StringResources strings;
    public AppSettings settings;

    public ThemePreferences prefs;
    public boolean nightMode;
    public Context context;
    public FontManager fontProvider;
    public NativeStringParser parser;
    public OnlineDAO onlineDao;
    /**
     * Starts at 1, and onCreate sets it to 0 once all views are bound. goBack treats the value 2
     * as "a detail view is showing" and returns to the list fragment instead of closing the
     * activity.
     */
    public int state = 1;
    public int quizId;
    public String quizKey;
    public String quizData;
    public String userAnswers;
    public String answersKey;
    /**
     * Built from quizData in onCreate and then sorted in place with QuizAnswerComparator, so its
     * order is the comparator's order, not the order of the stored data.
     */
    public List<Question> questions;
    public int saveResultsOnServer;
    public int optionNumberingType;
    public int imageOptionFloatStart;
    public int imageHeightOnOptions;
    public int imageHeightOnQuestion;
    public int imagesZoomType;
    public int questionNumberPager;
    public List<QuestionAnswer> answerItems;
    /**
     * Replaced with a fresh empty list just before the quiz key is parsed, so answers from an
     * earlier parse are never mixed with the new ones.
     */
    public List<QuestionAnswer> answeredItems = new ArrayList<>();
    /**
     * While true, the image zoom overlay counts as open, and the back action only closes it.
     */
    public boolean panelOpen = false;
    /**
     * Created in onCreate after the content view is set and released in onDestroy.
     */
    public MediaPlayer player;
    /**
     * Reset to a new empty list at the start of every loadAnswers call, before any parsing; on a
     * blank answers key it stays empty.
     */
    public List<DescriptiveAnswer> sortedAnswers = new ArrayList<>();
    public int pendingIndex = 0;
    public boolean finishing = false;

    /**
     * Used as the zero default for quizId and for every numeric quiz setting except the two image
     * heights.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Back navigation has three levels checked in order. An open zoom panel is closed and hidden
     * first, a state of 2 swaps the list fragment back in, and any other state finishes the
     * activity.
     */
    public final void goBack() {
        if (panelOpen) {
            panelOpen = false;
            views.imageZoomRoot.setVisibility(View.GONE);
        } else {
            if (state == 2) {
                // The fragment replacement adds nothing to the back stack, so this method itself
                // has to return the user to the list rather than relying on the fragment manager.
                QuizDescriptiveAnswersActivity.replaceFragment(activity, new DescriptiveAnswersListFragment(), "ListOfQuestionsDescFragment");
            } else {
                finish();
            }
        }
    }

    /**
     * Routes the hardware back key through goBack so it behaves the same as the in-app navigation.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Hands the result code, along with the theme preferences and this activity, to AppUtils after
     * the default handling has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, prefs, activity);
    }

    /**
     * Swaps whatever fragment is in the quiz_hosting_fragment container for the given one with a
     * fade in and fade out. The tag identifies it in the fragment manager. commit schedules the
     * change rather than applying it immediately, and because no back stack entry is added, the
     * back key does not undo it.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.replace(R.id.quiz_hosting_fragment, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * The configuration must be read from the cache first, because the theme, bar colours, window
     * flags and every later styling step depend on settings and strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        dataManager = new CacheDao(this);
        prefs = new ThemePreferences(context);
        fontProvider = new FontManager(context);
        settingsFactory = dataManager.getRootConfig();
        settings = settingsFactory.getAppConfig();
        strings = settingsFactory.getAppText();
        LayoutInflater inflater = activity.getLayoutInflater();

        // Apply the configured dark theme mode unless the user has chosen one himself
        ThemePreferences themePrefs = StyleUtils.createThemePreferences(activity, activity);
        // An absent key reads as an empty string. An empty value or "0" means the user never
        // picked a theme, so the app's configured mode decides; any other value leaves the stored
        // choice alone.
        String changedByUser = themePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = settings.getDarkThemeMode();
            // Both "depend_on_device" modes behave the same on API 29 and above, where the boolean
            // returned by StyleUtils decides the dark flag. They differ only on older devices,
            // where the system theme is not followed and "but_yes" falls back to dark while
            // "but_no" falls back to light.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.enableSystemThemeAndCheckNight(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.enableSystemThemeAndCheckNight(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(false);
            }
        }
        // Read only after the writes above, so a mode just chosen from the configuration is the
        // one picked up here.
        nightMode = prefs.isDarkTheme();
        ThemePreferences systemThemePrefs = new ThemePreferences(activity);
        boolean darkTheme = nightMode;
        // When following the system theme, take the current night mode of the device
        if (Build.VERSION.SDK_INT >= 29 && systemThemePrefs.isFollowSystemTheme()) {
            // On API 29 and above with system following on, the device's current night state
            // overrides the stored flag and is also written back. For example, a stored light flag
            // on a device in night mode ends up with nightMode true.
            if (StyleUtils.isStringResourceEqual(activity, R.string.night_mode, "night")) {
                systemThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        Activity windowActivity = activity;
        Window window = windowActivity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(windowActivity);
        // Each bar is styled in two version bands. Below the API level where the light flag is
        // used, a light bar gets grey (#E3E3E3) so light icons stay visible. From that level up,
        // the bar gets the light flag plus white.
        int sdk = Build.VERSION.SDK_INT;
        // 0x2000: light status bar flag
        if (sdk < 23) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else if (sdk >= 23) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Masking with ~0x2000 clears only the light status bar bit and keeps every other
                // visibility bit, so the icons turn light against the dark colour.
                StyleUtils.setSystemUiAndDarkStatusBarColor(decorView, decorView.getSystemUiVisibility() & ~0x2000, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                // -1 is 0xFFFFFFFF, fully opaque white, readable here only because the light flag
                // was just set to darken the icons.
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // 0x10: light navigation bar flag
        if (sdk < 27) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else if (sdk >= 27) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Same pattern as the status bar: clearing bit 0x10 with the mask keeps the other
                // visibility flags intact.
                StyleUtils.setSystemUiAndDarkNavigationBarColor(decorView, decorView.getSystemUiVisibility() & ~0x10, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                // Opaque white again, paired with the light navigation bar bit set on the line
                // before.
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // 8192: secure window flag
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            // Screenshots and screen recording are blocked only when the secure-screen setting
            // equals "1"; any other value clears the flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // 128: keep screen on flag
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Constructed only for its effect on this activity; the instance itself is not kept.
        new OrientationController(activity, settings);
        // "rtl" passes 1 to setLayoutDirection, and any other value, including an empty one,
        // passes 0.
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        // Inflated with no parent. The root is later cast to FrameLayout, so the layout's top
        // element must be one.
        View rootView = inflater.inflate(R.layout.activity_quiz_descriptive_answers, null, false);
        // Holds the id of the view currently being looked up, so that if a lookup fails the
        // exception at the end can name that first missing view.
        int id;
        {
            // Each lookup is nested inside the previous one's null check. Only when all of them
            // succeed are the views bound and onCreate returns. A single missing view falls out of
            // every block to the throw at the bottom.
            id = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
            if (actionbar != null) {
                id = R.id.actionbar_title;
                TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
                if (actionbarTitle != null) {
                    id = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(R.id.back_icon);
                    if (backIcon != null) {
                        id = R.id.image_zoom_bigimageview;
                        BigImageView imageZoomBigimageview = (BigImageView) rootView.findViewById(R.id.image_zoom_bigimageview);
                        if (imageZoomBigimageview != null) {
                            id = R.id.image_zoom_close;
                            IconicsImageView imageZoomClose = (IconicsImageView) rootView.findViewById(R.id.image_zoom_close);
                            if (imageZoomClose != null) {
                                id = R.id.image_zoom_imageview;
                                ImageView imageZoomImageview = (ImageView) rootView.findViewById(R.id.image_zoom_imageview);
                                if (imageZoomImageview != null) {
                                    id = R.id.image_zoom_root;
                                    LinearLayout imageZoomRoot = (LinearLayout) rootView.findViewById(R.id.image_zoom_root);
                                    if (imageZoomRoot != null) {
                                        id = R.id.next_button;
                                        LinearLayout nextButton = (LinearLayout) rootView.findViewById(R.id.next_button);
                                        if (nextButton != null) {
                                            id = R.id.next_button_icon;
                                            IconicsImageView nextButtonIcon = (IconicsImageView) rootView.findViewById(R.id.next_button_icon);
                                            if (nextButtonIcon != null) {
                                                id = R.id.next_button_text;
                                                TextView nextButtonText = (TextView) rootView.findViewById(R.id.next_button_text);
                                                if (nextButtonText != null) {
                                                    id = R.id.next_card;
                                                    CardView nextCard = (CardView) rootView.findViewById(R.id.next_card);
                                                    if (nextCard != null) {
                                                        id = R.id.previous_button;
                                                        LinearLayout previousButton = (LinearLayout) rootView.findViewById(R.id.previous_button);
                                                        if (previousButton != null) {
                                                            id = R.id.previous_button_icon;
                                                            IconicsImageView previousButtonIcon = (IconicsImageView) rootView.findViewById(R.id.previous_button_icon);
                                                            if (previousButtonIcon != null) {
                                                                id = R.id.previous_button_text;
                                                                TextView previousButtonText = (TextView) rootView.findViewById(R.id.previous_button_text);
                                                                if (previousButtonText != null) {
                                                                    id = R.id.prevoius_card;
                                                                    CardView prevoiusCard = (CardView) rootView.findViewById(R.id.prevoius_card);
                                                                    if (prevoiusCard != null) {
                                                                        id = R.id.quiz_bottom_navigation;
                                                                        RelativeLayout quizBottomNavigation = (RelativeLayout) rootView.findViewById(R.id.quiz_bottom_navigation);
                                                                        if (quizBottomNavigation != null) {
                                                                            id = R.id.quiz_hosting_fragment;
                                                                            FrameLayout quizHostingFragment = (FrameLayout) rootView.findViewById(R.id.quiz_hosting_fragment);
                                                                            if (quizHostingFragment != null) {
                                                                                id = R.id.quiz_hosting_view;
                                                                                LinearLayout quizHostingView = (LinearLayout) rootView.findViewById(R.id.quiz_hosting_view);
                                                                                if (quizHostingView != null) {
                                                                                    // The root view is passed twice, once as the first
                                                                                    // argument and once as the last, both cast to
                                                                                    // FrameLayout.
                                                                                    this.views = new ActivityViews(
                                                                                            (FrameLayout) rootView,
                                                                                            actionbar,
                                                                                            actionbarTitle,
                                                                                            backIcon,
                                                                                            imageZoomBigimageview,
                                                                                            imageZoomClose,
                                                                                            imageZoomImageview,
                                                                                            imageZoomRoot,
                                                                                            nextButton,
                                                                                            nextButtonIcon,
                                                                                            nextButtonText,
                                                                                            nextCard,
                                                                                            previousButton,
                                                                                            previousButtonIcon,
                                                                                            previousButtonText,
                                                                                            prevoiusCard,
                                                                                            quizBottomNavigation,
                                                                                            quizHostingFragment,
                                                                                            quizHostingView,
                                                                                            (FrameLayout) rootView
                                                                                    );
                                                                                    // Set only after every view was found, so the screen
                                                                                    // is never shown with a partially bound layout.
                                                                                    setContentView(rootView);
                                                                                    player = new MediaPlayer();
                                                                                    // Marks the activity as past view binding; goBack
                                                                                    // finishes the activity for this value.
                                                                                    state = 0;
                                                                                    views.root.setBackgroundColor(AppUtils.resolveItemBackground(settings, context, nightMode, settings.getQuizActivityQuizHostingBackgroundColor(), 4));
                                                                                    // The zoom overlay starts hidden and is only
                                                                                    // revealed by code elsewhere; its close button and
                                                                                    // goBack both hide it again.
                                                                                    views.imageZoomRoot.setVisibility(View.GONE);
                                                                                    views.imageZoomRoot.setBackgroundColor(AppUtils.parseColor(settings.getQuizActivityImageZoomBackgroundColor()));
                                                                                    views.imageZoomClose.setOnClickListener(new HideQuizPanelClickListener(this));
                                                                                    views.hostingFragment.setBackgroundColor(AppUtils.resolveItemBackground(settings, context, nightMode, settings.getQuizActivityQuizHostingBackgroundColor(), 4));
                                                                                    views.actionBarTitle.setText(strings.getDescriptiveAnswers());
                                                                                    AppUtils.applyIconSizeColor(context, settings, fontProvider, nightMode, views.backIcon, views.actionBarTitle, views.actionBar);
                                                                                    // The back icon goes through QuizSubmitClickListener
                                                                                    // rather than calling goBack directly.
                                                                                    views.backIcon.setOnClickListener(new QuizSubmitClickListener(this));
                                                                                    // Defaults that remain in effect when the quiz is
                                                                                    // not in the cache. The two image heights default
                                                                                    // to 100, and every other number defaults to 0.
                                                                                    quizId = DEFAULT_INDEX;
                                                                                    quizKey = "";
                                                                                    quizData = "";
                                                                                    userAnswers = "";
                                                                                    answersKey = "";
                                                                                    saveResultsOnServer = DEFAULT_INDEX;
                                                                                    optionNumberingType = DEFAULT_INDEX;
                                                                                    imageOptionFloatStart = DEFAULT_INDEX;
                                                                                    imageHeightOnOptions = 100;
                                                                                    imageHeightOnQuestion = 100;
                                                                                    imagesZoomType = DEFAULT_INDEX;
                                                                                    questionNumberPager = DEFAULT_INDEX;
                                                                                    // Only an intent that carries "quizId" changes the
                                                                                    // id; without it the cache is queried with 0.
                                                                                    Intent intent = getIntent();
                                                                                    if (intent.hasExtra("quizId")) {
                                                                                        quizId = intent.getIntExtra("quizId", DEFAULT_INDEX);
                                                                                    }
                                                                                    // On a cache miss a snackbar reports it, and every
                                                                                    // field keeps the defaults set above. Parsing and
                                                                                    // sorting below still run on those defaults.
                                                                                    QuizInfo cachedQuiz = dataManager.getCachedQuiz(quizId);
                                                                                    if (cachedQuiz != null) {
                                                                                        quizKey = cachedQuiz.getQuizKey();
                                                                                        userAnswers = cachedQuiz.getUserAnswers();
                                                                                        answersKey = cachedQuiz.getDescriptiveAnswers();
                                                                                        quizData = cachedQuiz.getQuizData();
                                                                                        saveResultsOnServer = cachedQuiz.getSaveResultsOnServer();
                                                                                        optionNumberingType = cachedQuiz.getOptionNumberingType();
                                                                                        imageOptionFloatStart = cachedQuiz.getImageOptionFloatStart();
                                                                                        imageHeightOnOptions = cachedQuiz.getImageHeightOnOptions();
                                                                                        imageHeightOnQuestion = cachedQuiz.getImageHeightOnQuestion();
                                                                                        imagesZoomType = cachedQuiz.getImagesZoomType();
                                                                                        questionNumberPager = cachedQuiz.getQuestionNumberPager();
                                                                                    } else {
                                                                                        AppUtils.showSnackbar(settings, activity, views.root, "Error: Quiz Cache is Empty!");
                                                                                    }
                                                                                    // Runs before the online data object exists, so the
                                                                                    // questions are already sorted by the time its
                                                                                    // completion callback runs.
                                                                                    questions = Question.parseQuestionList(quizData);
                                                                                    Collections.sort(questions, new QuizAnswerComparator(this));
                                                                                    // Nothing else in onCreate runs after this
                                                                                    // constructor call. All remaining setup lives in
                                                                                    // onComplete, and onError only shows a toast,
                                                                                    // leaving the buttons unstyled and without
                                                                                    // listeners.
                                                                                    onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
                                                                                        @Override
                                                                                        public void onComplete() {
                                                                                            // The parser is only created here, so loadAnswers,
                                                                                            // which dereferences it, may only be called after
                                                                                            // this callback has run.
                                                                                            parser = new NativeStringParser(activity, onlineDao);
                                                                                            // The card radius setting is read as an int with 15
                                                                                            // as the fallback. That value is converted from dp
                                                                                            // to pixels, so 15 becomes 15 times the display
                                                                                            // density.
                                                                                            views.nextCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getAppEnvironmentCardRadius(), 15)));
                                                                                            views.previousCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getAppEnvironmentCardRadius(), 15)));
                                                                                            views.nextButton.setBackgroundColor(AppUtils.parseColor(settings.getNextQuestionBackgroundColor()));
                                                                                            views.previousButton.setBackgroundColor(AppUtils.parseColor(settings.getPreviousQuestionBackgroundColor()));
                                                                                            views.nextButtonText.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
                                                                                            views.previousButtonText.setTypeface(fontProvider.getTypeface(settings.getFontOfAppEnvironment(), true));
                                                                                            views.nextButtonText.setText(strings.getJumpToNextQuestion());
                                                                                            views.previousButtonText.setText(strings.getJumpToPreviousQuestion());
                                                                                            views.nextButtonText.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
                                                                                            views.previousButtonText.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
                                                                                            // SRC_IN recolours only the non-transparent pixels
                                                                                            // of each icon, so the icon shapes take the button
                                                                                            // text colour.
                                                                                            views.nextButtonIcon.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                                                                                            views.previousButtonIcon.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                                                                                            // The previous card is made visible here, after its
                                                                                            // colours, font, text and icon are set.
                                                                                            views.previousCard.setVisibility(View.VISIBLE);
                                                                                            views.nextButtonIcon.setIcon(AppUtils.iconFromName(settings.getNextQuestionIconCode()));
                                                                                            views.previousButtonIcon.setIcon(AppUtils.iconFromName(settings.getPreviousQuestionIconCode()));
                                                                                            views.nextButton.setOnClickListener(new QuizNextClick(QuizDescriptiveAnswersActivity.this));
                                                                                            views.previousButton.setOnClickListener(new QuizPrevClick(QuizDescriptiveAnswersActivity.this));
                                                                                            // A quiz key that is empty or only whitespace stops
                                                                                            // the answer parsing and shows a snackbar. In that
                                                                                            // case answeredItems keeps whatever list it already
                                                                                            // had.
                                                                                            if (quizKey.trim().equals("")) {
                                                                                                AppUtils.showSnackbar(settings, activity, views.root, "Quiz Key Is Empty!");
                                                                                            } else {
                                                                                                answeredItems = new ArrayList<>();
                                                                                                // QuizAnswersCallback receives the activity so it
                                                                                                // can fill answeredItems and drive the next steps
                                                                                                // when parsing ends.
                                                                                                parser.parse(quizKey, new QuizAnswersCallback(QuizDescriptiveAnswersActivity.this));
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onError(String error) {
                                                                                            StyleUtils.showErrorToast("Error: ", error, context);
                                                                                        }
                                                                                    });
                                                                                    // Skips the missing-view exception below, which is
                                                                                    // reached only when some lookup returned null.
                                                                                    return;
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
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first view that was not found into its resource name, so the message
        // shows which view the layout lacks.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is created only after the views bind, so it can still be null if onCreate
        // threw before that point.
        if (player != null) {
            player.release();
        }
        // The cache object is copied into a local and null-checked before its cache is closed,
        // since it may be unset if creation failed early.
        CacheDao cacheDao = dataManager;
        if (cacheDao != null) {
            cacheDao.cache.close();
        }
    }

    /**
     * Static helper that fills sortedAnswers for the given activity. It first replaces the list
     * with an empty one, then either reports a blank answers key in a snackbar and stops, or hands
     * the key to the parser. It requires the parser created in the OnlineDAO completion callback,
     * so it must not run before that callback.
     */
    public static void loadAnswers(QuizDescriptiveAnswersActivity target) {
        target.sortedAnswers = new ArrayList<>();
        String key = target.answersKey;
        if (key.trim().equals("")) {
            AppUtils.showSnackbar(target.settings, target.activity, target.views.root, "Descriptive Answers Are Empty!");
            return;
        }
        // Parsing reports back through QuizDescriptiveAnswersCallback, which is given the activity
        // so it can work on sortedAnswers.
        target.parser.parse(key, new QuizDescriptiveAnswersCallback(target));
    }
}
