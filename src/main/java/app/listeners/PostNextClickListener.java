/*
 * Moves playback to the next voice player on a post, wrapping around to the first, and scrolls to
 * it when sticky audio is on.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;

public class PostNextClickListener extends DebouncedClickListener {

    public final PostActivity activity;

    public PostNextClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // With one player or none, the click does nothing.
        if (activity.voicePlayers.size() > 1) {
            if (activity.stickyVoicePlayer.isPlaying()) {
                activity.stickyVoicePlayer.pause();
            }
            // The next index is pendingCount + 1 and wraps to 0 at the end: with 3 players,
            // pendingCount 2 gives index 0 and pendingCount 0 gives index 1.
            if ((activity.pendingCount + 1) >= activity.voicePlayers.size()) {
                activity.stickyVoicePlayer = activity.voicePlayers.get(0);
            } else {
                activity.stickyVoicePlayer = activity.voicePlayers.get(activity.pendingCount + 1);
            }
            activity.stickyVoicePlayer.play();

            // trim lets a padded value such as " 1 " also count as enabled.
            if (activity.themeConfig.getStickyAudio().trim().equals("1")) {
                PostActivity.scrollToVoicePlayer(activity);
            }
        }
    }
}
