/*
 * Fills the ticket screen from a fetched Ticket. After the destroyed-host check, an error only
 * hides progress and shows the status view. Success builds a colored status badge, sets the ticket
 * number and subject and shows the details. It also shows or hides the closed notice and close
 * button by status, and wires the close and reply buttons.
 */
package app.listeners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.model.ErrorResponse;
import app.model.Ticket;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class TicketDetailCallback implements OnlineDAO.SessionHolder {
    public final TicketShowActivity activity;

    public TicketDetailCallback(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (activity.hostActivity.isDestroyed()) {
            return;
        }
        activity.viewBinding.progressBar.setVisibility(View.GONE);
        activity.viewBinding.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Ticket item) {
        if (activity.hostActivity.isDestroyed()) {
            return;
        }
        activity.viewBinding.progressBar.setVisibility(View.GONE);
        // Badge corners use the card radius setting converted from dp to pixels.
        GradientDrawable backgroundColors = new GradientDrawable();
        backgroundColors.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(activity.appSettings.getAppEnvironmentCardRadius())));
        // Matching is exact and case-sensitive, so any other status, such as "Closed" or "closed
        // ", falls to default and is shown with the closed label and color.
        switch (item.getStatus()) {
            case "answered":
                activity.viewBinding.statusText.setText(activity.labels.getAnswered());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorAnswered()));
                break;
            case "working":
                activity.viewBinding.statusText.setText(activity.labels.getWorking());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorWorking()));
                break;
            case "waiting":
                activity.viewBinding.statusText.setText(activity.labels.getWaiting());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorWaiting()));
                break;
            case "useranswered":
                activity.viewBinding.statusText.setText(activity.labels.getUserAnswered());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorUseranswered()));
                break;
            case "closed":
                activity.viewBinding.statusText.setText(activity.labels.getStatusClosed());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorClosed()));
                break;
            default:
                activity.viewBinding.statusText.setText(activity.labels.getStatusClosed());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorClosed()));
                break;
        }
        activity.viewBinding.statusText.setBackground(backgroundColors);
        // For an id of "42" the text is the ticket label followed by " #" and 42 passed through
        // localizeDigits with the app settings.
        activity.viewBinding.ticketNumberText.setText(activity.labels.getTicket() + " #" + AppUtils.localizeDigits(activity.appSettings, item.getId()));
        activity.viewBinding.subjectText.setText(item.getSubject());
        activity.viewBinding.detailsLayout.setVisibility(View.VISIBLE);
        // Unlike the switch, this check trims, so a status of "closed " also shows the closed
        // notice and hides the close button. The reply button is visible in both branches.
        if (item.getStatus().trim().equals("closed")) {
            activity.viewBinding.closedNotice.setVisibility(View.VISIBLE);
            activity.viewBinding.replyButton.setVisibility(View.VISIBLE);
            activity.viewBinding.closeButton.setVisibility(View.GONE);
        }
        else {
            activity.viewBinding.closedNotice.setVisibility(View.GONE);
            activity.viewBinding.replyButton.setVisibility(View.VISIBLE);
            activity.viewBinding.closeButton.setVisibility(View.VISIBLE);
        }
        // New listeners are attached on every success, replacing any set earlier on the same
        // buttons.
        activity.viewBinding.closeButton.setOnClickListener(new TicketCloseListener(activity));
        activity.viewBinding.replyButton.setOnClickListener(new ReplyDialogListener(activity));
        activity.viewBinding.statusText.setVisibility(View.VISIBLE);
    }
}
