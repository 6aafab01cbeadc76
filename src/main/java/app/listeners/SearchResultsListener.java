/*
 * Receives search results for SearchActivity through the OnlineDAO.VoteHolder callbacks. On
 * success it shows the list and fills it with a CardListAdapter over the returned products and
 * sections plus the query, wiring taps to product pages or category routing. On failure it shows
 * the no-result views for error code 26404 and a snackbar for any other code.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.ErrorResponse;
import app.model.HomeSection;
import app.model.ProductInfo;
import app.theme.IntentRouter;
import app.style.StyleUtils;
import app.ui.adapter.CardListAdapter;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class SearchResultsListener implements OnlineDAO.VoteHolder {

    private final SearchActivity activity;
    private final String query;

    public SearchResultsListener(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onSuccess(final List<ProductInfo> products,
                   final List<HomeSection> sections) {
        // Both callbacks do nothing once the activity is destroyed, because the reply can arrive
        // after the screen is gone.
        if (!activity.activity.isDestroyed()){
        // searchStarted is cleared on both success and failure, so the flag never stays set after
        // a reply.
        activity.searchStarted = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loadingView.setVisibility(View.GONE);

        // A new adapter replaces any earlier one after each successful search.
        activity.itemAdapter = new CardListAdapter(products, sections, activity.context, activity.strings, activity.settings, activity.fontManager, activity.nightMode, query);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
        activity.binding.resultsList.setLayoutManager(layoutManager);

        StyleUtils.configureRecyclerView(activity.binding.resultsList);

        activity.binding.resultsList.setAdapter(activity.itemAdapter);
        // The callback is set after setAdapter. A post opens its page, a category its posts.
        activity.itemAdapter.callback = new CardListAdapter.Callback() {
            @Override
            public void onItemClicked(int itemId) {
                // itemId is used as an index into products, not as a product id; for example, 0
                // opens the first returned product.
                AppUtils.openProductPage(activity.activity, activity.repository, activity.database, activity.binding.rootLayout, products.get(itemId), 0, "");
            }

            @Override
            public void onCategoryClick(int position) {
                // Category taps go through IntentRouter as action type 100, with the section's id
                // passed as text.
                new IntentRouter(activity.repository, activity.database, activity.activity, activity.binding.rootLayout).handleAction("100", String.valueOf(sections.get(position).getId()));
            }

            @Override
            public void reachEnd(boolean smooth) {
            }
        };
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        if (!activity.activity.isDestroyed()){
        activity.searchStarted = false;
        activity.binding.loadingView.setVisibility(View.GONE);
        // 26404: nothing was found
        if (errorResponse.getErrorCode() == 26404) {
            activity.binding.noResultImage.setVisibility(View.VISIBLE);
            activity.binding.noResultTitle.setVisibility(View.VISIBLE);
            activity.binding.noResultText.setVisibility(View.VISIBLE);
        } else {
            // Any other error shows the server's message and leaves the no-result views hidden.
            AppUtils.showSnackbar(activity.settings, activity.activity, activity.binding.rootLayout, errorResponse.getErrorMessage());
        }
        }
    }
}
