/*
 * Holds final references to a footer row's root, icon and title text; root is typed as plain View,
 * so any view type may serve as the row's root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class ItemFooterBinding {
    public final IconicsImageView iconImage;
    public final TextView titleText;
    public final View root;

    public ItemFooterBinding(
            View root,
            IconicsImageView iconImage,
            TextView extraText,
            TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
