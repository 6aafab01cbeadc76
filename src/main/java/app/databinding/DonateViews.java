/*
 * Stores the donate screen's views as given, with no lookup, null checks or alias fields.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_donates, looked up by DonateActivity.
 */
public final class DonateViews {
    /**
     * root, donatesRoot and rootLayout are three separate LinearLayout arguments; nothing here
     * ties them together, so a caller must pass each the intended layout.
     */
    public final LinearLayout root;
    public final LinearLayout actionBar;
    public final TextView titleView;
    public final IconicsImageView backIcon;
    public final LinearLayout donatesRoot;
    /**
     * The indicator view itself, not a layout around it.
     */
    public final AVLoadingIndicatorView loadingView;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout rootLayout;

    /**
     * Five of the ten arguments are LinearLayout, so a swap among them compiles unnoticed.
     */
    public DonateViews(
            LinearLayout root,
            LinearLayout actionBar,
            TextView titleView,
            IconicsImageView backIcon,
            LinearLayout donatesRoot,
            AVLoadingIndicatorView loadingView,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout rootLayout) {
        this.root = root;
        this.actionBar = actionBar;
        this.titleView = titleView;
        this.backIcon = backIcon;
        this.donatesRoot = donatesRoot;
        this.loadingView = loadingView;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.rootLayout = rootLayout;
    }

}
