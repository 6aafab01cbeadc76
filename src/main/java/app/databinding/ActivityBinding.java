/*
 * Gives the drawer activity's views and nested bindings under several names each. The constructor
 * keeps its four arguments and copies three of them into eight alias fields.
 */
package app.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Holds the views of activity_main_drawer, looked up by MainActivity.
 */
public final class ActivityBinding {
    public final DrawerLayout root;
    public final NavHeaderBinding drawer;
    public final DrawerLayout drawerLayout;
    public final MainContentBinding main;

    // The same views under the names that the listeners and callbacks read.
    public final DrawerLayout appContainer;
    public final DrawerLayout rootLayout;
    public final DrawerLayout rootView;
    public final MainContentBinding content;
    public final MainContentBinding contentBinding;
    /**
     * header and navBinding hold the MainContentBinding, not the NavHeaderBinding. The
     * NavHeaderBinding is reachable only as drawer or navigationDrawer.
     */
    public final MainContentBinding header;
    public final MainContentBinding navBinding;
    public final NavHeaderBinding navigationDrawer;

    public ActivityBinding(
            DrawerLayout root,
            NavHeaderBinding drawer,
            DrawerLayout drawerLayout,
            MainContentBinding main) {
        this.root = root;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.main = main;
        // The three container aliases copy drawerLayout, not root. They match root only if the
        // caller passed the same DrawerLayout for both.
        this.appContainer = drawerLayout;
        this.rootLayout = drawerLayout;
        this.rootView = drawerLayout;
        this.content = main;
        this.contentBinding = main;
        this.header = main;
        this.navBinding = main;
        this.navigationDrawer = drawer;
    }

}
