/*
 * Holds the views of a drawer panel, among them account texts and icons, a header frame with image
 * and title, an item holder and a toggle icon. They sit in final fields set once by the
 * constructor. One extra field repeats the drawerScroll reference under a second name. Since both
 * are final and assigned the same argument, they always refer to the same view.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_main_drawer, looked up by MainActivity.
 */
public final class NavHeaderBinding {
    /**
     * root and drawerScroll are separate ScrollView arguments. drawerPanel aliases drawerScroll,
     * so it matches root only when the caller passes one ScrollView for both.
     */
    public final ScrollView root;
    public final LinearLayout accountBox;
    public final TextView accountBtn;
    public final IconicsImageView accountIcon;
    public final TextView accountNameText;
    public final TextView accountText;
    public final ScrollView drawerScroll;
    public final FrameLayout navHeader;
    public final ImageView navImage;
    public final LinearLayout navItemsHolder;
    public final TextView navTitle;
    public final IconicsImageView nightSwitcher;

    // The same views under the names that the listeners and callbacks read.
    public final ScrollView drawerPanel;

    /**
     * Stores each argument unchanged in its same-named field with no null checks. The five
     * TextView parameters can be swapped at a call site without a compile error.
     */
    public NavHeaderBinding(
            ScrollView root,
            LinearLayout accountBox,
            TextView accountBtn,
            IconicsImageView accountIcon,
            TextView accountNameText,
            TextView accountText,
            ScrollView drawerScroll,
            FrameLayout navHeader,
            ImageView navImage,
            LinearLayout navItemsHolder,
            TextView navTitle,
            IconicsImageView nightSwitcher) {
        this.root = root;
        this.accountBox = accountBox;
        this.accountBtn = accountBtn;
        this.accountIcon = accountIcon;
        this.accountNameText = accountNameText;
        this.accountText = accountText;
        this.drawerScroll = drawerScroll;
        this.navHeader = navHeader;
        this.navImage = navImage;
        this.navItemsHolder = navItemsHolder;
        this.navTitle = navTitle;
        this.nightSwitcher = nightSwitcher;
        // drawerPanel is derived last from drawerScroll, so it needs no parameter of its own.
        this.drawerPanel = drawerScroll;
    }

}
