/*
 * Runs once the user confirms removing a session. It dims and locks the row card, sets the shared
 * OnlineDAO's miscListener, then enqueues a "User"/"delete_session" function call with an
 * ItemResponseCallback built on that DAO. The listener is assigned before the call is enqueued, so
 * it is in place when the reply is handled. On success it shows the localized message and
 * recreates the activity. On error it unlocks the card and shows the server's message in an info
 * dialog.
 */
package app.listeners;

import androidx.cardview.widget.CardView;

import app.data.ItemResponseCallback;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;
import app.style.StyleUtils;

public class ActiveSessionDeleteListener implements DialogBuilder.DialogCallback {
    public final ActiveSessionsActivity activity;
    public final CardView view;
    public final String currentSessionId;
    public final int sessionId;

    public ActiveSessionDeleteListener(ActiveSessionsActivity activity, CardView view, String currentSessionId, int sessionId) {
        this.activity = activity;
        this.view = view;
        this.currentSessionId = currentSessionId;
        this.sessionId = sessionId;
    }

    @Override
    public void onOk() {
        // Locking and fading the card first keeps the same row from being confirmed again while
        // this request is pending.
        view.setClickable(false);
        view.setAlpha(0.3f);

        // This assignment replaces any miscListener already stored on the DAO.
        this.activity.onlineDao.miscListener = new OnlineDAO.MiscListener() {
            @Override
            public void onError12(ErrorResponse errorResponse) {
                // The reply can arrive after the screen is closed, so views are touched only while
                // the activity is still alive.
                if (activity.activity.isDestroyed()) return;

                view.setClickable(true);
                view.setAlpha(1f);
                new DialogBuilder(activity.database, activity.component, activity.views.rootLayout, activity.activity)
                        .showInfoDialog(
                                activity.config.getErrorTitle(),
                                errorResponse.getErrorMessage(),
                                true
                        );
            }

            @Override
            public void onSuccess(LocalizedResponse localizedResponse) {
                if (activity.activity.isDestroyed()) return;

                AppUtils.showSnackbar(
                        activity.settings, activity.activity, activity.views.rootLayout, localizedResponse.getFa()
                );
                // The flag is written before recreate() so it is already stored when the new
                // instance starts.
                activity.preferences.setRecreateJustForThemeSwitch(true);

                activity.activity.recreate();

            }
        };

        // Request body: a fixed package name, the caller's current session id under "id", and the
        // target session as text under "session_id" (for example, sessionId 42 becomes "42").
        HashMap parameters = StyleUtils.mapOf(
                "packagename",
                "com.example.storeapp",
                "id",
                currentSessionId
        );
        parameters.put("session_id", String.valueOf(sessionId));

        FunctionCall call = new FunctionCall(
                activity.onlineDao.appKey,
                "User",
                "delete_session",
                parameters
        );

        // The call is enqueued asynchronously, so onOk returns before any reply and the card stays
        // locked until a callback runs.
        activity.onlineDao.apiService.getAppInfo(call).enqueue(new ItemResponseCallback(activity.onlineDao));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {

    }
}
