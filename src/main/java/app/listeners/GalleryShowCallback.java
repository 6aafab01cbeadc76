/*
 * Links the gallery activity to the pager adapter's click callback type and keeps the activity;
 * the class adds no methods.
 */
package app.listeners;

import app.ui.adapter.GalleryPagerAdapter;
import ir.almelix.mpapp.activities.GalleryShowActivity;

public class GalleryShowCallback implements GalleryPagerAdapter.OnGalleryClickListener {
    public final GalleryShowActivity activity;

    public GalleryShowCallback(GalleryShowActivity activity) {
        this.activity = activity;
    }
}
