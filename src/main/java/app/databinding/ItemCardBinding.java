/*
 * Holds final references to the views of one card row (texts, icons, layouts and a loading
 * indicator) so callers reach them as fields instead of looking each one up. No view is looked up
 * or null-checked here: whoever builds the object passes every view in, so a binding stays tied to
 * one inflated view tree for its whole life.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemCardBinding {
    public final TextView titleText;

    public final TextView subtitleText;
    public final LinearLayout footerLayout;

    public final IconicsImageView iconImage;
    public final LinearLayout contentLayout;

    public final LinearLayout bottomLayout;
    public final LinearLayout root;

    public final AVLoadingIndicatorView loadingIndicator;
    public final IconicsImageView actionIcon;

    /**
     * Arguments arrive in a different order from the field declarations; iconImage and actionIcon
     * are adjacent and share a type, so swapping them at a call site still compiles but binds each
     * field to the other view.
     */
    public ItemCardBinding(
            LinearLayout root,
            LinearLayout contentLayout,
            TextView titleText,
            IconicsImageView iconImage,
            IconicsImageView actionIcon,
            TextView subtitleText,
            LinearLayout footerLayout,
            AVLoadingIndicatorView loadingIndicator,
            LinearLayout bottomLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.loadingIndicator = loadingIndicator;
        this.bottomLayout = bottomLayout;
    }

}
