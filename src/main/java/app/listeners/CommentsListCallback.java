/*
 * Pairs a comments activity with an untyped list for use as the comment adapter's click callback;
 * the class body holds only these two fields and their constructor.
 */
package app.listeners;

import app.ui.adapter.CommentAdapter;
import ir.almelix.mpapp.activities.CommentsActivity;

import java.util.List;

public class CommentsListCallback implements CommentAdapter.CommentClickListener {


    public final CommentsActivity activity;
    public final List list;

    public CommentsListCallback(CommentsActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}
