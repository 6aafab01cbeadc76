/*
 * Reads the shared player's position in whole seconds and writes it to the seek bar, then reposts
 * itself on the fragment's handler. A null player skips the update but not the repost, and a
 * failed position read sets the bar to 0.
 */
package app.quiz.descriptive.single;

import android.media.MediaPlayer;

public class AudioProgressUpdater implements Runnable {
    public final SingleQuestionDescFragment fragment;

    public AudioProgressUpdater(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Refresh the seek bar once a second for as long as the activity lives
        if (!this.fragment.activity.isDestroyed()) {
            MediaPlayer player = this.fragment.activity.player;
            if (player != null) {
                int currentPosition;
                try {
                    // Integer division truncates milliseconds to seconds, so 65400 becomes 65.
                    currentPosition = player.getCurrentPosition() / 1000;
                } catch (Exception msg) {
                    currentPosition = 0;
                    msg.getMessage();
                }

                this.fragment.layout.seekBar.setProgress(currentPosition);
            }
            this.fragment.handler.postDelayed(this, 1000L);
        }
    }
}
