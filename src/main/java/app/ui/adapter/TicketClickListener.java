/*
 * Opens the ticket screen for a tapped ticket row. The adapter's listener is cast to
 * TicketsListCallback, whose items and activity supply the ticket and launch the screen.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.listeners.TicketsListCallback;
import app.model.Ticket;

import ir.almelix.mpapp.activities.TicketShowActivity;

public class TicketClickListener extends DebouncedClickListener {
    public final TicketAdapter.TicketHolder holder;
    public final int position;

    public TicketClickListener(TicketAdapter.TicketHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Does nothing while the adapter has no listener; a listener of another type fails the
        // cast with ClassCastException.
        if (holder.adapter.listener != null) {
            TicketsListCallback callback = (TicketsListCallback) holder.adapter.listener;
            Intent intent = new Intent(callback.activity.appContext, TicketShowActivity.class);
            // The id goes as a String in "ticket_id" and the subject in "ticket_subject"; the
            // receiving activity must read them under these keys.
            intent.putExtra("ticket_id", String.valueOf(((Ticket) callback.items.get(position)).getId()));
            intent.putExtra("ticket_subject", ((Ticket) callback.items.get(position)).getSubject());
            // Request code 111 is what the calling activity sees in onActivityResult when the
            // ticket screen returns.
            callback.activity.startActivityForResult(intent, 111);
        }
    }
}
