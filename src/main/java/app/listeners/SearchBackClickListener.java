/*
 * Closes the search screen on a back-button tap, finishing the activity directly with no
 * confirmation or state check first.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.SearchActivity;

/**
 * Back button click → finish.
 */
public class SearchBackClickListener extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
