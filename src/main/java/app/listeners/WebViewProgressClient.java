/*
 * Hides the web screen's loading indicator and overlay as progress reports come in. These are the
 * views WebViewNavClient shows when a link is followed.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ir.almelix.mpapp.activities.WebViewActivity;

/**
 * Hides the loading views once the page is at least 75% loaded.
 */
public class WebViewProgressClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 74 leaves them showing. 75 and every later report, up to 100, hide them, which
        // has no effect when they are already hidden.
        if (newProgress >= 75) {

            activity.binding.loadingIndicator.setVisibility(View.GONE);
            activity.binding.loadingOverlay.setVisibility(View.GONE);

        }
    }
}
