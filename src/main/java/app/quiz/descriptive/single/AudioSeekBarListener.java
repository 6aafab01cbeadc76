/*
 * Turns the seek bar's progress, counted in seconds, into a "minutes:seconds" label followed by
 * the fragment's duration text. Drags by the user also move the shared player to that point.
 */
package app.quiz.descriptive.single;

import android.widget.SeekBar;

import app.util.AppUtils;

public class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SingleQuestionDescFragment fragment;

    public AudioSeekBarListener(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int intProgress;
        if (this.fragment.activity.player != null && fromUser) {
            intProgress = progress;
            // For progress 125 the minute part is 125 / 60 = 2 and the second part is 125 % 60 =
            // 5.
            progress /= 60;
            String str2 = AppUtils.twoDigits(progress);
            String endStr = AppUtils.twoDigits(intProgress % 60);
            this.fragment.layout.timeLabel.setText(str2 + ":" + endStr + "    " + this.fragment.durationText);
            // Seconds are scaled back to the milliseconds that seekTo expects.
            this.fragment.activity.player.seekTo(intProgress * 1000);
        }
        // Programmatic changes, such as those made by the progress poller, only relabel and never
        // seek. A progress of 0 leaves the label as it was.
        if (!fromUser && this.fragment.activity.player != null && progress != 0) {
            intProgress = progress;
            progress /= 60;
            String str2 = AppUtils.twoDigits(progress);
            String endStr = AppUtils.twoDigits(intProgress % 60);
            this.fragment.layout.timeLabel.setText(str2 + ":" + endStr + "    " + this.fragment.durationText);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
