/*
 * Handles debounced taps on a ProductAdapter2 result by reading the adapter's callback when the
 * tap fires and opening the product page through the SearchActivity it holds.
 */
package app.ui.adapter;

import android.view.View;

import app.listeners.SearchResultsCallback;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.SearchActivity;

/**
 * Opens the clicked search result.
 */
public class SearchClickListener extends DebouncedClickListener {
    public final ProductAdapter2.ProductViewHolder holder;
    /**
     * Captured at bind time and used to index holder.adapter.items when the click fires.
     */
    public final int position;

    public SearchClickListener(ProductAdapter2.ProductViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        ProductAdapter2.Callback listener = holder.adapter.callback;
        if (listener != null) {
            // A callback that isn't a SearchResultsCallback throws ClassCastException here.
            SearchResultsCallback resultListener = (SearchResultsCallback) listener;
            SearchActivity activity = resultListener.activity;
            // The activity's repository, database and root layout are passed with the clicked
            // item, and 0 and an empty string fill the last two arguments.
            AppUtils.openProductPage(activity.activity, activity.repository, activity.database, activity.binding.rootLayout, holder.adapter.items.get(position), 0, "");
        }
    }
}
