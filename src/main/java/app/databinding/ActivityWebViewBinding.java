/*
 * Groups the views of the in-app browser screen: a toolbar with exit, option and back icons, an
 * address bar with URL text and an httpIcon, the WebView, and a loading layer with error text and
 * retry. Four alias fields follow, each the same object as its source.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_web_view, looked up by WebViewActivity.
 */
public final class ActivityWebViewBinding {
    /**
     * rootLayout and root are separate parameters; the container alias copies root, not
     * rootLayout.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarExit;
    public final IconicsImageView actionbarOption;
    public final TextView addressTv;
    public final LinearLayout addressbarBackground;
    public final IconicsImageView backIcon;
    public final TextView errorText;
    public final IconicsImageView httpIcon;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingLayout;
    public final TextView retry;
    public final LinearLayout root;
    public final WebView webView;

    // The same views under the names that the listeners and callbacks read.
    public final LinearLayout container;
    public final AVLoadingIndicatorView loadingIndicator;
    public final LinearLayout loadingOverlay;
    public final TextView urlText;

    /**
     * Stores fourteen references positionally with no validation; same-typed LinearLayouts and
     * IconicsImageViews can be swapped without any compile error.
     */
    public ActivityWebViewBinding(
            LinearLayout rootLayout,
            LinearLayout actionbar,
            IconicsImageView actionbarExit,
            IconicsImageView actionbarOption,
            TextView addressTv,
            LinearLayout addressbarBackground,
            IconicsImageView backIcon,
            TextView errorText,
            IconicsImageView httpIcon,
            AVLoadingIndicatorView loading,
            LinearLayout loadingLayout,
            TextView retry,
            LinearLayout root,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.actionbar = actionbar;
        this.actionbarExit = actionbarExit;
        this.actionbarOption = actionbarOption;
        this.addressTv = addressTv;
        this.addressbarBackground = addressbarBackground;
        this.backIcon = backIcon;
        this.errorText = errorText;
        this.httpIcon = httpIcon;
        this.loading = loading;
        this.loadingLayout = loadingLayout;
        this.retry = retry;
        this.root = root;
        this.webView = webView;
        // The aliases read parameters, not fields: container is root, loadingIndicator is loading,
        // loadingOverlay is loadingLayout and urlText is addressTv, so text written through
        // urlText appears in the address bar.
        this.container = root;
        this.loadingIndicator = loading;
        this.loadingOverlay = loadingLayout;
        this.urlText = addressTv;
    }

}
