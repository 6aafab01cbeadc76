package app.ui.adapter;

import android.view.View;

import app.listeners.SearchResultsListener;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.SearchActivity;

/**
 * Opens the clicked search result.
 */
public class SearchClickListener extends DebouncedClickListener {
    public final SearchAdapter.SearchViewHolder holder;
    /**
     * The position captured at bind time is used to index resultListener.results.
     */
    public final int position;

    public SearchClickListener(SearchAdapter.SearchViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The callback is read at click time, so one set after binding still applies.
        SearchAdapter.OnSearchResultClickListener listener = holder.getSearchAdapter().callback;
        if (listener != null) {
            // A callback that isn't a SearchResultsListener throws ClassCastException here.
            SearchResultsListener resultListener = (SearchResultsListener) listener;
            SearchActivity activity = resultListener.owner.activity;
            AppUtils.openProduct(activity.context, activity.appSettings, activity.stringResources, activity.binding.rootLayout, resultListener.results.get(position), 0, "");
        }
    }
}
