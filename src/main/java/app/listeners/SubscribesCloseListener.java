/*
 * Finishes SubscribesActivity when a tap arrives through DebouncedClickListener's
 * onDebouncedClick; the only state kept is the activity reference from construction.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SubscribesActivity;

/**
 * Closes the subscriptions screen.
 */
public class SubscribesCloseListener extends DebouncedClickListener {

    public final SubscribesActivity activity;

    public SubscribesCloseListener(SubscribesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
