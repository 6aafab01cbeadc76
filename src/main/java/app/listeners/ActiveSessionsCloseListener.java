/*
 * Click handler that closes the active-sessions screen: each debounced click calls finish on the
 * activity passed to the constructor.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;

public class ActiveSessionsCloseListener extends DebouncedClickListener {
    public final ActiveSessionsActivity activity;

    public ActiveSessionsCloseListener(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
