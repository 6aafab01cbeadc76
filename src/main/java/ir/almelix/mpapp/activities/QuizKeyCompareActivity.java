/*
 * Builds a table that compares a quiz's answer key with the user's recorded answers. Each question
 * gets one row with one checkbox per option, and a summary tallies correct, wrong and unanswered
 * questions. onCreate applies theme, system-bar and window settings from the cached config, binds
 * the layout by hand, reads the quiz data from Intent extras, and parses and sorts the questions.
 * When OnlineDAO reports completion, NativeStringParser turns the quiz key into a sorted answer
 * list. The user's answers come from the Intent when saveResultOnServer is 1 and from the local
 * database otherwise. showComparisonRows needs questions and quizKeyList aligned index by index,
 * and it adds into counter fields that persist between calls.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.databinding.QuizKeyCompareBinding;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.listeners.QuizCloseListener;
import app.listeners.QuizKeyCompareCloseListener;
import app.listeners.QuizKeyComparator;
import app.listeners.QuizKeyComparator2;
import app.listeners.QuizKeyParserCallback;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Question;
import app.model.QuestionAnswer;
import app.model.StringResources;
import app.model.quiz.Quiz;
import app.style.StyleUtils;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.Collections;
import java.util.List;

public class QuizKeyCompareActivity extends AppCompatActivity {

    /**
     * Index into the parsed user-answer quiz list; only the entry at this index has its answer key
     * compared.
     */
    public static final int defaultIndex = 0;
    /**
     * Hand-built binding created in onCreate, only after every view it holds has been found
     * non-null.
     */
    public QuizKeyCompareBinding views;

    /**
     * Opened in onCreate and closed in onDestroy. It supplies the root config and, when results
     * are not saved on the server, the last stored answers for quizId.
     */
    public CacheDao localDatabase;

    /**
     * Created at the end of onCreate. Its completion callback starts the quiz-key parse, and the
     * same instance is handed to NativeStringParser.
     */
    public OnlineDAO onlineDao;

    public String title;
    public String quizKey;
    /**
     * Raw question list from the Intent, turned into the questions field by
     * Question.parseQuestionList; an empty string when the extra is absent.
     */
    public String allQuestions;
    public AppSettings settings;
    public StringResources strings;
    /**
     * Starts from the stored preference, and is replaced by the OS night mode when the preference
     * says to follow the OS. Every colour helper below receives it.
     */
    public boolean darkMode;
    public Context context;
    public AppCompatActivity activity;
    public LayoutInflater inflater;
    /**
     * Sorted with QuizKeyComparator so that index i matches index i of quizKeyList, which
     * showComparisonRows depends on.
     */
    public List<Question> questions;
    /**
     * Zero hides the negative-mark explanation; any other value is formatted into that text.
     */
    public int negativeMark;
    /**
     * Null until the quiz-key parse returns a result. showComparisonRows reads it, so it must only
     * run after that callback has assigned it.
     */
    public List<QuestionAnswer> quizKeyList;
    public int quizId;
    public FontManager fontManager;
    /**
     * These tallies and wrongCount start at zero and are only ever increased by
     * showComparisonRows, which never resets them; the summary line prints them.
     */
    public int unansweredCount = 0;
    public int correctCount = 0;
    public String allUserAnswers;
    public int wrongCount = 0;
    /**
     * A value of 1 takes the user's answers from the allUserAnswers extra; any other value reads
     * them from the local database.
     */
    public int saveResultOnServer;
    public ThemePreferences prefs;
    public AppBootstrap rootConfig;
    public NativeStringParser stringParser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        localDatabase = new CacheDao(context);
        prefs = new ThemePreferences(context);
        fontManager = new FontManager(context);

        rootConfig = localDatabase.getRootConfig();
        settings = rootConfig.getAppConfig();
        strings = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // Apply the configured default dark theme unless the user has picked one
        ThemePreferences userThemePrefs = StyleUtils.newThemePreferences(activity, activity);
        // Only an empty or "0" flag lets the configured default overwrite the stored theme; any
        // other value leaves the user's own choice in place.
        String darkThemeChangedByUser = userThemePrefs.preferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String defaultDarkTheme = settings.getAppStartWithDarkTheme();
            // On Android 10 (Q) and later, both "depend_on_device" values take dark mode from the
            // night-mode check. They differ only on older versions, where "_but_yes" forces dark
            // and "_but_no" forces light.
            if (defaultDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.enableDarkThemeByOSAndCheckNightMode(userThemePrefs, true, activity, R.string.night_mode, "night")) {
                        userThemePrefs.setDarkTheme(true);
                    } else {
                        userThemePrefs.setDarkTheme(false);
                    }
                } else {
                    userThemePrefs.setDarkThemeByOS(false);
                    userThemePrefs.setDarkTheme(true);
                }
            } else if (defaultDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.enableDarkThemeByOSAndCheckNightMode(userThemePrefs, true, activity, R.string.night_mode, "night")) {
                        userThemePrefs.setDarkTheme(true);
                    } else {
                        userThemePrefs.setDarkTheme(false);
                    }
                } else {
                    userThemePrefs.setDarkThemeByOS(false);
                    userThemePrefs.setDarkTheme(false);
                }
            } else if (defaultDarkTheme.equals("yes")) {
                // "yes" forces dark. Any other value, including an unrecognised string, forces
                // light. Both branches stop following the OS.
                userThemePrefs.setDarkThemeByOS(false);
                userThemePrefs.setDarkTheme(true);
            } else {
                userThemePrefs.setDarkThemeByOS(false);
                userThemePrefs.setDarkTheme(false);
            }
        }

        darkMode = prefs.isDarkTheme();
        ThemePreferences osThemePrefs = new ThemePreferences(activity);
        // On Q and later, when the stored preference says to follow the OS, the current night mode
        // decides darkMode and is also written back to the preferences.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.Q && osThemePrefs.isDarkThemeByOS()) {

            if (StyleUtils.isNightModeActive(activity, R.string.night_mode, "night")) {
                osThemePrefs.setDarkTheme(true);
                darkMode = true;
            } else {
                osThemePrefs.setDarkTheme(false);
                darkMode = false;
            }
        }

        // Status bar and navigation bar colors
        Window window = activity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // Before Android 6.0 (M) only a bar colour is set. From M on,
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is also cleared in dark mode and set when
        // notificationbarLightMode is "1". The dark check reads a fresh ThemePreferences rather
        // than the darkMode field.
        if (sdkInt < Build.VERSION_CODES.M) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(settings, window);
            } else if (settings.getNotificationbarLightMode().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setSystemUiAndDarkStatusBarColor(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getNotificationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(settings, window);
            }
        }
        // The navigation bar follows the same scheme, with the flag-based branch starting at O_MR1
        // and navigationbarLightMode as the switch.
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(settings, window);
            } else if (settings.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        } else if (sdkInt >= Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setSystemUiAndDarkNavigationBarColor(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(settings, window);
            }
        }
        // FLAG_SECURE blocks screenshots and display on non-secure screens while the setting
        // matches "1". It is cleared otherwise, so the window follows the config each time the
        // activity is created.
        if (StyleUtils.isSecureFlagEnabled(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The instance is not stored, so any effect it has happens during construction.
        new OrientationController(activity, settings);

        // "rtl" passes direction 1; any other value passes 0.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        // Inflated without a parent. The root must be a LinearLayout, because it is cast to one
        // before binding.
        View rootView = getLayoutInflater().inflate(R.layout.activity_quiz_key_compare, null, false);
        LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
        TextView actionbarTitle = rootView.findViewById(R.id.actionbar_title);
        IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
        LinearLayout compareContainer = rootView.findViewById(R.id.compare_container);
        CardView confirmBtnCard = rootView.findViewById(R.id.confirm_btn_card);
        TextView confirmBtnText = rootView.findViewById(R.id.confirm_btn_text);
        TextView keyComparedWithYourLastAnswers = rootView.findViewById(R.id.key_compared_with_your_last_answers);
        TextView negativeMarksExplain = rootView.findViewById(R.id.negative_marks_explain);
        TextView option1 = rootView.findViewById(R.id.option1);
        TextView option10 = rootView.findViewById(R.id.option10);
        TextView option2 = rootView.findViewById(R.id.option2);
        TextView option3 = rootView.findViewById(R.id.option3);
        TextView option4 = rootView.findViewById(R.id.option4);
        TextView option5 = rootView.findViewById(R.id.option5);
        TextView option6 = rootView.findViewById(R.id.option6);
        TextView option7 = rootView.findViewById(R.id.option7);
        TextView option8 = rootView.findViewById(R.id.option8);
        TextView option9 = rootView.findViewById(R.id.option9);
        TextView questionNumbers = rootView.findViewById(R.id.question_numbers);
        TextView quizTitle = rootView.findViewById(R.id.quiz_title);
        TextView summery = rootView.findViewById(R.id.summery);

        // The first missing view, if any, aborts creation
        int missingId = 0;
        if (actionbar == null) {
            missingId = R.id.actionbar;
        } else if (actionbarTitle == null) {
            missingId = R.id.actionbar_title;
        } else if (backIcon == null) {
            missingId = R.id.back_icon;
        } else if (compareContainer == null) {
            missingId = R.id.compare_container;
        } else if (confirmBtnCard == null) {
            missingId = R.id.confirm_btn_card;
        } else if (confirmBtnText == null) {
            missingId = R.id.confirm_btn_text;
        } else if (keyComparedWithYourLastAnswers == null) {
            missingId = R.id.key_compared_with_your_last_answers;
        } else if (negativeMarksExplain == null) {
            missingId = R.id.negative_marks_explain;
        } else if (option1 == null) {
            missingId = R.id.option1;
        } else if (option10 == null) {
            missingId = R.id.option10;
        } else if (option2 == null) {
            missingId = R.id.option2;
        } else if (option3 == null) {
            missingId = R.id.option3;
        } else if (option4 == null) {
            missingId = R.id.option4;
        } else if (option5 == null) {
            missingId = R.id.option5;
        } else if (option6 == null) {
            missingId = R.id.option6;
        } else if (option7 == null) {
            missingId = R.id.option7;
        } else if (option8 == null) {
            missingId = R.id.option8;
        } else if (option9 == null) {
            missingId = R.id.option9;
        } else if (questionNumbers == null) {
            missingId = R.id.question_numbers;
        } else if (quizTitle == null) {
            missingId = R.id.quiz_title;
        } else if (summery == null) {
            missingId = R.id.summery;
        }
        // The checks run in the listed order, so only the first missing view is reported. For
        // example, if both option3 and summery are absent, the message names option3.
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) rootView;
        // The root view is passed twice, once as the binding root and once as the view with id
        // root.
        views = new QuizKeyCompareBinding(root, actionbar, actionbarTitle, backIcon,
                compareContainer, confirmBtnCard, confirmBtnText, keyComparedWithYourLastAnswers, negativeMarksExplain,
                option1, option10, option2, option3, option4,
                option5, option6, option7, option8, option9,
                questionNumbers, quizTitle, root, summery);
        setContentView(views.root);

        // These defaults are what remain whenever the matching extra is absent.
        quizId = 0;
        title = "";
        quizKey = "";
        allQuestions = "";
        allUserAnswers = "";
        saveResultOnServer = 0;
        negativeMark = 0;

        Intent intent = getIntent();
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

        if (intent.hasExtra("allQuestions")) {
            allQuestions = intent.getStringExtra("allQuestions");
        }

        if (intent.hasExtra("negativeMark")) {
            negativeMark = intent.getIntExtra("negativeMark", 0);
        }
        if (intent.hasExtra("saveResultOnServer")) {
            saveResultOnServer = intent.getIntExtra("saveResultOnServer", 0);
        }

        questions = Question.parseQuestionList(allQuestions);
        // The key list is sorted later with QuizKeyComparator2. The two orders must agree, or
        // showComparisonRows stops at the first mismatched question number.
        Collections.sort(questions, new QuizKeyComparator(this));
        views.actionbarTitle.setText(strings.getQuizKeyCompareTable());
        AppUtils.bindIconRow(context, settings, fontManager, darkMode, views.backIcon, views.actionbarTitle, views.actionbar);
        // The back icon and the confirm card close the screen through separate listener classes.
        views.backIcon.setOnClickListener(new QuizKeyCompareCloseListener(this));

        views.root.setBackgroundColor(AppUtils.resolveBackgroundColor(
                settings,
                context,
                darkMode,
                settings.getQuizActivityResultsBackgroundColor(),
                4));


        StyleUtils.applyFont(settings, fontManager, true, views.quizTitle);
        StyleUtils.applyTextColor(settings, activity, darkMode, 5, views.quizTitle);
        views.quizTitle.setText(title);

        StyleUtils.applyFont(settings, fontManager, false, views.confirmBtnText);
        StyleUtils.applyFontSize(settings, views.confirmBtnText);

        views.confirmBtnText.setText(strings.getConfirmAndReturn());

        StyleUtils.applyFont(settings, fontManager, false, views.questionNumbers);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.questionNumbers);
        views.questionNumbers.setText(strings.getNumber());
        views.confirmBtnCard.setRadius(StyleUtils.getCardRadius(settings));
        StyleUtils.applyCardStyle(settings, views.confirmBtnCard);
        views.confirmBtnCard.setOnClickListener(new QuizCloseListener(this));
        StyleUtils.applyFont(settings, fontManager, false, views.keyComparedWithYourLastAnswers);
        StyleUtils.applyTextColor(settings, activity, darkMode, 5, views.keyComparedWithYourLastAnswers);
        views.keyComparedWithYourLastAnswers.setText(strings.getKeyComparedWithYourLastAnswer());
        // Stays hidden until the local-database path finds more than one stored answer.
        views.keyComparedWithYourLastAnswers.setVisibility(View.GONE);
        StyleUtils.applyFont(settings, fontManager, false, views.negativeMarksExplain);
        StyleUtils.applyTextColor(settings, activity, darkMode, 5, views.negativeMarksExplain);

        // For negativeMark 3, the number 3 is formatted into the template text with String.format
        // and the result is passed through localizeString.
        if (negativeMark == 0) {
            views.negativeMarksExplain.setVisibility(View.GONE);
        } else {
            views.negativeMarksExplain.setVisibility(View.VISIBLE);

            String negativeMarkString = strings.getEveryXInccorectAnswerWillRemove1Correct();
            String numberOfNegativeMark = String.format(negativeMarkString, negativeMark);
            views.negativeMarksExplain.setText(AppUtils.localizeString(settings, numberOfNegativeMark));
        }
        StyleUtils.applyFont(settings, fontManager, false, views.summery);
        StyleUtils.applyTextColor(settings, activity, darkMode, 5, views.summery);
        // Stays hidden until showComparisonRows has counted at least one question.
        views.summery.setVisibility(View.GONE);

        StyleUtils.applyFont(settings, fontManager, false, views.option1);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option1);
        // The ten option headers are labelled 1 to 10 with localizeDigits, then all are hidden and
        // only the needed ones are shown again below.
        views.option1.setText(AppUtils.localizeDigits(settings, 1));
        StyleUtils.applyFont(settings, fontManager, false, views.option2);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option2);
        views.option2.setText(AppUtils.localizeDigits(settings, 2));
        StyleUtils.applyFont(settings, fontManager, false, views.option3);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option3);
        views.option3.setText(AppUtils.localizeDigits(settings, 3));
        StyleUtils.applyFont(settings, fontManager, false, views.option4);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option4);
        views.option4.setText(AppUtils.localizeDigits(settings, 4));
        StyleUtils.applyFont(settings, fontManager, false, views.option5);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option5);
        views.option5.setText(AppUtils.localizeDigits(settings, 5));
        StyleUtils.applyFont(settings, fontManager, false, views.option6);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option6);
        views.option6.setText(AppUtils.localizeDigits(settings, 6));
        StyleUtils.applyFont(settings, fontManager, false, views.option7);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option7);
        views.option7.setText(AppUtils.localizeDigits(settings, 7));
        StyleUtils.applyFont(settings, fontManager, false, views.option8);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option8);
        views.option8.setText(AppUtils.localizeDigits(settings, 8));
        StyleUtils.applyFont(settings, fontManager, false, views.option9);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option9);
        views.option9.setText(AppUtils.localizeDigits(settings, 9));
        StyleUtils.applyFont(settings, fontManager, false, views.option10);
        StyleUtils.applyTextStyle(settings, activity, darkMode, 3, views.option10);
        views.option10.setText(AppUtils.localizeDigits(settings, 10));

        views.option1.setVisibility(View.GONE);
        views.option2.setVisibility(View.GONE);
        views.option3.setVisibility(View.GONE);
        views.option4.setVisibility(View.GONE);
        views.option5.setVisibility(View.GONE);
        views.option6.setVisibility(View.GONE);
        views.option7.setVisibility(View.GONE);
        views.option8.setVisibility(View.GONE);
        views.option9.setVisibility(View.GONE);
        views.option10.setVisibility(View.GONE);
        // Show as many option headers as the question with the most options
        int maxOptionCount = 0;
        for(int i=0;i<questions.size();i++) {
            if(questions.get(i).getOptions().size()>maxOptionCount){
                maxOptionCount=questions.get(i).getOptions().size();
            }
        }
        // Questions with 4, 5 and 3 options give a maximum of 5, so option1 to option5 are shown.
        // Cases 1 to 9 show that many headers. The default case covers 10 or more and also 0, so
        // an empty question list shows all ten.
        switch (maxOptionCount) {
            case 1:
                views.option1.setVisibility(View.VISIBLE);
                break;

            case 2:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                break;

            case 3:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                break;

            case 4:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                break;

            case 5:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                break;

            case 6:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                break;

            case 7:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                break;

            case 8:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                break;

            case 9:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                views.option9.setVisibility(View.VISIBLE);
                break;
            default:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                views.option9.setVisibility(View.VISIBLE);
                views.option10.setVisibility(View.VISIBLE);
        }


        // The key parse starts only after OnlineDAO signals completion. Its onError, and the
        // parser's onError, just show a toast, so the table stays empty.
        onlineDao = new OnlineDAO(strings, settings, context,
                new OnlineDAO.CompletionListener() {
                    @Override
                    public void onComplete() {
                        // Created here rather than earlier because it needs the finished
                        // onlineDao.
                        stringParser = new NativeStringParser(activity, onlineDao);

                        stringParser.parse(quizKey, new NativeStringParser.StringCallback() {

                            @Override
                            public void onResult(String result) {
                                // The parsed key is sorted with QuizKeyComparator2 so that its
                                // order lines up with the sorted questions list.
                                quizKeyList = QuestionAnswer.parseQuestionAnswerList(result);
                                Collections.sort(quizKeyList, new QuizKeyComparator2(QuizKeyCompareActivity.this));
                                // Server path: a blank allUserAnswers or an empty parsed quiz list
                                // shows a snackbar. Otherwise the first quiz's user-answer key is
                                // parsed again, and the result goes to QuizKeyParserCallback,
                                // which receives this activity.
                                if (saveResultOnServer == 1) {
                                    if (allUserAnswers.trim().equals("")) {
                                        AppUtils.showSnackbar(settings, activity, views.root, "User Answer Not Found In Server");
                                    }
                                    else{
                                        List<Quiz> quizes = Quiz.parseQuizList(allUserAnswers);
                                        if (quizes.size() == 0) {
                                            AppUtils.showSnackbar(settings, activity, views.root, "User Answer Not Found In Server");
                                        } else {
                                            stringParser.parse(quizes.get(defaultIndex).getUserAnswerKey(), new QuizKeyParserCallback(QuizKeyCompareActivity.this));
                                        }
                                    }
                                } else {
                                    // Local path: stored answers for quizId. None at all shows a
                                    // snackbar, and more than one also reveals the "compared with
                                    // your last answers" label.
                                    List<QuestionAnswer> answers = localDatabase.getLastQuizAnswers(quizId);
                                    if (answers.size() == 0) {
                                        AppUtils.showSnackbar(settings, activity, views.root, "User Answer Not Found In DataBase");
                                    } else {
                                        if (answers.size() > 1) {
                                            views.keyComparedWithYourLastAnswers.setVisibility(View.VISIBLE);
                                        }
                                        // Called inside the parser result, after quizKeyList is
                                        // assigned, which meets showComparisonRows' precondition.
                                        showComparisonRows(answers);
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // A failed key parse shows a toast, and no rows or summary are
                                // built.
                                StyleUtils.showErrorToast("Error: ", error, context);
                            }
                        });

                    }

                    @Override
                    public void onError(String error) {
                        StyleUtils.showErrorToast("Error: ", error, context);
                    }
                }
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localDatabase != null) {
            // The null check covers an onCreate that failed before the database object was
            // assigned.
            localDatabase.database.close();
        }
    }

    /**
     * Adds one row per question, with its number and one checkbox per option, and tallies correct,
     * wrong and unanswered answers. It requires questions and quizKeyList to be the same size and
     * to carry the same question number at each index. On a mismatch it shows a snackbar and
     * returns.
     */
    public final void showComparisonRows(List<QuestionAnswer> answers) {
        if (questions.size() != quizKeyList.size()) {
            AppUtils.showSnackbar(settings, activity, views.root, "Number Of Questions And Quiz Key Are Not Match!");
            return;
        }
        for (int i = 0; i < quizKeyList.size(); i++) {//Quiz Key's Index Is Match With questions's Index

            // intValue compares the numbers rather than Integer identity. A mismatch at index i
            // returns here, after rows and counts for the earlier indexes were already added.
            if (quizKeyList.get(i).getQuestionId().intValue() != questions.get(i).getQNum().intValue()) {
                AppUtils.showSnackbar(settings, activity, views.root, "There is Missing Question Or Key Number in Question List And Quiz Key List");
                return;
            }
            int totalOptions = questions.get(i).getOptions().size();
            int selectedAnswerId = -1;

            // Find the user's answer to this question
            if (answers.size() > 0) {
                // The scan does not stop at a match, so if a question number appears twice the
                // last answer wins; -1 means no answer was found.
                for (int j = 0; j < answers.size(); j++) {
                    if (answers.get(j).getQuestionId().intValue() == questions.get(i).getQNum().intValue())
                        selectedAnswerId = answers.get(j).getAnswerId();

                }
            }
            // The question counts as unanswered before any checkbox is drawn, and its key option
            // is still shown below.
            if (selectedAnswerId == -1) unansweredCount++;
            View itemRow = inflater.inflate(R.layout.activity_quiz_key_compare_row_item, null);
            LinearLayout layout = itemRow.findViewById(R.id.root);

            TextView tvNumber = itemRow.findViewById(R.id.q_num);
            tvNumber.setTypeface(fontManager.getTypeface(settings
                    .getFontOfAppEnvironment(), false));
            tvNumber.setTextColor(AppUtils.resolveTextColor(
                    context,
                    darkMode,
                    settings.getAppEnvironmentTextColor(), 5));
            // The row is labelled with the question's own number, not its position in the list.
            tvNumber.setText(AppUtils.localizeDigits(settings, questions.get(i).getQNum().intValue()));


            // One checkbox per option
            for (int k = 0; k < totalOptions; k++) {
                View checkboxRow = inflater.inflate(R.layout.activity_quiz_key_compare_row_item_checkbox, null);
                IconicsImageView checkBox = checkboxRow.findViewById(R.id.checkbox);
                // Option k is numbered k + 1. The key option is always marked: in the correct
                // colour and counted correct if the user chose it, otherwise in text colour.
                // Example: 4 options, key 2, answer 3 marks option 2 in text colour and adds 1 to
                // wrongCount at option 3.
                if (quizKeyList.get(i).getAnswerId().intValue() == k + 1) {
                    if (selectedAnswerId == quizKeyList.get(i).getAnswerId().intValue()) {
                        correctCount++;
                        checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-marked"));
                        checkBox.setColorFilter(AppUtils.parseColor(settings.getQuizCorrectAnswerCheckboxColor()), PorterDuff.Mode.SRC_IN);
                    } else {
                        checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-marked"));
                        checkBox.setColorFilter(AppUtils.resolveTextColor(
                                context,
                                darkMode,
                                settings.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
                    }
                } else if (selectedAnswerId == k + 1) {
                    wrongCount++;
                    checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-intermediate"));
                    checkBox.setColorFilter(AppUtils.parseColor
                            (settings.getQuizWrongAnswerCheckboxColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    checkBox.setIcon(AppUtils.iconFromName("mdi-checkbox-blank-outline"));
                    checkBox.setColorFilter(AppUtils.resolveTextColor(
                            context,
                            darkMode,
                            settings.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                }
                layout.addView(checkboxRow);
            }
            // An answer above the option count matches no checkbox, so it is counted wrong here.
            // For example, 4 options and answer 6 adds 1 to wrongCount.
            if (selectedAnswerId > totalOptions) {
                wrongCount++;
            }


            // The R.id.root view from the inflated row, now holding the number and the checkboxes,
            // goes into the shared container.
            views.compareContainer.addView(layout);

        }
        // For 7 correct, 2 wrong and 1 unanswered the text is "7 <correct text> 2 <incorrect text>
        // 1 <unanswered text>" before localizeString. With no questions every count stays 0 and
        // the line stays hidden.
        if (unansweredCount > 0 || correctCount > 0 || wrongCount > 0) {
            views.summery.setVisibility(View.VISIBLE);
            String summery = correctCount + " " + strings.getCorrectAnswer() + " " + wrongCount + " " + strings.getIncorrectAnswer() + " " + unansweredCount + " " + strings.getUnansweredQuestion();
            views.summery.setText(AppUtils.localizeString(settings, summery));
        } else {
            views.summery.setVisibility(View.GONE);

        }
    }

}
