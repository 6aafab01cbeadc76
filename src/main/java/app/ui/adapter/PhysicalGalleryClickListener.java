/*
 * Forwards a tap on a gallery image to the GalleryAdapter's OnGalleryItemClickListener with the
 * position captured when the row was bound. Nothing happens when no listener has been set.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class PhysicalGalleryClickListener extends DebouncedClickListener {
    public final GalleryAdapter.GalleryViewHolder holder;
    public final int position;

    public PhysicalGalleryClickListener(GalleryAdapter.GalleryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        GalleryAdapter.OnGalleryItemClickListener listener = holder.adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
