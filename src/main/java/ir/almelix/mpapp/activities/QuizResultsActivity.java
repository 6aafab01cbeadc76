/*
 * Shows the outcome of a finished quiz. It first sets the theme, system bar colours and window
 * flags from the app settings, builds a view binding by hand and reads the quiz parameters from
 * the launching Intent. Scoring waits until OnlineDAO reports completion, because the
 * NativeStringParser it needs is only built in that callback. The answers then come from the
 * Intent's server history, from the Intent's newest answer, or from the local CacheDao, depending
 * on saveResultOnServer and newUserAnswer. The score is formatted by formatGrade, compared with
 * the pass mark and may trigger confetti through showCelebration, while past attempts feed a line
 * chart whose highest score fills the best-result row.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.util.AppUtils;

import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.listeners.QuizResultsCloseListener;
import app.listeners.QuizFinishClickListener;
import app.listeners.QuizConfettiSweep;
import app.listeners.QuizConfettiBurst;
import app.databinding.QuizResultBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.GradeListType;
import app.model.QuestionAnswer;
import app.model.quiz.Quiz;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.LineChartView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Every field is public and is filled in onCreate. Listeners and posted runnables are constructed
 * with this activity, so they receive an instance whose fields are already set by the time
 * onCreate has finished.
 */
public class QuizResultsActivity extends AppCompatActivity {

    // Variables
    public Context context;
    /**
     * activity and context both refer to this same instance. They are assigned first so that every
     * helper call below can take whichever form it expects.
     */
    public AppCompatActivity activity;
    /**
     * Created at the start of onCreate and used for the root configuration, the stored answers
     * when results are not saved on the server, and the stored attempt history for the chart;
     * onDestroy closes its cache.
     */
    public CacheDao database;
    /**
     * Root configuration read from the database. Both settings and texts are taken from it, so the
     * colours, flags and labels all describe the same stored configuration.
     */
    public AppBootstrap component;
    public AppSettings settings;
    /**
     * Only read once, for the stored dark flag. The theme decision itself is written through other
     * ThemePreferences instances created later in onCreate.
     */
    public ThemePreferences preferences;
    /**
     * Final theme decision after the follow-system check. It is passed to every style helper,
     * chooses the action bar colour, and selects the light or dark confetti palette in
     * showCelebration.
     */
    public boolean darkTheme;
    public StringResources texts;
    public FontManager fontManager;
    /**
     * Built at the end of onCreate; its completion callback hands this same instance to the parser
     * and then runs all scoring, so nothing score-related happens before it reports back.
     */
    public OnlineDAO onlineDao;
    /**
     * Stays null until OnlineDAO completes. The answer key, and the server answer keys used for
     * the chart, are read through it.
     */
    public NativeStringParser stringParser;

    // Views
    public QuizResultBinding views;

    //Other
    public int quizId;
    /**
     * Shown as the quiz title. It stays empty when the Intent carries no title extra.
     */
    public String title;
    /**
     * Answer key for the quiz. When isEmptyJson reports it empty, no score is computed and only
     * the text saying results are not available yet is shown.
     */
    public String quizKey;
    /**
     * Serialized list of past attempts sent with the Intent. Quiz.parseQuizList parses it twice,
     * once to score the latest attempt and once to build the chart history.
     */
    public String allUserAnswers;
    /**
     * Serialized answers of the attempt just taken. When results are saved on the server and this
     * is not blank, it is scored directly and also appended as the last chart point.
     */
    public String newUserAnswer;
    /**
     * The value 1 takes answers from the Intent strings; any other value reads the answers and the
     * history from CacheDao by quizId.
     */
    public int saveResultOnServer;
    /**
     * Defaults to 1 when the Intent has no such extra. Only the value 0 hides the score, status,
     * best result and chart.
     */
    public int userCanSeeOwnResult;
    /**
     * Pass mark on the same raw scale as the computed score. It is compared before formatting and
     * is also displayed through formatGrade.
     */
    public int minGradeToPass;
    /**
     * Passed unchanged to every score calculation, for the shown score and for each chart point.
     */
    public int negativeMark;
    /**
     * Compared after trimming. The values "iran", "universal" and "custom" are handled in
     * formatGrade; any other value falls back to a percent string together with a warning
     * snackbar.
     */
    public String gradeType;
    /**
     * JSON list used by formatGrade only when gradeType is custom; a blank or unparseable value
     * falls back to the percent form.
     */
    public String customGrade;



