package app.databinding;

import android.widget.FrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Holds the zoomable image of one gallery page, inflated from gallery_pager_item.
 */
public final class PagerItemBinding {
    public final FrameLayout rootView;
    public final ImageViewTouch image;

    public PagerItemBinding(
            FrameLayout rootView,
            ImageViewTouch image) {
        this.rootView = rootView;
        this.image = image;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

}
