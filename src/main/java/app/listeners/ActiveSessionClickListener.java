/*
 * Handles a tap on one row of the active-sessions list. If the row's device id matches this
 * device's Android id, it only shows a snackbar, so the current device's session cannot be removed
 * here. For any other row it opens a confirmation dialog whose callback is an
 * ActiveSessionDeleteListener bound to that row's card and session.
 */
package app.listeners;

import android.view.View;

import app.databinding.ActiveSessionHolder;
import app.model.Device;
import app.theme.DialogBuilder;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;

import java.util.List;

public class ActiveSessionClickListener extends DebouncedClickListener {
    public final ActiveSessionsActivity activity;
    /**
     * Raw list whose items are cast to Device, so position must still be a valid index when the
     * click arrives or get throws.
     */
    public final List sessions;
    public final int position;
    public final ActiveSessionHolder holder;

    /**
     * Not used here; it is passed through unchanged to the delete listener, which sends it as the
     * request's "id" parameter.
     */
    public final String currentSessionId;

    public ActiveSessionClickListener(ActiveSessionsActivity activity, List sessions, int position, ActiveSessionHolder holder, String currentSessionId) {
        this.activity = activity;
        this.sessions = sessions;
        this.position = position;
        this.holder = holder;
        this.currentSessionId = currentSessionId;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The session of this device cannot be deleted here
        if (AppUtils.getAndroidId(activity.context).equals(((Device) sessions.get(position)).getDeviceId())) {
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.views.rootLayout, activity.config.getYouCantDeleteYourCurrentDeviceSession());
            return;
        }
        // The row's card is handed over so the delete listener can dim and lock it. The Device's
        // numeric getId(), not its device id, names the session to remove.
        new DialogBuilder(activity.database, activity.component, activity.views.rootLayout, activity.activity).showCustomDialog(
                true,
                activity.config.getRemoveSession(),
                activity.config.getAreYouSureToDeleteThisSession(),
                activity.config.getSuperSimpleDialogConfirmText(),
                activity.config.getCancel(),
                "", new ActiveSessionDeleteListener(activity, holder.cardView, currentSessionId, ((Device) sessions.get(position)).getId()));
    }
}
