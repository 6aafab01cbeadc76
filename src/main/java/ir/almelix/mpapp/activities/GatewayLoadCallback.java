/*
 * Receives the result of a wallet-balance request for one GatewayActivity item and updates that
 * item's views. Both callbacks do nothing once the host activity is destroyed, so a late response
 * never touches dead views. On error the item shows a message and a retry button, plus a themed
 * snackbar with the server's error text. On success the balance is stored on the activity, written
 * into the saved user data, and the button switches to the increase-balance action.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.databinding.GatewayItemBinding;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;

import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class GatewayLoadCallback implements OnlineDAO.ResultListener {
    final GatewayActivity activity;
    final GatewayItemBinding item;

    public GatewayLoadCallback(GatewayActivity activity, GatewayItemBinding item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onError(ErrorResponse m) {
        if (!activity.hostActivity.isDestroyed()) {
            item.progressBar.setVisibility(View.GONE);
            item.contentView.setVisibility(View.GONE);
            item.messageText.setVisibility(View.VISIBLE);
            item.messageText.setText(activity.strings.getErrorInReceiveWalletBalance());
            item.actionButton.setVisibility(View.VISIBLE);
            item.actionButton.setText(activity.strings.getRetry());
            // Retry passes this callback to ItemClickListener, which calls openItem again for the
            // same item binding.
            item.actionButton.setOnClickListener(new ItemClickListener(this));

            AppUtils.showThemedSnackbar(0, activity.settings, activity.hostActivity, activity.binding.rootView, m.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(LocalizedResponse m) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.loaded = true;
            // The response data is parsed into the integer balance, which is then copied into the
            // user object and saved through the database, so the stored app data stays in step
            // with what is shown.
            activity.balance = AppUtils.parseIntOrZero(m.getData());
            activity.bootstrap.getUserObject().setWalletBalance(activity.balance);
            activity.database.saveAppData(activity.bootstrap);
            item.progressBar.setVisibility(View.GONE);
            item.contentView.setVisibility(View.VISIBLE);
            item.messageText.setVisibility(View.VISIBLE);
            item.actionButton.setVisibility(View.VISIBLE);
            item.actionButton.setText(activity.strings.getIncreaseBalance());
            item.actionButton.setOnClickListener(new RestartClickListener(this));
            item.messageText.setText(activity.strings.getWalletBalance() + " " + AppUtils.formatNumber(activity.settings, activity.balance));
        }
    }

}
