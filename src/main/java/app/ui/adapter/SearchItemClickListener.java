package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

/**
 * Debounced tap that sends the position captured at bind time to onItemClicked. Does nothing when
 * the callback is null.
 */
public class SearchItemClickListener extends DebouncedClickListener {
    private final CardListAdapter.PrimaryViewHolder holder;
    private final int position;

    public SearchItemClickListener(CardListAdapter.PrimaryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        CardListAdapter adapter = holder.adapter;
        if (adapter.callback != null) {
            adapter.callback.onItemClicked(position);
        }
    }
}
