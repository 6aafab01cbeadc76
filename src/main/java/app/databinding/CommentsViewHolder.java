/*
 * Stores the comments screen's views as passed to the constructor, with no lookup or checks. Six
 * of them are exposed twice, under a second name assigned the very same object, so showing, hiding
 * or filling a view through either name acts on one widget.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_comments, looked up by CommentsActivity.
 */
public final class CommentsViewHolder {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final CoordinatorLayout coor;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    /**
     * rootview is a separate argument from root; the rootLayout alias points at rootview, not at
     * root.
     */
    public final LinearLayout rootview;
    public final IconicsImageView writeNew;

    // The same views under the names that the listeners and callbacks read.
    public final IconicsImageView emptyImage;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    /**
     * Here progressBar is the AVLoadingIndicatorView, while in CategoriesBinding the field of that
     * name is a LinearLayout.
     */
    public final AVLoadingIndicatorView progressBar;
    /**
     * recyclerView and recyclerview differ only in case and hold the same list.
     */
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    /**
     * Twelve positional arguments with repeated types; a swapped pair compiles and silently binds
     * the wrong view under both its names.
     */
    public CommentsViewHolder(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            CoordinatorLayout coor,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout rootview,
            IconicsImageView writeNew) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.coor = coor;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.rootview = rootview;
        this.writeNew = writeNew;
        this.emptyImage = nothingFoundIcon;
        this.emptyLayout = nothingFoundView;
        this.emptyText = nothingFoundText;
        this.progressBar = loading;
        this.recyclerView = recyclerview;
        this.rootLayout = rootview;
    }

}
