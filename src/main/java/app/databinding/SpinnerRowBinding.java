package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the title of one spinner row, inflated from item_spinner_row.
 */
public final class SpinnerRowBinding {
    public final LinearLayout rootView;
    public final LinearLayout layout;
    public final TextView title;

    public SpinnerRowBinding(
            LinearLayout rootView,
            LinearLayout layout,
            TextView title) {
        this.rootView = rootView;
        this.layout = layout;
        this.title = title;
    }

}
