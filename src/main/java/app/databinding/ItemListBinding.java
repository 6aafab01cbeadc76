/*
 * Holds the views of a list row: title and count texts, icons, a RecyclerView, a loading indicator
 * and header, footer and empty layouts. Five fields are second names for other fields, so code
 * written against the empty-state or progress names touches the same views as code using the
 * header names.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemListBinding {
    public final TextView countText;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;
    public final LinearLayout root;

    public final RecyclerView recyclerView;
    public final IconicsImageView arrowIcon;
    public final IconicsImageView iconImage;

    public final LinearLayout emptyLayout;

    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView titleText;
    /**
     * rootLayout, progressBar, emptyIcon, emptyTitle and emptyMessage are set from root,
     * loadingIndicator, arrowIcon, countText and footerLayout; hiding emptyTitle therefore also
     * hides countText, since both refer to one view.
     */
    public final LinearLayout rootLayout;
    public final AVLoadingIndicatorView progressBar;
    public final IconicsImageView emptyIcon;
    public final TextView emptyTitle;
    public final LinearLayout emptyMessage;

    public ItemListBinding(
            LinearLayout root,
            LinearLayout contentLayout,
            TextView titleText,
            IconicsImageView iconImage,
            AVLoadingIndicatorView loadingIndicator,
            IconicsImageView arrowIcon,
            TextView countText,
            LinearLayout footerLayout,
            RecyclerView recyclerView,
            LinearLayout emptyLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.loadingIndicator = loadingIndicator;
        this.arrowIcon = arrowIcon;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.rootLayout = root;
        this.progressBar = loadingIndicator;
        this.emptyIcon = arrowIcon;
        this.emptyTitle = countText;
        this.emptyMessage = footerLayout;
    }

}
