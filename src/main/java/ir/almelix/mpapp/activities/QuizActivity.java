/*
 * Runs one quiz from its details page through answering to submission. onCreate waits for
 * OnlineDAO to report it is ready, then sends the Quiz/get request; the reply reaches this
 * activity through the QuizResultCallback placed on onlineDao, and the quiz and questions fields
 * must be filled before bindQuizDetails or startQuiz runs. The question fragments and click
 * listeners share this activity's public fields: userAnswers, questionIndex, backState and
 * overlayVisible. The finishing flag guards the single path that stores the answers and opens
 * QuizResultsActivity, and onPause uses it to decide whether to back up an unfinished attempt.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelix.tameshk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.data.TypedItemCallback;
import app.databinding.QuizBinding;
import app.listeners.QuizCallback;
import app.listeners.QuizClickListener;
import app.listeners.QuizCloseClickListener;
import app.listeners.QuizHideClickListener;
import app.listeners.QuizNextClickListener;
import app.listeners.QuizResultCallback;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Question;
import app.model.QuestionAnswer;
import app.model.QuizInfo;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.quiz.question.QuizQuestionFragment;
import app.quiz.question.QuizQuestionFragment2;
import app.theme.DialogBuilder;
import app.theme.ExitClickListener;
import app.theme.FontManager;
import app.theme.IntentRouter;
import app.util.AppUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts one quiz (IntentRouter action 126, extra quiz_id). It loads the quiz through Quiz/get,
 * shows its details, then the questions as fragments: the list (QuizQuestionFragment) and single
 * questions (QuizQuestionFragment2). The answers are kept in userAnswers; finishing stores them,
 * on the server (Quiz/submit_answers) or in quiz_user_answers, and opens the results.
 */
public class QuizActivity extends AppCompatActivity {

    /** backState: 0 details, 1 question list, 2 single question. */
    public static final int initialState = 0;

    public AppCompatActivity activity;
    public Context context;
    /**
     * Opened in onCreate and used for the root config, the login id, the local answer history and
     * the quiz_user_answers table; its cache is closed in onDestroy.
     */
    public CacheDao database;
    public AppBootstrap rootConfig;
    public AppSettings settings;
    public StringResources strings;
    public ThemePreferences themePrefs;
    public FontManager fontManager;
    public boolean darkTheme;
    public QuizBinding views;
    /**
     * Its appKey and apiService are read only after its CompletionListener reports completion,
     * both for Quiz/get and for Quiz/submit_answers.
     */
    public OnlineDAO onlineDao;

    /**
     * Stays 0 when the quiz_id extra is absent.
     */
    public int quizId;
    /**
     * quiz and questions stay null until the Quiz/get reply is handled; bindQuizDetails,
     * confirmFinish and showNextQuestion read them without a null check.
     */
    public QuizInfo quiz;
    public List<Question> questions;
    /**
     * confirmFinish counts unanswered questions as questions.size() minus this list's size, so
     * each answered question is expected to have one entry here: 10 questions and 7 entries report
     * 3 unanswered.
     */
    public List<QuestionAnswer> userAnswers = new ArrayList<>();
    /**
     * Zero-based index of the single question shown; showNextQuestion keeps it at or below the
     * last index.
     */
    public int questionIndex = 0;
    public int backState = initialState;
    public boolean isBusy = false;
    /**
     * While true, goBack only hides the image viewer and does nothing else.
     */
    public boolean overlayVisible = false;
    /**
     * Set when finishing starts so that a second call, such as the timer running out during a
     * submit, returns at once; cleared again only by showFinishError, and it also stops onPause
     * from writing a backup.
     */
    public boolean finishing = false;
    public MediaPlayer mediaPlayer;
    /**
     * Stays null for quizzes without a time limit; startQuiz creates it only while it is null, so
     * leaving and restarting the quiz does not reset the remaining time.
     */
    public CountDownTimer timer;
    /**
     * Holds one JSON answer list per quiz under the key "quiz_" plus the id, for example "quiz_42"
     * for quiz 42.
     */
    public SharedPreferences backup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        database = new CacheDao(this);
        rootConfig = database.getRootConfig();
        settings = rootConfig.getAppConfig();
        strings = rootConfig.getAppText();
        themePrefs = new ThemePreferences(this);
        fontManager = new FontManager(this);
        darkTheme = themePrefs.isDarkTheme();
        // Any value other than exactly "rtl" gives a left-to-right layout.
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        views = QuizBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        mediaPlayer = new MediaPlayer();
        backup = getSharedPreferences("quiz_backup_answers", MODE_PRIVATE);

