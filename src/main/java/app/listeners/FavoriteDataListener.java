/*
 * Fills the favorites screen from the result of an OnlineDAO post-list request. Both callbacks
 * first give up if the host activity is destroyed, then hide the loading view and stop the
 * pull-to-refresh spinner. After that they switch between the empty-state views and a
 * RecyclerView. On success with items, a new ProductAdapter is built and stored on the activity,
 * and its tap listener opens a product page.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.ErrorResponse;
import app.model.ProductInfo;
import app.ui.adapter.ProductAdapter;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class FavoriteDataListener implements OnlineDAO.PostListListener {
    public final FavoriteActivity activity;

    public FavoriteDataListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final List<ProductInfo> favorites) {
        // The request can finish after the screen is gone, and touching its views then would be
        // wasted or unsafe, so nothing runs.
        if (activity.activity.isDestroyed())
            return;

        activity.views.loadingView.setVisibility(View.GONE);
        // Cleared on every result, so a swipe-started reload never leaves the spinner turning.
        activity.views.swipeRefreshLayout.setRefreshing(false);
        // An empty list is shown like the 26404 error in onError: image, title and message
        // visible, list hidden.
        if (favorites.size() == 0) {
            activity.views.emptyImage.setVisibility(View.VISIBLE);
            activity.views.emptyTitle.setVisibility(View.VISIBLE);
            activity.views.emptyMessage.setVisibility(View.VISIBLE);
            activity.views.recyclerView.setVisibility(View.GONE);
        } else {
            activity.views.emptyImage.setVisibility(View.GONE);
            activity.views.emptyTitle.setVisibility(View.GONE);
            activity.views.emptyMessage.setVisibility(View.GONE);
            activity.views.recyclerView.setVisibility(View.VISIBLE);

            // A new adapter replaces any earlier one on each successful load, so its click
            // listener has to be set again below.
            activity.productAdapter = new ProductAdapter(favorites,
                    activity.context, activity.strings,
                    activity.settings, activity.iconsFont, activity.darkMode);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
            activity.views.recyclerView.setLayoutManager(layoutManager);
            activity.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
            activity.views.recyclerView.setAdapter(activity.productAdapter);
            // A tap opens the post or product page, with the list for prev/next.
            activity.productAdapter.listener = new ProductAdapter.OnProductClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same favorites list the adapter was built from, so
                    // the tapped item and the JSON copy of the whole list stay consistent.
                    AppUtils.openProductPage(activity.activity, activity.rootCache, activity.appCache, activity.views.rootLayout, favorites.get(position), 1, AppUtils.toJson(favorites));
                }
            };
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (activity.activity.isDestroyed())
            return;

        activity.views.loadingView.setVisibility(View.GONE);
        activity.views.swipeRefreshLayout.setRefreshing(false);
        // Error 26404 shows the empty state, like an empty list
        if (errorResponse.getErrorCode() == 26404) {
            activity.views.emptyImage.setVisibility(View.VISIBLE);
            activity.views.emptyTitle.setVisibility(View.VISIBLE);
            activity.views.emptyMessage.setVisibility(View.VISIBLE);
            activity.views.recyclerView.setVisibility(View.GONE);
        } else {
            // Any other error only shows the server message in a snackbar, and the list and empty
            // views keep whatever visibility they had before.
            AppUtils.showThemedSnackbar(0, activity.settings, activity.activity, activity.views.rootLayout, errorResponse.getErrorMessage());
        }
    }
}
