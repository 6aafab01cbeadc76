/*
 * Click handler for a product card. It forwards the position captured at bind time to the
 * ProductAdapter's OnProductClickListener and does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class FavoriteClickListener extends DebouncedClickListener {
    public final ProductAdapter.ProductViewHolder holder;
    public final int position;

    public FavoriteClickListener(ProductAdapter.ProductViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        ProductAdapter.OnProductClickListener listener = holder.adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
