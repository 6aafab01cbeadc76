/*
 * Keeps final references to a menu row: a root layout with left and right layouts, a label, and an
 * icon held inside a FrameLayout. All views come from the caller.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class ItemMenuBinding {
    public final LinearLayout rightLayout;
    public final TextView labelText;
    public final FrameLayout iconFrame;

    public final IconicsImageView iconImage;
    public final LinearLayout leftLayout;

    public final LinearLayout root;

    /**
     * Each argument is stored in the field of the same name, with no lookup.
     */
    public ItemMenuBinding(
            LinearLayout root,
            FrameLayout iconFrame,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            TextView labelText,
            IconicsImageView iconImage) {
        this.root = root;
        this.iconFrame = iconFrame;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

}
