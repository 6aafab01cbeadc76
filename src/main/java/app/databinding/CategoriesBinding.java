/*
 * Bundles the already found views of the categories screen into one object; the constructor only
 * stores what it is given and checks nothing, so any argument may be null. Three of the views are
 * also exposed under a second field name, and each such pair is one object, so code using either
 * name sees the same state.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_categories, looked up by CategoriesActivity.
 */
public final class CategoriesBinding {
    /**
     * rootView and root are separate constructor arguments, so they may be different layouts;
     * appContainer follows root, not rootView.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarIcon;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout breadcrumb;
    public final HorizontalScrollView breadcrumbRoot;
    public final AppBarLayout breadcrumbRootAppbar;
    public final FrameLayout catFragment;
    public final ImageView categoriesBackgroundImage;
    public final CoordinatorLayout categoriesRoot;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    public final LinearLayout root;

    // The same views under the names that the listeners and callbacks read.
    public final LinearLayout appContainer;
    public final ImageView categoryImage;
    /**
     * progressBar is the loadingView layout, not the loading indicator field, so changing its
     * visibility acts on that layout and everything inside it.
     */
    public final LinearLayout progressBar;

    /**
     * Arguments are positional and several share a type (five are LinearLayout), so swapping two
     * of them still compiles but binds the wrong view, and the aliases follow the wrong one too.
     */
    public CategoriesBinding(
            LinearLayout rootView,
            LinearLayout actionbar,
            IconicsImageView actionbarIcon,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            LinearLayout breadcrumb,
            HorizontalScrollView breadcrumbRoot,
            AppBarLayout breadcrumbRootAppbar,
            FrameLayout catFragment,
            ImageView categoriesBackgroundImage,
            CoordinatorLayout categoriesRoot,
            AVLoadingIndicatorView loading,
            LinearLayout loadingView,
            LinearLayout root) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarIcon = actionbarIcon;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.breadcrumb = breadcrumb;
        this.breadcrumbRoot = breadcrumbRoot;
        this.breadcrumbRootAppbar = breadcrumbRootAppbar;
        this.catFragment = catFragment;
        this.categoriesBackgroundImage = categoriesBackgroundImage;
        this.categoriesRoot = categoriesRoot;
        this.loading = loading;
        this.loadingView = loadingView;
        this.root = root;
        this.appContainer = root;
        this.categoryImage = categoriesBackgroundImage;
        this.progressBar = loadingView;
    }

}
