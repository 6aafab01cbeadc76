/*
 * Groups the views of the subscriptions screen: a toolbar with title and back icon, a loading
 * indicator, an empty state, and three separate LinearLayout containers.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_subscribes, looked up by SubscribesActivity.
 */
public final class ActivitySubscribesBinding {
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout rootLayout;
    public final LinearLayout subscribesRoot;

    /**
     * rootView, rootLayout and subscribesRoot arrive as three distinct parameters and are stored
     * unchanged, so unlike the alias fields in other bindings they need not be the same view. The
     * constructor checks nothing, and its five LinearLayout slots can be swapped without a compile
     * error.
     */
    public ActivitySubscribesBinding(
            LinearLayout rootView,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout rootLayout,
            LinearLayout subscribesRoot) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.rootLayout = rootLayout;
        this.subscribesRoot = subscribesRoot;
    }

}
