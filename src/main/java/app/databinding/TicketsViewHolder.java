/*
 * Gives TicketsActivity its screen's views as final fields: the action bar, the list with swipe
 * refresh, the loading indicator, the empty-state views and the write-new icon. Two of them can
 * also be reached under a second name, which is the name the listeners and callbacks use.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_tickets, looked up by TicketsActivity.
 */
public final class TicketsViewHolder {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final CoordinatorLayout coor;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    /**
     * nothingFoundText and nothingFoundText2 are two distinct text views, each stored in the order
     * given.
     */
    public final TextView nothingFoundText2;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerView;
    public final LinearLayout mainLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final IconicsImageView writeNew;

    // The same views under the names that the listeners and callbacks read.
    public final CoordinatorLayout container;
    /**
     * rootLayout aliases mainLayout, not root. root and mainLayout are separate LinearLayouts, so
     * code that reads rootLayout gets the layout that was passed as mainLayout.
     */
    public final LinearLayout rootLayout;

    public TicketsViewHolder(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            CoordinatorLayout coor,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            TextView nothingFoundText2,
            LinearLayout nothingFoundView,
            RecyclerView recyclerView,
            LinearLayout mainLayout,
            SwipeRefreshLayout swipeLayout,
            IconicsImageView writeNew) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.coor = coor;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundText2 = nothingFoundText2;
        this.nothingFoundView = nothingFoundView;
        this.recyclerView = recyclerView;
        this.mainLayout = mainLayout;
        this.swipeLayout = swipeLayout;
        this.writeNew = writeNew;
        // Both aliases take the same objects as coor and mainLayout. Any visibility or child
        // change made through one name shows through the other.
        this.container = coor;
        this.rootLayout = mainLayout;
    }

}
