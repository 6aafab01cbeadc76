/*
 * Stores the download dialog's views as given, without lookups or checks. Its actions come as
 * CardView and TextView pairs for cancel, open file, open folder, pause and retry, each pair being
 * two separate fields. The root layout is also reachable under a second name.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_download_dialog, looked up by DownloadDialogActivity.
 */
public final class DownloadDialogBinding {
    /**
     * rootView and root are separate arguments; rootLayout aliases root, not rootView.
     */
    public final LinearLayout rootView;
    public final CardView cancelCard;
    public final TextView cancelTv;
    public final IconicsImageView closeIcon;
    /**
     * A platform ProgressBar rather than the AVLoadingIndicatorView used by other screens, so it
     * can take a numeric value through setProgress.
     */
    public final ProgressBar downloadProgress;
    public final TextView errorDetails;
    public final IconicsImageView icon;
    public final CardView openFileCard;
    public final TextView openFileTv;
    public final CardView openFolderCard;
    public final TextView openFolderTv;
    public final CardView pauseCard;
    public final TextView pauseTv;
    public final TextView percent;
    public final CardView retryCard;
    public final TextView retryTv;
    public final LinearLayout root;
    public final TextView size;
    public final TextView status;
    public final TextView title;
    public final TextView urlTv;

    // The same views under the names that the listeners and callbacks read.
    public final LinearLayout rootLayout;

    /**
     * Twenty-one positional arguments, eleven of them TextView; the order must match the field
     * list exactly, since a swap of two TextViews compiles.
     */
    public DownloadDialogBinding(
            LinearLayout rootView,
            CardView cancelCard,
            TextView cancelTv,
            IconicsImageView closeIcon,
            ProgressBar downloadProgress,
            TextView errorDetails,
            IconicsImageView icon,
            CardView openFileCard,
            TextView openFileTv,
            CardView openFolderCard,
            TextView openFolderTv,
            CardView pauseCard,
            TextView pauseTv,
            TextView percent,
            CardView retryCard,
            TextView retryTv,
            LinearLayout root,
            TextView size,
            TextView status,
            TextView title,
            TextView urlTv) {
        this.rootView = rootView;
        this.cancelCard = cancelCard;
        this.cancelTv = cancelTv;
        this.closeIcon = closeIcon;
        this.downloadProgress = downloadProgress;
        this.errorDetails = errorDetails;
        this.icon = icon;
        this.openFileCard = openFileCard;
        this.openFileTv = openFileTv;
        this.openFolderCard = openFolderCard;
        this.openFolderTv = openFolderTv;
        this.pauseCard = pauseCard;
        this.pauseTv = pauseTv;
        this.percent = percent;
        this.retryCard = retryCard;
        this.retryTv = retryTv;
        this.root = root;
        this.size = size;
        this.status = status;
        this.title = title;
        this.urlTv = urlTv;
        // Same object as root, so a change through either name shows in both.
        this.rootLayout = root;
    }

}
