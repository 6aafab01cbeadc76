/*
 * Click handler bound to one answer option by its position. A click passes that option's number to
 * the question's selectOption.
 */
package app.quiz.question;

import android.view.View;

import app.util.AppUtils;

public class OptionClickListener implements View.OnClickListener {
    /**
     * Position in question.options fixed at construction; it must still be a valid index there
     * when the click happens.
     */
    public final int optionIndex;
        public final QuizQuestionFragment2 question;

        public OptionClickListener(QuizQuestionFragment2 question, int i) {
            this.question = question;
            this.optionIndex = i;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // In answer mode 1 an already answered question cannot be answered again
            if (this.question.quizActivity.quiz.getAnswerMode() == 1) {
                if (!AppUtils.containsId(this.question.quizActivity.userAnswers, this.question.quizActivity.questions.get(this.question.questionIndex).getId())) {
                    this.question.selectOption(this.question.options.get(this.optionIndex).getNumber());
                }
            } else {
                this.question.selectOption(this.question.options.get(this.optionIndex).getNumber());
            }
        }
    }
