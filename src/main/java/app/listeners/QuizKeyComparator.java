package app.listeners;

import java.util.Comparator;

import app.model.Question;
import ir.almelix.mpapp.activities.QuizKeyCompareActivity;

/** Comparator to compare results and arrange them */
public class QuizKeyComparator implements Comparator {
    /** The activity is not used */
    public QuizKeyComparator(QuizKeyCompareActivity activity) { }

    /** Returns relation value result for two objects */
    @Override public int compare(Object l, Object r) {
        Question answerL = (Question) l;
        Question answerR = (Question) r;
        return answerL.getQNum().compareTo(answerR.getQNum());
    }
}
