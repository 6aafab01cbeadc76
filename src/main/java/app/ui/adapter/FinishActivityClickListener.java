/*
 * Debounced click handler for the intro slider's enter button; it finishes the activity held by
 * the holder's adapter, which closes the intro screen.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class FinishActivityClickListener extends DebouncedClickListener {
    public final IntroSliderAdapter.SlideViewHolder holder;

    public FinishActivityClickListener(IntroSliderAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        holder.adapter.activity.finish();
    }
}
