/*
 * Handles the app-config reply that ProfileLoadCallback requests for a LogedInUserFragment. On
 * either outcome it clears the fragment's refreshing flag and stops the swipe spinner. On success
 * it caches the new config, updates the shown name and wallet balance, reveals the content and
 * rebuilds the account items.
 */
package app.account.login;

import android.view.View;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class ProfileCallback implements OnlineDAO.AppConfigListener {
    public final ProfileLoadCallback parent;

    public ProfileCallback(ProfileLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError9(ErrorResponse error) {
        // Nothing is touched once the activity is destroyed, so refreshing stays true in that
        // case.
        if (!parent.fragment.accountActivity.isDestroyed()) {
            // Resetting refreshing lets RefreshListener start a new refresh on the next swipe.
            parent.fragment.refreshing = false;
            parent.fragment.binding.swipeRefresh.setRefreshing(false);
            AppUtils.showThemedSnackbar(0, parent.fragment.themeConfig, parent.fragment.accountActivity, parent.fragment.binding.rootView, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(AppBootstrap response) {
        if (!parent.fragment.accountActivity.isDestroyed()) {
            parent.fragment.refreshing = false;
            parent.fragment.binding.swipeRefresh.setRefreshing(false);
            // The fragment's model is replaced and persisted before bindAccountItems runs, so the
            // items are built from this response.
            parent.fragment.accountModel = response;
            parent.fragment.sessionManager.saveRootConfig(response);
            parent.fragment.binding.loading.setVisibility(View.GONE);
            parent.fragment.binding.userName.setText(response.getUserShowName());
            parent.fragment.sessionManager.setShowName(response.getUserShowName());
            parent.fragment.binding.userName.setVisibility(View.VISIBLE);
            parent.fragment.binding.contentView.setVisibility(View.VISIBLE);
            // The wallet balance is formatted according to the fragment's theme config before
            // display.
            parent.fragment.binding.walletBalance.setText(AppUtils.formatNumber(parent.fragment.themeConfig, response.getUserObject().getWalletBalance()));
            LogedInUserFragment.bindAccountItems(parent.fragment);
        }
    }
}
