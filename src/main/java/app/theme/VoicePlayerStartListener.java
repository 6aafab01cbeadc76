/*
 * Start-or-resume callback for the downloader; it keeps no reference to the VoicePlayer it
 * receives, and its callback body is empty.
 */
package app.theme;

import ir.almelix.mpapp.libraries.VoicePlayer;
import lib.downloader.OnStartOrResumeListener;

public class VoicePlayerStartListener implements OnStartOrResumeListener {

    public VoicePlayerStartListener(VoicePlayer voicePlayer) {
    }

    @Override
    public void onStartOrResume() {
    }
}
