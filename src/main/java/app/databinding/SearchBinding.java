/*
 * Bundles a search screen's views into one object of final public fields, filled from twenty
 * constructor arguments. The fourteen fields after searchSwitchBox get no argument; the
 * constructor copies each from a primary field. Several names therefore share one view: loading is
 * also loadingView and progressBar, and nothingFoundIcon is also noResultImage and notFoundImage.
 * Code using any alias acts on the same view as code using the primary name.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_search, looked up by SearchActivity.
 */
public final class SearchBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final TextView actionbarWhere;
    public final IconicsImageView backIcon;
    public final IconicsImageView cleanUpSearch;
    public final CoordinatorLayout coor;
    public final IconicsImageView go;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout searchLayout;
    public final LinearLayout searchBoxView;
    public final EditText searchEt;
    public final IconicsImageView searchIcon;
    public final TextView searchInContents;
    public final TextView searchInTitles;
    public final LinearLayout searchSwitchBox;

    // The same views under the names that the listeners and callbacks read.
    public final IconicsImageView clearButton;
    public final AVLoadingIndicatorView loadingView;
    public final AVLoadingIndicatorView progressBar;
    public final IconicsImageView noResultImage;
    public final IconicsImageView notFoundImage;
    public final TextView noResultTitle;
    public final TextView notFoundTitle;
    /**
     * noResultText and notFoundText are LinearLayouts copied from nothingFoundView, not TextViews.
     * The TextView for that state is nothingFoundText, reached as noResultTitle or notFoundTitle.
     */
    public final LinearLayout noResultText;
    public final LinearLayout notFoundText;
    /**
     * primaryTab is searchInTitles and secondaryTab is searchInContents, the reverse of their
     * parameter order, where searchInContents comes first.
     */
    public final TextView primaryTab;
    public final TextView secondaryTab;
    public final RecyclerView resultsList;
    public final EditText searchInput;
    /**
     * rootLayout is copied from searchLayout, not from root, so rootLayout and root can be
     * different LinearLayouts.
     */
    public final LinearLayout rootLayout;

    /**
     * Only the twenty parameters are positional. The alias fields follow from them, so changing
     * which argument a primary field gets also changes every alias copied from it.
     */
    public SearchBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            TextView actionbarWhere,
            IconicsImageView backIcon,
            IconicsImageView cleanUpSearch,
            CoordinatorLayout coor,
            IconicsImageView go,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout searchLayout,
            LinearLayout searchBoxView,
            EditText searchEt,
            IconicsImageView searchIcon,
            TextView searchInContents,
            TextView searchInTitles,
            LinearLayout searchSwitchBox) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.actionbarWhere = actionbarWhere;
        this.backIcon = backIcon;
        this.cleanUpSearch = cleanUpSearch;
        this.coor = coor;
        this.go = go;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.searchLayout = searchLayout;
        this.searchBoxView = searchBoxView;
        this.searchEt = searchEt;
        this.searchIcon = searchIcon;
        this.searchInContents = searchInContents;
        this.searchInTitles = searchInTitles;
        this.searchSwitchBox = searchSwitchBox;
        this.clearButton = cleanUpSearch;
        this.loadingView = loading;
        this.progressBar = loading;
        this.noResultImage = nothingFoundIcon;
        this.notFoundImage = nothingFoundIcon;
        this.noResultTitle = nothingFoundText;
        this.notFoundTitle = nothingFoundText;
        this.noResultText = nothingFoundView;
        this.notFoundText = nothingFoundView;
        this.primaryTab = searchInTitles;
        this.secondaryTab = searchInContents;
        this.resultsList = recyclerview;
        this.searchInput = searchEt;
        this.rootLayout = searchLayout;
    }

}
