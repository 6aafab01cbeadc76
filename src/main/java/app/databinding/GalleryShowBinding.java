/*
 * Holds the views of the image viewer screen as final fields set once by the constructor, and
 * exposes four of them under a second field name as well. The alias fields are filled from the
 * same constructor arguments as the primary ones, so each pair refers to one view object and a
 * change made through either name shows through the other. No lookup or null check happens here.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_gallery_show, looked up by GalleryShowActivity.
 */
public final class GalleryShowBinding {
    public final FrameLayout rootView;
    public final TextView error;
    public final ViewPager pager;
    /**
     * root is a FrameLayout separate from rootView, and the rootLayout alias copies this one, not
     * rootView.
     */
    public final FrameLayout root;
    public final IconicsImageView saveIc;
    public final LinearLayout saveLayout;
    public final AVLoadingIndicatorView saveLoading;
    public final TextView saveTv;
    public final IconicsImageView shareIc;
    public final LinearLayout shareLayout;
    public final AVLoadingIndicatorView shareLoading;
    public final TextView shareTv;
    public final LinearLayout toolbar;

    // The same views under the names that the listeners and callbacks read.
    public final FrameLayout rootLayout;
    public final LinearLayout shareButton;
    public final IconicsImageView shareIcon;
    public final AVLoadingIndicatorView shareProgress;

    public GalleryShowBinding(
            FrameLayout rootView,
            TextView error,
            ViewPager pager,
            FrameLayout root,
            IconicsImageView saveIc,
            LinearLayout saveLayout,
            AVLoadingIndicatorView saveLoading,
            TextView saveTv,
            IconicsImageView shareIc,
            LinearLayout shareLayout,
            AVLoadingIndicatorView shareLoading,
            TextView shareTv,
            LinearLayout toolbar) {
        this.rootView = rootView;
        this.error = error;
        this.pager = pager;
        this.root = root;
        this.saveIc = saveIc;
        this.saveLayout = saveLayout;
        this.saveLoading = saveLoading;
        this.saveTv = saveTv;
        this.shareIc = shareIc;
        this.shareLayout = shareLayout;
        this.shareLoading = shareLoading;
        this.shareTv = shareTv;
        this.toolbar = toolbar;
        // The aliases are assigned from the same parameters as the primary fields, so rootLayout
        // == root, shareButton == shareLayout, shareIcon == shareIc and shareProgress ==
        // shareLoading hold for every instance.
        this.rootLayout = root;
        this.shareButton = shareLayout;
        this.shareIcon = shareIc;
        this.shareProgress = shareLoading;
    }

}
