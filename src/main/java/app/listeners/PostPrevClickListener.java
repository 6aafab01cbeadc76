/*
 * Steps the post's sticky audio back one voice player on a debounced click. It pauses the current
 * player, picks the previous one by pendingCount, wrapping to the last player, plays it, and
 * scrolls to it when the sticky-audio setting is "1".
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

import ir.almelix.mpapp.activities.PostActivity;

public class PostPrevClickListener extends DebouncedClickListener {
    public final PostActivity activity;

    public PostPrevClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // With one player or none there is no previous one to switch to, so the click does
        // nothing.
        if (activity.voicePlayers.size() > 1) {
            // Paused first so the old and new players never play together.
            if (activity.stickyVoicePlayer.isPlaying())
                activity.stickyVoicePlayer.pause();
            // Wraps around to the last player before the first one
            if (activity.pendingCount - 1 < 0)
                activity.stickyVoicePlayer = activity.voicePlayers.get(activity.voicePlayers.size() - 1);
            else
                activity.stickyVoicePlayer = activity.voicePlayers.get(activity.pendingCount - 1);
            // pendingCount is read but not changed here; with three players and pendingCount 0,
            // index 2 is chosen.
            activity.stickyVoicePlayer.play();
            if (activity.themeConfig.getStickyAudio().trim().equals("1"))
                PostActivity.scrollToVoicePlayer(activity);
        }
    }
}
