package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.StringResources;
import backend.Backend;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** The quiz jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final String QUESTIONS = "[{\"q_num\":1,\"question\":\"2 + 2 = ?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"3\",\"img\":\"\"},{\"a_num\":2,\"title\":\"4\",\"img\":\"\"},{\"a_num\":3,\"title\":\"5\",\"img\":\"\"}]},"
            + "{\"q_num\":2,\"question\":\"Which word?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"Apple\",\"img\":\"\"},{\"a_num\":2,\"title\":\"Orange\",\"img\":\"\"}]},"
            + "{\"q_num\":3,\"question\":\"Which shape?\",\"img\":\"\",\"voice\":\"\",\"options\":[{\"a_num\":1,\"title\":\"Circle\",\"img\":\"\"},{\"a_num\":2,\"title\":\"Square\",\"img\":\"\"},{\"a_num\":3,\"title\":\"Triangle\",\"img\":\"\"}]}]";
    private static final String KEY = "[{\"q\":1,\"a\":2},{\"q\":2,\"a\":1},{\"q\":3,\"a\":3}]";

    @Before
    public void startBackendAndConfig() throws Exception {
        System.setProperty("backend.port", String.valueOf(Backend.start(0).port()));
        // The app config as the starter screen keeps it, fetched through the app's own DAO.
        AtomicReference<OnlineDAO> ready = new AtomicReference<>();
        OnlineDAO[] dao = new OnlineDAO[1];
        dao[0] = new OnlineDAO(new StringResources(), null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set(dao[0]);
            }

            @Override
            public void onError(String message) {
            }
        });
        await(() -> ready.get() != null);
        AtomicReference<AppBootstrap> config = new AtomicReference<>();
        ready.get().getAppConfig("", new OnlineDAO.AppConfigListener() {
            @Override
            public void onSuccess(AppBootstrap appB) {
                config.set(appB);
            }
        });
        await(() -> config.get() != null);
        new CacheDao(RuntimeEnvironment.getApplication()).saveRootConfig(config.get());
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** A finished local attempt, kept as QuizActivity keeps it, and the answer key opened for it. */
    private static QuizKeyCompareActivity openKey(String key) {
        ContentValues attempt = new ContentValues();
        attempt.put("quiz_id", 1);
        attempt.put("answers_json", "[{\"q\":1,\"a\":1},{\"q\":3,\"a\":3}]");
        new CacheDao(RuntimeEnvironment.getApplication()).db.insert("quiz_user_answers", null, attempt);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizKeyCompareActivity.class);
        intent.putExtra("quizId", 1);
        intent.putExtra("title", "Warm-up quiz");
        intent.putExtra("quizKey", key);
        intent.putExtra("allUserAnswers", "[]");
        intent.putExtra("allQuestions", QUESTIONS);
        intent.putExtra("negativeMark", 0);
        intent.putExtra("saveResultOnServer", 0);
        return Robolectric.buildActivity(QuizKeyCompareActivity.class, intent).setup().get();
    }

    @Test
    public void answerKeyComparedWithTheLastAnswers() throws Exception {
        QuizKeyCompareActivity key = openKey(KEY);
        // One row a question: question 1 wrong, 2 left, 3 right.
        await(() -> key.views.compareContainer.getChildCount() == 3);
        assertEquals(1, key.correctCount);
        assertEquals(1, key.wrongCount);
        assertEquals(1, key.unansweredCount);
        assertEquals(View.VISIBLE, key.views.summery.getVisibility());
    }

    @Test
    public void keyShorterThanTheQuestionsBuildsNoRows() throws Exception {
        QuizKeyCompareActivity key = openKey("[{\"q\":1,\"a\":2}]");
        await(() -> key.quizKeyList != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, key.views.compareContainer.getChildCount());
        assertEquals(View.GONE, key.views.summery.getVisibility());
    }
}
