package app.theme;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Pause listener that does nothing. The player argument is ignored.
 */
public class VoicePlayerPauseListener implements f.e.d_2 {

    public VoicePlayerPauseListener(VoicePlayer voicePlayer) {
    }

    @Override
    public void onPause() {
    }
}
