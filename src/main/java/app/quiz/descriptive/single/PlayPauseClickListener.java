/*
 * Toggles audio in the single-question view. A playing player is paused and the play icon is
 * shown. If the player is already prepared, the fragment plays the audio. Otherwise preparation of
 * audioUrl starts, and a progress indicator replaces the button until the audio is ready.
 */
package app.quiz.descriptive.single;

import android.view.View;

import app.util.AppUtils;

public class PlayPauseClickListener implements View.OnClickListener {
    public final SingleQuestionDescFragment fragment;

    public PlayPauseClickListener(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The shared player must be non-null at click time, since isPlaying is called on it
        // directly.
        if (this.fragment.activity.player.isPlaying()) {
            this.fragment.activity.player.pause();
            this.fragment.layout.playButton.setIcon(AppUtils.iconFromName("play"));
        } else if (this.fragment.isPrepared) {
            this.fragment.playAudio();
        } else {
            this.fragment.prepareAudio(this.fragment.audioUrl, true);
            this.fragment.layout.progress.setVisibility(View.VISIBLE);
            this.fragment.layout.playButton.setVisibility(View.INVISIBLE);
        }
    }
}
