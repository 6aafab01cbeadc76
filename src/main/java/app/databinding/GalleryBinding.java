/*
 * Bundles the fourteen views of the gallery screen into one holder of final fields, so screen code
 * reads them as fields instead of repeating lookups. The constructor is the only way to fill it:
 * it stores each reference exactly as given, with no null check and no lookup of its own, so
 * whoever builds it must already have found every view. Because every field is final, a holder
 * stays tied to one view tree, and a re-inflated layout needs a new holder.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_gallery, looked up by GalleryActivity.
 */
public final class GalleryBinding {
    /**
     * root and mainView are separate LinearLayout parameters; nothing here makes them the same
     * object unless the caller passes the same view twice.
     */
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final View bottombarShadow;
    public final AppBarLayout cardInfoAppbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainView;

    /**
     * Four parameters are LinearLayout, two TextView and two IconicsImageView, so arguments passed
     * out of order still compile and bind the wrong view to a field.
     */
    public GalleryBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            View bottombarShadow,
            AppBarLayout cardInfoAppbar,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinator,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout mainView) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.bottombarShadow = bottombarShadow;
        this.cardInfoAppbar = cardInfoAppbar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainView = mainView;
    }

}
