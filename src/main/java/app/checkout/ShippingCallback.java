package app.checkout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.AppBootstrap;
import app.model.ErrorResponse;

public class ShippingCallback implements OnlineDAO.AppConfigListener {

    public final ProfileScreen fragment;

    public ShippingCallback(ProfileScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorResponse error) {
        ProfileScreen.refreshScreen(fragment);
    }

    @Override
    public void onSuccess(AppBootstrap appBootstrap) {
        // The bootstrap is stored in both the cache and the field before the refresh runs. An
        // error refreshes with whatever bootstrap was already held.
        fragment.cacheDao.saveRootConfig(appBootstrap);
        fragment.appBootstrap = appBootstrap;
        ProfileScreen.refreshScreen(fragment);
    }

}
