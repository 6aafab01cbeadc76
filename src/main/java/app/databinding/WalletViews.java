/*
 * Gives WalletActivity the views of its wallet screen as final fields, set once in the
 * constructor. Three of them can also be reached under a second name: balanceText, contentLayout
 * and progressBar hold the same objects as walletBalance, amountCurrencySymbol and walletLoading.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_wallet, looked up by WalletActivity.
 */
public final class WalletViews {
    public final LinearLayout root;
    public final LinearLayout actionBar;
    public final TextView actionBarTitle;
    public final ImageView amountCurrencySymbol;
    public final IconicsImageView backIcon;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    /**
     * rootLayout here is its own constructor argument, separate from root; it is not an alias.
     */
    public final LinearLayout rootLayout;
    public final TextView walletBalance;
    public final IconicsImageView walletIcon;
    public final LinearLayout walletInfo;
    public final LinearLayout walletItemsRoot;
    public final AVLoadingIndicatorView walletLoading;
    public final TextView walletText;

    // The same views under the names that the listeners and callbacks read.
    public final TextView balanceText;
    /**
     * Although its name says layout, contentLayout is an ImageView. It is the amountCurrencySymbol
     * view under a second name, so any change made through it lands on the currency symbol image.
     */
    public final ImageView contentLayout;
    public final AVLoadingIndicatorView progressBar;

    public WalletViews(
            LinearLayout root,
            LinearLayout actionBar,
            TextView actionBarTitle,
            ImageView amountCurrencySymbol,
            IconicsImageView backIcon,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout rootLayout,
            TextView walletBalance,
            IconicsImageView walletIcon,
            LinearLayout walletInfo,
            LinearLayout walletItemsRoot,
            AVLoadingIndicatorView walletLoading,
            TextView walletText) {
        this.root = root;
        this.actionBar = actionBar;
        this.actionBarTitle = actionBarTitle;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.backIcon = backIcon;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.rootLayout = rootLayout;
        this.walletBalance = walletBalance;
        this.walletIcon = walletIcon;
        this.walletInfo = walletInfo;
        this.walletItemsRoot = walletItemsRoot;
        this.walletLoading = walletLoading;
        this.walletText = walletText;
        // The aliases share objects with their primary fields. Hiding progressBar hides
        // walletLoading, and setting text on balanceText sets it on walletBalance.
        this.balanceText = walletBalance;
        this.contentLayout = amountCurrencySymbol;
        this.progressBar = walletLoading;
    }

}
