/*
 * Groups the views of a header row: title, subtitle, value, count and status texts, an icon, two
 * loading indicators and several layouts. Five fields are second names for views already held
 * under another field, so code using the sessions and limit names writes into the same TextViews
 * and layout as code using the generic names.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemHeaderBinding {
    public final IconicsImageView iconImage;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AVLoadingIndicatorView progressIndicator;

    public final TextView countText;
    public final LinearLayout contentLayout;

    public final LinearLayout actionLayout;
    public final LinearLayout rootLayout;

    public final LinearLayout footerLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    /**
     * sessionsList, loadingText, limitCounterText, sessionsCountText and limitText are assigned
     * from actionLayout, statusText, subtitleText, countText and valueText, so for example setting
     * limitText also changes what valueText shows.
     */
    public final LinearLayout sessionsList;
    public final TextView loadingText;
    public final TextView limitCounterText;
    public final TextView sessionsCountText;
    public final TextView limitText;

    /**
     * loadingIndicator and progressIndicator share a type and are far apart in the list; which one
     * a caller passes where decides which field each indicator lands in.
     */
    public ItemHeaderBinding(
            LinearLayout rootLayout,
            LinearLayout contentLayout,
            TextView titleText,
            IconicsImageView iconImage,
            TextView subtitleText,
            AVLoadingIndicatorView loadingIndicator,
            TextView valueText,
            TextView countText,
            LinearLayout footerLayout,
            AVLoadingIndicatorView progressIndicator,
            TextView statusText,
            LinearLayout actionLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.loadingIndicator = loadingIndicator;
        this.valueText = valueText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.sessionsList = actionLayout;
        this.loadingText = statusText;
        this.limitCounterText = subtitleText;
        this.sessionsCountText = countText;
        this.limitText = valueText;
    }

}
