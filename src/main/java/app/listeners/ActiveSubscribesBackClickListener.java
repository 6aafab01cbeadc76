/*
 * Closes the active-subscriptions screen from the onDebouncedClick hook. It keeps no state besides
 * the activity it finishes.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.ActiveSubscribesActivity;

public class ActiveSubscribesBackClickListener extends DebouncedClickListener {
    public final ActiveSubscribesActivity activity;

    public ActiveSubscribesBackClickListener(ActiveSubscribesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
