/*
 * Handles the confirm button of a WebViewActivity dialog. It routes the activity's url through
 * IntentRouter as action type "1", using the activity's settings, database and root layout, then
 * dismisses the activity's dialog.
 */
package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.WebViewActivity;

public class ConfirmDialogListener extends DebouncedClickListener {

    private final WebViewActivity activity;

    public ConfirmDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        new IntentRouter(activity.settingsProvider,
                        activity.databaseHelper, activity.activity, activity.binding.rootLayout)
                .handleAction("1", activity.url);
        activity.dialog.dismiss();
    }
}
