/*
 * Robolectric tests cover the quiz screens against a local Backend: the answer-key comparison, the
 * results page, the descriptive answers and a full run through a quiz. Finished attempts and
 * cached quizzes are written straight into CacheDao tables. Each screen is built with the intent
 * extras it is opened with. The screens fill themselves asynchronously, so each test awaits a
 * field or a view count before asserting. The media info registered for VOICE in setup is what
 * lets an audio question prepare under Robolectric.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.await;
import static ir.almelix.mpapp.activities.MainLooper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.almelix.tameshk.R;
import com.google.gson.JsonObject;

import app.data.CacheDao;
import app.quiz.descriptive.single.DescriptiveAnswersListFragment;
import app.quiz.descriptive.single.SingleQuestionDescFragment;
import app.quiz.question.QuizQuestionFragment2;
import backend.Backend;

/** The quiz jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Three questions with three, two and three options; options are numbered from 1 by a_num.
     */
    private static final String QUESTIONS = "[{\"q_num\":1,\"question\":\"2 + 2 = ?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"3\",\"img\":\"\"},{\"a_num\":2,\"title\":\"4\",\"img\":\"\"},{\"a_num\":3,\"title\":\"5\",\"img\":\"\"}]},"
            + "{\"q_num\":2,\"question\":\"Which word?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"Apple\",\"img\":\"\"},{\"a_num\":2,\"title\":\"Orange\",\"img\":\"\"}]},"
            + "{\"q_num\":3,\"question\":\"Which shape?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"Circle\",\"img\":\"\"},{\"a_num\":2,\"title\":\"Square\",\"img\":\"\"},{\"a_num\":3,\"title\":\"Triangle\",\"img\":\"\"}]}]";
    private static final String VOICE = "http://127.0.0.1/quiz/word.mp3";
    /**
     * The right option for each question: 2 for question 1, 1 for question 2 and 3 for question 3.
     * The counts and scores below are traced against it.
     */
    private static final String KEY = "[{\"q\":1,\"a\":2},{\"q\":2,\"a\":1},{\"q\":3,\"a\":3}]";

    @Before
    public void startBackendAndConfig() throws Exception {
        BackendConfig.start();
        BackendConfig.storeConfig();
        // 125000 ms is why the audio question's seek bar later has a maximum of 125.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    @After
    public void stopBackend() {
        // Stops the server that setup started for this test.
        Backend.stop();
    }

    /** A finished local attempt, kept as QuizActivity keeps it. */
    private static void keepAttempt(String answers) {
        // Each call inserts a new row for quiz 1, so when a test keeps two attempts, the second
        // row is the one the results tests expect to be scored.
        ContentValues attempt = new ContentValues();
        attempt.put("quiz_id", 1);
        attempt.put("answers_json", answers);
        new CacheDao(RuntimeEnvironment.getApplication()).db.insert("quiz_user_answers", null, attempt);
    }

    /** The answer key opened for the last attempt, with the extras QuizActivity gives it. */
    private static QuizKeyCompareActivity openKey(String key) {
        // Against KEY, this attempt is wrong on question 1 (picked 1, key 2), right on question 3,
        // and leaves question 2 out.
        keepAttempt("[{\"q\":1,\"a\":1},{\"q\":3,\"a\":3}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizKeyCompareActivity.class);
        intent.putExtra("quizId", 1);
        intent.putExtra("title", "Warm-up quiz");
        intent.putExtra("quizKey", key);
        // The kept row is the attempt under test; the extras give an empty answer list and 0 for
        // saving on the server.
        intent.putExtra("allUserAnswers", "[]");
        intent.putExtra("allQuestions", QUESTIONS);
        intent.putExtra("negativeMark", 0);
        intent.putExtra("saveResultOnServer", 0);
        return Robolectric.buildActivity(QuizKeyCompareActivity.class, intent).setup().get();
    }

    /**
     * One row per question, counted as 1 correct, 1 wrong and 1 unanswered, as traced at openKey.
     */
    @Test
    public void answerKeyComparedWithTheLastAnswers() throws Exception {
        QuizKeyCompareActivity key = openKey(KEY);
        // One row a question: question 1 wrong, 2 left, 3 right.
        await(() -> key.views.compareContainer.getChildCount() == 3);
        assertEquals(1, key.correctCount);
        assertEquals(1, key.wrongCount);
        assertEquals(1, key.unansweredCount);
        assertEquals(View.VISIBLE, key.views.summery.getVisibility());
        // The summary counts each kind under its own label.
        assertEquals("1 " + key.strings.getCorrectAnswer() + " 1 " + key.strings.getIncorrectAnswer() + " 1 " + key.strings.getUnansweredQuestion(),
                key.views.summery.getText().toString());
    }

    @Test
    public void keyShorterThanTheQuestionsBuildsNoRows() throws Exception {
        QuizKeyCompareActivity key = openKey("[{\"q\":1,\"a\":2}]");
        // quizKeyList being set shows the key was read. The extra idle lets any work posted after
        // that run, so the absence of rows is checked only once it has run.
        await(() -> key.quizKeyList != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, key.views.compareContainer.getChildCount());
        assertEquals(View.GONE, key.views.summery.getVisibility());
    }

    /** The results of the local attempts, with the extras QuizActivity.showResults gives them. */
    private static QuizResultsActivity openResults(String gradeType, String customGrade) throws Exception {
        // The second attempt is the one scored: question 1 picked 2 (right), question 2 picked 2
        // (wrong, key 1), question 3 picked 3 (right), so two of three are right.
        keepAttempt("[{\"q\":1,\"a\":1}]");
        keepAttempt("[{\"q\":1,\"a\":2},{\"q\":2,\"a\":2},{\"q\":3,\"a\":3}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultsActivity.class);
        intent.putExtra("quizId", 1);
        intent.putExtra("title", "Warm-up quiz");
        intent.putExtra("quizKey", KEY);
        intent.putExtra("allUserAnswers", "[]");
        intent.putExtra("newUserAnswer", "");
        // 50 is the bar the score of 67 is checked against; gradeType and customGrade choose how
        // the score is written.
        intent.putExtra("minGradeToPass", 50);
        intent.putExtra("negativeMark", 0);
        intent.putExtra("gradeType", gradeType);
        intent.putExtra("customGrade", customGrade);
        intent.putExtra("saveResultOnServer", 0);
        intent.putExtra("userCanSeeOwnResult", 1);
        QuizResultsActivity results = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        // The score text stays empty until the results are worked out, so a non-empty text marks
        // the page ready.
        await(() -> results.views.score.getText().length() > 0);
        return results;
    }

    @Test
    public void resultsScoreTheLastAttemptAndChartTheHistory() throws Exception {
        QuizResultsActivity results = openResults("universal", "");
        // Two of three right: 67, above the 50 needed; both attempts on the chart.
        assertTrue(results.views.score.getText().toString().contains("67"));
        assertEquals(results.texts.getQuizPassed(), results.views.resultTableYourStatusData.getText().toString());
        assertEquals(results.texts.getShowQuizResults(), results.views.actionbarTitle.getText().toString());
        assertEquals(results.texts.getYourBestResult(), results.views.resultTableBestResultText.getText().toString());
        assertEquals(results.texts.getMinimumGradeToPassTheExam(), results.views.resultTableMinPercentText.getText().toString());
        assertEquals(View.VISIBLE, results.views.chart.getVisibility());
        // The chart's first line holds one point per kept attempt.
        assertEquals(2, results.views.chart.getLineChartData().getLines().get(0).getValues().size());
    }

    /**
     * A "custom" grade type whose customGrade does not parse as JSON makes the score fall back to
     * the percentage, written as "67 %".
     */
    @Test
    public void customGradeWithWrongJsonFallsBackToPercent() throws Exception {
        QuizResultsActivity results = openResults("custom", "[not json");
        assertEquals("67 %", results.views.score.getText().toString());
    }

    /**
     * A quiz is cached with a descriptive answer for question 3, alongside an attempt at it. A tap
     * on the third list row opens that question's answer text and button, and the button shows its
     * intent_data as a toast.
     */
    @Test
    public void descriptiveAnswerShownForAQuestion() throws Exception {
        // The quiz as QuizActivity caches it when it loads, and a finished attempt.
        JsonObject quiz = new JsonObject();
        quiz.addProperty("id", 1);
        quiz.addProperty("quiz_key", KEY);
        quiz.addProperty("quiz_data", QUESTIONS);
        // Only question 3 has a descriptive entry; its intent_type and intent_data decide what the
        // button does, checked at the end by the toast.
        quiz.addProperty("descriptive_answers", "[{\"q_num\":3,\"btn_text\":\"Read more\",\"intent_type\":\"124\",\"intent_data\":\"Triangles have three sides.\","
                + "\"desc_answer\":[{\"answer_text\":\"A triangle has three corners.\",\"answer_image\":\"\"}]}]");
        ContentValues cached = new ContentValues();
        cached.put("quiz_id", 1);
        cached.put("quiz_json", quiz.toString());
        // Written into quiz_cache directly under quiz_id 1, which matches the quizId extra below.
        new CacheDao(RuntimeEnvironment.getApplication()).db.insert("quiz_cache", null, cached);
        keepAttempt("[{\"q\":3,\"a\":3}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizDescriptiveAnswersActivity.class);
        intent.putExtra("quizId", 1);
        QuizDescriptiveAnswersActivity answers = Robolectric.buildActivity(QuizDescriptiveAnswersActivity.class, intent).setup().get();
        await(() -> answers.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsFragment") != null);
        // A tap on the third row opens that question with its written answer and its button.
        DescriptiveAnswersListFragment list = (DescriptiveAnswersListFragment) answers.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsFragment");
        // Adapter position 2 is the third question. findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, so this needs the list to show all three rows.
        tap(list.binding.list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title));
        await(() -> answers.getSupportFragmentManager().findFragmentByTag("SingleQuestionDescFragment") != null);
        SingleQuestionDescFragment single = (SingleQuestionDescFragment) answers.getSupportFragmentManager().findFragmentByTag("SingleQuestionDescFragment");
        assertEquals("A triangle has three corners.", ((TextView) single.layout.descriptiveAnswerContainer.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, single.layout.descriptiveAnswerButton.getVisibility());
        tap(single.layout.descriptiveAnswerButton);
        // No await: the toast is expected straight after the tap.
        assertEquals("Triangles have three sides.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a quiz as IntentRouter action 126 does and waits for its details or its error. */
    private static QuizActivity openQuiz(String quizId) throws Exception {
        // Waits until either the quiz details have loaded into quiz or a dialog is up, so one
        // helper serves both the found and the unknown quiz.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class);
        intent.putExtra("quiz_id", quizId);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        await(() -> quiz.quiz != null || ShadowDialog.getLatestDialog() != null);
        return quiz;
    }

    /**
     * Waits until the fragment tagged "SingleQuestion" shows the question at the given zero-based
     * index with its option cards built, then looks it up again to return it, since the lambda's
     * local cannot leave the lambda.
     */
    private static QuizQuestionFragment2 question(QuizActivity quiz, int index) throws Exception {
        await(() -> {
            QuizQuestionFragment2 f = (QuizQuestionFragment2) quiz.getSupportFragmentManager().findFragmentByTag("SingleQuestion");
            return f != null && f.questionIndex == index && f.optionCards.size() > 0;
        });
        return (QuizQuestionFragment2) quiz.getSupportFragmentManager().findFragmentByTag("SingleQuestion");
    }

    /**
     * Quiz 1 is loaded from the backend and one answer is given to each of its three questions.
     * The last next tap keeps three answers in the cache and starts QuizResultsActivity.
     */
    @Test
    public void takeAQuizKeepsTheAnswersAndOpensTheResults() throws Exception {
        QuizActivity quiz = openQuiz("1");
        assertEquals("Warm-up quiz", quiz.views.quizTitle.getText().toString());
        tap(quiz.views.startButton);

        // Immediate answers: the wrong choice and the key's option are both marked, the third not;
        // an answered question can't be answered again.
        QuizQuestionFragment2 first = question(quiz, 0);
        // The first tap picks option index 0. With immediate answers, that wrong option and the
        // key's option at index 1 both turn white, while index 2 keeps its color.
        tap(first.optionTexts.get(0));
        await(() -> quiz.userAnswers.size() == 1);
        assertEquals(Color.WHITE, first.optionTexts.get(0).getCurrentTextColor());
        assertEquals(Color.WHITE, first.optionTexts.get(1).getCurrentTextColor());
        assertTrue(first.optionTexts.get(2).getCurrentTextColor() != Color.WHITE);
        // A second tap on another option is ignored: the stored answer stays answer id 1, from the
        // first tap.
        tap(first.optionTexts.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), quiz.userAnswers.get(0).getAnswerId());

        // The audio question: prepared, played, paused and sought.
        tap(quiz.views.nextButtonText);
        QuizQuestionFragment2 second = question(quiz, 1);
        // audioPrepared is awaited before the seek bar is read, since the bar's 125-second maximum
        // comes from the prepared 125000 ms track.
        await(() -> second.audioPrepared);
        assertEquals(125, second.views.voiceseek.getMax());
        // playpause toggles the activity's own media player, checked right after each tap.
        tap(second.views.playpause);
        assertTrue(quiz.mediaPlayer.isPlaying());
        tap(second.views.playpause);
        assertTrue(!quiz.mediaPlayer.isPlaying());
        // The listener is called directly, as if the user had dragged to 60; with the bar in
        // seconds, the player seeks to 60000 ms.
        shadowOf(second.views.voiceseek).getOnSeekBarChangeListener().onProgressChanged(second.views.voiceseek, 60, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, quiz.mediaPlayer.getCurrentPosition());
        tap(second.optionTexts.get(0));

        // The question image opens the full-screen viewer and its close button hides it.
        tap(quiz.views.nextButtonText);
        QuizQuestionFragment2 third = question(quiz, 2);
        // The image viewer belongs to the activity, not the fragment, so its visibility is read
        // from quiz.views.
        tap(third.views.questionImage);
        assertEquals(View.VISIBLE, quiz.views.imageViewerContainer.getVisibility());
        tap(quiz.views.imageViewerClose);
        assertEquals(View.GONE, quiz.views.imageViewerContainer.getVisibility());
        tap(third.optionTexts.get(2));
        // Three taps, one per question, give three stored answers.
        await(() -> quiz.userAnswers.size() == 3);

        // The last question's button finishes: the answers are kept and the results open.
        tap(quiz.views.nextButtonText);
        // On the last question, the next button finishes the quiz instead of moving on.
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultsActivity.class.getName(), results.getComponent().getClassName());
        // getLastQuizAnswers reads back the attempt just kept for quiz 1.
        assertEquals(3, new CacheDao(RuntimeEnvironment.getApplication()).getLastQuizAnswers(1).size());
    }

    /**
     * Quiz 999 is unknown to the backend, so openQuiz returns on the dialog, which must be
     * showing, with the content layout gone.
     */
    @Test
    public void unknownQuizShowsTheErrorAndNoContent() throws Exception {
        QuizActivity quiz = openQuiz("999");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, quiz.views.contentLayout.getVisibility());
    }
}
