/*
 * Pause callback for the downloader that takes a VoicePlayer but keeps nothing and does nothing
 * when called.
 */
package app.theme;

import ir.almelix.mpapp.libraries.VoicePlayer;
import lib.downloader.OnPauseListener;

public class VoicePlayerPauseListener implements OnPauseListener {

    public VoicePlayerPauseListener(VoicePlayer voicePlayer) {
    }

    @Override
    public void onPause() {
    }
}
