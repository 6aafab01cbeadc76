package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.DownloadDialogActivity;

public class DownloadDialogRetryListener extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public DownloadDialogRetryListener(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.resetViews();
        e.i.j.g_2.Y0(activity.downloadId);
        e.i.j.g_2.w1(activity.downloadId);
    }
}
