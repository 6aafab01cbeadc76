/*
 * WebView client for the video stream screen. Its shouldOverrideUrlLoading returns false, so the
 * WebView itself loads every URL it navigates to.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.almelix.mpapp.activities.VideoAparatStreamActivity;

public class VideoWebViewClient extends WebViewClient {

    public VideoWebViewClient(VideoAparatStreamActivity videoAparatStreamActivity) {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
