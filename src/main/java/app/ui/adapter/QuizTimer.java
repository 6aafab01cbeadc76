/*
 * Counts down for a discount row, writing the formatted remaining time into the row's timer text
 * on each tick and a zero time when it ends. Both callbacks swallow every exception, so a failure
 * while updating the row never leaves the timer callback.
 */
package app.ui.adapter;

import android.os.CountDownTimer;

import app.util.AppUtils;

/**
 * Counts down for one discount row and writes the remaining time into that row's discountTimer.
 */
public class QuizTimer extends CountDownTimer {
    public final DiscountAdapter.DiscountHolder holder;

    public QuizTimer(DiscountAdapter.DiscountHolder holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    /**
     * Writes the localized zero time, then cancels the holder's timer; if either step throws, the
     * exception is dropped.
     */
    @Override
    public void onFinish() {
        try {
            holder.binding.discountTimer.setText(AppUtils.localizeString(holder.adapter.settings, "00 : 00 : 00"));
            holder.timer.cancel();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Formats millisUntilFinished with the adapter's settings each interval set in the
     * constructor.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        try {
            holder.binding.discountTimer.setText(
                    AppUtils.formatDuration(holder.adapter.settings, millisUntilFinished));
        } catch (Exception e) {
            // ignore
        }
    }
}
