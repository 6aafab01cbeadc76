/*
 * Click handler that stops the post's sticky voice player, if one exists, and hides the container
 * that holds it.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostVoiceStopClickListener extends DebouncedClickListener {

    public final PostActivity activity;
    public PostVoiceStopClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The player may be null. The container is hidden in either case, so the control
        // disappears even when nothing is playing.
        if (activity.stickyVoicePlayer!=null)activity.stickyVoicePlayer.stop();
        activity.views.stickyPlayerContainer.setVisibility(View.GONE);
    }
}
