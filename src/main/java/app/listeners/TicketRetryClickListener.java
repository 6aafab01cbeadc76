/*
 * Lets the ticket screen try again after a failed load. It reuses the same static loaders the
 * reply dialog calls after sending, and nothing here waits for either request.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.TicketShowActivity;

/**
 * Retry: hide the offline card, then reload the replies and the ticket.
 */
public class TicketRetryClickListener extends DebouncedClickListener {
    public final TicketShowActivity activity;

    public TicketRetryClickListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.viewBinding.offlineCard.setVisibility(View.GONE);
        TicketShowActivity.loadReplies(activity);
        TicketShowActivity.loadTicket(activity);
    }
}
