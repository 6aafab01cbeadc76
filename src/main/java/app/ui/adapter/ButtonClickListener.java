/*
 * Passes a tap on the list's header image to the owning ItemListAdapter's listener as
 * onButtonClick, reaching the adapter through the holder; with no listener set, the tap does
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class ButtonClickListener extends DebouncedClickListener {

    private final ItemListAdapter.ItemViewHolder holder;

    public ButtonClickListener(ItemListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        ItemListAdapter adapter = holder.adapter;
        if (adapter.listener != null) {
            adapter.listener.onButtonClick();
        }
    }
}
