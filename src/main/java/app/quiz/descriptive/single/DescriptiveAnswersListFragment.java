/*
 * Shows the host activity's questions in a RecyclerView and opens a single-question view when an
 * item is tapped. onCreate gathers the activity, theme preferences, font manager and the root
 * config's settings and texts. onCreateView uses them to put the activity into list mode, stop any
 * audio and build the adapter. The tap listener reads the activity field set in onCreate.
 */
package app.quiz.descriptive.single;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.ThemePreferences;
import app.databinding.DescriptiveAnswersBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.ui.adapter.QuestionAdapter;

import app.util.AppUtils;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import app.style.StyleUtils;

public class DescriptiveAnswersListFragment extends Fragment {

    public QuizDescriptiveAnswersActivity activity;
    public DescriptiveAnswersBinding binding;
    public QuestionAdapter adapter;

    public AppSettings appSettings;
    public ThemePreferences settings;
    public AppBootstrap rootConfig;
    public StringResources errorMessages;
    public FontManager fontManager;
    public Context context;
    public boolean darkMode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be a QuizDescriptiveAnswersActivity; any other host throws
        // ClassCastException.
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = getActivity();
        settings = new ThemePreferences((FragmentActivity) context);
        fontManager = new FontManager(context);
        activity.getLayoutInflater();

        // The activity's data manager must already hold a root config, because a null one fails on
        // the next line.
        rootConfig = activity.dataManager.getRootConfig();
        appSettings = rootConfig.getAppConfig();
        errorMessages = rootConfig.getAppText();
        darkMode = settings.isDarkTheme();
    }

    /**
     * Relies on activity, appSettings and context from onCreate, so onCreate must have run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DescriptiveAnswersBinding.inflate(inflater, container, false);

        // Switch the host activity into list mode
        activity.state = 1;
        // Hiding the header and footer together with setting state 1 is how list mode differs from
        // the single-question view.
        activity.views.footer.setVisibility(View.GONE);
        activity.views.header.setVisibility(View.GONE);

        // MediaPlayer.reset stops playback and returns the player to its idle state, so audio from
        // a question opened earlier is silenced when the list comes back.
        if (activity.player != null) {
            activity.player.reset();
        }

        binding.container.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, darkMode,
                appSettings.getQuizActivityQuizHostingBackgroundColor(),
                3)
        );

        // The adapter gets the activity's question list itself, together with the settings, texts,
        // fonts and dark-mode flag gathered in onCreate.
        adapter = new QuestionAdapter(activity.questions, null, context, errorMessages, appSettings, fontManager, darkMode, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setVisibility(View.VISIBLE);
        StyleUtils.configureRecyclerView(binding.list);
        binding.list.setAdapter(adapter);
        adapter.listener = new OptionSelectListener(this);

        return binding.root;
    }
}
