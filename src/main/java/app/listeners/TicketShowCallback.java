/*
 * Fills the ticket screen when its replies load: it hides the loader, shows the list with a new
 * reply adapter, scrolls toward the last reply and reveals the reply box. On error it hides both
 * the loader and the list and shows an info dialog with the server's message, and the reply box is
 * not revealed. Both paths return immediately if the host activity is destroyed.
 */
package app.listeners;

import android.view.View;

import app.model.ErrorResponse;
import app.model.TicketReply;
import app.theme.DialogBuilder;
import app.ui.adapter.TicketReplyAdapter;
import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class TicketShowCallback implements OnlineDAO.ExtraListener {
    public final TicketShowActivity activity;
    public TicketShowCallback(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTicketsLoaded(List<TicketReply> tickets) {
        if (activity.hostActivity.isDestroyed()) return;

        activity.viewBinding.loading.setVisibility(View.GONE);
        activity.viewBinding.repliesList.setVisibility(View.VISIBLE);

        // Repeats the visibility set on the line above; the item animator is set before the
        // adapter so the first items use it.
        activity.viewBinding.repliesList.setVisibility(View.VISIBLE);
        activity.viewBinding.repliesList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        TicketReplyAdapter replyAdapter = new TicketReplyAdapter(tickets, activity.stringParser, activity.dataFactory, activity.fontManager, activity.hostActivity, activity.nightMode);
        activity.viewBinding.repliesList.setAdapter(replyAdapter);

        // The try block keeps an exception from the scroll from stopping the reply box being
        // shown. With no replies, the target position is -1.
        try {
            activity.viewBinding.repliesList.smoothScrollToPosition(tickets.size() - 1);
        } catch (Exception ignore) {
        }

        activity.viewBinding.replyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTicketError(ErrorResponse errorMessage) {
        if (activity.hostActivity.isDestroyed()) return;

        activity.viewBinding.loading.setVisibility(View.GONE);
        activity.viewBinding.repliesList.setVisibility(View.GONE);
        new DialogBuilder(activity.userSession,activity.dataFactory,activity.viewBinding.rootLayout,activity.hostActivity).showInfoDialog(
                activity.labels.getErrorTitle(),
                errorMessage.getErrorMessage(), false);
    }
}
