/*
 * Counts down to a discount deadline for one item card. On each tick it writes the remaining time
 * into the holder's countdown text, formatted through AppUtils with the owning adapter's settings.
 */
package app.ui.adapter;

import android.os.CountDownTimer;

import app.util.AppUtils;

public class HolderCountdownTimer extends CountDownTimer {

    private final ItemListAdapter.ItemViewHolder holder;

    public HolderCountdownTimer(ItemListAdapter.ItemViewHolder holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            holder.binding.countdownText.setText(AppUtils.formatDuration(holder.adapter.settings, millisUntilFinished));
        } catch (Exception ignored) {}
    }

    @Override
    public void onFinish() {
        // On finish the text shows a localized zero time, and any exception thrown by the view or
        // the formatting is swallowed.
        try {
            holder.binding.countdownText.setText(AppUtils.localizeString(holder.adapter.settings, "00 : 00 : 00"));
            holder.countDownTimer.cancel();
        } catch (Exception ignored) {}
    }
}
