/*
 * Handles a tap in the answers list. It stores the tapped position as the activity's pendingIndex,
 * creates a SingleQuestionDescFragment whose questionIndex is that same position, and has the
 * activity swap it in under the tag "SingleQuestionDescFragment".
 */
package app.quiz.descriptive.single;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

import app.ui.adapter.QuestionAdapter;

public class OptionSelectListener implements QuestionAdapter.OnItemClickListener {

    public final DescriptiveAnswersListFragment fragment;

    public OptionSelectListener(DescriptiveAnswersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.activity.pendingIndex = position;

        SingleQuestionDescFragment singleFragment = new SingleQuestionDescFragment();
        singleFragment.questionIndex = position;

        QuizDescriptiveAnswersActivity.replaceFragment(this.fragment.activity, singleFragment, "SingleQuestionDescFragment");
    }

}