    /**
     * Runs setup in a fixed order: config, theme, window, layout direction, view binding, Intent
     * extras, static view styling, then the asynchronous OnlineDAO load. If any required view is
     * missing, control falls out of the nested checks to the exception at the end instead of
     * reaching the return in the innermost block.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call is required by the Activity lifecycle and comes before any window or
        // content changes made below.
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.context = this;
        // The database is opened before anything else because component, settings and texts all
        // come from its root configuration.
        this.database = new CacheDao(this.context);
        this.preferences = new ThemePreferences(this.context);
        fontManager = new FontManager(this.context);
        component = this.database.getRootConfig();
        settings = component.getAppConfig();
        texts = component.getAppText();

        this.activity.getLayoutInflater();

        // Theme follows the app settings until the user changes it
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(this.activity, this.activity);
        // An empty or "0" flag means the user has never picked a theme, so the app's darkThemeMode
        // setting decides. Any other value leaves the stored choice untouched and skips this whole
        // block.
        String darkThemeChangedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // Four cases are handled. The two depend_on_device modes follow the system from API
            // 29, "yes" forces dark, and anything else, including an unknown value, forces light
            // with system following switched off.
            String darkThemeMode = settings.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                // On API 29 and above both device-dependent modes behave the same and take the
                // result of followSystemAndIsNight. They only differ below API 29, where the
                // suffix chooses the fixed fallback.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndIsNight(themePreferences, true, this.activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Below API 29 system following is switched off, so the follow-system check
                    // further down cannot override this fixed dark choice.
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndIsNight(themePreferences, true, this.activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Same fallback as the but_yes mode, except the fixed choice is light.
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }

        // The stored flag is read first and may then be overridden. On API 29 and above with
        // follow-system on, the night_mode string resource compared with "night" decides, and the
        // result is also written back to the preferences.
        this.darkTheme = preferences.isDarkTheme();
        ThemePreferences nightPreferences = new ThemePreferences(this.activity);
        boolean nightMode = this.darkTheme;
        if (Build.VERSION.SDK_INT >= 29 && nightPreferences.isFollowSystemTheme()) {
            if (StyleUtils.stringResourceEquals(this.activity, R.string.night_mode, "night")) {
                nightPreferences.setDarkTheme(true);
                nightMode = true;
            } else {
                nightPreferences.setDarkTheme(false);
                nightMode = false;
            }
        }
        // darkTheme now holds the final decision for this screen. The window colouring below reads
        // a fresh ThemePreferences instead, so it sees the value that was just written.
        this.darkTheme = nightMode;

        // Status bar and navigation bar colors
        Window window = this.activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(this.activity);
        int sdk = Build.VERSION.SDK_INT;
        // Before API 23 the light status bar flag is not used. A light bar therefore gets a fixed
        // grey colour instead of relying on dark icons.
        if (sdk < 23) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else if (sdk >= 23) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Masking with & ~ clears only the light-status flag and keeps every other system
                // UI flag the decor view already has, so the icons turn light on the dark bar.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // OR-ing in the light flag switches the status bar icons to dark. The colour -1 as
                // an ARGB int is 0xFFFFFFFF, which is opaque white.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // The same three-way choice repeats for the navigation bar, with the light navigation flag
        // used from API 27 and the fixed grey before it.
        if (sdk < 27) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else if (sdk >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                // OR-ing in the flag keeps existing flags and gives dark navigation icons on the
                // opaque white bar set next.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays. It is
        // cleared explicitly in the other case, so the window state always matches the setting
        // whichever way it was before.
        if (StyleUtils.secureScreenEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored preference and is likewise cleared explicitly when the
        // preference is off.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Constructed for its effect on the activity
        new OrientationController(this.activity, settings);
        // Only the exact value "rtl" passes 1 to setLayoutDirection; any other layout direction
        // value passes 0.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(this.activity, 1);
        } else {
            StyleUtils.setLayoutDirection(this.activity, 0);
        }

        // Inflated without a parent. setContentView attaches it only after every required child
        // view has been found.
        View child = getLayoutInflater().inflate(R.layout.activity_quiz_result, null, false);
        // id always holds the id of the view currently being looked up. If that lookup returns
        // null, the exception after the nested checks names exactly that view.
        int id = R.id.actionbar;
        LinearLayout actionBar = (LinearLayout) child.findViewById(id);
        if (actionBar != null) {
            id = R.id.actionbar_title;
            TextView actionBarTitle = (TextView) child.findViewById(id);
            if (actionBarTitle != null) {
                id = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) child.findViewById(id);
                if (backIcon != null) {
                    id = R.id.chart;
                    LineChartView chart = (LineChartView) child.findViewById(id);
                    if (chart != null) {
                        id = R.id.confirm_btn_card;
                        CardView confirmBtnCard = (CardView) child.findViewById(id);
                        if (confirmBtnCard != null) {
                            id = R.id.confirm_btn_text;
                            TextView confirmBtnText = (TextView) child.findViewById(id);
                            if (confirmBtnText != null) {
                                id = R.id.great_result_congratulations;
                                TextView greatResultCongratulations = (TextView) child.findViewById(id);
                                if (greatResultCongratulations != null) {
                                    id = R.id.great_result_explain;
                                    TextView greatResultExplain = (TextView) child.findViewById(id);
                                    if (greatResultExplain != null) {
                                        id = R.id.great_result_icon;
                                        IconicsImageView greatResultIcon = (IconicsImageView) child.findViewById(id);
                                        if (greatResultIcon != null) {
                                            id = R.id.great_result_img;
                                            ImageView greatResultImg = (ImageView) child.findViewById(id);
                                            if (greatResultImg != null) {
                                                id = R.id.great_result_layout;
                                                LinearLayout greatResultLayout = (LinearLayout) child.findViewById(id);
                                                if (greatResultLayout != null) {
                                                    id = R.id.konfetti;
                                                    KonfettiView konfetti = (KonfettiView) child.findViewById(id);
                                                    if (konfetti != null) {
                                                        id = R.id.quiz_title;
                                                        TextView quizTitle = (TextView) child.findViewById(id);
                                                        if (quizTitle != null) {
                                                            id = R.id.result_table_best_result_data;
                                                            TextView resultTableBestResultData = (TextView) child.findViewById(id);
                                                            if (resultTableBestResultData != null) {
                                                                id = R.id.result_table_best_result_text;
                                                                TextView resultTableBestResultText = (TextView) child.findViewById(id);
                                                                if (resultTableBestResultText != null) {
                                                                    id = R.id.result_table_min_percent_data;
                                                                    TextView resultTableMinPercentData = (TextView) child.findViewById(id);
                                                                    if (resultTableMinPercentData != null) {
                                                                        id = R.id.result_table_min_percent_text;
                                                                        TextView resultTableMinPercentText = (TextView) child.findViewById(id);
                                                                        if (resultTableMinPercentText != null) {
                                                                            id = R.id.result_table_your_status_data;
                                                                            TextView resultTableYourStatusData = (TextView) child.findViewById(id);
                                                                            if (resultTableYourStatusData != null) {
                                                                                id = R.id.result_table_your_status_text;
                                                                                TextView resultTableYourStatusText = (TextView) child.findViewById(id);
                                                                                if (resultTableYourStatusText != null) {
                                                                                    // The cast needs the root element of
                                                                                    // activity_quiz_result to be a LinearLayout; any
                                                                                    // other root type throws ClassCastException here.
                                                                                    LinearLayout rootLayout = (LinearLayout) child;
                                                                                    id = R.id.score;
                                                                                    TextView score = (TextView) child.findViewById(id);
                                                                                    if (score != null) {
                                                                                        id = R.id.there_is_no_result_yet;
                                                                                        TextView thereIsNoResultYet = (TextView) child.findViewById(id);
                                                                                        if (thereIsNoResultYet != null) {
                                                                                            id = R.id.your_results_chart;
                                                                                            TextView yourResultsChart = (TextView) child.findViewById(id);
                                                                                            if (yourResultsChart != null) {
                                                                                                id = R.id.your_score;
                                                                                                TextView yourScore = (TextView) child.findViewById(id);
                                                                                                if (yourScore != null) {
                                                                                                    // rootLayout fills two argument slots of the
                                                                                                    // binding. Every other argument is a view found and
                                                                                                    // null-checked above, so the binding fields can be
                                                                                                    // used without further checks.
                                                                                                    views = new QuizResultBinding(rootLayout, actionBar,
                                                                                                            actionBarTitle, backIcon, chart, confirmBtnCard, confirmBtnText,
                                                                                                            greatResultCongratulations, greatResultExplain, greatResultIcon, greatResultImg,
                                                                                                            greatResultLayout, konfetti, quizTitle, resultTableBestResultData,
                                                                                                            resultTableBestResultText, resultTableMinPercentData, resultTableMinPercentText,
                                                                                                            resultTableYourStatusData, resultTableYourStatusText, rootLayout,
                                                                                                            score, thereIsNoResultYet, yourResultsChart, yourScore);
                                                                                                    // Content is set only after all lookups succeeded,
                                                                                                    // so a missing view never leaves a half-built screen
                                                                                                    // on display.
                                                                                                    setContentView(rootLayout);

                                                                                                    // ================================================================================
                                                                                                    // INITIALIZE VARIABLES FROM INTENT
                                                                                                    this.quizId = 0;
                                                                                                    this.title = "";
                                                                                                    this.quizKey = "";
                                                                                                    this.allUserAnswers = "";
                                                                                                    this.newUserAnswer = "";
                                                                                                    this.saveResultOnServer = 0;
                                                                                                    this.userCanSeeOwnResult = 1;
                                                                                                    this.minGradeToPass = 0;
                                                                                                    this.negativeMark = 0;
                                                                                                    this.gradeType = "";
                                                                                                    this.customGrade = "";
                                                                                                    Intent intent = getIntent();
                                                                                                    // Each read is guarded by hasExtra so the defaults
                                                                                                    // above survive when an extra is absent; for the int
                                                                                                    // extras the fallback argument is then never used.
                                                                                                    if (intent.hasExtra("quizId")) {
                                                                                                        quizId = intent.getIntExtra("quizId", 0);
                                                                                                    }
                                                                                                    if (intent.hasExtra("title")) {
                                                                                                        title = intent.getStringExtra("title");
                                                                                                    }
                                                                                                    if (intent.hasExtra("quizKey")) {
                                                                                                        quizKey = intent.getStringExtra("quizKey");
                                                                                                    }
                                                                                                    if (intent.hasExtra("allUserAnswers")) {
                                                                                                        allUserAnswers = intent.getStringExtra("allUserAnswers");
                                                                                                    }
                                                                                                    if (intent.hasExtra("newUserAnswer")) {
                                                                                                        newUserAnswer = intent.getStringExtra("newUserAnswer");
                                                                                                    }
                                                                                                    if (intent.hasExtra("minGradeToPass")) {
                                                                                                        minGradeToPass = intent.getIntExtra("minGradeToPass", 0);
                                                                                                    }
                                                                                                    if (intent.hasExtra("negativeMark")) {
                                                                                                        negativeMark = intent.getIntExtra("negativeMark", 0);
                                                                                                    }
                                                                                                    if (intent.hasExtra("gradeType")) {
                                                                                                        gradeType = intent.getStringExtra("gradeType");
                                                                                                    }
                                                                                                    if (intent.hasExtra("customGrade")) {
                                                                                                        customGrade = intent.getStringExtra("customGrade");
                                                                                                    }
                                                                                                    if (intent.hasExtra("saveResultOnServer")) {
                                                                                                        saveResultOnServer = intent.getIntExtra("saveResultOnServer", 0);
                                                                                                    }
                                                                                                    if (intent.hasExtra("userCanSeeOwnResult")) {
                                                                                                        // The fallback here matches the default of 1 set
                                                                                                        // above, so an absent extra and a present one with
                                                                                                        // no int value give the same result.
                                                                                                        userCanSeeOwnResult = intent.getIntExtra("userCanSeeOwnResult", 1);
                                                                                                    }
                                                                                                    // Only the presence of the timeup extra matters; its
                                                                                                    // value is never read. The dialog opens before the
                                                                                                    // rest of the screen is styled, and the results
                                                                                                    // still load underneath it.
                                                                                                    if (intent.hasExtra("timeup")) {
                                                                                                        // Quiz Time Is Up -> Show Message
                                                                                                        DialogBuilder smallFeatures = new DialogBuilder(database, component, views.mainLayout, activity);
                                                                                                        smallFeatures.showInfoDialog(texts.getQuizTimeUp(), "", true);
                                                                                                    }

                                                                                                    // ================================================================================
                                                                                                    // SETUP VIEWS
                                                                                                    views.actionbarTitle.setText(texts.getShowQuizResults());
                                                                                                    // bindIconRow styles the back icon, the title and
                                                                                                    // the bar together. The bar background is then set
                                                                                                    // separately from either the light or the dark
                                                                                                    // action bar colour setting.
                                                                                                    AppUtils.bindIconRow(context, settings, fontManager, darkTheme, views.backIcon, views.actionbarTitle, views.actionbar);
                                                                                                    if (darkTheme == false) {
                                                                                                        views.actionbar.setBackgroundColor(AppUtils.parseColor(settings.getActionBarColor()));
                                                                                                    } else {
                                                                                                        views.actionbar.setBackgroundColor(AppUtils.parseColor(settings.getDarkThemeMainActionbarBackgroundColor()));
                                                                                                    }

                                                                                                    // The back icon here and the confirm card further
                                                                                                    // down each get a listener constructed with this
                                                                                                    // activity.
                                                                                                    views.backIcon.setOnClickListener(new QuizFinishClickListener(this));

                                                                                                    // The page background and the result box further
                                                                                                    // down resolve the same base colour setting, with 4
                                                                                                    // passed here and 2 for the box.
                                                                                                    views.mainLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkTheme,
                                                                                                            settings.getQuizActivityResultsBackgroundColor(), 4));

                                                                                                    // QUIZ TITLE
                                                                                                    StyleUtils.applyFont(settings, fontManager, true, views.quizTitle);
                                                                                                    // applyTextStyle gets 5 for the quiz title, the
                                                                                                    // no-result text and the congratulation line, and 4
                                                                                                    // for the other text on this screen.
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 5, views.quizTitle);
                                                                                                    views.quizTitle.setText(title);

                                                                                                    // YOUR SCORE
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.yourScore);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.yourScore);
                                                                                                    views.yourScore.setText(texts.getYourScore());

                                                                                                    // SCORE
                                                                                                    StyleUtils.applyFont(settings, fontManager, true, views.score);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.score);
                                                                                                    // The score starts blank and is only filled inside
                                                                                                    // the OnlineDAO callback. It therefore stays blank
                                                                                                    // if loading fails or no stored answers are found.
                                                                                                    views.score.setText("");

                                                                                                    // NO RESULT YET
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.thereIsNoResultYet);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 5, views.thereIsNoResultYet);
                                                                                                    views.thereIsNoResultYet.setText(texts.getQuizResultsAreNotAvailableYet());
                                                                                                    // Hidden at first; the callback makes it visible
                                                                                                    // only when results cannot be shown.
                                                                                                    views.thereIsNoResultYet.setVisibility(View.GONE);

                                                                                                    // RESULT TABLE
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableBestResultText);
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableMinPercentText);
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableYourStatusText);
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableBestResultData);
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableMinPercentData);
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.resultTableYourStatusData);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableBestResultText);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableMinPercentText);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableYourStatusText);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableBestResultData);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableMinPercentData);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.resultTableYourStatusData);
                                                                                                    views.resultTableBestResultText.setText(texts.getYourBestResult());
                                                                                                    views.resultTableMinPercentText.setText(texts.getMinimumGradeToPassTheExam());
                                                                                                    views.resultTableYourStatusText.setText(texts.getYourQuizStatus());
                                                                                                    // The pass mark goes through formatGrade exactly
                                                                                                    // like the score. With gradeType iran a
                                                                                                    // minGradeToPass of 50 is divided by 5 before
                                                                                                    // localization and reads as 10, and a custom or
                                                                                                    // unsupported grade type may already show its
                                                                                                    // snackbar here.
                                                                                                    views.resultTableMinPercentData.setText(formatGrade(customGrade, gradeType, minGradeToPass));

                                                                                                    // GREAT RESULT BOX
                                                                                                    GradientDrawable shape = new GradientDrawable();
                                                                                                    // The result box gets its own rounded background
                                                                                                    // using the shared corner radius. It is made visible
                                                                                                    // now, but showCelebration and the error paths hide
                                                                                                    // it again once scoring runs.
                                                                                                    shape.setCornerRadius(StyleUtils.cornerRadius(settings));
                                                                                                    shape.setColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme,
                                                                                                            settings.getQuizActivityResultsBackgroundColor(), 2));
                                                                                                    views.greatResultLayout.setBackground(shape);
                                                                                                    views.greatResultLayout.setVisibility(View.VISIBLE);

                                                                                                    // YOUR RESULTS CHART
                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.yourResultsChart);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.yourResultsChart);
                                                                                                    views.yourResultsChart.setText(texts.getYourScoresChart());

                                                                                                    // GREAT RESULT TEXTS
                                                                                                    StyleUtils.applyFont(settings, fontManager, true, views.greatResultCongratulations);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 5, views.greatResultCongratulations);
                                                                                                    views.greatResultCongratulations.setText(texts.getCangrulations());

                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.greatResultExplain);
                                                                                                    StyleUtils.applyTextStyle(settings, activity, darkTheme, 4, views.greatResultExplain);
                                                                                                    views.greatResultExplain.setText(texts.getYouGotAGreatResults());

                                                                                                    StyleUtils.applyFont(settings, fontManager, false, views.confirmBtnText);
                                                                                                    StyleUtils.applyPlainText(settings, views.confirmBtnText);
                                                                                                    views.confirmBtnText.setText(texts.getConfirmAndReturn());

                                                                                                    // The confirm card uses the same corner radius as
                                                                                                    // the result box, so both rounded shapes match.
                                                                                                    views.confirmBtnCard.setRadius(StyleUtils.cornerRadius(settings));
                                                                                                    StyleUtils.applyCardStyle(settings, views.confirmBtnCard);

                                                                                                    // A non-blank image URL wins over the icon font.
                                                                                                    // Exactly one of the two views is visible: the image
                                                                                                    // loaded from the URL, or the named icon tinted with
                                                                                                    // the configured colour.
                                                                                                    if (settings.getQuizCelebrateImgIconUrl().trim().equals("") == false) {
                                                                                                        views.greatResultIcon.setVisibility(View.GONE);
                                                                                                        views.greatResultImg.setVisibility(View.VISIBLE);
                                                                                                        AppUtils.loadImage(context, settings.getQuizCelebrateImgIconUrl(), views.greatResultImg, settings, darkTheme);
                                                                                                    } else {
                                                                                                        views.greatResultIcon.setVisibility(View.VISIBLE);
                                                                                                        views.greatResultImg.setVisibility(View.GONE);
                                                                                                        views.greatResultIcon.setIcon(AppUtils.iconFromName(settings.getQuizCelebrateIconCode()));
                                                                                                        // SRC_IN tints every opaque pixel of the icon with
                                                                                                        // the configured colour, so the icon keeps its shape
                                                                                                        // but takes a single colour.
                                                                                                        views.greatResultIcon.setColorFilter(AppUtils.parseColor(settings.getQuizCelebrateIconColor()), PorterDuff.Mode.SRC_IN);
                                                                                                    }

                                                                                                    views.confirmBtnCard.setOnClickListener(new QuizResultsCloseListener(this));

                                                                                                    // ================================================================================
                                                                                                    // ON-LINE INIT
                                                                                                    onlineDao = new OnlineDAO(texts, settings, context, new OnlineDAO.CompletionListener() {
                                                                                                        // All scoring runs here because the parser needs the
                                                                                                        // finished OnlineDAO. The local score is shared by
                                                                                                        // the result section and the chart section below;
                                                                                                        // the chart loop overwrites it once per attempt.
                                                                                                        @Override
                                                                                                        public void onComplete() {
                                                                                                            // The parser is built from this activity and the
                                                                                                            // completed OnlineDAO, and stringParser keeps it for
                                                                                                            // the rest of the callback.
                                                                                                            stringParser = new NativeStringParser(activity, onlineDao);
                                                                                                            // Starts at zero and keeps that value if no branch
                                                                                                            // below computes a score.
                                                                                                            int score = 0;


                                                                                                            // Either an empty answer key or a sender value of 0
                                                                                                            // switches to the no-result layout: score, status,
                                                                                                            // best result, chart and result box are hidden, and
                                                                                                            // only the not-available text shows. The chart block
                                                                                                            // below repeats this same test.
                                                                                                            if (AppUtils.isEmptyJson(stringParser, quizKey) || userCanSeeOwnResult == 0) {
                                                                                                                //do not calc score
                                                                                                                views.yourScore.setVisibility(View.GONE);
                                                                                                                views.score.setVisibility(View.GONE);
                                                                                                                views.greatResultLayout.setVisibility(View.GONE);
                                                                                                                views.yourResultsChart.setVisibility(View.GONE);
                                                                                                                views.chart.setVisibility(View.GONE);
                                                                                                                views.thereIsNoResultYet.setVisibility(View.VISIBLE);
                                                                                                                views.resultTableYourStatusText.setVisibility(View.GONE);
                                                                                                                views.resultTableYourStatusData.setVisibility(View.GONE);
                                                                                                                views.resultTableBestResultText.setVisibility(View.GONE);
                                                                                                                views.resultTableBestResultData.setVisibility(View.GONE);
                                                                                                            } else {
                                                                                                                // Three answer sources are chosen here: the server
                                                                                                                // history string, the newest answer passed in the
                                                                                                                // Intent, or the local database by quizId.
                                                                                                                if (saveResultOnServer == 1) {
                                                                                                                    // A blank newUserAnswer, after trimming, means the
                                                                                                                    // latest attempt has to come from the server history
                                                                                                                    // string allUserAnswers.
                                                                                                                    if (newUserAnswer.trim().equals("")) {
                                                                                                                        // Server Saves Result - Get From Server
                                                                                                                        List<Quiz> allAnswers = Quiz.parseQuizList(allUserAnswers);
                                                                                                                        // After reversing, the element taken at size() - 1
                                                                                                                        // is the one that was first in the parsed list:
                                                                                                                        // parsed [A, B, C] becomes [C, B, A] and A is
                                                                                                                        // scored. Reversing a single element changes
                                                                                                                        // nothing, hence the size guard.
                                                                                                                        if (allAnswers.size() > 1) {
                                                                                                                            Collections.reverse(allAnswers);
                                                                                                                        }

                                                                                                                        // An empty history shows a message and hides the
                                                                                                                        // result box; the score text stays blank and the
                                                                                                                        // status row keeps its layout text.
                                                                                                                        if (allAnswers.size() <= 0) {
                                                                                                                            AppUtils.showSnackbar(settings, activity, views.mainLayout, "User Answer Not Found");
                                                                                                                            views.greatResultLayout.setVisibility(View.GONE);
                                                                                                                        } else {
                                                                                                                            // calcScoreFromJson receives the raw answer key
                                                                                                                            // string of that attempt, together with negativeMark
                                                                                                                            // and the quiz key read through the parser.
                                                                                                                            score = AppUtils.calcScoreFromJson(negativeMark, stringParser, quizKey,
                                                                                                                                    allAnswers.get(allAnswers.size() - 1).getUserAnswerKey());

                                                                                                                            // The same formatting is used for the score, the
                                                                                                                            // pass mark and the best result, so all three read
                                                                                                                            // on one scale.
                                                                                                                            views.score.setText(formatGrade(customGrade, gradeType, score));

                                                                                                                            // The pass test compares raw scores on both sides
                                                                                                                            // before any formatting. With minGradeToPass 60, a
                                                                                                                            // score of exactly 60 passes and 59 fails.
                                                                                                                            if (score >= minGradeToPass) {
                                                                                                                                //passed
                                                                                                                                views.resultTableYourStatusData.setText(texts.getQuizPassed());
                                                                                                                            } else {
                                                                                                                                //failed
                                                                                                                                views.resultTableYourStatusData.setText(texts.getQuizFailed());
                                                                                                                            }

                                                                                                                            // showCelebration first hides the result box and
                                                                                                                            // shows it again only when the score meets the
                                                                                                                            // celebration threshold.
                                                                                                                            showCelebration(score);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        // Server Saves Result - Get From Variable
                                                                                                                        List<QuestionAnswer> answers = QuestionAnswer.parseQuestionAnswerList(newUserAnswer);
                                                                                                                        // The attempt just finished arrives as a serialized
                                                                                                                        // list in the Intent and is scored without reading
                                                                                                                        // the server history at all.
                                                                                                                        score = AppUtils.calcScore(negativeMark, stringParser, quizKey, answers);
                                                                                                                        views.score.setText(formatGrade(customGrade, gradeType, score));

                                                                                                                        if (score >= minGradeToPass) {
                                                                                                                            //passed
                                                                                                                            views.resultTableYourStatusData.setText(texts.getQuizPassed());
                                                                                                                        } else {
                                                                                                                            //failed
                                                                                                                            views.resultTableYourStatusData.setText(texts.getQuizFailed());
                                                                                                                        }

                                                                                                                        // Same formatting, pass test and celebration steps
                                                                                                                        // as the server history branch, applied to the
                                                                                                                        // Intent answers.
                                                                                                                        showCelebration(score);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Server Does Not Save Result - Get From DataBase
                                                                                                                    List<QuestionAnswer> answers = database.getLastQuizAnswers(quizId);
                                                                                                                    // A null list means nothing is stored for this
                                                                                                                    // quizId. Only null is checked here, so an empty
                                                                                                                    // stored list still goes to calcScore.
                                                                                                                    if (answers == null) {
                                                                                                                        AppUtils.showSnackbar(settings, activity, views.mainLayout, "User Answer Not Found In DataBase");
                                                                                                                        views.greatResultLayout.setVisibility(View.GONE);
                                                                                                                    } else {
                                                                                                                        // Scored with the same negativeMark and answer key
                                                                                                                        // as the Intent path, so both sources give
                                                                                                                        // comparable numbers.
                                                                                                                        score = AppUtils.calcScore(negativeMark, stringParser, quizKey, answers);

                                                                                                                        views.score.setText(formatGrade(customGrade, gradeType, score));

                                                                                                                        if (score >= minGradeToPass) {
                                                                                                                            //passed
                                                                                                                            views.resultTableYourStatusData.setText(texts.getQuizPassed());
                                                                                                                        } else {
                                                                                                                            //failed
                                                                                                                            views.resultTableYourStatusData.setText(texts.getQuizFailed());
                                                                                                                        }

                                                                                                                        // The celebration check runs last, after the score
                                                                                                                        // and status texts are set.
                                                                                                                        showCelebration(score);
                                                                                                                    }
                                                                                                                }
                                                                                                            }

                                                                                                            // CHART
                                                                                                            if ((AppUtils.isEmptyJson(stringParser, quizKey) == false) && (userCanSeeOwnResult != 0)) {
                                                                                                                // One answer list per attempt, in chart order. The
                                                                                                                // chart and the best-result row are built only from
                                                                                                                // this list, independently of which attempt was
                                                                                                                // scored above.
                                                                                                                List<List<QuestionAnswer>> lastAnswers = new ArrayList<List<QuestionAnswer>>();
                                                                                                                if (saveResultOnServer == 1) {
                                                                                                                    try {
                                                                                                                        // The server history is parsed and reversed again,
                                                                                                                        // in the same order as above. Here each answer key
                                                                                                                        // is first passed through stringParser.parseValue
                                                                                                                        // and then parsed into a list of answers.
                                                                                                                        List<Quiz> allAnswers = Quiz.parseQuizList(allUserAnswers);
                                                                                                                        if (allAnswers.size() > 1) {
                                                                                                                            Collections.reverse(allAnswers);
                                                                                                                        }
                                                                                                                        for (int i = 0; i < allAnswers.size(); i++) {
                                                                                                                            lastAnswers.add(QuestionAnswer.parseQuestionAnswerList(stringParser.parseValue(allAnswers.get(i).getUserAnswerKey())));
                                                                                                                        }

                                                                                                                        // A non-empty newUserAnswer is appended after the
                                                                                                                        // history, so the newest attempt becomes the
                                                                                                                        // rightmost point.
                                                                                                                        if (!newUserAnswer.equals("")) {
                                                                                                                            lastAnswers.add(QuestionAnswer.parseQuestionAnswerList(newUserAnswer));
                                                                                                                        }
                                                                                                                    } catch (Exception exc) {
                                                                                                                        // Any parse failure shows one message and returns
                                                                                                                        // from onComplete, so the chart and best-result
                                                                                                                        // views keep whatever state onCreate and the layout
                                                                                                                        // gave them.
                                                                                                                        AppUtils.showSnackbar(settings, activity, views.mainLayout, "Wrong User Answers From Server");
                                                                                                                        return;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Without server saving, the whole stored history
                                                                                                                    // for quizId comes from the database.
                                                                                                                    lastAnswers.addAll(database.getQuizAnswerHistory(quizId));
                                                                                                                }

                                                                                                                // A chart needs at least two attempts. With zero or
                                                                                                                // one, the chart, its title and the best-result row
                                                                                                                // are all hidden in the else branch.
                                                                                                                if (lastAnswers.size() > 1) {
                                                                                                                    views.yourResultsChart.setVisibility(View.VISIBLE);
                                                                                                                    views.chart.setVisibility(View.VISIBLE);
                                                                                                                    views.resultTableBestResultText.setVisibility(View.VISIBLE);
                                                                                                                    views.resultTableBestResultData.setVisibility(View.VISIBLE);

                                                                                                                    // Touch interaction is turned off; horizontal
                                                                                                                    // container scrolling is then enabled on the same
                                                                                                                    // view through its AbstractChartView type.
                                                                                                                    views.chart.setInteractive(false); // DISABLE TOUCH

                                                                                                                    AbstractChartView chartView = views.chart;
                                                                                                                    ContainerScrollType scrollType = ContainerScrollType.HORIZONTAL;
                                                                                                                    chartView.setContainerScrollEnabled(true, scrollType);

                                                                                                                    // CHART - LINE
                                                                                                                    Line line_data = new Line();
                                                                                                                    // The line colour comes from the quiz chart colour
                                                                                                                    // setting.
                                                                                                                    line_data.setColor(AppUtils.parseColor(settings.getQuizShowResultChartColor()));

                                                                                                                    line_data.setHasPoints(true);
                                                                                                                    line_data.setFilled(false);
                                                                                                                    // A cubic line draws a smoothed curve through the
                                                                                                                    // points, and labels print each point's value next
                                                                                                                    // to it.
                                                                                                                    line_data.setCubic(true);
                                                                                                                    line_data.setHasLabels(true);
                                                                                                                    line_data.setStrokeWidth(3);
                                                                                                                    ArrayList<PointValue> line_points = new ArrayList<PointValue>();

                                                                                                                    // Calculate Score
                                                                                                                    int maxScore = -100;
                                                                                                                    for (int i = 0; i < lastAnswers.size(); i++) {
                                                                                                                        // Null entries add no point, but i still advances,
                                                                                                                        // so every point keeps its attempt index as x and a
                                                                                                                        // skipped attempt leaves a gap in x.
                                                                                                                        if (lastAnswers.get(i) != null) {
                                                                                                                            score = AppUtils.calcScore(negativeMark, stringParser, quizKey, lastAnswers.get(i));
                                                                                                                            if (score >= maxScore) {
                                                                                                                                maxScore = score;
                                                                                                                            }

                                                                                                                            // The iran type divides by 5 exactly as formatGrade
                                                                                                                            // does, so 87 plots as 17.4 and the y values match
                                                                                                                            // the displayed grade scale. Any other type, custom
                                                                                                                            // included, plots the raw score.
                                                                                                                            if (gradeType.trim().equals("iran")) {
                                                                                                                                //to 100 -> to 20
                                                                                                                                BigDecimal gradeScaled = new BigDecimal(score / 5.0);
                                                                                                                                if (AppUtils.hasFraction(gradeScaled)) {
                                                                                                                                    // Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN; two
                                                                                                                                    // decimal places are kept before the value is turned
                                                                                                                                    // into a float.
                                                                                                                                    gradeScaled = gradeScaled.setScale(2, 6);
                                                                                                                                }
                                                                                                                                line_points.add(new PointValue(i, gradeScaled.floatValue()));
                                                                                                                            } else {
                                                                                                                                // Show Score As Universal
                                                                                                                                line_points.add(new PointValue(i, score));
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // The best result uses the raw maximum and is
                                                                                                                    // formatted the same way as the score, so 75 with
                                                                                                                    // gradeType iran shows 15.
                                                                                                                    views.resultTableBestResultData.setText(formatGrade(customGrade, gradeType, maxScore));

                                                                                                                    line_data.setValues(line_points);
                                                                                                                    ArrayList<Line> line_datas = new ArrayList<Line>();
                                                                                                                    line_datas.add(line_data);

                                                                                                                    // CHART - DATA
                                                                                                                    LineChartData data = new LineChartData();
                                                                                                                    data.setLines(line_datas);

                                                                                                                    // CHART - AXIS
                                                                                                                    Axis axis = new Axis();

                                                                                                                    axis.setAutoGenerated(false);
                                                                                                                    axis.setHasLines(true);
                                                                                                                    axis.setLineColor(ContextCompat.getColor(context, R.color.chart_line_colors));
                                                                                                                    axis.setTextColor(ContextCompat.getColor(context, R.color.chart_line_colors));

                                                                                                                    axis.setAutoGenerated(true);
                                                                                                                    // Only a left Y axis is attached to the chart data;
                                                                                                                    // no X axis is set, so the attempt index appears
                                                                                                                    // only as point position.
                                                                                                                    data.setAxisYLeft(axis);
                                                                                                                    // The line, the axis and the data object are all
                                                                                                                    // complete before being handed to the view in this
                                                                                                                    // single call.
                                                                                                                    views.chart.setLineChartData(data);
                                                                                                                } else {
                                                                                                                    views.yourResultsChart.setVisibility(View.GONE);
                                                                                                                    views.chart.setVisibility(View.GONE);
                                                                                                                    views.resultTableBestResultText.setVisibility(View.GONE);
                                                                                                                    views.resultTableBestResultData.setVisibility(View.GONE);
                                                                                                                }

                                                                                                                // The chart setting only hides the chart and its
                                                                                                                // title. The best-result row computed above stays
                                                                                                                // visible even when the chart is off.
                                                                                                                if (settings.getQuizShowResultChart().trim().equals("0")) {
                                                                                                                    views.yourResultsChart.setVisibility(View.GONE);
                                                                                                                    views.chart.setVisibility(View.GONE);
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Same hidden state as the no-result branch above,
                                                                                                                // covering the empty answer key and the
                                                                                                                // userCanSeeOwnResult of 0.
                                                                                                                views.yourResultsChart.setVisibility(View.GONE);
                                                                                                                views.chart.setVisibility(View.GONE);
                                                                                                                views.resultTableBestResultText.setVisibility(View.GONE);
                                                                                                                views.resultTableBestResultData.setVisibility(View.GONE);
                                                                                                            }
                                                                                                        }

                                                                                                        // On a load failure no score is computed: the result
                                                                                                        // box is hidden and the error text from OnlineDAO
                                                                                                        // appears in a snackbar, while the score stays
                                                                                                        // blank.
                                                                                                        @Override
                                                                                                        public void onError(String error) {
                                                                                                            views.greatResultLayout.setVisibility(View.GONE);
                                                                                                            AppUtils.showSnackbar(settings, activity, views.mainLayout, error);
                                                                                                        }
                                                                                                    });

                                                                                                    // Normal exit, reached only when every view lookup
                                                                                                    // above succeeded.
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, and
        // getResourceName turns it into the resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(child.getResources().getResourceName(id)));


    }

    /**
     * Releases what onCreate set up: the confetti systems and the database cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the list of active particle systems stops any confetti still running on this
        // screen.
        if (views.konfetti != null) {
            views.konfetti.getActiveSystems().clear();
        }
        if (database != null) {
            // Closes the cache of the CacheDao that onCreate opened.
            database.cache.close();
        }
    }

    // Helpers
    public final String formatGrade(String customGrade, String gradeType, int score) {
        // Turns a raw score into display text and is used for the score, the pass mark and the
        // best result. Every fallback returns the score followed by " %" and also shows a
        // snackbar, so one bad setting can raise a message on each call.
        String requestedGradetype = gradeType.trim();

        String grade = "";
        if (requestedGradetype.equals("iran")) {
            // Dividing by 5.0 maps a 0 to 100 score onto a 0 to 20 scale. 87 gives 17.4, held as
            // the exact binary double, and is rounded to 17.40 when hasFraction reports a
            // fraction; if left unscaled, 85 prints as 17.
            BigDecimal gradeScaled = new BigDecimal(score / 5.0);
            if (AppUtils.hasFraction(gradeScaled)) {
                // Mode 6 is BigDecimal.ROUND_HALF_EVEN, the same rounding used for the chart
                // points.
                gradeScaled = gradeScaled.setScale(2, 6);
            }
            grade = gradeScaled.toString();
            // The decimal string is localized as text, while the universal branch below localizes
            // the int directly.
            grade = AppUtils.localizeString(settings, grade);
        } else if (requestedGradetype.equals("universal")) {
            // The universal type shows the raw score with only its digits localized, with no
            // percent sign added.
            grade = AppUtils.localizeDigits(settings, score);
        } else if (requestedGradetype.equals("custom")) {
            // A null or blank customGrade falls back to the percent form, for example "73 %", with
            // a warning snackbar.
            if (customGrade != null && !customGrade.trim().equals("")) {
                try {
                    // Gson parses customGrade into the list type provided by GradeListType, and
                    // pickClosestValue turns the score into one entry's text. Any exception,
                    // including malformed JSON, falls back to the percent form.
                    List gradeList = (List) new com.google.gson.Gson().fromJson(customGrade, new GradeListType().getType());
                    grade = AppUtils.pickClosestValue(gradeList, score);
                } catch (Exception exc) {
                    grade = score + " %";
                    // Cannot Parse String To Json
                    AppUtils.showSnackbar(settings, activity, views.mainLayout, "Quiz Custom Grade has Wrong Json!");
                }
            } else {
                grade = score + " %";
                AppUtils.showSnackbar(settings, activity, views.mainLayout, "Quiz Custom Grade Is Empty!");
            }
        } else {
            // Any other grade type, including an empty one, shows the percent form and names the
            // trimmed value in the warning.
            grade = score + " %";
            AppUtils.showSnackbar(settings, activity, views.mainLayout, StyleUtils.concat3("Quiz Grade Type is Not Supported [", requestedGradetype, "]"));
        }

        return grade;
    }

    /**
     * Hides the result box, then shows it with confetti only when celebration is active and the
     * score meets the threshold. Every scoring path calls it once, after setting the score and
     * status.
     */
    public final void showCelebration(int score) {
        views.greatResultLayout.setVisibility(View.GONE);

        // Any value other than "0" after trimming counts as enabled, including an empty setting.
        if (settings.getQuizCelebrateActive().trim().equals("0") == false) {
            // Enabled
            int minRequire = AppUtils.parseIntOr(settings.getQuizCelebrateMinGreatResultPercent(), 99);
            if (score >= minRequire) {
                // Celebrate your achievement !!
                views.greatResultLayout.setVisibility(View.VISIBLE);

                // Type "0" posts the sweep animation and any other value posts the burst. Both
                // branches build the same five-colour palette chosen by darkTheme.
                if (settings.getQuizCelebrateType().equals("0")) {
                    // Five colour resources are added for the current theme, and the animation
                    // receives this list of colours.
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    if (darkTheme == false) {
                        StyleUtils.addColorRes(context, R.color.celebration_light_1, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_2, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_3, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_4, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_5, colors);
                    } else {
                        StyleUtils.addColorRes(context, R.color.celebration_dark_1, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_2, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_3, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_4, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_5, colors);
                    }
                    // post queues the runnable on the view's message queue, so the confetti starts
                    // later on the UI thread rather than inside this call.
                    views.konfetti.post(new QuizConfettiSweep(this, colors));

                } else {
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    if (darkTheme == false) {
                        StyleUtils.addColorRes(context, R.color.celebration_light_1, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_2, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_3, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_4, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_light_5, colors);
                    } else {
                        StyleUtils.addColorRes(context, R.color.celebration_dark_1, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_2, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_3, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_4, colors);
                        StyleUtils.addColorRes(context, R.color.celebration_dark_5, colors);
                    }
                    // The burst variant receives the same activity and palette as the sweep and is
                    // also queued through the konfetti view.
                    views.konfetti.post(new QuizConfettiBurst(this, colors));
                }
            }
        }
    }
}
