/*
 * Turns the JSON string delivered by a NativeStringParser into descriptive answers, appends them
 * to the activity's sortedAnswers and then shows the answers list fragment. On error it shows the
 * message and still shows the list fragment.
 */
package app.listeners;

import app.model.DescriptiveAnswerListType;
import app.quiz.descriptive.single.DescriptiveAnswersListFragment;
import app.util.AppUtils;
import com.google.gson.Gson;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.lang.reflect.Type;
import java.util.List;

public class QuizDescriptiveAnswersCallback implements NativeStringParser.StringCallback {

    public final QuizDescriptiveAnswersActivity activity;

    public QuizDescriptiveAnswersCallback(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    /**
     * If parsing or decoding fails, only a snackbar is shown. The list fragment is replaced either
     * way, with whatever answers sortedAnswers already holds.
     */
    @Override
    public void onResult(String s) {
        try {
            // The list type comes from DescriptiveAnswerListType so that Gson knows the element
            // type of the generic list.
            Type listType = new DescriptiveAnswerListType().getType();
            List answers = new Gson().fromJson(s, listType);
            // addAll appends, so answers from earlier results stay in the list; empty input makes
            // fromJson return null, and addAll then throws into the catch.
            activity.sortedAnswers.addAll(answers);
        } catch (Exception e) {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, "Cant Convert Quiz Desc Answers to Array");
        }
        QuizDescriptiveAnswersActivity.replaceFragment(activity.activity, new DescriptiveAnswersListFragment(), "ListOfQuestionsFragment");
    }

    @Override
    public void onError(String s) {
        // The error string itself is shown to the user as the snackbar text.
        AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, s);
        QuizDescriptiveAnswersActivity.replaceFragment(activity.activity, new DescriptiveAnswersListFragment(), "ListOfQuestionsFragment");
    }
}
