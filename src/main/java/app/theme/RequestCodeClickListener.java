/*
 * Handles a debounced click by building a new IntentRouter from the owner's data source, cache,
 * activity and container, then asking it to handle action "105" with an empty argument.
 */
package app.theme;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class RequestCodeClickListener extends DebouncedClickListener {
    public final DialogBuilder owner;

    public RequestCodeClickListener(DialogBuilder dialogBuilder) {
        this.owner = dialogBuilder;
    }

    @Override
    public void onDebouncedClick(View view) {
        new IntentRouter(this.owner.dataSource, this.owner.cacheDao, this.owner.activity, this.owner.container).handleAction("105", "");
    }
}
