/*
 * Wraps the post screen's CoordinatorLayout tree. inflate builds activity_post with no parent, and
 * the constructor resolves each child through find. find fails fast with a NullPointerException
 * naming the resource when an id is absent, so a layout that lacks a listed view cannot produce a
 * half-filled binding. The views cover a search bar with match navigation, password and purchase
 * gates, content and attachments, a comments row, sticky player controls, previous and next post
 * links, and ad overlays.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_post. The search input and its clear icon are reachable under two
 * names each, the container under three.
 */
public final class ActivityPostBinding {
    /**
     * rootContainer, snackbarParent and spinnerHolder are the same CoordinatorLayout; the last two
     * are typed only as ViewGroup, so code that reads them sees just the ViewGroup API.
     */
    public final CoordinatorLayout rootContainer;
    public final ViewGroup snackbarParent;
    public final ViewGroup spinnerHolder;
    public final LinearLayout rootLayout;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final IconicsImageView menuIcon;
    public final LinearLayout searchBar;
    public final EditText searchInput;
    public final EditText inputField;
    public final AVLoadingIndicatorView searchProgress;
    public final TextView searchCounter;
    public final IconicsImageView previousMatchButton;
    public final IconicsImageView nextMatchButton;
    public final IconicsImageView clearSearchButton;
    public final IconicsImageView clearButton;
    public final LinearLayout loadingLayout;
    public final AVLoadingIndicatorView loadingProgress;
    public final LinearLayout placeholderLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final ImageView headerImage;
    public final TextView infoText;
    public final LinearLayout passwordLayout;
    public final EditText passwordInput;
    public final AppCompatCheckBox rememberPasswordCheck;
    public final TextView passwordButton;
    public final LinearLayout purchaseLayout;
    public final TextView purchaseText;
    public final TextView purchaseButton;
    public final LinearLayout contentView;
    public final LinearLayout attachmentsLayout;
    public final FrameLayout bannerContainer;
    public final LinearLayout commentsLayout;
    public final IconicsImageView commentsIcon;
    public final TextView commentsText;
    public final LinearLayout stickyPlayerContainer;
    public final IconicsImageView stickyPrev;
    public final IconicsImageView stickyPlay;
    public final IconicsImageView stickyNext;
    public final TextView stickyTitle;
    public final IconicsImageView stickyStop;
    public final LinearLayout bottomBar;
    public final TextView previousPost;
    public final TextView nextPost;
    public final LinearLayout loadingOverlay;
    public final LinearLayout adLoadingLayout;
    public final LinearLayout adOpenedLayout;
    public final TextView adButton;
    public final TextView adClose;

    /**
     * Lookups run in field order and stop at the first absent id, so the exception names only that
     * one view even if others are absent too.
     */
    public ActivityPostBinding(CoordinatorLayout root) {
        rootContainer = root;
        snackbarParent = root;
        spinnerHolder = root;
        rootLayout = find(root, R.id.root_layout);
        backIcon = find(root, R.id.back_icon);
        title = find(root, R.id.title);
        menuIcon = find(root, R.id.menu_icon);
        searchBar = find(root, R.id.search_bar);
        searchInput = find(root, R.id.search_input);
        // inputField copies searchInput after it is found, so both names refer to the same
        // EditText; this line must stay below that assignment.
        inputField = searchInput;
        searchProgress = find(root, R.id.search_progress);
        searchCounter = find(root, R.id.search_counter);
        previousMatchButton = find(root, R.id.previous_match);
        nextMatchButton = find(root, R.id.next_match);
        clearSearchButton = find(root, R.id.clear_search);
        // clearButton likewise reuses the clear_search view.
        clearButton = clearSearchButton;
        loadingLayout = find(root, R.id.loading_layout);
        loadingProgress = find(root, R.id.loading_progress);
        placeholderLayout = find(root, R.id.placeholder_layout);
        scrollView = find(root, R.id.scroll_view);
        contentLayout = find(root, R.id.content_layout);
        headerImage = find(root, R.id.header_image);
        infoText = find(root, R.id.info_text);
        passwordLayout = find(root, R.id.password_layout);
        passwordInput = find(root, R.id.password_input);
        rememberPasswordCheck = find(root, R.id.remember_password);
        passwordButton = find(root, R.id.password_button);
        purchaseLayout = find(root, R.id.purchase_layout);
        purchaseText = find(root, R.id.purchase_text);
        purchaseButton = find(root, R.id.purchase_button);
        contentView = find(root, R.id.content_view);
        attachmentsLayout = find(root, R.id.attachments_layout);
        bannerContainer = find(root, R.id.banner_container);
        commentsLayout = find(root, R.id.comments_layout);
        commentsIcon = find(root, R.id.comments_icon);
        commentsText = find(root, R.id.comments_text);
        stickyPlayerContainer = find(root, R.id.sticky_player);
        stickyPrev = find(root, R.id.sticky_prev);
        stickyPlay = find(root, R.id.sticky_play);
        stickyNext = find(root, R.id.sticky_next);
        stickyTitle = find(root, R.id.sticky_title);
        stickyStop = find(root, R.id.sticky_stop);
        bottomBar = find(root, R.id.bottom_bar);
        previousPost = find(root, R.id.previous_post);
        nextPost = find(root, R.id.next_post);
        loadingOverlay = find(root, R.id.loading_overlay);
        adLoadingLayout = find(root, R.id.ad_loading_layout);
        adOpenedLayout = find(root, R.id.ad_opened_layout);
        adButton = find(root, R.id.ad_button);
        adClose = find(root, R.id.ad_close);
    }

    /**
     * Returns the CoordinatorLayout root, the view to hand to setContentView.
     */
    public CoordinatorLayout getRoot() {
        return rootContainer;
    }

    public static ActivityPostBinding inflate(LayoutInflater inflater) {
        // The cast requires the root of activity_post to be a CoordinatorLayout; otherwise
        // ClassCastException is thrown before any lookup runs. A null parent with attachToRoot
        // false returns a detached tree.
        return new ActivityPostBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_post, null, false));
    }

    // A missing view fails with its resource name.
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Searches root and its descendants; if the id occurs more than once, the first match
        // found wins.
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form for the message,
            // and it throws Resources.NotFoundException itself if the id is unknown to the
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked because T is erased, so a view of the wrong type passes here, and
        // the ClassCastException appears instead at the constructor line that assigns the result.
        return (T) view;
    }
}
