/*
 * Binds an already inflated logged-in account layout: bind takes its root, looks up seventeen
 * required views by id in a fixed order, and only when all are found casts the root to FrameLayout
 * and builds an instance. The first missing id ends the search and becomes an exception naming
 * that resource. The constructor stores each view and also copies seven of them into second fields
 * holding the same objects, so the header image, scroll view, swipe layout, account loading
 * indicator, name text, items layout and overlay can be reached under either name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of the logged-in account page, inflated from fragment_account_logged_in_user.
 */
public final class FragmentAccountLoggedInUserBinding {
    /**
     * The view handed to bind, cast to FrameLayout; getRoot returns this same object.
     */
    public final FrameLayout rootView;
    public final ImageView accountHeaderImage;
    public final LinearLayout accountHeaderRoot;
    public final IconicsImageView accountIcon;
    public final LinearLayout accountItemsRoot;
    /**
     * Two loading indicators exist; the loading alias points at this one, not at walletLoading.
     */
    public final AVLoadingIndicatorView accountLoading;
    public final TextView accountNameText;
    public final TextView accountText;
    public final ImageView amountCurrencySymbol;
    /**
     * headerFixer and overlay are typed as plain View, so bind accepts any widget with those ids;
     * titleBar is the overlay view.
     */
    public final View headerFixer;
    public final View overlay;
    public final ScrollView scrollview;
    public final SwipeRefreshLayout swipeLayout;
    public final TextView walletBalance;
    public final IconicsImageView walletIcon;
    public final LinearLayout walletInfo;
    public final AVLoadingIndicatorView walletLoading;
    public final TextView walletText;
    // The same views under the other names that callers read.
    public final ImageView headerImage;
    public final ScrollView scrollView;
    /**
     * The same object as overlay, a plain View, not a layout or toolbar type.
     */
    public final View titleBar;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Same as accountLoading; walletLoading has no second name.
     */
    public final AVLoadingIndicatorView loading;
    public final TextView userName;
    public final LinearLayout contentView;

    /**
     * Eighteen positional arguments with repeated types, such as two AVLoadingIndicatorView and
     * two View; bind passes them in field order, and a swap between two of one type would compile.
     */
    public FragmentAccountLoggedInUserBinding(
            FrameLayout rootView,
            ImageView accountHeaderImage,
            LinearLayout accountHeaderRoot,
            IconicsImageView accountIcon,
            LinearLayout accountItemsRoot,
            AVLoadingIndicatorView accountLoading,
            TextView accountNameText,
            TextView accountText,
            ImageView amountCurrencySymbol,
            View headerFixer,
            View overlay,
            ScrollView scrollview,
            SwipeRefreshLayout swipeLayout,
            TextView walletBalance,
            IconicsImageView walletIcon,
            LinearLayout walletInfo,
            AVLoadingIndicatorView walletLoading,
            TextView walletText) {
        this.rootView = rootView;
        this.accountHeaderImage = accountHeaderImage;
        this.accountHeaderRoot = accountHeaderRoot;
        this.accountIcon = accountIcon;
        this.accountItemsRoot = accountItemsRoot;
        this.accountLoading = accountLoading;
        this.accountNameText = accountNameText;
        this.accountText = accountText;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.headerFixer = headerFixer;
        this.overlay = overlay;
        this.scrollview = scrollview;
        this.swipeLayout = swipeLayout;
        this.walletBalance = walletBalance;
        this.walletIcon = walletIcon;
        this.walletInfo = walletInfo;
        this.walletLoading = walletLoading;
        this.walletText = walletText;
        this.headerImage = accountHeaderImage;
        this.scrollView = scrollview;
        this.titleBar = overlay;
        this.swipeRefresh = swipeLayout;
        this.loading = accountLoading;
        this.userName = accountNameText;
        this.contentView = accountItemsRoot;
    }

    /**
     * Returns the FrameLayout given to bind, the same object as rootView.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null rootView fails at the first findViewById. No parent or inflater is involved, so the
     * caller inflates and attaches the layout before calling this.
     */
    public static FragmentAccountLoggedInUserBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.account_header_image;
            // findViewById searches rootView and its descendants and returns the first match; if
            // an id is reused in the tree, the first one found is the one stored.
            ImageView accountHeaderImage = rootView.findViewById(id);
            if (accountHeaderImage == null) {
                break missingId;
            }

            id = R.id.account_header_root;
            LinearLayout accountHeaderRoot = rootView.findViewById(id);
            if (accountHeaderRoot == null) {
                break missingId;
            }

            id = R.id.account_icon;
            IconicsImageView accountIcon = rootView.findViewById(id);
            if (accountIcon == null) {
                break missingId;
            }

            id = R.id.account_items_root;
            LinearLayout accountItemsRoot = rootView.findViewById(id);
            if (accountItemsRoot == null) {
                break missingId;
            }

            id = R.id.account_loading;
            AVLoadingIndicatorView accountLoading = rootView.findViewById(id);
            if (accountLoading == null) {
                break missingId;
            }

            id = R.id.account_name_text;
            TextView accountNameText = rootView.findViewById(id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.account_text;
            TextView accountText = rootView.findViewById(id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.amount_currency_symbol;
            ImageView amountCurrencySymbol = rootView.findViewById(id);
            if (amountCurrencySymbol == null) {
                break missingId;
            }

            id = R.id.header_fixer;
            // Typed View, so any view with this id passes; a typed lookup such as ImageView above
            // fails with ClassCastException instead of null when the found view has another type.
            View headerFixer = rootView.findViewById(id);
            if (headerFixer == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.wallet_balance;
            TextView walletBalance = rootView.findViewById(id);
            if (walletBalance == null) {
                break missingId;
            }

            id = R.id.wallet_icon;
            IconicsImageView walletIcon = rootView.findViewById(id);
            if (walletIcon == null) {
                break missingId;
            }

            id = R.id.wallet_info;
            LinearLayout walletInfo = rootView.findViewById(id);
            if (walletInfo == null) {
                break missingId;
            }

            // Example: if wallet_loading is absent, fifteen views have been found, id is
            // R.id.wallet_loading at the break, and the message names that entry; wallet_text is
            // never looked up.
            id = R.id.wallet_loading;
            AVLoadingIndicatorView walletLoading = rootView.findViewById(id);
            if (walletLoading == null) {
                break missingId;
            }

            id = R.id.wallet_text;
            TextView walletText = rootView.findViewById(id);
            if (walletText == null) {
                break missingId;
            }

            // The FrameLayout cast comes only after all lookups, so a root of another type fails
            // here with ClassCastException even when every child is present.
            return new FragmentAccountLoggedInUserBinding((FrameLayout) rootView, accountHeaderImage, accountHeaderRoot, accountIcon, accountItemsRoot, accountLoading, accountNameText, accountText, amountCurrencySymbol, headerFixer, overlay, scrollview, swipeLayout, walletBalance, walletIcon, walletInfo, walletLoading, walletText);
        }
        // getResourceName gives package:id/name, so the message shows the entry rather than the
        // raw integer.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
