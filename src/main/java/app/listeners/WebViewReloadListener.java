/*
 * Click handler that dismisses the web view activity's dialog and then reloads its WebView.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WebViewActivity;

/** Dismisses the dialog and reloads the embedded WebView. */
public class WebViewReloadListener extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // dismiss is called unconditionally, so the dialog field must be set before this listener
        // can fire.
        activity.dialog.dismiss();
        activity.binding.webView.reload();
    }
}
