/*
 * Holds only the starter screen's root LinearLayout, stored as given.
 */
package app.databinding;

import android.widget.LinearLayout;

public final class ActivityStarterBinding {
    public final LinearLayout rootLayout;

    public ActivityStarterBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
