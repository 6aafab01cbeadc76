/*
 * Gathers sixty-four view references from one screen into final fields, filled once by the
 * constructor and never reassigned afterwards. The views include action-bar icons and titles, five
 * numbered groups of bubble, frame, icon, layout and text, loading indicators, splash layouts, a
 * scrolling menu and a swipe-to-refresh container. Four further fields repeat references already
 * held under other names, so code can reach the same view through either name. Because every field
 * is final and each alias is assigned from a constructor argument, an alias can never drift from
 * the field it copies. The class has no behaviour beyond holding these references.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_main_drawer, looked up by MainActivity.
 */
public final class MainContentBinding {
    /**
     * root and mainRoot are separate FrameLayout arguments. The alias rootLayout copies mainRoot,
     * not root, so the two names can point at different views.
     */
    public final FrameLayout root;
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarIcon;
    public final IconicsImageView actionbarIcon2;
    public final IconicsImageView actionbarIcon3;
    public final ImageView actionbarImg;
    public final TextView actionbarTitle;
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appUnderConstructDesc;
    public final TextView appUnderConstructExitBtn;
    public final TextView appUnderConstructHeader;
    public final IconicsImageView appUnderConstructIcon;
    public final TextView appUnderConstructLoginBtn;
    public final LinearLayout appUnderConstructView;
    /**
     * b1 to b5 repeat the same pattern of bubble, frame, icon, layout and text, one group per
     * number. The groups share types position for position, so passing one group's views in
     * another group's slots compiles without error.
     */
    public final TextView b1Bubble;
    public final FrameLayout b1Frame;
    public final IconicsImageView b1Ic;
    public final LinearLayout b1Layout;
    public final TextView b1Text;
    public final TextView b2Bubble;
    public final FrameLayout b2Frame;
    public final IconicsImageView b2Ic;
    public final LinearLayout b2Layout;
    public final TextView b2Text;
    public final TextView b3Bubble;
    public final FrameLayout b3Frame;
    public final IconicsImageView b3Ic;
    public final LinearLayout b3Layout;
    public final TextView b3Text;
    public final TextView b4Bubble;
    public final FrameLayout b4Frame;
    public final IconicsImageView b4Ic;
    public final LinearLayout b4Layout;
    public final TextView b4Text;
    public final TextView b5Bubble;
    public final FrameLayout b5Frame;
    public final IconicsImageView b5Ic;
    public final LinearLayout b5Layout;
    public final TextView b5Text;
    public final FrameLayout bottombar;
    /**
     * These two are typed as plain View, so only base View methods such as visibility or
     * background are available on them without a cast.
     */
    public final View bottombarBackground;
    public final View bottombarShadow;
    /**
     * These three TextViews are separate from b1Bubble through b5Bubble. Nothing in this class
     * links them to the numbered groups.
     */
    public final TextView bubble;
    public final TextView bubble2;
    public final TextView bubble3;
    /**
     * loading and loadingS, like loadingText and loadingTextS, are same-typed pairs. Only the
     * argument order decides which field holds which view.
     */
    public final AVLoadingIndicatorView loading;
    public final AVLoadingIndicatorView loadingS;
    public final TextView loadingText;
    public final TextView loadingTextS;
    public final LinearLayout loadingViews;
    public final ImageView mainMenuBackgroundImage;
    public final LinearLayout mainMenuRoot;
    public final NestedScrollView mainMenuScrollview;
    public final IconicsImageView menuIcon;
    public final ProgressBar progressBar;
    public final CoordinatorLayout realHomePage;
    public final FrameLayout mainRoot;
    public final LinearLayout splash1;
    public final LinearLayout splash2;
    public final ImageView splash2Background;
    public final FrameLayout splashFullscreen;
    public final LinearLayout splashSimple;
    public final SwipeRefreshLayout swipeLayout;

