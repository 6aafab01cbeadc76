/*
 * Stores the favorites screen's views as given, with no lookup or checks, and exposes seven of
 * them under a second name that holds the same object. The aliases map the nothing-found icon,
 * text and layout to empty names, the indicator to loadingView, and the list, swipe layout and
 * main view to alternate spellings.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_favorite, looked up by FavoriteActivity.
 */
public final class FavoriteBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainView;
    public final SwipeRefreshLayout swipeLayout;

    // The same views under the names that the listeners and callbacks read.
    public final IconicsImageView emptyImage;
    public final TextView emptyTitle;
    /**
     * emptyMessage is the nothingFoundView layout, not a text view; the text is emptyTitle.
     */
    public final LinearLayout emptyMessage;
    public final AVLoadingIndicatorView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * rootLayout follows mainView, not root, which is a separate argument.
     */
    public final LinearLayout rootLayout;

    /**
     * Eleven positional arguments, four of them LinearLayout; a swap among those compiles and also
     * misdirects the aliases.
     */
    public FavoriteBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout mainView,
            SwipeRefreshLayout swipeLayout) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainView = mainView;
        this.swipeLayout = swipeLayout;
        this.emptyImage = nothingFoundIcon;
        this.emptyTitle = nothingFoundText;
        this.emptyMessage = nothingFoundView;
        this.loadingView = loading;
        this.recyclerView = recyclerview;
        this.swipeRefreshLayout = swipeLayout;
        this.rootLayout = mainView;
    }

}
