/*
 * Maps media player errors to localized texts from quizSource shown in the question's error view.
 * It always returns true, which marks the error as handled, so the player does not then call its
 * completion listener.
 */
package app.quiz.question;

import android.media.MediaPlayer;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
        public final QuizQuestionFragment2 question;

        public PlaybackErrorListener(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // android.media.MediaPlayer.OnErrorListener
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            // i is the error type, i2 the extra code; the extra code's message wins
            if (i == 1) {
                QuizQuestionFragment2 QuizQuestionFragment = question;
                QuizQuestionFragment.views.errorText.setText(QuizQuestionFragment.quizSource.getErrorUnknown());
            } else if (i == 100) {
                QuizQuestionFragment2 QuizQuestionFragment2 = question;
                QuizQuestionFragment2.views.errorText.setText(QuizQuestionFragment2.quizSource.getErrorServerOrInternetDown());
            }
            // The extra codes match the MediaPlayer constants for unsupported format (-1010),
            // malformed file (-1007), IO error (-1004) and timeout (-110). For example, type 100
            // with extra -1004 leaves the IO error text.
            if (i2 == -1010) {
                QuizQuestionFragment2 QuizQuestionFragment3 = question;
                QuizQuestionFragment3.views.errorText.setText(QuizQuestionFragment3.quizSource.getErrorFormatIsNotSupported());
                return true;
            } else if (i2 == -1007) {
                QuizQuestionFragment2 QuizQuestionFragment4 = question;
                QuizQuestionFragment4.views.errorText.setText(QuizQuestionFragment4.quizSource.getErrorFileIsMalformed());
                return true;
            } else if (i2 == -1004) {
                QuizQuestionFragment2 QuizQuestionFragment5 = question;
                QuizQuestionFragment5.views.errorText.setText(QuizQuestionFragment5.quizSource.getErrorIoError());
                return true;
            } else if (i2 != -110) {
                return true;
            } else {
                QuizQuestionFragment2 QuizQuestionFragment6 = question;
                QuizQuestionFragment6.views.errorText.setText(QuizQuestionFragment6.quizSource.getErrorTimeoutError());
                return true;
            }
        }
    }
