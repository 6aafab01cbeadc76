package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DownloadDialogActivity;

public class DownloadToggleListener extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadToggleListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.downloadId == 0) return;
        f.e.i_2 status = e.i.j.g_2.o0(activity.downloadId);
        if (status == f.e.i_2.RUNNING) {
            e.i.j.g_2.Y0(activity.downloadId);
        } else if (status == f.e.i_2.PAUSED) {
            e.i.j.g_2.w1(activity.downloadId);
        }
    }
}
