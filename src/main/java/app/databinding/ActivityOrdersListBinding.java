/*
 * Groups the views of the orders list screen, then exposes several of them a second time under
 * alias names, each alias pointing at the same object as the field it copies.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_orders_list, looked up by OrdersListActivity.
 */
public final class ActivityOrdersListBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainLayout;

    // The same views under the names that the listeners and callbacks read.
    public final IconicsImageView emptyIcon;
    public final TextView emptyTitle;
    /**
     * emptyMessage and emptyStateView both hold nothingFoundView, a LinearLayout container, so
     * emptyMessage is not a text view despite its name.
     */
    public final LinearLayout emptyMessage;
    public final LinearLayout emptyStateView;
    public final RecyclerView ordersList;
    /**
     * progressBar is the same AVLoadingIndicatorView as loading.
     */
    public final AVLoadingIndicatorView progressBar;
    /**
     * rootLayout copies mainLayout, not root, so it and root may be different views.
     */
    public final LinearLayout rootLayout;

    public ActivityOrdersListBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout mainLayout) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainLayout = mainLayout;
        // The aliases are set from the parameters rather than the fields, so they match their
        // originals regardless of statement order; six of the ten parameters feed an alias, while
        // root, actionbar, actionbarTitle and backIcon have none.
        this.emptyIcon = nothingFoundIcon;
        this.emptyTitle = nothingFoundText;
        this.emptyMessage = nothingFoundView;
        this.emptyStateView = nothingFoundView;
        this.ordersList = recyclerview;
        this.progressBar = loading;
        this.rootLayout = mainLayout;
    }

}
