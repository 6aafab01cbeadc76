/*
 * Runnable that starts asynchronous preparation of the player's MediaPlayer; any Exception,
 * including a null player, is logged instead of reaching the thread that runs it.
 */
package app.theme;

import android.util.Log;

import ir.almelix.mpapp.libraries.VoicePlayer;

public class VoicePlayerPrepareTask implements Runnable {
    public final VoicePlayer player;

    public VoicePlayerPrepareTask(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override
    public void run() {
        try {
            this.player.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("VoicePlayerPrepareTask", "prepareAsync failed", e);
        }
    }
}
