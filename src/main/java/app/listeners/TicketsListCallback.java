/*
 * Ticket adapter callback that holds the tickets screen and an untyped list of items. It declares
 * no methods of its own.
 */
package app.listeners;

import app.ui.adapter.TicketAdapter;
import ir.almelix.mpapp.activities.TicketsActivity;

import java.util.List;

public class TicketsListCallback implements TicketAdapter.TicketCallback {
    public final TicketsActivity activity;
    public final List items;

    public TicketsListCallback(TicketsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
