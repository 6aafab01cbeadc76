/*
 * Holds the views of a post row: title and date texts, three icons, a loading indicator, a nested
 * RecyclerView and card, content, footer and bottom layouts. Every view is supplied by the caller,
 * and rootLayout is a second name for root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemPostBinding {
    public final TextView titleText;

    public final TextView dateText;
    public final LinearLayout footerLayout;
    public final LinearLayout cardLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout bottomLayout;
    public final LinearLayout root;
    /**
     * Assigned from the root argument, so rootLayout and root are the same object.
     */
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;
    public final IconicsImageView shareIcon;

    public final IconicsImageView iconImage;

    public final IconicsImageView actionIcon;

    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * iconImage, actionIcon and shareIcon share a type; the list order, not the field names,
     * decides which view lands in which field, so a call site must follow this order exactly.
     */
    public ItemPostBinding(
            LinearLayout root,
            LinearLayout contentLayout,
            IconicsImageView iconImage,
            TextView titleText,
            IconicsImageView actionIcon,
            AVLoadingIndicatorView loadingIndicator,
            LinearLayout cardLayout,
            IconicsImageView shareIcon,
            TextView dateText,
            LinearLayout footerLayout,
            RecyclerView recyclerView,
            LinearLayout bottomLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.loadingIndicator = loadingIndicator;
        this.cardLayout = cardLayout;
        this.shareIcon = shareIcon;
        this.dateText = dateText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.rootLayout = root;
    }

}
