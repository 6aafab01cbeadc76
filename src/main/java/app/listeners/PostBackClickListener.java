/*
 * Forwards taps on the post screen's appbar back arrow to PostActivity.exitPreview, which owns all
 * of the leaving logic. No state is kept here.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

/**
 * Appbar back arrow.
 */
public class PostBackClickListener extends DebouncedClickListener {
    public final PostActivity activity;

    public PostBackClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.exitPreview();
    }
}
