/*
 * Ignores all player info events. The fragment argument is unused, and onInfo returns false,
 * leaving each event unhandled.
 */
package app.quiz.descriptive.single;

import android.media.MediaPlayer;

public class PlaybackInfoListener implements MediaPlayer.OnInfoListener {
    public PlaybackInfoListener(SingleQuestionDescFragment fragment) {
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
