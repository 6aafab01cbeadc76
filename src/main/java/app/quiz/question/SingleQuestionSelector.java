/*
 * Opens one question from the question list. The tapped index is recorded both as the activity's
 * current question and on a new QuizQuestionFragment2 before that fragment is shown with the tag
 * "SingleQuestion".
 */
package app.quiz.question;

import app.ui.adapter.QuestionAdapter;

import ir.almelix.mpapp.activities.QuizActivity;

public class SingleQuestionSelector implements QuestionAdapter.OnItemClickListener {
        public final QuizQuestionFragment fragment;

        public SingleQuestionSelector(QuizQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(int index) {
            fragment.quizActivity.questionIndex = index;
            QuizQuestionFragment2 quizQuestionFragment = new QuizQuestionFragment2();
            quizQuestionFragment.questionIndex = index;
            QuizActivity.showFragment(fragment.quizActivity, quizQuestionFragment, "SingleQuestion");
        }
    }
