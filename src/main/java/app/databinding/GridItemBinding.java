package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the image of one gallery grid cell, inflated from gallery_grid_item.
 */
public final class GridItemBinding {
    public final LinearLayout rootView;
    public final ImageView image;

    public GridItemBinding(
            LinearLayout rootView,
            ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
