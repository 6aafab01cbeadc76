/*
 * Holds the video screen's views: an AndExoPlayerView and two LinearLayouts, root and container,
 * which are passed separately and stored unchanged with no check.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.potyvideo.library.AndExoPlayerView;

/**
 * Holds the views of activity_video_stream, looked up by VideoStreamActivity.
 */
public final class ActivityVideoStreamBinding {
    public final LinearLayout root;
    public final AndExoPlayerView andExoPlayerView;
    public final LinearLayout container;

    public ActivityVideoStreamBinding(
            LinearLayout root,
            AndExoPlayerView andExoPlayerView,
            LinearLayout container) {
        this.root = root;
        this.andExoPlayerView = andExoPlayerView;
        this.container = container;
    }

}
