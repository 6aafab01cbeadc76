/*
 * Debounced click handler that builds an IntentRouter from the DialogBuilder's data source, cache,
 * activity and container. It routes action "126" with the stored payload, then finishes that
 * activity.
 */
package app.theme;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class ExitClickListener extends DebouncedClickListener {


    public final DialogBuilder dialog;
    public final String payload;

    public ExitClickListener(DialogBuilder dialog, String payload) {
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public void onDebouncedClick(View v) {
        IntentRouter router = new IntentRouter(dialog.dataSource, dialog.cacheDao, dialog.activity, dialog.container);
        router.handleAction("126", payload);
        dialog.activity.finish();
    }
}
