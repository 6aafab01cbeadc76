/*
 * Media player info listener that ignores every info event and returns false, reporting each one
 * as not handled; its constructor argument is unused.
 */
package app.quiz.question;

import android.media.MediaPlayer;

public class NoOpInfoListener implements MediaPlayer.OnInfoListener {

        public NoOpInfoListener(QuizQuestionFragment2 question) {
        }

        @Override // android.media.MediaPlayer.OnInfoListener
        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
            return false;
        }
    }
