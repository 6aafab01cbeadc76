/*
 * Opens GalleryShowActivity for the tapped grid image. The tapped position, a save option and the
 * full grid list go in as intent extras, all read from the activity held by the gallery listener.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.listeners.GalleryListener;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GalleryShowActivity;

public class GridImageClickListener extends DebouncedClickListener {
    public final GridImageAdapter.GridViewHolder holder;
    public final int position;

    public GridImageClickListener(GridImageAdapter.GridViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        GridImageAdapter.OnGridImageClickListener listener = holder.adapter.listener;
        if (listener != null) {
            // The adapter's listener must be a GalleryListener; any other implementation makes
            // this cast throw ClassCastException.
            GalleryListener galleryListener = (GalleryListener) listener;
            Intent intent = new Intent(galleryListener.activity.context, GalleryShowActivity.class);
            intent.putExtra("pos", position);
            intent.putExtra("save_option", galleryListener.activity.saveButtonClickedCount);
            intent.putExtra("data", galleryListener.activity.gridList);
            galleryListener.activity.startActivity(intent);
        }
    }
}
