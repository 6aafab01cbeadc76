/*
 * Receives the app-configuration result for the main screen, and both callbacks check first
 * whether the host was destroyed. On error, a live screen only re-enables its refresh layout. On
 * success, the config is always saved to the session, and a forced logout (value 1) clears login
 * data even if the screen is gone. Refresh, snackbar, repository and bottom-bar updates run only
 * for a live screen.
 */
package app.listeners;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class MainDataCallback implements OnlineDAO.AppConfigListener {
    public final MainActivity activity;

    public MainDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError9(ErrorResponse errorResponse) {
        if (activity.activity.isDestroyed()) {
            return;
        }
        activity.binding.content.refreshLayout.setEnabled(true);
    }

    @Override
    public void onSuccess(AppBootstrap rootConfig) {
        if (activity.activity.isDestroyed()) {
            activity.session.saveAppData(rootConfig);
            if (rootConfig.getForceLogout() == 1) {
                activity.session.setLoginData("");
            }
            return;
        }
        activity.binding.content.refreshLayout.setEnabled(true);
        activity.session.saveAppData(rootConfig);
        if (rootConfig.getForceLogout() == 1) {
            AppUtils.showSnackbar(activity.appSettings, activity.activity, activity.binding.rootLayout, activity.strings.getForceLogoutHappened());
            activity.session.setLoginData("");
        }
        activity.repository = rootConfig;
        MainActivity.bindBottomBar(activity);
    }
}
