/*
 * Holds the four views of the video stream screen in final fields, stored once by the constructor.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of activity_video_aparat_stream, looked up by VideoAparatStreamActivity.
 */
public final class VideoViewHolder {
    public final FrameLayout root;
    public final IconicsImageView fullscreenIcon;
    /**
     * root and mainLayout are both FrameLayouts passed in separately, and the constructor does not
     * check whether they are the same view.
     */
    public final FrameLayout mainLayout;
    public final WebView webView;

    public VideoViewHolder(
            FrameLayout root,
            IconicsImageView fullscreenIcon,
            FrameLayout mainLayout,
            WebView webView) {
        this.root = root;
        this.fullscreenIcon = fullscreenIcon;
        this.mainLayout = mainLayout;
        this.webView = webView;
    }

}
