/*
 * Click handler that finishes the tickets activity it holds, closing that screen when its view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.TicketsActivity;

public class CloseClickListener extends DebouncedClickListener {

    public final TicketsActivity activity;

    public CloseClickListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
