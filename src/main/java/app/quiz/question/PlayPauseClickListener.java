/*
 * Toggles the question's audio. A playing track is paused and the button shows the play icon. A
 * prepared track is resumed. Otherwise the audio is started from audioUrl, and a progress
 * indicator replaces the play button until it is ready.
 */
package app.quiz.question;

import android.view.View;

import app.util.AppUtils;

public class PlayPauseClickListener implements View.OnClickListener {
        public final QuizQuestionFragment2 question;

        public PlayPauseClickListener(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            QuizQuestionFragment2 question = this.question;
            if (question.quizActivity.mediaPlayer.isPlaying()) {
                question.quizActivity.mediaPlayer.pause();
                question.views.playButton.setIcon(AppUtils.iconFromName("play"));
            } else if (question.audioPrepared) {
                question.resumeAudio();
            } else {
                question.startAudio(question.audioUrl, true);
                question.views.audioProgress.setVisibility(View.VISIBLE);
                question.views.playButton.setVisibility(View.INVISIBLE);
            }
        }
    }
