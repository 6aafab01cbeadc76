// Stands in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library): plays a url with the
// platform's VideoView and its media controller instead of ExoPlayer.
package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.potyvideo.library.globalEnums.EnumAspectRatio;
import com.potyvideo.library.globalEnums.EnumResizeMode;

import java.util.Map;

/**
 * Wraps a centred VideoView whose MediaController is anchored to this frame; setSource passes url
 * and headers and starts at once, while pause and release map to pause and stopPlayback.
 */
public class AndExoPlayerView extends FrameLayout {

    private final VideoView videoView;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
    }

    public void setSource(String url, Map<String, String> headers) {
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    public void setResizeMode(EnumResizeMode resizeMode) {
        // VideoView always keeps the video's proportions, which is what UNDEFINE asks for
    }

    public void setAspectRatio(EnumAspectRatio aspectRatio) {
        if (aspectRatio == EnumAspectRatio.ASPECT_MATCH) {
            videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void pausePlayer() {
        videoView.pause();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
    }
}
