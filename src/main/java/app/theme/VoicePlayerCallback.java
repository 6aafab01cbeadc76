package app.theme;


import ir.almelix.mpapp.libraries.VoicePlayer;
import lib.downloader.OnCancelListener;

/**
 * Keeps no reference to the VoicePlayer, and onCancel() does nothing when called.
 */
public class VoicePlayerCallback implements OnCancelListener {

    public VoicePlayerCallback(VoicePlayer voicePlayer) {
    }

    @Override
    public void onCancel() {
    }
}
