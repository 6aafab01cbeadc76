/*
 * When the shared player reaches the end of its media, it switches the play button's icon back to
 * "play", so the button shows that nothing is playing.
 */
package app.quiz.descriptive.single;

import android.media.MediaPlayer;

import app.util.AppUtils;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SingleQuestionDescFragment fragment;

    public PlaybackCompletionListener(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.fragment.layout.playButton.setIcon(AppUtils.iconFromName("play"));
    }
}
