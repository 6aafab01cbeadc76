/*
 * Runnable that moves the question's seek bar to the player's current position in whole seconds.
 * It then posts itself on the question's handler, so it keeps repeating once started.
 */
package app.quiz.question;

import android.media.MediaPlayer;

public class PlaybackProgressUpdater implements Runnable {
        public final QuizQuestionFragment2 question;

        public PlaybackProgressUpdater(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // java.lang.Runnable
        public void run() {
            int i;
            if (!question.quizActivity.isDestroyed()) {
                MediaPlayer mediaPlayer = question.quizActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        // Milliseconds become whole seconds, for example 65400 gives 65.
                        // getCurrentPosition can throw in some player states, and the bar then
                        // goes to 0.
                        i = mediaPlayer.getCurrentPosition() / 1000;
                    } catch (Exception unused) {
                        i = 0;
                    }
                    question.views.seekBar.setProgress(i);
                }
            }
            // Runs again every second
            question.handler.postDelayed(this, 1000L);
        }
    }
