/*
 * Handles swipe-to-refresh on the main screen. It fetches the app config with the stored login
 * session, saves it on MainActivity and in the session store, then rebuilds the background,
 * content list, header, navigation and bottom bar. Every path ends the refresh spinner and reports
 * problems in a snackbar.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MainActivity activity;

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on swipe refresh
     */
    @Override
    public void onRefresh() {

        String sessionId = activity.session.getLoginData();
        // When offline, no request is made, so the spinner is stopped in the else branch because
        // no callback will ever stop it.
        if (AppUtils.isNetworkAvailable(activity.context)) {

            activity.onlineDao.getAppConfig(sessionId, new OnlineDAO.AppConfigListener() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                    // The reply may arrive after the activity is gone; in that case no view is
                    // touched.
                    if (!activity.activity.isDestroyed()) {
                        activity.binding.content.swipeRefresh.setRefreshing(false);
                        AppUtils.showSnackbar(activity.appSettings, activity.activity, activity.binding.rootLayout, activity.strings.getError() + " " + errorResponse.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(AppBootstrap config) {
                    if (!activity.activity.isDestroyed()) {
                        // The config is stored on the activity and persisted before the rebuild
                        // steps below, which receive the activity itself.
                        activity.repository = config;
                        activity.session.saveRootConfig(config);
                        // A forceLogout of 1 shows a notice and overwrites the saved login data;
                        // the refresh and UI rebuild still complete afterwards.
                        if (config.getForceLogout() == 1) {
                            AppUtils.showSnackbar(activity.appSettings, activity.activity, activity.binding.rootLayout, activity.strings.getForceLogoutHappened());
                            activity.session.setLoginData("");
                        }
                        activity.binding.content.swipeRefresh.setRefreshing(false);

                        // apply the ui changes
                        activity.applyBackground();
                        MainActivity.setupContentList(activity);
                        MainActivity.bindHeaderAndNavigation(activity);
                        MainActivity.bindBottomBar(activity);
                    }
                }
            });
        } else {
            activity.binding.content.swipeRefresh.setRefreshing(false);
            AppUtils.showSnackbar(activity.appSettings, activity.activity, activity.binding.rootLayout, activity.strings.getErrorNoInternet());
        }
    }
}
