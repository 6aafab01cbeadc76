/*
 * Returns the search screen to its idle state. It empties and unfocuses the input, then hides the
 * results list, the progress bar and all three parts of the not-found message, so no earlier
 * results or empty state stay visible.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SearchActivity;

public class SearchClearClickListener extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.binding.searchInput.setText("");
        activity.binding.searchInput.clearFocus();

        activity.binding.resultsList.setVisibility(View.GONE);

        activity.binding.progressBar.setVisibility(View.GONE);

        activity.binding.notFoundImage.setVisibility(View.GONE);
        activity.binding.notFoundTitle.setVisibility(View.GONE);
        activity.binding.notFoundText.setVisibility(View.GONE);
    }
}
