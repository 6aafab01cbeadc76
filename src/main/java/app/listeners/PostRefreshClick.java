/*
 * Scrolls the post screen to its voice player on a debounced tap.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostRefreshClick extends DebouncedClickListener {
    public final PostActivity activity;

    public PostRefreshClick(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Posting to the content view defers the scroll to a later pass of the UI message queue.
        // The destroyed check drops it if the screen closed meanwhile.
        activity.views.contentView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.hostActivity.isDestroyed())
                    return;
                PostActivity.scrollToVoicePlayer(activity);
            }
        });
    }
}