        String quizIdExtra = getIntent().getStringExtra("quiz_id");
        quizId = quizIdExtra == null ? 0 : AppUtils.parseIntOrZero(quizIdExtra);

        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkTheme, settings.getQuizActivityQuizHostingBackgroundColor(), 4));
        AppUtils.bindIconRow(context, settings, fontManager, darkTheme, views.closeButton, views.titleText, views.actionbar);
        // Must follow bindIconRow, so that the timer text copies the title colour bindIconRow has
        // just applied.
        views.timerText.setTextColor(views.titleText.getCurrentTextColor());
        views.closeButton.setIcon(AppUtils.iconFromName("mdi-close"));
        views.backButton.setIcon(AppUtils.iconFromName("mdi-arrow-right"));
        views.submitButton.setIcon(AppUtils.iconFromName("mdi-check"));
        views.imageViewerClose.setIcon(AppUtils.iconFromName("mdi-close"));
        views.nextButtonIcon.setIcon(AppUtils.iconFromName(settings.getNextQuestionIconCode()));
        views.previousButtonText.setText(strings.getJumpToPreviousQuestion());
        // The title stays empty and the status text shows the starting message until the quiz
        // reply arrives.
        views.titleText.setText("");
        views.statusText.setText(strings.getStartingQuiz());

        views.closeButton.setOnClickListener(new QuizCloseClickListener(this));
        views.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        views.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmFinish();
            }
        });
        views.imageViewerClose.setOnClickListener(new QuizHideClickListener(this));
        views.nextButton.setOnClickListener(new QuizClickListener(this));
        views.previousButton.setOnClickListener(new QuizNextClickListener(this));

        // The quiz request is built inside onComplete because it needs onlineDao's appKey and
        // apiService, which are used only after the DAO reports it is ready.
        onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The handler for the reply is stored on onlineDao before the call is enqueued;
                // TypedItemCallback is given onlineDao, not the handler itself.
                onlineDao.profileHolder = new QuizResultCallback(QuizActivity.this, quizId);
                HashMap<String, String> params = new HashMap<>();
                params.put("packagename", getPackageName());
                params.put("user_id", database.getLoginData());
                params.put("id", String.valueOf(quizId));
                params.put("device_name", AppUtils.getDeviceName());
                params.put("device_id", AppUtils.getAndroidId(context));
                FunctionCall call = new FunctionCall(onlineDao.appKey, "Quiz", "get", params);
                onlineDao.apiService.getAppInfo(call).enqueue(new TypedItemCallback(onlineDao));
            }

            @Override
            public void onError(String error) {
                // The error can arrive after the activity has closed, so neither the views nor the
                // dialog are touched then.
                if (!isDestroyed()) {
                    views.statusText.setText(strings.getStartingQuizFailed());
                    // Exit is offered as the ok choice and try again as the neutral one, with no
                    // cancel text; QuizCallback receives the choice.
                    new DialogBuilder(database, rootConfig, views.rootLayout, activity).showCustomDialog(false, strings.getStartingQuizFailed(), error, strings.getExitQuiz(), "", strings.getTryAgain(), new QuizCallback(QuizActivity.this));
                }
            }
        });
    }

    /**
     * With quiz_activity_backup_answers_on_activity_pause, the answers of an unfinished attempt
     * kept by onPause are taken back; otherwise the quiz starts with none.
     */
    public void loadBackupAnswers() {
        // A fresh list replaces any earlier one even when no backup is restored.
        userAnswers = new ArrayList<>();
        String kept = backup.getString("quiz_" + quizId, "");
        // Both conditions are needed: the backup setting must be "1" and the stored text must not
        // be blank.
        if (settings.getQuizActivityBackupAnswersOnActivityPause().equals("1") && !kept.trim().equals("")) {
            List<QuestionAnswer> answers = QuestionAnswer.parseQuestionAnswerList(kept);
            // When the stored text cannot be parsed into a list, the attempt starts with no
            // answers.
            if (answers != null) {
                userAnswers.addAll(answers);
            }
        }
    }

    /** Fills the details page of the loaded quiz and decides which of its buttons show. */
    public void bindQuizDetails() {
        backState = initialState;
        views.titleText.setText(quiz.getTitle());
        views.quizTitle.setText(quiz.getTitle());
        views.quizExplain.setText(quiz.getQuizExplain());
        views.detailsLayout.setVisibility(View.VISIBLE);
        views.hostingFragment.setVisibility(View.GONE);

        // With results kept on the server, the count comes from the server; otherwise it is the
        // number of locally stored attempts, so 3 stored attempts give 3.
        int timesTaken = quiz.getTimesUserTakenThisQuiz();
        if (quiz.getSaveResultsOnServer() != 1) {
            List<List<QuestionAnswer>> history = database.getQuizAnswerHistory(quizId);
            timesTaken = history == null ? 0 : history.size();
        }
        boolean canStart = true;
        String status = "";
        // The checks are taken in order and only the first that applies sets the status: inactive,
        // then the depended quiz not passed, then earlier attempts.
        if (quiz.getActive() != 1) {
            canStart = false;
            status = strings.getQuizIsNotActive();
        } else if (quiz.getDependedQuizData() != null && !"1".equals(quiz.getIsDependedQuizPassed())) {
            canStart = false;
            status = strings.getPassDependedQuizFirstBeforeStartThisQuiz() + "\n" + quiz.getDependedQuizData().getTitle();
        } else if (timesTaken > 0) {
            if (quiz.getUserCanRetakeQuiz() != 1) {
                canStart = false;
                status = strings.getYouAlreadyTakenThisQuiz();
            } else {
                // Retaking is allowed, so the button stays and the status shows the count in
                // localized digits, for example 2 attempts.
                status = String.format(strings.getYouAlreadyTakenThisQuizNTimes(), AppUtils.localizeDigits(settings, timesTaken));
            }
        }
        views.quizStatus.setText(status);
        // An empty status hides the label entirely.
        views.quizStatus.setVisibility(status.equals("") ? View.GONE : View.VISIBLE);

        views.startButton.setText(strings.getQuizStartBtn());
        views.startButton.setVisibility(canStart ? View.VISIBLE : View.GONE);
        views.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz();
            }
        });
        // This condition repeats the depended-quiz branch above, so it holds exactly when that
        // branch hid the start button; the button is shown again with a new text and a listener
        // that receives the depended quiz's id.
        if (quiz.getActive() == 1 && quiz.getDependedQuizData() != null && !"1".equals(quiz.getIsDependedQuizPassed())) {
            // The depended quiz opens in place of this one.
            views.startButton.setText(strings.getGotoDependedQuiz());
            views.startButton.setVisibility(View.VISIBLE);
            views.startButton.setOnClickListener(new ExitClickListener(new DialogBuilder(database, rootConfig, views.rootLayout, activity), String.valueOf(quiz.getDependedQuizData().getId())));
        }

        views.resultsButton.setText(strings.getShowQuizResults());
        // An empty newUserAnswer makes the results screen show only the answers already stored,
        // with no new attempt.
        views.resultsButton.setVisibility(timesTaken > 0 ? View.VISIBLE : View.GONE);
        views.resultsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResults("", false);
            }
        });

        views.keyButton.setText(strings.getShowQuizAnswerKey());
        // The key button needs both an earlier attempt and the quiz's permission to see the key.
        views.keyButton.setVisibility(timesTaken > 0 && quiz.getUserCanSeeKey() == 1 ? View.VISIBLE : View.GONE);
        views.keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuizKeyCompareActivity.class);
                intent.putExtra("quizId", quizId);
                intent.putExtra("title", quiz.getTitle());
                intent.putExtra("quizKey", quiz.getQuizKey());
                intent.putExtra("allUserAnswers", quiz.getUserAnswers());
                intent.putExtra("allQuestions", quiz.getQuizData());
                intent.putExtra("negativeMark", quiz.getNegativeMarking());
                intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
                startActivity(intent);
            }
        });

        String descriptiveText = quiz.getDescriptiveAnswersButtonText();
        // A null or blank custom text falls back to the default string.
        views.descriptiveButton.setText(descriptiveText == null || descriptiveText.trim().equals("") ? strings.getShowQuizDescriptiveAnswers() : descriptiveText);
        views.descriptiveButton.setVisibility(timesTaken > 0 && quiz.getUserCanSeeDescriptiveAnswers() == 1 ? View.VISIBLE : View.GONE);
        views.descriptiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 hands the answers to an action of the app; any other type shows them here.
                if (quiz.getDescriptiveAnswersType() == 2) {
                    new IntentRouter(rootConfig, database, activity, views.rootLayout).handleAction(quiz.getDescriptiveAnswersIntentType(), quiz.getDescriptiveAnswersIntentData());
                } else {
                    Intent intent = new Intent(context, QuizDescriptiveAnswersActivity.class);
                    intent.putExtra("quizId", quizId);
                    startActivity(intent);
                }
            }
        });

        // The auto start runs last, after every button is bound, and only when the checks above
        // allowed starting.
        if (canStart && quiz.getAutoStartQuiz() == 1) {
            startQuiz();
        }
    }

    /** Starts the timer when the quiz has a limit and shows the list or the first question. */
    public void startQuiz() {
        // A quiz without questions stays on the details page with a snackbar.
        if (questions == null || questions.size() == 0) {
            AppUtils.showSnackbar(settings, activity, views.rootLayout, "Quiz Has No Question!");
            return;
        }
        views.detailsLayout.setVisibility(View.GONE);
        views.hostingFragment.setVisibility(View.VISIBLE);
        if (quiz.getQuizTimeLimit() > 0 && timer == null) {
            views.timerLayout.setVisibility(View.VISIBLE);
            // The limit is in minutes: a limit of 15 gives 900000 ms, with a tick every 1000 ms.
            timer = new CountDownTimer(quiz.getQuizTimeLimit() * 60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    views.timerText.setText(AppUtils.formatDuration(settings, millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    views.timerText.setText(AppUtils.formatDuration(settings, 0));
                    // Running out of time finishes the quiz with timeUp true and asks no
                    // confirmation.
                    finishAndShowResults(true);
                }
            }.start();
        }
        if (quiz.getUserCanSeeListOfQuestions() == 1) {
            showFragment(this, new QuizQuestionFragment(), "ListOfQuestions");
        } else {
            // Without the question list, answering always begins at the first question.
            questionIndex = 0;
            QuizQuestionFragment2 fragment = new QuizQuestionFragment2();
            fragment.questionIndex = questionIndex;
            showFragment(this, fragment, "SingleQuestion");
        }
    }

    public void showNextQuestion() {
        questionIndex++;
        // Clamping keeps the last question on screen: with 5 questions, index 4 becomes 5 and is
        // set back to 4.
        if (questionIndex >= questions.size()) {
            questionIndex = questions.size() - 1;
        }
        QuizQuestionFragment2 fragment = new QuizQuestionFragment2();
        fragment.questionIndex = questionIndex;
        showFragment(this, fragment, "SingleQuestion");
    }

    /**
     * Replaces the hosted question fragment. A single question brings back the action bar's timer
     * and finish button that the list hides.
     */
    public static void showFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        // The method is static and accepts any AppCompatActivity, so both checks are needed before
        // the cast and before changing the action bar.
        if (fragment instanceof QuizQuestionFragment2 && activity instanceof QuizActivity) {
            QuizActivity quizActivity = (QuizActivity) activity;
            quizActivity.views.backButton.setVisibility(View.GONE);
            quizActivity.views.submitButton.setVisibility(View.VISIBLE);
            // The timer row shows only when a timer was created, that is, when the quiz has a time
            // limit.
            quizActivity.views.timerLayout.setVisibility(quizActivity.timer != null ? View.VISIBLE : View.GONE);
            quizActivity.views.titleText.setText(quizActivity.quiz.getTitle());
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        transaction.replace(R.id.quiz_hosting_fragment, fragment, tag);
        // commit schedules the change to run later, unlike the immediate commit in clearFragments.
        transaction.commit();
    }

    /** Removes every hosted fragment, so that a recreated activity does not bring them back. */
    public static void clearFragments(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment the manager holds is removed, not only those hosted in the quiz
        // container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // This runs the removal at once and does not throw when the activity's state has already
        // been saved.
        transaction.commitNowAllowingStateLoss();
    }

    public void confirmFinish() {
        int unanswered = questions.size() - userAnswers.size();
        String message;
        if (unanswered > 0) {
            message = String.format(strings.getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam(), AppUtils.localizeDigits(settings, unanswered));
        } else {
            message = strings.getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz();
        }
        // The dialog's ok choice finishes the quiz, and cancel simply closes it.
        new DialogBuilder(database, rootConfig, views.rootLayout, activity).showCustomDialog(true, strings.getAreYouSureToFinishQuiz(), message, strings.getFinishQuiz(), strings.getCancel(), "", new DialogBuilder.DialogCallback() {
            @Override
            public void onOk() {
                // A finish the user confirms is never marked as time up.
                finishAndShowResults(false);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNeutral() {
            }
        });
    }

    /**
     * Stores the answers and opens the results. With save_results_on_server the answers go to
     * Quiz/submit_answers, encoded like the keys the server sends; otherwise they are kept in the
     * local quiz_user_answers table.
     */
    public void finishAndShowResults(final boolean timeUp) {
        if (finishing) {
            return;
        }
        finishing = true;
        if (timer != null) {
            // Stops the countdown so its ticks no longer update the timer text and onFinish does
            // not fire later.
            timer.cancel();
        }
        // The answers are serialized once; the same JSON goes to the encoder or to the local
        // table, and later to the results screen.
        final String answersJson = QuestionAnswer.toJsonList(userAnswers);
        // The backup is removed before storing, so a failed submit keeps the answers only in
        // memory, in userAnswers.
        backup.edit().remove("quiz_" + quizId).apply();
        if (quiz.getSaveResultsOnServer() == 1) {
            views.statusText.setText(strings.getFinishingQuizWithSubmitData());
            // The status layout covers the content while encoding and submitting run
            // asynchronously.
            views.statusLayout.setVisibility(View.VISIBLE);
            views.contentLayout.setVisibility(View.GONE);
            new NativeStringParser(activity, onlineDao).encode(answersJson, new NativeStringParser.StringCallback() {
                @Override
                public void onResult(String encoded) {
                    submitAnswers(encoded, answersJson, timeUp);
                }

                @Override
                public void onError(String error) {
                    showFinishError(error);
                }
            });
        } else {
            // When the database is closed, the answers are not stored, but the results still open.
            if (database.db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("quiz_id", quizId);
                values.put("answers_json", answersJson);
                database.db.insert("quiz_user_answers", null, values);
            }
            showResults("", timeUp);
            // finish closes this screen after the results are started, so going back from the
            // results does not return here.
            finish();
        }
    }

    public void submitAnswers(String encodedAnswers, final String answersJson, final boolean timeUp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", getPackageName());
        params.put("user_id", database.getLoginData());
        params.put("quiz_id", String.valueOf(quizId));
        // The server receives the encoded string from NativeStringParser, not the raw JSON.
        params.put("user_answer_key", encodedAnswers);
        params.put("device_name", AppUtils.getDeviceName());
        params.put("device_id", AppUtils.getAndroidId(context));
        FunctionCall call = new FunctionCall(onlineDao.appKey, "Quiz", "submit_answers", params);
        onlineDao.apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The reply may arrive after the activity is gone; in that case the results are
                // not opened.
                if (isDestroyed()) {
                    return;
                }
                // Only a 2xx reply opens the results, with this attempt's JSON as newUserAnswer;
                // any other code is shown in brackets, for example "(500)".
                if (response.isSuccessful()) {
                    showResults(answersJson, timeUp);
                    finish();
                } else {
                    showFinishError(strings.getFinishingQuizFailed() + " (" + response.code() + ")");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure shows the generic failure text without a code.
                if (!isDestroyed()) {
                    showFinishError(strings.getFinishingQuizFailed());
                }
            }
        });
    }

    /** The answers stay in userAnswers, so finishing can be tried again. */
    public void showFinishError(String message) {
        // The timer was cancelled when finishing started, so after a failed time-up submit the
        // retry goes through the finish button.
        finishing = false;
        views.statusLayout.setVisibility(View.GONE);
        views.contentLayout.setVisibility(View.VISIBLE);
        AppUtils.showSnackbar(settings, activity, views.rootLayout, message);
    }

    /**
     * The timeup extra is added only when time ran out, as the string "1"; otherwise it is left
     * out entirely.
     */
    public void showResults(String newUserAnswer, boolean timeUp) {
        Intent intent = new Intent(context, QuizResultsActivity.class);
        intent.putExtra("quizId", quizId);
        intent.putExtra("title", quiz.getTitle());
        intent.putExtra("quizKey", quiz.getQuizKey());
        intent.putExtra("allUserAnswers", quiz.getUserAnswers());
        intent.putExtra("newUserAnswer", newUserAnswer);
        intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
        intent.putExtra("negativeMark", quiz.getNegativeMarking());
        intent.putExtra("gradeType", quiz.getGradeType());
        intent.putExtra("customGrade", quiz.getCustomGrade());
        intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
        intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
        if (timeUp) {
            intent.putExtra("timeup", "1");
        }
        startActivity(intent);
    }

    /**
     * The image viewer closes first. A single question goes back to the list when the quiz allows
     * it, the list goes back to its question, and leaving a started quiz asks first.
     */
    public void goBack() {
        // The image viewer is checked before backState, so one back press closes only the viewer.
        if (overlayVisible) {
            overlayVisible = false;
            views.imageViewerContainer.setVisibility(View.GONE);
        } else if (backState == 1) {
            QuizQuestionFragment2 fragment = new QuizQuestionFragment2();
            fragment.questionIndex = questionIndex;
            showFragment(this, fragment, "SingleQuestion");
        } else if (backState == 2 && quiz.getUserCanSeeListOfQuestions() == 1) {
            showFragment(this, new QuizQuestionFragment(), "ListOfQuestions");
        } else if (backState == 2) {
            new DialogBuilder(database, rootConfig, views.rootLayout, activity).showCustomDialog(true, strings.getExitQuiz(), strings.getAreYouLeavingQuiz(), strings.getExitQuiz(), strings.getCancel(), "", new QuizCallback(this));
        } else {
            // backState 0, the details page, closes the activity directly.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rules as the back button in the action bar.
        goBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The backup is written only for a started quiz that is not finishing and only when the
        // backup setting is "1"; quiz 42 is stored under "quiz_42".
        if (backState != initialState && !finishing && settings.getQuizActivityBackupAnswersOnActivityPause().equals("1")) {
            backup.edit().putString("quiz_" + quizId, QuestionAnswer.toJsonList(userAnswers)).apply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its callbacks from touching views or finishing the quiz after
        // the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (database != null) {
            // This closes the cache of the CacheDao opened in onCreate.
            database.cache.close();
        }
    }
}
