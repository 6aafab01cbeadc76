/*
 * Gives LogOutDialogActivity the views of its logout dialog as final fields, stored once by the
 * constructor.
 */
package app.mobile.core.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_logout_dialog, looked up by LogOutDialogActivity.
 */
public final class ActivityLogoutDialogBinding {
    /**
     * rootLayout and dialogLayout are both FrameLayouts. They are kept as separate fields in the
     * order the constructor receives them.
     */
    public final FrameLayout rootLayout;
    public final TextView descText;
    public final AVLoadingIndicatorView loadingView;
    public final LinearLayout loadingLayout;
    public final FrameLayout dialogLayout;

    public ActivityLogoutDialogBinding(
            FrameLayout rootLayout,
            TextView descText,
            AVLoadingIndicatorView loadingView,
            LinearLayout loadingLayout,
            FrameLayout dialogLayout) {
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.loadingView = loadingView;
        this.loadingLayout = loadingLayout;
        this.dialogLayout = dialogLayout;
    }

}
