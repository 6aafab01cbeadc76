/*
 * Reloads the web view screen on tap by calling the activity's loadPage through
 * DebouncedClickListener's onDebouncedClick; it holds only the activity reference.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WebViewActivity;

public class WebViewRefreshListener extends DebouncedClickListener {

    public final WebViewActivity activity;

    public WebViewRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loadPage();
    }
}
