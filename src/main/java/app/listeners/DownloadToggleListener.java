/*
 * Pauses a running download or resumes a paused one when the download dialog's control is tapped.
 * The id is read from the activity on every tap, so the listener acts on whichever download the
 * activity holds at that moment.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import lib.downloader.PRDownloader;
import lib.downloader.Status;

public class DownloadToggleListener extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadToggleListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A download id of zero counts as no download, so the tap is ignored.
        if (activity.downloadId == 0) return;
        Status status = PRDownloader.getStatus(activity.downloadId);
        // Any status other than running or paused is left as it is.
        if (status == Status.RUNNING) {
            PRDownloader.pause(activity.downloadId);
        } else if (status == Status.PAUSED) {
            PRDownloader.resume(activity.downloadId);
        }
    }
}
