/*
 * Closes the comments screen when the back control is clicked; the debounced base class hands the
 * click to onDebouncedClick, which finishes the held activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.CommentsActivity;

public class CommentsBackClick extends DebouncedClickListener {


    public final CommentsActivity activity;

    public CommentsBackClick(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }

}
