/*
 * Counts down a deal deadline for one ItemListAdapter2 card. Each tick rewrites its timer text
 * with AppUtils.formatDuration, and on finish a localised zero time is shown. Exceptions from
 * these view updates are swallowed, so a tick never throws.
 */
package app.ui.adapter;

import android.os.CountDownTimer;

import app.util.AppUtils;

public class RemainingTimer extends CountDownTimer { public final ItemListAdapter2.ItemViewHolder holder;public RemainingTimer(ItemListAdapter2.ItemViewHolder holder, long millisInFuture, long countDownInterval) {super(millisInFuture, countDownInterval);this.holder = holder;}@Override public void onTick(long millisUntilFinished) {try { holder.binding.amazingTimer.setText(AppUtils.formatDuration(holder.adapter.settings, millisUntilFinished)); } catch (Exception ignored) {}}@Override public void onFinish() {try {holder.binding.amazingTimer.setText(AppUtils.localizeString(holder.adapter.settings, "00 : 00 : 00"));holder.countdownTimer.cancel(); } catch (Exception ignored) {}}}
