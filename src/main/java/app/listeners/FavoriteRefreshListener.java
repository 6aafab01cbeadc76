/*
 * Links pull-to-refresh on the favorites screen to FavoriteActivity.loadFavorites, so each swipe
 * starts a new load of the list.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.activities.FavoriteActivity;

public class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavoriteActivity activity;

    public FavoriteRefreshListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        FavoriteActivity.loadFavorites(activity);
    }
}
