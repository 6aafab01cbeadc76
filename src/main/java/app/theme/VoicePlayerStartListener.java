package app.theme;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Start listener that does nothing. The player argument is ignored.
 */
public class VoicePlayerStartListener implements f.e.f_2 {

    public VoicePlayerStartListener(VoicePlayer voicePlayer) {
    }

    @Override
    public void a() {
    }
}
