/*
 * Closes the post list screen on a back-button tap, finishing the activity at once without any
 * check or confirmation step beforehand.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostListByTypeActivity;

/**
 * Back button click: closes the screen.
 */
public class PostListBackClickListener extends DebouncedClickListener {
    public final PostListByTypeActivity activity;

    public PostListBackClickListener(PostListByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
