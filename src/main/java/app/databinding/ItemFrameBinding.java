/*
 * Keeps final references to the views of a row that wraps content in a FrameLayout under a title
 * and icon, with a footer layout below. The caller passes each view in, and nothing is looked up
 * or validated here.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class ItemFrameBinding {
    public final TextView titleText;

    public final FrameLayout frameLayout;

    public final LinearLayout contentLayout;
    public final IconicsImageView iconImage;

    public final LinearLayout root;

    public final LinearLayout footerLayout;

    public ItemFrameBinding(
            LinearLayout root,
            LinearLayout contentLayout,
            TextView titleText,
            IconicsImageView iconImage,
            FrameLayout frameLayout,
            LinearLayout footerLayout) {
        // Each argument goes to the field of the same name; a null passed in stays null in that
        // field.
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
    }


}
