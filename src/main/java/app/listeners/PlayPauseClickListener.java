/*
 * Toggles the post screen's current sticky voice player between pause and resume, or shows a
 * snackbar when there is no current player.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

public class PlayPauseClickListener extends DebouncedClickListener {

    public final PostActivity activity;

    public PlayPauseClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // With no current player there is nothing to toggle, so the else branch only reports it.
        if (activity.stickyVoicePlayer != null) {
            if (activity.stickyVoicePlayer.isPlaying()) {
                activity.stickyVoicePlayer.pause();
            } else {
                activity.stickyVoicePlayer.resume();
            }
        } else {
            AppUtils.showSnackbar(activity.themeConfig, activity.hostActivity, activity.views.rootLayout, "Current Playing VoicePlayer is NULL");
        }
    }
}
