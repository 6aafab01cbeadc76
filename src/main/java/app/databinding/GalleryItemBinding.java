/*
 * Groups the four views of one gallery item so an adapter can keep them per item, and getRoot
 * hands back the outer LinearLayout as the item's view. References are stored as given, without
 * null checks.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the image and loading indicator of one product gallery item, inflated from product_gallery_item.
 */
public final class GalleryItemBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout content;

    public GalleryItemBinding(
            LinearLayout rootView,
            ImageView image,
            AVLoadingIndicatorView loading,
            LinearLayout content) {
        this.rootView = rootView;
        this.image = image;
        this.loading = loading;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
