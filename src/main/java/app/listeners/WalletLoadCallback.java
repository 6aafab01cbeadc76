/*
 * Runs once the online DAO reports completion. It requests the wallet balance for the stored user
 * id and shows the result on the wallet screen. On success, the parsed balance is written to the
 * user object, the app data is saved, and the formatted amount appears along with the content
 * layout. On failure, an error text and a snackbar with the server message appear. If completion
 * itself fails, the progress bar is hidden and the message is shown as a toast.
 */
package app.listeners;

import android.view.View;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.WalletActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class WalletLoadCallback implements OnlineDAO.CompletionListener {
    public final WalletActivity activity;

    public WalletLoadCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.onlineDao.getWalletBalance(activity.database.getUserId(), new OnlineDAO.ResultListener() {

            @Override
            public void onError2(ErrorResponse error) {
                if (!activity.activity.isDestroyed()) {
                    activity.views.progressBar.setVisibility(View.GONE);
                    activity.views.balanceText.setVisibility(View.VISIBLE);
                    activity.views.balanceText.setText(activity.strings.getErrorInReceiveWalletBalance());
                    // The content layout stays hidden on this path; only the balance text shows
                    // the error.
                    AppUtils.showThemedSnackbar(0, activity.settings, activity.activity, activity.views.rootLayout, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(LocalizedResponse result) {
                if (!activity.activity.isDestroyed()) {
                    activity.views.progressBar.setVisibility(View.GONE);
                    // The balance is stored on the user object before saveAppData, so the saved
                    // data carries the new amount.
                    int amount = AppUtils.parseIntOrZero(result.getData());
                    activity.dataManager.getUserObject().setWalletBalance(amount);
                    activity.database.saveAppData(activity.dataManager);
                    activity.views.contentLayout.setVisibility(View.VISIBLE);
                    activity.views.balanceText.setVisibility(View.VISIBLE);
                    activity.views.balanceText.setText(AppUtils.formatNumber(activity.settings, amount));
                }
            }
        });

    }

    @Override
    public void onError(String message) {
        activity.views.progressBar.setVisibility(View.GONE);
        AppUtils.showToast(activity.context, message);
    }
}
