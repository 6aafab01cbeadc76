/*
 * Keeps the question's time text and the player in step with the seek bar, whose progress is in
 * seconds.
 */
package app.quiz.question;

import android.widget.SeekBar;

import app.util.AppUtils;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
        public final QuizQuestionFragment2 question;

        public SeekBarProgressListener(QuizQuestionFragment2 question) {
            this.question = question;
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // A user drag seeks the player to progress × 1000 ms and shows minutes:seconds
            // followed by the total time. For example, 125 gives 2 minutes and 5 seconds.
            if (question.quizActivity.mediaPlayer != null && z) {
                int i2 = i / 60;
                int i3 = i % 60;
                String valueOf = AppUtils.twoDigits(i2);
                String valueOf2 = AppUtils.twoDigits(i3);
                question.views.timeText.setText("" + valueOf + ":" + valueOf2 + "    " + question.totalTimeText);
                question.quizActivity.mediaPlayer.seekTo(i * 1000);
            }
            // Changes made from code only refresh the text. A value of 0 is skipped, so a reset to
            // zero leaves the text unchanged.
            if (!z && question.quizActivity.mediaPlayer != null && i != 0) {
                int i4 = i / 60;
                int i5 = i % 60;
                String twoDigits = AppUtils.twoDigits(i4);
                String twoDigits2 = AppUtils.twoDigits(i5);
                question.views.timeText.setText("" + twoDigits + ":" + twoDigits2 + "    " + question.totalTimeText);
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
