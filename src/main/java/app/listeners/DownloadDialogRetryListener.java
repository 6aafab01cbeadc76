/*
 * Retry button for the download dialog: it resets the activity's views, then pauses and resumes
 * the download with the activity's id through PRDownloader.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import lib.downloader.PRDownloader;

public class DownloadDialogRetryListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public DownloadDialogRetryListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.resetViews();
        // Pausing first puts the request in the paused state that resume works from.
        PRDownloader.pause(activity.downloadId);
        PRDownloader.resume(activity.downloadId);
    }
}
