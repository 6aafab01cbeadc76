/*
 * Receives the outcome of a search request and updates the search screen. Both paths first return
 * nothing if the activity is destroyed, then clear searchStarted and hide the progress bar. An
 * error shows either the not-found image and texts or a snackbar with the server message. Success
 * shows the list with a new adapter and layout manager. The same object also acts as the adapter's
 * callback.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.ErrorResponse;
import app.model.ProductInfo;
import app.ui.adapter.ProductAdapter2;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;
import app.style.StyleUtils;

public class SearchResultsCallback implements OnlineDAO.PostListListener, ProductAdapter2.Callback {
    public final SearchActivity activity;

    public SearchResultsCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError7(ErrorResponse errorResponse) {
        if (activity.activity.isDestroyed()) return;

        // The flag is cleared on both error and success, so it never stays set after a reply.
        activity.searchStarted = false;

        activity.binding.progressBar.setVisibility(View.GONE);

        // 26404: nothing found, show the empty state
        if (errorResponse.getErrorCode() == 26404) {
            activity.binding.notFoundImage.setVisibility(View.VISIBLE);
            activity.binding.notFoundTitle.setVisibility(View.VISIBLE);
            activity.binding.notFoundText.setVisibility(View.VISIBLE);
        } else {
            AppUtils.showSnackbar(
                    activity.settings, activity.activity, activity.binding.rootLayout, errorResponse.getErrorMessage()
            );
        }
    }

    @Override
    public void onSuccess(List<ProductInfo> serverResults) {
        if (activity.activity.isDestroyed()) return;

        activity.searchStarted = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);

        activity.binding.progressBar.setVisibility(View.GONE);

        // A new adapter is built for every result set, replacing whatever the previous search
        // displayed.
        activity.resultsAdapter = new ProductAdapter2(serverResults,  activity.context, activity.strings,
                activity.settings, activity.fontManager, activity.nightMode);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
        activity.binding.resultsList.setLayoutManager(layoutManager);
        StyleUtils.configureRecyclerView(activity.binding.resultsList);

        activity.binding.resultsList.setAdapter(activity.resultsAdapter);

        // Set after setAdapter, so adapter callbacks come back to this same listener object.
        activity.resultsAdapter.callback = this;
    }
}
