package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WebViewActivity;

/**
 * Back button click: goes back in the page history or leaves the screen.
 */
public class WebViewBackClickListener extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The activity chooses between page history and leaving, so this click holds no logic of
        // its own.
        activity.goBackOrExit();
    }
}
