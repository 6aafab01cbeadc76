/*
 * Swipe-to-refresh listener for the tickets screen. Each pull-down gesture asks the activity to
 * load its tickets again.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.activities.TicketsActivity;

public class TicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    public final TicketsActivity activity;
    public TicketsRefreshListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTickets();
    }
}
