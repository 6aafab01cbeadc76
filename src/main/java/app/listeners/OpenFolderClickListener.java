/*
 * Opens the location of the downloaded file through a chooser of document viewers. If starting
 * that chooser throws, it opens the system downloads list instead. With no file URI, it only shows
 * the error title.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.DownloadDialogActivity;

/**
 * Opens the downloaded file's folder, falling back to the system downloads screen.
 */
public class OpenFolderClickListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public OpenFolderClickListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (activity.fileUri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URI is the file's own URI. The wildcard document type lets any app
                // registered for vnd.android.document types appear in the chooser.
                intent.setDataAndType(activity.fileUri, "vnd.android.document/*");

                activity.startActivity(Intent.createChooser(intent, "Open Folder via:"));
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback takes no data, so it opens the downloads list as a whole.
                activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            }
        } else {

            AppUtils.showSnackbar(
                    activity.settings,
                    activity.hostActivity,
                    activity.viewHolder.rootLayout,
                    activity.textProvider.errorTitle());
        }
    }
}
