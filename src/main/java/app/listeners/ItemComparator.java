/*
 * Sorts Question objects by the natural order of their getQNum values, through the shared
 * INSTANCE.
 */
package app.listeners;

import app.model.Question;
import java.util.Comparator;

/** Orders questions by their number. */
public final class ItemComparator implements Comparator {

    public static final ItemComparator INSTANCE = new ItemComparator();

    @Override
    public final int compare(Object a, Object b) {
        // Any argument that is not a Question throws ClassCastException here.
        Question first = (Question) a;
        Question second = (Question) b;
        return first.getQNum().compareTo(second.getQNum());
    }
}
