package app.listeners;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.almelix.mpapp.activities.WebViewActivity;

/**
 * Mirrors the current URL into the address text and shows the loading views
 * whenever a new URL is loaded.
 */
public class WebViewNavClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewNavClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Both this and onPageFinished set the text, so the field follows history changes as well
        // as completed loads.
        activity.binding.urlText.setText(url);

        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.binding.urlText.setText(url);

        super.onPageFinished(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The loading views shown here are hidden again by WebViewProgressClient at 75% progress.
        // The URL is loaded here in this WebView, so returning true stops the original request.
        view.loadUrl(request.getUrl().toString());
        activity.binding.loadingIndicator.setVisibility(View.VISIBLE);
        activity.binding.loadingOverlay.setVisibility(View.VISIBLE);
        return true;
    }


}
