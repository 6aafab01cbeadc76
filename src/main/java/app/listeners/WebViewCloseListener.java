/*
 * Click handler that closes the web view screen: each debounced click calls finish on the held
 * activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WebViewActivity;

public class WebViewCloseListener extends DebouncedClickListener  {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
