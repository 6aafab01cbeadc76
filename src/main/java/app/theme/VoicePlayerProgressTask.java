/*
 * Self-repeating task that moves the player's seek bar to the playback position in whole seconds
 * and then reposts itself on the player's handler one second later.
 */
package app.theme;

import android.app.Activity;
import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

public class VoicePlayerProgressTask implements Runnable {
    public final Activity activity;
    public final VoicePlayer player;

    public VoicePlayerProgressTask(VoicePlayer voicePlayer, Activity activity) {
        this.player = voicePlayer;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isDestroyed()) {
            MediaPlayer mediaPlayer = this.player.mediaPlayer;
            if (mediaPlayer != null) {
                int i = 0;
                try {
                    // Integer division drops the milliseconds, so 65400 ms gives 65; if
                    // getCurrentPosition throws, the bar is set to 0.
                    i = mediaPlayer.getCurrentPosition() / 1000;
                } catch (Exception e) {
                }
                this.player.binding.seekBar.setProgress(i);
            }
        }
        // The task reposts itself even when the activity is destroyed or the player is null, so
        // the loop continues until it is removed from the handler.
        this.player.handler.postDelayed(this, 1000L);
    }
}
