package app.theme;

import f.e.b_2;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Keeps no reference to the VoicePlayer, and a() does nothing when called.
 */
public class VoicePlayerCallback implements b_2 {

    public VoicePlayerCallback(VoicePlayer voicePlayer) {
    }

    @Override
    public void a() {
    }
}
