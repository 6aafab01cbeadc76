/*
 * Fragment that lists all quiz questions in a RecyclerView, together with the user's answers.
 * onCreate caches the host activity, theme and font helpers, and the app config and texts from the
 * activity's bootstrap data. onCreateView relies on these, which works because the framework calls
 * onCreate first. It sets the host activity into list mode: back button shown, timer and submit
 * hidden, title set to the question count, backState 1 and isBusy true. It then installs
 * SingleQuestionSelector, so tapping a row opens that single question.
 */
package app.quiz.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.ThemePreferences;
import app.databinding.QuizQuestionBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.ui.adapter.QuestionAdapter;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.QuizActivity;

public class QuizQuestionFragment extends Fragment {
    public Context context;
    public AppBootstrap bootstrap;
    public AppSettings appSettings;
    public StringResources stringResources;
    public ThemePreferences themePrefs;
    public FontManager fontManager;
    public QuizQuestionBinding binding;
    public QuizActivity quizActivity;
    public QuestionAdapter adapter;
    public boolean darkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails if this fragment is hosted by any other activity.
        quizActivity = (QuizActivity) getActivity();
        context = getActivity();
        themePrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);
        quizActivity.getLayoutInflater();
        bootstrap = quizActivity.database.getBootstrap();
        appSettings = bootstrap.getAppConfig();
        stringResources = bootstrap.getAppText();
        darkTheme = themePrefs.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuizQuestionBinding.inflate(inflater, container, false);

        quizActivity.backState = 1;
        quizActivity.views.backButton.setVisibility(View.VISIBLE);
        quizActivity.views.timerLayout.setVisibility(View.GONE);
        quizActivity.isBusy = true;
        quizActivity.views.titleText.setText(quizActivity.strings.getQuestionCount());
        quizActivity.views.submitButton.setVisibility(View.GONE);

        // Resetting the shared player stops audio left over from a question screen; the player may
        // not exist yet, hence the null check.
        if (quizActivity.mediaPlayer != null) quizActivity.mediaPlayer.reset();

        binding.questionLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(
                appSettings, context, darkTheme, appSettings.getQuizActivityQuizHostingBackgroundColor(), 3
        ));

        adapter = new QuestionAdapter(quizActivity.questions, quizActivity.userAnswers, context, stringResources, appSettings, fontManager, darkTheme, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        // The listener is assigned after the adapter is attached; row clicks reach it only through
        // the adapter's listener field.
        adapter.listener = new SingleQuestionSelector(this);

        return binding.getRoot();
    }
}
