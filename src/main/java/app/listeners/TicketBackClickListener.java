/*
 * Finishes the ticket screen when its back control is tapped. It holds only the activity it
 * closes.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.TicketShowActivity;

public class TicketBackClickListener extends DebouncedClickListener {
    public final TicketShowActivity activity;

    public TicketBackClickListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
