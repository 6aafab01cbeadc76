/*
 * Debounced click handler for the web-view screen's copy action. It closes that screen's dialog,
 * puts the screen's url on the clipboard as plain text and then shows a snackbar confirming the
 * copy.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import ir.almelix.mpapp.activities.WebViewActivity;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

public class WebViewCopyListener extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewCopyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.dialog.dismiss();
        // The label "text" only describes the clip; the url is what a later paste returns.
        ClipData clip = ClipData.newPlainText("text", activity.url);
        ClipboardManager clipboardManager = activity.clipboardManager;
        // With no clipboard manager the copy is skipped, but the snackbar below still runs.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
        AppUtils.showSnackbar(activity._settings, activity.activity, activity.binding.container, activity._strings.getCopyToClipboardSuccessful());
    }
}
