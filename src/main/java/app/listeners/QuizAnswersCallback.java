/*
 * Receives the decoded answer-list JSON for a descriptive quiz, parses it and sorts it by question
 * id, then fills in the user's answers before loadAnswers runs. User answers come either from the
 * server copy in userAnswers, decoded through the activity's parser, or from local data by quiz
 * id. Each path, failures included, ends in a loadAnswers call, so the screen loads with or
 * without user answers.
 */
package app.listeners;

import app.model.QuestionAnswer;
import app.model.quiz.Quiz;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuizAnswersCallback implements NativeStringParser.StringCallback {


    public final QuizDescriptiveAnswersActivity activity;

    public QuizAnswersCallback(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.answerItems = QuestionAnswer.parseQuestionAnswerList(json);
        // Ordering uses the compareTo of the values returned by getQuestionId.
        Collections.sort(activity.answerItems, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                QuestionAnswer item0 = (QuestionAnswer) o;
                QuestionAnswer item1 = (QuestionAnswer) t1;
                return item0.getQuestionId().compareTo(item1.getQuestionId());
            }
        });
        // With results saved on the server, the user's answers are read from userAnswers, parsed
        // as a quiz list. A blank value or an empty list shows a message and loads without them.
        if (activity.saveResultsOnServer == 1) {
            if (activity.userAnswers.trim().equals("")) {
                AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, "User Answer Not Found In Server");
                QuizDescriptiveAnswersActivity.loadAnswers(activity);
            } else {
                List<Quiz> quizzes = Quiz.parseQuizList(activity.userAnswers);
                if (quizzes.size() != 0) {
                    // Only the first parsed quiz is used; its user answer key is decoded
                    // asynchronously, and loadAnswers runs only inside that callback.
                    activity.parser.parse(quizzes.get(0).getUserAnswerKey(), new NativeStringParser.StringCallback() {

                        @Override
                        public void onSuccess(String json) {
                            List<QuestionAnswer> answerItems = QuestionAnswer.parseQuestionAnswerList(json);
                            // A copy of the parsed list is stored, so later changes to
                            // answeredItems leave the parsed list alone.
                            activity.answeredItems = new ArrayList<>(answerItems);
                            QuizDescriptiveAnswersActivity.loadAnswers(activity);
                        }

                        @Override
                        public void onError(String error) {
                            // A decode failure shows the error and still loads, leaving
                            // answeredItems unchanged.
                            AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, error);
                            QuizDescriptiveAnswersActivity.loadAnswers(activity);
                        }
                    });
                } else {
                    AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, "There is No User Answer in Server");
                    QuizDescriptiveAnswersActivity.loadAnswers(activity);
                }
            }
        } else {
            // Otherwise the user's answers come from local data for quizId.
            List<QuestionAnswer> answerItems = activity.dataManager.getLastQuizAnswers(activity.quizId);
            // Unlike the server path, the local list is stored as returned, without a copy.
            activity.answeredItems = answerItems;
            QuizDescriptiveAnswersActivity.loadAnswers(activity);
        }
    }

    @Override
    public void onError(String error) {
        // If the answer list itself cannot be decoded, the error is shown and loading goes on with
        // answerItems as it was before.
        AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, error);
        QuizDescriptiveAnswersActivity.loadAnswers(activity);
    }
}
