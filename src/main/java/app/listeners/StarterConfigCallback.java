/*
 * Handles the startup config request. A valid reply is cached, may clear the saved login, and
 * becomes the activity's bootstrap; unless a config refresh is needed, home opens next. A null
 * reply, a needed refresh, or an error with no config on the bootstrap shows a message dialog
 * whose OK ends the whole task through finishAffinity. An error with a config already present
 * still opens home, except for code 26409. Each path first returns if the host activity is
 * destroyed.
 */
package app.listeners;

import app.util.AppUtils;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.StarterActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Callback for app config data */
public class StarterConfigCallback implements OnlineDAO.AppConfigListener {
    /** Instance of activity */
    public final StarterActivity activity;

    /** Constructor assigns values */
    public StarterConfigCallback(StarterActivity activity) {
        this.activity = activity;
    }

    /** Called when data got successfully */
    @Override public void onSuccess(AppBootstrap data) {
        if (activity.activity.isDestroyed())
            return;

        // A null body is reported as a server fault, and nothing is cached.
        if (data == null) {
            DialogBuilder dialog = new DialogBuilder(activity.cacheDao,
                    activity.bootstrap, activity.appContainer.rootLayout, activity.activity);
            dialog.showMessageDialog("Error 500 Server failed",
                    "Your Internet Connection is fine BUT API returning NULL for AppConfig, please Check Server MP/API log for more info.",
                    false, new DialogBuilder.DialogCallback() {
                        @Override public void onCancel() {}
                        @Override public void onOk() {
                            activity.finishAffinity();
                        }
                        @Override public void onNeutral() {}
                    });
            return;
        }

        // Cached before the force-logout and refresh checks, so the new config is stored even when
        // the app then stops.
        activity.cacheDao.saveRootConfig(data);

        // Only the value 1 clears login data, by storing an empty string.
        if (data.getForceLogout() == 1) {
            activity.cacheDao.setLoginData("");
        }

        // Assigned before the refresh check and before the dialog builder, which takes the new
        // bootstrap.
        activity.bootstrap = data;
        if (AppUtils.needsConfigRefresh(activity.cacheDao)) {
            DialogBuilder dialog = new DialogBuilder(activity.cacheDao, activity.bootstrap,
                    activity.appContainer.rootLayout, activity.activity);
            dialog.showMessageDialog("خطا Error", "panel is deprecated please update panel first",
                    false, new DialogBuilder.DialogCallback() {
                        @Override public void onCancel() {}
                        @Override public void onOk() {
                            activity.finishAffinity();
                        }
                        @Override public void onNeutral() {}
                    });
            return;
        }

        activity.openHome();
    }

    /** Called when failed to get */
    @Override public void onError(ErrorResponse error) {
        if (activity.activity.isDestroyed())
            return;

        // A config already on the bootstrap lets home open despite the error. Code 26409 is the
        // exception and stops the app with the server's message.
        if (activity.bootstrap.getAppConfig() != null) {
            if (error.getErrorCode() == 26409) {
                ErrorResponse response = error;
                DialogBuilder dialog = new DialogBuilder(activity.cacheDao,
                        activity.bootstrap, activity.appContainer.rootLayout, activity.activity);
                dialog.showMessageDialog("خطا Error", response.getErrorMessage(), false,
                        new DialogBuilder.DialogCallback() {
                            @Override public void onCancel() {}
                            @Override public void onOk() {
                                activity.finishAffinity();
                            }
                            @Override public void onNeutral() {}
                        });
            } else {
                activity.openHome();
            }

            return;
        }

        // With no config to fall back on, any error ends the app after its message is shown.
        DialogBuilder dialog = new DialogBuilder(activity.cacheDao,
                activity.bootstrap, activity.appContainer.rootLayout, activity.activity);
        ErrorResponse response = error;
        dialog.showMessageDialog("خطا Error", response.getErrorMessage(), false, new DialogBuilder.DialogCallback() {
            @Override public void onCancel() {}
            @Override public void onOk() {
                activity.finishAffinity();
            }
            @Override public void onNeutral() {}
        });
    }
}
