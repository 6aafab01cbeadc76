package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

/** Click listener handling close button click */
public class PostActivityCloseClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final PostActivity activity;

    /** Constructor assigns values */
    public PostActivityCloseClickListener(PostActivity activity) {
        this.activity = activity;
    }

    /** Called when close button is clicked */
    @Override public void onDebouncedClick(View v) {
        activity.finish();
    }
}
