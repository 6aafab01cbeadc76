/*
 * Handles the download dialog's cancel button by first asking the user to confirm. The prompt is a
 * custom dialog whose texts come from the activity's text provider. Only a confirmed OK touches
 * the download: PRDownloader cancels it, then the host activity closes.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import lib.downloader.PRDownloader;
import lib.downloader.Status;

public class DownloadDialogCancelListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public DownloadDialogCancelListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        new DialogBuilder(activity.databaseHelper, activity.appComponent, activity.viewHolder.rootLayout, activity.hostActivity).showCustomDialog(true, activity.textProvider.getCancelDownload(), "", activity.textProvider.getYes(), activity.textProvider.getCancel(), "", new DialogBuilder.DialogCallback() {
            @Override
            public void onOk() {
                // A download that has already completed is left alone, so confirming after
                // completion only closes the screen.
                if (PRDownloader.getStatus(activity.downloadId) != Status.COMPLETED) {
                    PRDownloader.cancel(activity.downloadId);
                }
                activity.hostActivity.finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeutral() {

            }
        });
    }
}