    // The same views under the names that the listeners and callbacks read.
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Alias of splash2Background, chosen over appIcon, actionbarImg and mainMenuBackgroundImage
     * even though those are also ImageViews.
     */
    public final ImageView splashImage;
    /**
     * Alias of mainRoot. It equals root only when the caller passes the same FrameLayout for both
     * arguments.
     */
    public final FrameLayout rootLayout;
    /**
     * Third name for swipeLayout, alongside refreshLayout.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Takes one argument per primary field, in declaration order, and stores it unchanged. The
     * four alias fields get no parameters of their own and are derived at the end. Adding a view
     * therefore means adding a field, a parameter and an assignment in matching positions.
     */
    public MainContentBinding(
            FrameLayout root,
            LinearLayout actionbar,
            IconicsImageView actionbarIcon,
            IconicsImageView actionbarIcon2,
            IconicsImageView actionbarIcon3,
            ImageView actionbarImg,
            TextView actionbarTitle,
            ImageView appIcon,
            TextView appName,
            TextView appUnderConstructDesc,
            TextView appUnderConstructExitBtn,
            TextView appUnderConstructHeader,
            IconicsImageView appUnderConstructIcon,
            TextView appUnderConstructLoginBtn,
            LinearLayout appUnderConstructView,
            TextView b1Bubble,
            FrameLayout b1Frame,
            IconicsImageView b1Ic,
            LinearLayout b1Layout,
            TextView b1Text,
            TextView b2Bubble,
            FrameLayout b2Frame,
            IconicsImageView b2Ic,
            LinearLayout b2Layout,
            TextView b2Text,
            TextView b3Bubble,
            FrameLayout b3Frame,
            IconicsImageView b3Ic,
            LinearLayout b3Layout,
            TextView b3Text,
            TextView b4Bubble,
            FrameLayout b4Frame,
            IconicsImageView b4Ic,
            LinearLayout b4Layout,
            TextView b4Text,
            TextView b5Bubble,
            FrameLayout b5Frame,
            IconicsImageView b5Ic,
            LinearLayout b5Layout,
            TextView b5Text,
            FrameLayout bottombar,
            View bottombarBackground,
            View bottombarShadow,
            TextView bubble,
            TextView bubble2,
            TextView bubble3,
            AVLoadingIndicatorView loading,
            AVLoadingIndicatorView loadingS,
            TextView loadingText,
            TextView loadingTextS,
            LinearLayout loadingViews,
            ImageView mainMenuBackgroundImage,
            LinearLayout mainMenuRoot,
            NestedScrollView mainMenuScrollview,
            IconicsImageView menuIcon,
            ProgressBar progressBar,
            CoordinatorLayout realHomePage,
            FrameLayout mainRoot,
            LinearLayout splash1,
            LinearLayout splash2,
            ImageView splash2Background,
            FrameLayout splashFullscreen,
            LinearLayout splashSimple,
            SwipeRefreshLayout swipeLayout) {
        // No argument is checked here. A null passed in stays null in its field and in any alias
        // copied from it.
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarIcon = actionbarIcon;
        this.actionbarIcon2 = actionbarIcon2;
        this.actionbarIcon3 = actionbarIcon3;
        this.actionbarImg = actionbarImg;
        this.actionbarTitle = actionbarTitle;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appUnderConstructDesc = appUnderConstructDesc;
        this.appUnderConstructExitBtn = appUnderConstructExitBtn;
        this.appUnderConstructHeader = appUnderConstructHeader;
        this.appUnderConstructIcon = appUnderConstructIcon;
        this.appUnderConstructLoginBtn = appUnderConstructLoginBtn;
        this.appUnderConstructView = appUnderConstructView;
        this.b1Bubble = b1Bubble;
        this.b1Frame = b1Frame;
        this.b1Ic = b1Ic;
        this.b1Layout = b1Layout;
        this.b1Text = b1Text;
        this.b2Bubble = b2Bubble;
        this.b2Frame = b2Frame;
        this.b2Ic = b2Ic;
        this.b2Layout = b2Layout;
        this.b2Text = b2Text;
        this.b3Bubble = b3Bubble;
        this.b3Frame = b3Frame;
        this.b3Ic = b3Ic;
        this.b3Layout = b3Layout;
        this.b3Text = b3Text;
        this.b4Bubble = b4Bubble;
        this.b4Frame = b4Frame;
        this.b4Ic = b4Ic;
        this.b4Layout = b4Layout;
        this.b4Text = b4Text;
        this.b5Bubble = b5Bubble;
        this.b5Frame = b5Frame;
        this.b5Ic = b5Ic;
        this.b5Layout = b5Layout;
        this.b5Text = b5Text;
        this.bottombar = bottombar;
        this.bottombarBackground = bottombarBackground;
        this.bottombarShadow = bottombarShadow;
        this.bubble = bubble;
        this.bubble2 = bubble2;
        this.bubble3 = bubble3;
        this.loading = loading;
        this.loadingS = loadingS;
        this.loadingText = loadingText;
        this.loadingTextS = loadingTextS;
        this.loadingViews = loadingViews;
        this.mainMenuBackgroundImage = mainMenuBackgroundImage;
        this.mainMenuRoot = mainMenuRoot;
        this.mainMenuScrollview = mainMenuScrollview;
        this.menuIcon = menuIcon;
        this.progressBar = progressBar;
        this.realHomePage = realHomePage;
        this.mainRoot = mainRoot;
        this.splash1 = splash1;
        this.splash2 = splash2;
        this.splash2Background = splash2Background;
        this.splashFullscreen = splashFullscreen;
        this.splashSimple = splashSimple;
        this.swipeLayout = swipeLayout;
        // refreshLayout and swipeRefresh both take swipeLayout, so all three fields reference one
        // SwipeRefreshLayout. A listener or refreshing state set through any of them acts on that
        // single view.
        this.refreshLayout = swipeLayout;
        // splashImage follows splash2Background. Passing a different view for splash2Background
        // changes what splashImage reads.
        this.splashImage = splash2Background;
        // rootLayout follows mainRoot rather than the outer root argument.
        this.rootLayout = mainRoot;
        // Second alias of swipeLayout. Changing what swipeLayout receives moves both aliases with
        // it.
        this.swipeRefresh = swipeLayout;
    }

}
