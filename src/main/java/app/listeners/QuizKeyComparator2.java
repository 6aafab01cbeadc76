/*
 * Orders QuestionAnswer objects by ascending question id through the raw Comparator interface. The
 * constructor ignores its activity argument, so an instance holds no state and can be reused for
 * any sort.
 */
package app.listeners;

import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

import app.model.QuestionAnswer;

import java.util.Comparator;

public class QuizKeyComparator2 implements Comparator {
    public QuizKeyComparator2(QuizKeyCompareActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        QuestionAnswer p1 = (QuestionAnswer) o1;
        QuestionAnswer p2 = (QuestionAnswer) o2;
        Integer name1 = p1.getQuestionId();
        Integer name2 = p2.getQuestionId();
        // A null id or a non-QuestionAnswer argument throws.
        return name1.compareTo(name2);
    }
}
