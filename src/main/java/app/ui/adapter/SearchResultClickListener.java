/*
 * Sends a tap from a CardListAdapter secondary holder to the adapter's callback as
 * onCategoryClick, with the position captured at bind time; nothing happens when the callback is
 * null.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class SearchResultClickListener extends DebouncedClickListener {
    private final CardListAdapter.SecondaryViewHolder holder;
    private final int position;

    public SearchResultClickListener(CardListAdapter.SecondaryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        CardListAdapter adapter = holder.adapter;
        if (adapter.callback != null) {
            adapter.callback.onCategoryClick(position);
        }
    }
}
