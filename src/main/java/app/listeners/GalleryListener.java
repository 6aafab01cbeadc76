/*
 * Wraps a gallery activity as the grid image adapter's click listener; the class body holds only
 * that field and its constructor.
 */
package app.listeners;

import app.ui.adapter.GridImageAdapter;
import ir.almelix.mpapp.activities.GalleryActivity;

public class GalleryListener implements GridImageAdapter.OnGridImageClickListener {


    public final GalleryActivity activity;

    public GalleryListener(GalleryActivity activity) {
        this.activity = activity;
    }
}
