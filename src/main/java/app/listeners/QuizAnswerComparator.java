/*
 * Sorts Question objects by ascending getQNum, using that value's own compareTo. As a raw
 * Comparator it casts both arguments, so anything that isn't a Question throws ClassCastException.
 * The activity passed in is not kept.
 */
package app.listeners;

import app.model.Question;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

import java.util.Comparator;

public class QuizAnswerComparator implements Comparator {
    public QuizAnswerComparator(QuizDescriptiveAnswersActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        Question r1 = (Question) o1;
        Question r2 = (Question) o2;

        return r1.getQNum().compareTo(r2.getQNum());
    }
}
