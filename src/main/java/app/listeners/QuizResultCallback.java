/*
 * Receives the outcome of a quiz request for QuizActivity. On success it stores the quiz, writes
 * its JSON into the quiz_cache table and reveals the content. It then parses and sorts the
 * questions, restores saved answers and binds the quiz details, in that order. On error it shows
 * the status layout and a dialog whose OK finishes the activity and whose neutral button clears
 * fragments and recreates the activity.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.data.CacheDao;
import app.model.ErrorResponse;
import app.model.Question;
import app.model.QuizInfo;
import app.theme.DialogBuilder;
import com.google.gson.Gson;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.Collections;

public class QuizResultCallback implements OnlineDAO.PostIdsHolder {

    public final QuizActivity activity;
    /**
     * Key of the quiz_cache row written on success; it comes from the caller, not from the loaded
     * quiz.
     */
    public final int quizId;

    public QuizResultCallback(QuizActivity activity, int quizId) {
        this.activity = activity;
        this.quizId = quizId;
    }

    @Override
    public void showError(ErrorResponse s) {
        if (!activity.activity.isDestroyed()) {
            activity.views.statusLayout.setVisibility(View.VISIBLE);
            // Button texts are passed as exit for OK, empty for cancel and retry for neutral,
            // which is why retry is handled in onNeutral.
            new DialogBuilder(activity.database, activity.rootConfig, activity.views.rootLayout, activity.activity).showCustomDialog(false, activity.strings.getOrder2(), s.getErrorMessage(), activity.strings.getExit(), "", activity.strings.getRetry(), new DialogBuilder.DialogCallback() {
                @Override
                public void onOk() {
                    QuizResultCallback.this.activity.finish();
                }

                @Override
                public void onNeutral() {
                    QuizActivity.clearFragments(QuizResultCallback.this.activity.activity);
                    QuizResultCallback.this.activity.recreate();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void loadQuiz(QuizInfo quiz) {
        if (!activity.activity.isDestroyed()) {
            activity.quiz = quiz;
            CacheDao database = activity.database;
            String quizJson = new Gson().toJson(quiz);
            CacheDao cacheDao = database;
            // Insert the quiz into the cache, or update the row that is already there
            if (cacheDao.db.isOpen()) {
                Cursor cursor = cacheDao.db.rawQuery("select * from quiz_cache where quiz_id = " + quizId, null);
                int count = cursor.getCount();
                cursor.close();
                if (count <= 0) {
                    ContentValues values = new ContentValues();
                    values.put("quiz_id", Integer.valueOf(quizId));
                    values.put("quiz_json", quizJson);
                    cacheDao.db.insert("quiz_cache", null, values);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("quiz_json", quizJson);
                    cacheDao.db.update("quiz_cache", values, "quiz_id=" + quizId, null);
                }
            }
            activity.views.statusLayout.setVisibility(View.GONE);
            activity.views.contentLayout.setVisibility(View.VISIBLE);
            // Questions are parsed from the quiz data itself, not from the cached JSON; a null
            // result skips sorting.
            activity.questions = Question.parseQuestionList(activity.quiz.getQuizData());
            if (activity.questions != null) {
                // ItemComparator.INSTANCE sets the question order that every later step works
                // with.
                Collections.sort(activity.questions, ItemComparator.INSTANCE);
            }
            // A value of 1 removes the CoordinatorLayout behavior from the navigation buttons,
            // dropping whatever scroll behavior that layout had.
            if (activity.quiz.getKeepNextPreviousButtonsUp() == 1) {
                ((CoordinatorLayout.LayoutParams) activity.views.navigationButtonsLayout.getLayoutParams()).setBehavior(null);
            }
            // Saved answers are restored only after the questions are parsed and sorted, and
            // before the details are bound.
            activity.loadBackupAnswers();
            activity.bindQuizDetails();
        }
    }
}
