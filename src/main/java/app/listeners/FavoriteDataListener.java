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

/**
 * Fills the favorites screen with either the list or the empty state. Both callbacks do nothing
 * once the host activity is destroyed.
 */
public class FavoriteDataListener implements OnlineDAO.PostListListener {
    public final FavoriteActivity activity;

    public FavoriteDataListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ProductInfo> favorites) {
        // Results can arrive after the screen has closed; its views are then left untouched.
        if (activity.activity.isDestroyed())
            return;

        activity.views.loadingView.setVisibility(View.GONE);
        // A pull-to-refresh also ends here, so its spinner is stopped along with the loading view.
        activity.views.swipeRefreshLayout.setRefreshing(false);
        // An empty list shows the empty-state views and hides the list.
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

            // Each successful load builds a new adapter and layout manager, replacing the previous
            // ones.
            activity.navigator = new ProductAdapter(favorites,
                    activity.context, activity.textProvider,
                    activity.appSettings, activity.iconProvider, activity.darkMode);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
            activity.views.recyclerView.setLayoutManager(layoutManager);
            activity.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
            activity.views.recyclerView.setAdapter(activity.navigator);
            // The listener given to the adapter overrides no methods.
            activity.navigator.listener = new ProductAdapter.Listener() {};
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (activity.activity.isDestroyed())
            return;

        activity.views.loadingView.setVisibility(View.GONE);
        // Error 26404 shows the empty state, like an empty list
        if (errorResponse.getErrorCode() == 26404) {
            activity.views.emptyImage.setVisibility(View.VISIBLE);
            activity.views.emptyTitle.setVisibility(View.VISIBLE);
            activity.views.emptyMessage.setVisibility(View.VISIBLE);
            activity.views.recyclerView.setVisibility(View.GONE);
        } else {
            // Other errors leave the current views as they are and show the server message in a
            // snackbar.
            AppUtils.showThemedSnackbar(0, activity.appSettings, activity.activity, activity.views.rootLayout, errorResponse.getErrorMessage());
        }
    }
}
