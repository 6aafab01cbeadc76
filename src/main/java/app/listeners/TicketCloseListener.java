/*
 * Closes a support ticket on the server when the close button is tapped. The click hides the close
 * button and status, shows progress, installs a result listener on the activity's OnlineDAO and
 * enqueues a "Ticket" / "close_ticket" call. The listener then either restores the controls with
 * an error snackbar, or marks the ticket closed and sets RESULT_OK.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.data.ModelCallback;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

public class TicketCloseListener extends DebouncedClickListener {
    public final TicketShowActivity activity;

    public TicketCloseListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Hiding the close button while the request is in flight keeps this button from sending a
        // second close until an error brings it back.
        activity.viewBinding.closeButton.setVisibility(View.GONE);
        activity.viewBinding.progressBar.setVisibility(View.VISIBLE);
        activity.viewBinding.statusText.setVisibility(View.GONE);
        OnlineDAO onlineDao = activity.onlineDao;
        String userId = activity.userSession.getUserId();
        String ticketId = activity.ticketId;
        // The listener is stored on the DAO that ModelCallback receives below. It is assigned
        // before the call is enqueued and replaces any listener set earlier on the same DAO.
        onlineDao.resultListener = new OnlineDAO.ResultListener() {
            @Override
            public void onError2(ErrorResponse errorResponse) {
                // Both paths return early if the host is destroyed, so no view is touched after
                // teardown.
                if (activity.hostActivity.isDestroyed()) {
                    return;
                }
                activity.viewBinding.progressBar.setVisibility(View.GONE);
                activity.viewBinding.closeButton.setVisibility(View.VISIBLE);
                activity.viewBinding.statusText.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(activity.appSettings, activity.hostActivity, activity.viewBinding.rootLayout, errorResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(LocalizedResponse item) {
                if (activity.hostActivity.isDestroyed()) {
                    return;
                }
                activity.viewBinding.progressBar.setVisibility(View.GONE);
                activity.viewBinding.closeButton.setVisibility(View.GONE);
                activity.viewBinding.closedNotice.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(activity.appSettings, activity.hostActivity, activity.viewBinding.rootLayout, item.getFa());
                // Sets RESULT_OK as this activity's result for whichever screen started it.
                activity.setResult(Activity.RESULT_OK);
                // The status badge is redrawn with the closed label and color, matching what
                // TicketDetailCallback shows for a closed ticket.
                GradientDrawable backgroundColors = new GradientDrawable();
                backgroundColors.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(activity.appSettings.getAppEnvironmentCardRadius())));
                activity.viewBinding.statusText.setText(activity.labels.getStatusClosed());
                backgroundColors.setColor(AppUtils.parseColor(activity.appSettings.getTicketStatusColorClosed()));
                activity.viewBinding.statusText.setBackground(backgroundColors);
                activity.viewBinding.statusText.setVisibility(View.VISIBLE);
            }
        };
        HashMap map = new HashMap();
        map.put("packagename", "YOUR_APP_PACKAGE");
        map.put("user_id", userId);
        map.put("ticket_id", ticketId);
        FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Ticket", "close_ticket", map);
        onlineDao.apiService.getAppInfo(functionCall).enqueue(new ModelCallback(onlineDao));
    }
}
