/*
 * Toggles the video screen's orientation on click: portrait when the fullscreen flag is set,
 * landscape otherwise.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.VideoAparatStreamActivity;

public class VideoOrientationClick extends DebouncedClickListener {


    public final VideoAparatStreamActivity activity;

    public VideoOrientationClick(VideoAparatStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onDebouncedClick(View v) {

        // fullscreen is only read here; this handler does not change it.
        if (activity.fullscreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
