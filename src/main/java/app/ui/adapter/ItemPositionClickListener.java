/*
 * Passes a tap on a product card to the owning ItemListAdapter's listener as onItemClick, with the
 * position fixed at construction, which ItemListAdapter supplies as an index into items; with no
 * listener set, the tap does nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class ItemPositionClickListener extends DebouncedClickListener {

    private final ItemListAdapter.ItemViewHolder holder;
    private final int position;

    public ItemPositionClickListener(ItemListAdapter.ItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        ItemListAdapter adapter = holder.adapter;
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
