/*
 * Media player completion listener that switches the question's play button back to the play icon
 * when the track finishes.
 */
package app.quiz.question;

import android.media.MediaPlayer;

import app.util.AppUtils;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public final QuizQuestionFragment2 question;

        public PlaybackCompletionListener(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // android.media.MediaPlayer.OnCompletionListener
        public void onCompletion(MediaPlayer mediaPlayer) {
            question.views.playButton.setIcon(AppUtils.iconFromName("play"));
        }
    }
