/*
 * A single shared instance serves every caller, since the comparator keeps no state.
 */
package app.listeners;

import app.model.Question;

import java.util.Comparator;

/**
 * Sorts questions by their question number ascending.
 */
public final class QuizItemComparator implements Comparator {

    public static final QuizItemComparator INSTANCE = new QuizItemComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be Question objects; any other type throws ClassCastException here.
        Question d1 = (Question) o1;
        Question d2 = (Question) o2;
        return d1.getQNum().compareTo(d2.getQNum());
    }
}
