/*
 * Orders QuizItem objects by the natural order of getNumber(). The fragment argument is ignored,
 * and arguments of any other type throw ClassCastException.
 */
package app.quiz.descriptive.single;

import java.util.Comparator;

import app.model.quiz.QuizItem;

public class OptionComparator implements Comparator {

    public OptionComparator(SingleQuestionDescFragment fragment) {
    }

    @Override
    public int compare(Object item1, Object item2) {
        return ((QuizItem) item1).getNumber().compareTo(((QuizItem) item2).getNumber());
    }
}
