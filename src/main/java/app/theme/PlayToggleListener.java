/*
 * Toggles playback for a VoicePlayer. If its MediaPlayer is playing, it pauses; if the player's
 * paused flag is set, it resumes. Otherwise it starts the item's audio URL and shows the loading
 * view in place of the play icon.
 */
package app.theme;

import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

public class PlayToggleListener implements View.OnClickListener {
    public final VoicePlayer player;

    public PlayToggleListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        if (player.mediaPlayer.isPlaying()) {
            player.pause();
        } else if (player.paused) {
            player.resume();
        } else {
            player.play(player.voiceItem.getAudioUrl(), player.playOptions, player.playTag, true, false);
            player.binding.loadingView.setVisibility(View.VISIBLE);
            player.binding.playIcon.setVisibility(View.INVISIBLE);
        }
    }
}
