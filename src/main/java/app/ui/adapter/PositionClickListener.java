/*
 * Passes a card's bind-time position to the adapter's listener on each debounced tap. The listener
 * is read at tap time, and a null one makes the tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class PositionClickListener extends DebouncedClickListener {    public final ItemListAdapter2.ItemViewHolder holder; public final int position;    public PositionClickListener(ItemListAdapter2.ItemViewHolder holder, int position) {this.holder = holder;this.position = position;}    @Override public void onDebouncedClick(View v) {ItemListAdapter2.OnItemClickListener listener = holder.adapter.listener; if (listener != null) listener.onItemClick(position);}}
