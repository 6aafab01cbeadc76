/*
 * Click handler that stops the dialog activity's download, if one is running, and then closes that
 * activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import lib.downloader.PRDownloader;

/** Handles the active download, if any, and finishes the activity. */
public class DownloadCancelListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public DownloadCancelListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A downloadId of 0 is treated as no download, so the downloader is called only for a
        // non-zero id. The activity is finished in both cases.
        if (activity.downloadId != 0) {
            PRDownloader.pause(activity.downloadId);
            PRDownloader.cancel(activity.downloadId);
        }
        activity.finish();
    }
}
